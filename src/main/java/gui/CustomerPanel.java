/*
 * Shows customers as a list beside a detail form and routes saves to a shared RecordHandler. The
 * check box switches the form between read-only browsing and add mode. The ADD and EDIT buttons
 * run listeners that read the text fields and call addCustomer or updateCustomer. Selecting a
 * customer goes through customerSelected to enable editing of that record. showRecord fills the
 * form and keeps the map in currentRecord, which the edit listener later reads for the record ID.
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

/**
 * A list on the left and a form on the right. The check box toggles between read-only browsing and
 * an editable add mode. Selecting a record from the list enables the EDIT button.
 */
public final class CustomerPanel extends JPanel {

    /**
     * Left-hand list; the save and toggle listeners clear its selection after each state change.
     */
    CustomerListPanel listPanel;
    private JPanel formPanel;
    private JPanel buttonPanel;
    /**
     * Parent component for the validation messages shown by the save listeners.
     */
    JPanel detailPanel;
    private JPanel fieldsPanel;
    JCheckBox editCheckBox;
    JButton addButton;
    JButton editButton;
    private JButton deleteButton;
    private JLabel nameLabel;
    private JLabel phoneLabel;
    private JLabel emailLabel;
    private JLabel addressLabel;
    JTextField nameField;
    JTextField phoneField;
    JTextField emailField;
    JTextArea addressArea;

    private final int fieldColumns = 20;
    private final int labelColumns = 12;
    private final int areaRows = 10;
    private final int areaColumns = 30;
    private final String padding = "          ";

    /**
     * Set through setHandler; while it is null, saves still reset the form but send nothing.
     */
    RecordHandler handler;
    /**
     * Last map passed to showRecord; EditSaveListener reads its ID key, so a record must be shown
     * before EDIT is used.
     */
    Map currentRecord;

    public CustomerPanel() {
        setLayout(new BorderLayout());

        listPanel = new CustomerListPanel(this, "employee");

        formPanel = new JPanel(new BorderLayout());
        buttonPanel = new JPanel();
        editCheckBox = new JCheckBox("");
        deleteButton = new JButton("Delete");
        addButton = new JButton("ADD");
        // ADD and EDIT start disabled; the check box enables ADD, and a list selection enables
        // EDIT.
        addButton.setEnabled(false);
        editButton = new JButton("EDIT");
        editButton.setEnabled(false);

        editCheckBox.addActionListener(new EditToggleListener(this));
        editButton.addActionListener(new EditSaveListener(this));
        addButton.addActionListener(new AddSaveListener(this));

        buttonPanel.add(editCheckBox);

        buttonPanel.add(addButton);
        buttonPanel.add(editButton);

        //form-fields
        detailPanel = new JPanel(new BorderLayout());
        fieldsPanel = new JPanel();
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
        JScrollPane scroll = new JScrollPane(addressArea);

        fieldsPanel.setLayout(new GridBagLayout());
        GridBagConstraints layout = new GridBagConstraints();
        layout.weighty = 0;
        layout.weightx = 0;
        layout.fill = GridBagConstraints.NONE;
        layout.insets = new Insets(5, 5, 5, 5);

        layout.gridx = 0;
        layout.gridy = 0;
        fieldsPanel.add(nameLabel, layout);
        layout.gridx = 2;
        layout.gridy = 0;
        fieldsPanel.add(emailLabel, layout);
        layout.gridx = 0;
        layout.gridy = 1;
        fieldsPanel.add(phoneLabel, layout);
        layout.gridx = 2;
        layout.gridy = 1;
        fieldsPanel.add(addressLabel, layout);

        layout.weightx = 1;
        layout.fill = GridBagConstraints.HORIZONTAL;
        layout.gridx = 1;
        layout.gridy = 0;
        fieldsPanel.add(nameField, layout);
        layout.gridx = 3;
        layout.gridy = 0;
        fieldsPanel.add(emailField, layout);
        layout.gridx = 1;
        layout.gridy = 1;
        fieldsPanel.add(phoneField, layout);

        layout.fill = GridBagConstraints.BOTH;
        layout.gridx = 3;
        layout.gridy = 1;
        fieldsPanel.add(scroll, layout);

        detailPanel.add(fieldsPanel, BorderLayout.CENTER);
        // The form starts read-only to match the unchecked box.
        disableEditing();
        detailPanel.setBorder(BorderFactory.createEtchedBorder());
        formPanel.add(buttonPanel, BorderLayout.NORTH);
        formPanel.add(detailPanel, BorderLayout.CENTER);
        add(listPanel, BorderLayout.WEST);
        add(formPanel, BorderLayout.CENTER);

    }

    /**
     * Called by the save listeners and the add-mode toggle; button states are left to the caller.
     */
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

    /**
     * Replaces the list contents; an empty array empties the list.
     */
    public final void updateList(String[] data) {
        listPanel.setItems(data);
    }

    public final void setHandler(RecordHandler handler) {
        this.handler = handler;
    }

    /**
     * Expects the keys NAME, PHONE, EMAIL and ADDRESS. A missing key shows as the text null,
     * because String.valueOf turns null into that string. Editability is not changed here.
     */
    public final void showRecord(Map data) {
        this.currentRecord = data;
        nameField.setText(String.valueOf(data.get("NAME")));
        phoneField.setText(String.valueOf(data.get("PHONE")));
        emailField.setText(String.valueOf(data.get("EMAIL")));
        addressArea.setText(String.valueOf(data.get("ADDRESS")));
    }

    /**
     * Returns the panel to its startup state: both buttons off, box unchecked, fields empty and
     * read-only, list emptied and its search cleared.
     */
    public final void reset() {
        addButton.setEnabled(false);
        editCheckBox.setSelected(false);
        editButton.setEnabled(false);
        clearFields();
        disableEditing();
        updateList(new String[]{});
        listPanel.clearSearch();
    }

    // switch the form to editing the selected record
    static void customerSelected(CustomerPanel panel) {
        panel.editButton.setEnabled(true);
        panel.addButton.setEnabled(false);
        // setSelected does not fire action events, so unchecking here does not run
        // EditToggleListener or clear the fields.
        panel.editCheckBox.setSelected(false);
        panel.enableEditing();
    }
}
