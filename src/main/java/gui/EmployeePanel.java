/*
 * Builds the employee screen: the search list on the left and, on the right, a row of add and edit
 * controls above a form of contact fields and account fields. Each checkbox switches a mode and
 * its paired button saves; the listeners read and write this panel's package-private fields
 * directly. showEmployee loads a record into selectedEmployee and fills the form according to the
 * logged-in role and whether the record is the user's own. The static helpers move the form
 * between read-only, add and edit states by setting checkboxes, buttons and field editability
 * together.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class EmployeePanel extends JPanel
{
    EmployeeListPanel listPanel;
    private JPanel contentPanel;
    private JPanel buttonPanel;
    JPanel detailPanel;
    private JPanel basicInfoPanel;
    private JPanel accountPanel;
    /**
     * Each checkbox toggles a mode, and its matching button is enabled only while that mode is on.
     */
    JCheckBox addCheck;
    JCheckBox editCheck;
    JButton addButton;
    JButton editButton;
    private JLabel nameLabel;
    private JLabel roleLabel;
    private JLabel phoneLabel;
    private JLabel emailLabel;
    private JLabel addressLabel;
    private JLabel usernameLabel;
    private JLabel passwordLabel;
    private JLabel salaryLabel;
    JTextField nameField;
    JTextField phoneField;
    JTextField emailField;
    JTextArea addressArea;
    JTextField usernameField;
    JTextField passwordField;
    JTextField salaryField;
    JComboBox roleBox;
    private final int fieldColumns = 20;
    private final int reservedSize = 12;
    private final int textAreaRows = 10;
    private final int textAreaColumns = 30;
    private final String[] roles = new String[] { "ADMIN", "USER" };
    private final String defaultRole = "USER";
    /**
     * May be null. Each listener checks it before calling, and the form still resets after a save.
     */
    RecordHandler handler;
    /**
     * The record currently shown. showEmployee sets it and startAdding and resetForm null it; the
     * edit save listener reads its ID, login and other values.
     */
    Map selectedEmployee;

    public EmployeePanel()
    {
       this.setLayout(new BorderLayout());
       this.listPanel = new EmployeeListPanel(this, "employee");
       JPanel content = new JPanel(new BorderLayout());

       JPanel buttons = new JPanel();
       this.addCheck = new JCheckBox("");
       this.editCheck = new JCheckBox("");
       this.addButton = new JButton("ADD");
       // Both buttons start disabled. startAdding enables ADD, and the two edit helpers enable
       // EDIT.
       this.addButton.setEnabled(false);
       this.editButton = new JButton("EDIT");
       this.editButton.setEnabled(false);
       this.addCheck.addActionListener(new AddToggleListener(this));
       this.addButton.addActionListener(new EmployeeSaveListener(this));
       this.editCheck.addActionListener(new EmployeeEditToggleListener(this));
       this.editButton.addActionListener(new EmployeeEditSaveListener(this));
       buttons.add(this.addCheck);
       buttons.add(this.addButton);
       buttons.add(this.editCheck);
       buttons.add(this.editButton);
       this.buttonPanel = buttons;

       JPanel detail = new JPanel(new BorderLayout());
       JPanel basicInfo = new JPanel();
       this.nameLabel = new JLabel("Name : ");
       this.phoneLabel = new JLabel("Phone : ");
       this.emailLabel = new JLabel("Email : ");
       this.addressLabel = new JLabel("Address : ");
       this.nameField = new JTextField(20);
       this.phoneField = new JTextField(20);
       this.emailField = new JTextField(20);
       this.addressArea = new JTextArea(10, 30);
       this.addressArea.setLineWrap(true);
       this.addressArea.setWrapStyleWord(true);
       JScrollPane addressPane = new JScrollPane(this.addressArea);
       this.roleLabel = new JLabel("Role : ");
       // New employees get USER unless the admin picks another entry.
       this.roleBox = new JComboBox(this.roles);
       this.roleBox.setSelectedItem("USER");
       basicInfo.setLayout(new GridBagLayout());
       // One constraints object is reused for every cell, so each setting holds until it is
       // changed. Labels sit in columns 0 and 2 with no stretch; fields in columns 1 and 3 stretch
       // horizontally with weightx 1.
       GridBagConstraints constraints = new GridBagConstraints();
       constraints.weighty = 0.0D;
       constraints.weightx = 0.0D;
       constraints.fill = GridBagConstraints.NONE;
       constraints.insets = new Insets(5, 5, 5, 5);
       constraints.gridx = 0;
       constraints.gridy = 0;
       basicInfo.add(this.nameLabel, constraints);
       constraints.gridx = 2;
       constraints.gridy = 0;
       basicInfo.add(this.roleLabel, constraints);
       constraints.gridx = 0;
       constraints.gridy = 1;
       basicInfo.add(this.phoneLabel, constraints);
       constraints.gridx = 2;
       constraints.gridy = 1;
       basicInfo.add(this.emailLabel, constraints);
       constraints.gridx = 0;
       constraints.gridy = 2;
       basicInfo.add(this.addressLabel, constraints);
       constraints.weightx = 1.0D;
       constraints.fill = GridBagConstraints.HORIZONTAL;
       constraints.gridx = 1;
       constraints.gridy = 0;
       basicInfo.add(this.nameField, constraints);
       constraints.gridx = 3;
       constraints.gridy = 0;
       basicInfo.add(this.roleBox, constraints);
       constraints.gridx = 1;
       constraints.gridy = 1;
       basicInfo.add(this.phoneField, constraints);
       constraints.gridx = 3;
       constraints.gridy = 1;
       basicInfo.add(this.emailField, constraints);
       // BOTH lets the scrolled address area grow in height as well as width. It is the last cell
       // added, so no later cell in this grid inherits it.
       constraints.fill = GridBagConstraints.BOTH;
       constraints.gridx = 1;
       constraints.gridy = 2;
       basicInfo.add(addressPane, constraints);
       this.basicInfoPanel = basicInfo;

       JPanel account = new JPanel();
       this.usernameLabel = new JLabel("Username : ");
       this.passwordLabel = new JLabel("Password : ");
       this.salaryLabel = new JLabel(ReportUtils.withTkColon("Salary"));
       this.usernameField = new JTextField(20);
       // The password field hides the typed text but is stored as a JTextField, and the listeners
       // read it with getText.
       this.passwordField = new JPasswordField(20);
       this.salaryField = new JTextField(20);
       account.setLayout(new GridBagLayout());
       (constraints = new GridBagConstraints()).weighty = 0.0D;
       constraints.weightx = 0.0D;
       constraints.fill = GridBagConstraints.NONE;
       constraints.insets = new Insets(5, 5, 5, 5);
       constraints.gridx = 0;
       constraints.gridy = 0;
       account.add(this.usernameLabel, constraints);
       constraints.gridx = 2;
       constraints.gridy = 0;
       account.add(this.passwordLabel, constraints);
       constraints.gridx = 0;
       constraints.gridy = 1;
       account.add(this.salaryLabel, constraints);
       constraints.weightx = 1.0D;
       constraints.fill = GridBagConstraints.HORIZONTAL;
       constraints.gridx = 1;
       constraints.gridy = 0;
       account.add(this.usernameField, constraints);
       constraints.gridx = 3;
       constraints.gridy = 0;
       account.add(this.passwordField, constraints);
       constraints.gridx = 1;
       constraints.gridy = 1;
       account.add(this.salaryField, constraints);
       this.accountPanel = account;

       detail.add(this.basicInfoPanel, BorderLayout.NORTH);
       detail.add(this.accountPanel, BorderLayout.CENTER);
       // The form starts read-only until a mode is switched on.
       this.setFieldsEditable(false);
       detail.setBorder(BorderFactory.createEtchedBorder());
       this.detailPanel = detail;
       content.add(this.buttonPanel, BorderLayout.NORTH);
       content.add(this.detailPanel, BorderLayout.CENTER);
       this.contentPanel = content;
       this.add(this.listPanel, BorderLayout.WEST);
       this.add(this.contentPanel, BorderLayout.CENTER);
    }

    public final void setHandler(RecordHandler handler)
    {
       // Until this is called, button and list actions only change the form locally.
       this.handler = handler;
    }

    /**
     * Unlike resetForm, it keeps the list selection and selectedEmployee. The selection listener
     * calls it right after a name is picked.
     */
    final void cancelEdit()
    {
       this.addButton.setEnabled(false);
       this.addCheck.setSelected(false);
       this.editButton.setEnabled(false);
       this.editCheck.setSelected(false);
       this.clearFields();
       this.setFieldsEditable(false);
    }

    /**
     * Covers the seven text inputs but not the role box, which these helpers never lock.
     */
    private void setFieldsEditable(boolean editable)
    {
       this.nameField.setEditable(editable);
       this.phoneField.setEditable(editable);
       this.emailField.setEditable(editable);
       this.addressArea.setEditable(editable);
       this.usernameField.setEditable(editable);
       this.passwordField.setEditable(editable);
       this.salaryField.setEditable(editable);
    }

    /**
     * The role box keeps its current choice.
     */
    final void clearFields()
    {
       this.nameField.setText("");
       this.phoneField.setText("");
       this.emailField.setText("");
       this.addressArea.setText("");
       this.usernameField.setText("");
       this.passwordField.setText("");
       this.salaryField.setText("");
    }

    public final void setListItems(String[] items)
    {
       this.listPanel.setItems(items);
    }

    /**
     * Expects a map keyed NAME, PHONE, EMAIL, ADDRESS, ROLE, ID, USERNAME, PASSWORD and SALARY. A
     * missing key shows as the text "null", because that is how String.valueOf prints null.
     */
    public final void showEmployee(Map employee)
    {
       this.selectedEmployee = employee;
       this.nameField.setText(String.valueOf(employee.get("NAME")));
       this.phoneField.setText(String.valueOf(employee.get("PHONE")));
       this.emailField.setText(String.valueOf(employee.get("EMAIL")));
       this.addressArea.setText(String.valueOf(employee.get("ADDRESS")));
       // A value that is not one of the box's two entries leaves the previous choice selected,
       // since a non-editable combo box ignores unknown items.
       this.roleBox.setSelectedItem(String.valueOf(employee.get("ROLE")));
       String role = MainFrame.getUserRole();
       String selectedId = String.valueOf(this.selectedEmployee.get("ID")).trim();
       String currentId = MainFrame.getUserId().trim();
       // Login and salary are shown only on the user's own record. A USER viewing someone else
       // sees all three blank. An admin with ID 3 viewing record 5 sees that record's salary but a
       // blank username and password. Other roles leave these three fields as they were.
       if (role.equals("USER"))
       {
            if (currentId.equals(selectedId))
            {
                this.usernameField.setText(String.valueOf(employee.get("USERNAME")));
                this.passwordField.setText(String.valueOf(employee.get("PASSWORD")));
                this.salaryField.setText(String.valueOf(employee.get("SALARY")));
            }
            else
            {
                this.usernameField.setText("");
                this.passwordField.setText("");
                this.salaryField.setText("");
            }
        }
        else if (role.equals("ADMIN"))
        {
            if (currentId.equals(selectedId))
            {
                this.usernameField.setText(String.valueOf(employee.get("USERNAME")));
                this.passwordField.setText(String.valueOf(employee.get("PASSWORD")));
                this.salaryField.setText(String.valueOf(employee.get("SALARY")));
            } 
            else
            {
                this.usernameField.setText("");
                this.passwordField.setText("");
                this.salaryField.setText(String.valueOf(employee.get("SALARY")));
            }
        }
    }

    /**
     * Returns the screen to its start state: no mode on, an empty read-only form, an empty list
     * and blank search text.
     */
    public final void reset()
    {
       this.cancelEdit();
       this.setListItems(new String[0]);
       this.listPanel.clearSearch();
    }

    /**
     * Clearing the selection fires the list listener with a null value, which it ignores. Dropping
     * selectedEmployee keeps the new entry separate from any loaded record.
     */
    static void startAdding(EmployeePanel panel)
    {
       panel.addButton.setEnabled(true);
       panel.addCheck.setSelected(true);
       panel.editButton.setEnabled(false);
       panel.editCheck.setSelected(false);
       panel.clearFields();
       panel.setFieldsEditable(true);
       panel.listPanel.list.clearSelection();
       panel.selectedEmployee = null;
    }

    /**
     * Called after each successful save and when the add box is unticked. Because selectedEmployee
     * is dropped, a record must be picked again before the next edit.
     */
    static void resetForm(EmployeePanel panel)
    {
       panel.addButton.setEnabled(false);
       panel.addCheck.setSelected(false);
       panel.editButton.setEnabled(false);
       panel.editCheck.setSelected(false);
       panel.clearFields();
       panel.setFieldsEditable(false);
       panel.listPanel.list.clearSelection();
       panel.selectedEmployee = null;
    }

    // A user may only change the own username and password
    static void startUserEdit(EmployeePanel panel)
    {
       panel.editButton.setEnabled(true);
       panel.editCheck.setSelected(true);
       panel.addButton.setEnabled(false);
       panel.addCheck.setSelected(false);
       // Every field is locked first, then only the two login fields are reopened.
       panel.setFieldsEditable(false);
       panel.usernameField.setEditable(true);
       panel.passwordField.setEditable(true);
    }

    // An admin edits everything, but the login of other employees stays locked
    static void startAdminEdit(EmployeePanel panel, boolean ownRecord)
    {
       panel.editButton.setEnabled(true);
       panel.editCheck.setSelected(true);
       panel.addButton.setEnabled(false);
       panel.addCheck.setSelected(false);
       if (ownRecord)
       {
          panel.setFieldsEditable(true);
          return;
       }
       // Every field is opened first, then the two login fields are locked again.
       panel.setFieldsEditable(true);
       panel.usernameField.setEditable(false);
       panel.passwordField.setEditable(false);
    }

    // Always locks the fields; the flag is not used
    static void stopEditing(EmployeePanel panel, boolean editable)
    {
       panel.setFieldsEditable(false);
    }
}
