/*
 * Sends a returned batch from the product return panel to its handler and closes the dialog. This
 * happens only when a product is selected, the expiry field is filled and the returned quantity is
 * above zero.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class UpdateQuantityListener implements ActionListener {
    private ProductReturnPanel owner;

    UpdateQuantityListener(ProductReturnPanel productReturnPanel) {
        this.owner = productReturnPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Object selectedProduct = owner.sidebar.itemList.getSelectedValue();
        if (selectedProduct == null) {
            JOptionPane.showMessageDialog(owner.sidebar, "Please Select a Product To Update Quantity");
            return;
        }
        BigDecimal qty = ReportUtils.parseMoney(owner.returnedQuantityField.getText().trim());
        BigDecimal remainingQty = ReportUtils.parseMoney(owner.totalQuantityField.getText().trim());
        // A blank expiry stops here with only a console message, and the dialog stays open.
        if (owner.expiryDateField.getText().trim().equals("")) {
            System.out.println("enter in expiry condition");
            return;
        }
        // For a returned quantity of 5 the map is sent and the dialog closes. For 0 or less
        // nothing happens.
        if (qty.compareTo(BigDecimal.ZERO) > 0) {
            String expiry = ReportUtils.toStorageDate(owner.expiryDateField.getText().trim());
            Map map = new HashMap();
            map.put("PRODUCT_ID", owner.productData.get("ID"));
            map.put("NAME", owner.productData.get("NAME"));
            // The value sent as ITEM_TOTAL_QUANTITY comes from the total-quantity field. The
            // returned quantity only decides whether anything is sent.
            map.put("ITEM_TOTAL_QUANTITY", remainingQty);
            map.put("EXPIRY_DATE", expiry);
            map.put("BUYING_PRICE", owner.selectedBuyingPrice);
            if (owner.product != null) {
                owner.product.handleRecord(map);
            }
            // The dialog closes even when no handler is set.
            owner.dialog.dispose();
        }
    }
}
