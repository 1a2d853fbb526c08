/*
 * When a row is picked in PurchasePanel's batch table, copies its batch number and expiry date
 * into the form, but only for a selected product whose EXPIRY_DATE_MANDATORY value
 * PurchasePanel.isTrue accepts.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class PurchaseProductSelectionListener implements ListSelectionListener {

    private PurchasePanel owner;

    PurchaseProductSelectionListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Acting only when adjusting ends keeps a mouse drag from copying values for every row it
        // passes over.
        if (!e.getValueIsAdjusting()) {
            int row = owner.batchTable.getSelectedRow();
            // A row of -1 means the selection was cleared, so nothing is copied.
            if (row != -1) {
                String expiryMandatory = String.valueOf(owner.selectedProduct.get("EXPIRY_DATE_MANDATORY"));
                if (PurchasePanel.isTrue(expiryMandatory)) {
                    // String.valueOf gives the text "null" for a null cell instead of throwing.
                    String batchNo = String.valueOf(owner.batchTable.getModel().getValueAt(row, 0));
                    owner.batchNoField.setText(ReportUtils.nullToEmpty(batchNo));
                    String expiryDate = String.valueOf(owner.batchTable.getModel().getValueAt(row, 1));
                    owner.expiryDateField.setText(expiryDate);
                }
            }
        }
    }
}
