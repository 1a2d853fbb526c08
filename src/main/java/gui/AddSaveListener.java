/*
 * Validates the customer form, sends it to the record handler as a new customer, then clears the
 * form for another entry.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class AddSaveListener implements ActionListener {

    private CustomerPanel panel;

    AddSaveListener(CustomerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String name = String.valueOf(panel.nameField.getText().trim());
        String phone = String.valueOf(panel.phoneField.getText().trim());
        String email = String.valueOf(panel.emailField.getText().trim());
        String address = String.valueOf(panel.addressArea.getText().trim());
        // Name and phone are required; whitespace-only input counts as empty because it was
        // trimmed above.
        if (name.equals("") || phone.equals("")) {
            JOptionPane.showMessageDialog(panel.detailPanel, "Must Provide Name and Phone");
            return;
        }
        // addCustomer receives the keys NEW_NAME, NEW_PHONE, NEW_EMAIL and NEW_ADDRESS; email and
        // address may be empty strings.
        Map data = new HashMap();
        data.put("NEW_NAME", name);
        data.put("NEW_PHONE", phone);
        data.put("NEW_EMAIL", email);
        data.put("NEW_ADDRESS", address);
        if (panel.handler != null) {
            panel.handler.addCustomer(data);
        }
        // Leaves the panel in add mode: ADD enabled, EDIT disabled, fields editable and cleared,
        // and nothing selected in the list.
        panel.addButton.setEnabled(true);
        panel.editButton.setEnabled(false);
        panel.enableEditing();
        panel.clearFields();
        panel.listPanel.list.clearSelection();
    }
}
