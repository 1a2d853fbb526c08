/*
 * Submits a new supplier from the supplier form. Name and phone are required; email and address
 * may be empty strings. The values go to the panel's listener under NEW_ keys, and the form then
 * returns to add mode with empty fields and no list selection.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class CustomerAddListener implements ActionListener {

    private SupplierPanel owner;

    CustomerAddListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String nameTxt = owner.nameField.getText().trim();
        String phoneTxt = owner.phoneField.getText().trim();
        String emailTxt = owner.emailField.getText().trim();
        String addressTxt = owner.addressArea.getText().trim();
        if (nameTxt.equals("") || phoneTxt.equals("")) {
            JOptionPane.showMessageDialog(owner.formPanel, "Must Provide Name and Phone");
            return;
        }
        Map supplierDetails = new HashMap();
        supplierDetails.put("NEW_NAME", nameTxt);
        supplierDetails.put("NEW_PHONE", phoneTxt);
        supplierDetails.put("NEW_EMAIL", emailTxt);
        supplierDetails.put("NEW_ADDRESS", addressTxt);

        // With no listener set, nothing is saved, but the form is still reset below.
        if (owner.listener != null) {
            owner.listener.addSupplier(supplierDetails);
        }
        // Leaves the form in add mode: Add enabled, Edit disabled, fields editable.
        owner.addButton.setEnabled(true);
        owner.editButton.setEnabled(false);
        owner.enableEditing();
        owner.clearFields();
        owner.searchPanel.resultList.clearSelection();
    }
}
