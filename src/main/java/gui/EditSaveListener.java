/*
 * Validates the customer form and sends the edited fields, with the shown record's ID, to the
 * handler. The form is then returned to add mode.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class EditSaveListener implements ActionListener {

    private CustomerPanel panel;

    EditSaveListener(CustomerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String name = String.valueOf(panel.nameField.getText().trim());
        String phone = String.valueOf(panel.phoneField.getText().trim());
        String email = String.valueOf(panel.emailField.getText().trim());
        String address = String.valueOf(panel.addressArea.getText().trim());
        if (name.equals("") || phone.equals("")) {
            JOptionPane.showMessageDialog(panel.detailPanel, "Must Provide Name and Phone");
            return;
        }
        // The ID comes from currentRecord, so showRecord must have run first. Edited values go
        // under EDITTED_* keys, separate from the NEW_* keys used when adding.
        Map data = new HashMap();
        data.put("ID", panel.currentRecord.get("ID"));
        data.put("EDITTED_NAME", name);
        data.put("EDITTED_PHONE", phone);
        data.put("EDITTED_EMAIL", email);
        data.put("EDITTED_ADDRESS", address);

        if (panel.handler != null) {
            panel.handler.updateCustomer(data);
        }
        // Same reset as after adding; the check box is left as it was.
        panel.addButton.setEnabled(true);
        panel.editButton.setEnabled(false);
        panel.enableEditing();
        panel.clearFields();
        panel.listPanel.list.clearSelection();
    }
}
