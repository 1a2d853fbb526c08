/*
 * Saves changes to the supplier that is currently shown. It applies the same name and phone check
 * as adding. It sends the record's ID plus the edited fields under EDITTED_ keys to the panel
 * listener. Afterwards the form goes back to add mode, cleared and with no selection, so a further
 * edit needs a new selection.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class CustomerUpdateListener implements ActionListener {

    private SupplierPanel owner;

    CustomerUpdateListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String nameTxt = owner.nameField.getText().trim();
        String phoneTxt = owner.phoneField.getText().trim();
        String emailTxt = owner.emailField.getText().trim();
        String addressTxt = owner.addressArea.getText().trim();
        // Empty email and address are accepted and sent as empty strings.
        if (nameTxt.equals("") || phoneTxt.equals("")) {
            JOptionPane.showMessageDialog(owner.formPanel, "Must Provide Name and Phone");
            return;
        }
        Map supplierDetails = new HashMap();
        // The ID comes from the record last passed to showSupplier.
        supplierDetails.put("ID", owner.supplier.get("ID"));
        supplierDetails.put("EDITTED_NAME", nameTxt);
        supplierDetails.put("EDITTED_PHONE", phoneTxt);
        supplierDetails.put("EDITTED_EMAIL", emailTxt);
        supplierDetails.put("EDITTED_ADDRESS", addressTxt);

        if (owner.listener != null) {
            owner.listener.updateSupplier(supplierDetails);
        }
        owner.addButton.setEnabled(true);
        owner.editButton.setEnabled(false);
        owner.enableEditing();
        owner.clearFields();
        owner.searchPanel.resultList.clearSelection();
    }
}
