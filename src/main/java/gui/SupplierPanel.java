/*
 * Builds a supplier form: a search list on the west, and in the centre an edit toggle, ADD and
 * EDIT buttons above a grid of name, phone, email and address inputs. It starts read-only with
 * both buttons disabled; selectForEdit arms editing after a search pick, reset returns to the
 * starting state, and showSupplier fills the inputs from a record map. Its package-private fields
 * are read and changed by the listeners it registers and by the search panel, and listener carries
 * requests out to a RecordHandler.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public final class SupplierPanel extends JPanel {

    CustomerSearchPanel searchPanel;
    private JPanel contentPanel, buttonPanel, fieldsPanel;
    JPanel formPanel;
    JCheckBox editToggle;
    JButton addButton, editButton;
    private JButton deleteButton;
    private JLabel nameLabel, phoneLabel, emailLabel, addressLabel;
    JTextField nameField, phoneField, emailField;
    JTextArea addressArea;
    private final int fieldColumns = 20;
    private final int defaultGap = 12;
    private final int areaRows = 10;
    private final int areaColumns = 30;
    /**
     * Null until setListener is called; the search selection listener checks it before use.
     */
    RecordHandler listener;
    /**
     * The record last passed to showSupplier; reset clears the inputs but leaves this map in
     * place.
     */
    Map supplier;

    public SupplierPanel() {
        super();
        setLayout(new BorderLayout());

        // The search panel gets this panel as its owner, so its selection listener can reach the
        // fields and listener below.
        searchPanel = new CustomerSearchPanel(this, "employee");

        // making content panel (form)
        JPanel cp, bp, fp, fsp;
        cp = new JPanel(new BorderLayout());

        bp = new JPanel();
        editToggle = new JCheckBox("");
        deleteButton = new JButton("Delete");
        addButton = new JButton("ADD");
        // Both buttons stay disabled until a mode is chosen, through the toggle or a search
        // selection.
        addButton.setEnabled(false);
        editButton = new JButton("EDIT");
        editButton.setEnabled(false);
        editToggle.addActionListener(new EditModeToggleListener(this));
        editButton.addActionListener(new CustomerUpdateListener(this));
        addButton.addActionListener(new CustomerAddListener(this));
        bp.add(editToggle);
        bp.add(addButton);
        bp.add(editButton);

        buttonPanel = bp;

        fp = new JPanel(new BorderLayout());
        fsp = new JPanel();
        nameLabel = new JLabel("Name : ");
        phoneLabel = new JLabel("Phone : ");
        emailLabel = new JLabel("Email : ");
        addressLabel = new JLabel("Address : ");
        nameField = new JTextField(fieldColumns);
        phoneField = new JTextField(fieldColumns);
        emailField = new JTextField(fieldColumns);
        addressArea = new JTextArea(areaRows, areaColumns);
        addressArea.setLineWrap(true);
        addressArea.setWrapStyleWord(true);

        JScrollPane jsp = new JScrollPane(addressArea);
        fsp.setLayout(new GridBagLayout());
        GridBagConstraints gc = new GridBagConstraints();
        // Labels get no extra width and no stretch, so spare width goes to the input columns set
        // with weightx 1.
        gc.weighty = 0;
        gc.weightx = 0;

        gc.fill = GridBagConstraints.NONE;
        gc.insets = new Insets(5, 5, 5, 5);
        gc.gridx = 0;
        gc.gridy = 0;
        fsp.add(nameLabel, gc);
        gc.gridx = 2;
        gc.gridy = 0;
        fsp.add(emailLabel, gc);

        gc.gridx = 0;
        gc.gridy = 1;
        fsp.add(phoneLabel, gc);
        gc.gridx = 2;
        gc.gridy = 1;
        fsp.add(addressLabel, gc);

        // column 2
        gc.weightx = 1;
        gc.fill = GridBagConstraints.HORIZONTAL;
        gc.gridx = 1;
        gc.gridy = 0;
        fsp.add(nameField, gc);
        gc.gridx = 3;
        gc.gridy = 0;
        fsp.add(emailField, gc);

        gc.gridx = 1;
        gc.gridy = 1;
        fsp.add(phoneField, gc);
        // The address scroll pane fills its cell both ways, while the one-line fields only stretch
        // sideways.
        gc.fill = GridBagConstraints.BOTH;
        gc.gridx = 3;
        gc.gridy = 1;
        fsp.add(jsp, gc);

        fieldsPanel = fsp;
        fp.add(fieldsPanel, BorderLayout.CENTER);
        // Inputs start read-only until enableEditing runs.
        disableEditing();
        fp.setBorder(BorderFactory.createEtchedBorder());

        formPanel = fp;

        cp.add(buttonPanel, BorderLayout.NORTH);
        cp.add(formPanel, BorderLayout.CENTER);

        contentPanel = cp;
        add(searchPanel, BorderLayout.WEST);
        add(contentPanel, BorderLayout.CENTER);
    }

    final void enableEditing() {
        nameField.setEditable(true);
        phoneField.setEditable(true);
        emailField.setEditable(true);
        addressArea.setEditable(true);
    }

    final void disableEditing() {
        nameField.setEditable(false);
        phoneField.setEditable(false);
        emailField.setEditable(false);
        addressArea.setEditable(false);
    }

    final void clearFields() {
        nameField.setText("");
        phoneField.setText("");
        emailField.setText("");
        addressArea.setText("");

    }

    public final void setSearchResults(String[] list) {
        searchPanel.setItems(list);
    }

    public final void setListener(RecordHandler callback) {
        listener = callback;
    }

    /**
     * A missing key or null value shows as the text "null", since String.valueOf prints null that
     * way; a record without EMAIL puts "null" in the email field.
     */
    public final void showSupplier(Map supplier) {
        this.supplier = supplier;

        nameField.setText(String.valueOf(supplier.get("NAME")));
        phoneField.setText(String.valueOf(supplier.get("PHONE")));
        emailField.setText(String.valueOf(supplier.get("EMAIL")));
        addressArea.setText(String.valueOf(supplier.get("ADDRESS")));
    }

    /**
     * Unticks the toggle, disables both buttons, empties and locks the inputs and empties the
     * result list, matching the constructor's button and input state.
     */
    public final void reset() {
        addButton.setEnabled(false);
        editToggle.setSelected(false);
        editButton.setEnabled(false);
        clearFields();
        disableEditing();
        setSearchResults(new String[0]);
        searchPanel.clearSearch();
    }

    // switch the form to editing the selected record
    static void selectForEdit(SupplierPanel panel) {
        // EDIT is turned on while ADD and the toggle are turned off, so the update path, not add,
        // is armed on editable inputs.
        panel.editButton.setEnabled(true);
        panel.addButton.setEnabled(false);
        panel.editToggle.setSelected(false);
        panel.enableEditing();
    }
}
