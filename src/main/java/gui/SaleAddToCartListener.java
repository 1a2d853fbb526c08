/*
 * Validates the quantity, selling price, expiry date and stock in a SaleItemPanel and builds a map
 * for one sold line. It then hands that map to whichever panel hosts the item panel. Each check
 * shows a message and returns at the first failure, so nothing reaches the cart partly filled. The
 * batch number, buying price and available amount come from state that SaleBatchSelectionListener
 * stores on the panel when a batch row is picked. For a SalesTabbedPanel host the item panel is
 * reset for the next product; for a CartPanel host the surrounding dialog, if there is one, is
 * closed.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SaleAddToCartListener implements ActionListener{

    private SaleItemPanel saleItemPanel;
    
    SaleAddToCartListener(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e) {
        // A null selection means no product is highlighted in the search list, so there is no
        // product map to read.
        Object selection = saleItemPanel.searchPanel.getSelectedValue();
        if (selection == null) {
            JOptionPane.showMessageDialog(saleItemPanel.searchPanel, "Please Select a Product To Sell");
            return;
        }
        // The quantity goes through the same money parser as the prices, so it becomes a
        // BigDecimal that can be compared with availableAmount below.
        BigDecimal amount = ReportUtils.parseMoney(saleItemPanel.quantityField.getText().trim());
        BigDecimal sellingPrice = ReportUtils.parseMoney(saleItemPanel.discMrpField.getText());

        BigDecimal vatAmount = ReportUtils.parseMoney(saleItemPanel.vatAmountField.getText());
        BigDecimal totalAmount = ReportUtils.parseMoney(saleItemPanel.totalPriceField.getText().trim());

        // compareTo is used rather than equals, so 0 and 0.00 both count as zero even though their
        // scales differ.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            JOptionPane.showMessageDialog(saleItemPanel.batchTablePanel, "Provide a valid Amount To Buy");
            return;
        }
        if (sellingPrice.compareTo(BigDecimal.ZERO) == 0) {
            JOptionPane.showMessageDialog(saleItemPanel.batchTablePanel, "Provide a valid Selling Price");
            return;
        }
        if (saleItemPanel.expiryDateField.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(saleItemPanel.batchTablePanel, "Provide a Valid Expiry Date");
            return;
        }
        // compareTo returns 1 only when the quantity is strictly larger, so selling exactly the
        // remaining stock passes (5 of 5 is allowed, 6 of 5 is rejected).
        if (amount.compareTo(saleItemPanel.availableAmount) == 1) {
            JOptionPane.showMessageDialog(saleItemPanel.batchTablePanel, "Insufficient Stock For This Product");
            return;
        }

        //time to add the item

        final String STORAGE_DATE_STRING_REPLACE_ME = ReportUtils.toStorageDate(saleItemPanel.expiryDateField.getText().trim());

        // SalesCartPanel reads the key names used here (PRODUCT_ID, EXPIRY_DATE, BUYING_PRICE,
        // ITEM_TOTAL_PRICE, ITEM_VAT_AMOUNT), so renaming a key breaks the cart lookups and
        // totals.
        Map soldItem = new HashMap<>();
        soldItem.put("PRODUCT_ID", saleItemPanel.product.get("ID"));
        soldItem.put("NAME", saleItemPanel.product.get("NAME"));
        soldItem.put("PRODUCT_DOSAGE_TYPE", saleItemPanel.product.get("UNIT"));
        soldItem.put("PRODUCT_STRENGTH", saleItemPanel.product.get("STRENGTH"));
        soldItem.put("ITEM_LOCATION", saleItemPanel.product.get("LOCATION"));
        soldItem.put("AMOUNT", amount);
        soldItem.put("UNIT_PRICE", sellingPrice);
        soldItem.put("ITEM_VAT_AMOUNT", vatAmount);
        soldItem.put("ITEM_TOTAL_PRICE", totalAmount);
        soldItem.put("EMPLOYEE_ID", MainFrame.userId);
        // batchNo and selectedBuyingPrice hold the batch row most recently selected in the batch
        // table.
        soldItem.put("BATCH_NO", saleItemPanel.batchNo);
        soldItem.put("BUYING_PRICE", saleItemPanel.selectedBuyingPrice);
        soldItem.put("EXPIRY_DATE", STORAGE_DATE_STRING_REPLACE_ME);
        //ADD TO THE CART
        if (saleItemPanel.parentPanel instanceof SalesTabbedPanel) {
            ((SalesTabbedPanel) saleItemPanel.parentPanel).addCartItem(soldItem);
            // Product fields, batch rows, batch fields and the search are cleared in turn, so the
            // next product starts from an empty form.
            saleItemPanel.clearProductFields();
            saleItemPanel.clearBatchRows(); // clear rows
            saleItemPanel.clearBatchFields(); // clear batch data ( available amt, expiry date etc)
            saleItemPanel.resetSearch(); // clear search
        } else if (saleItemPanel.parentPanel instanceof CartPanel) {
            ((CartPanel) saleItemPanel.parentPanel).addItem(soldItem);
            // The dialog is null when the item panel is not shown inside one, and then there is
            // nothing to close.
            if (saleItemPanel.dialog != null) {
                saleItemPanel.dialog.dispose();
            }
        }
    }
    
}
