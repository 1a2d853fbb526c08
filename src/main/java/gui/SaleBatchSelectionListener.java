/*
 * Copies the selected batch row into the sale item panel's state. Model column 0 becomes the batch
 * number, column 1 the expiry text, column 4 the buying price and column 3 the available amount.
 * SaleAddToCartListener later reads these values.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SaleBatchSelectionListener implements ListSelectionListener{

    private SaleItemPanel saleItemPanel;
    
    SaleBatchSelectionListener(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }
    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Intermediate events raised while a selection is still changing are skipped, so the
        // fields update once for each final selection.
        if (!e.getValueIsAdjusting()) {
            int row = saleItemPanel.batchTable.getSelectedRow();
            // The selected row is -1 when the selection is cleared; the values from the previously
            // chosen batch then stay in place.
            if (row != -1) {
                saleItemPanel.batchNo = String.valueOf(saleItemPanel.batchTable.getModel().getValueAt(row, 0));
                String expiryDateString = String.valueOf(saleItemPanel.batchTable.getModel().getValueAt(row, 1));
                saleItemPanel.expiryDateField.setText(expiryDateString);
                saleItemPanel.selectedBuyingPrice = ReportUtils.parseMoney(String.valueOf(saleItemPanel.batchTable.getModel().getValueAt(row, 4)));
                // new BigDecimal throws NumberFormatException when the cell text is not a plain
                // number.
                saleItemPanel.availableAmount = new BigDecimal(String.valueOf(saleItemPanel.batchTable.getModel().getValueAt(row, 3)));
                System.out.println("available amount : " + saleItemPanel.availableAmount.toPlainString());
            }
        }
    }     
}
