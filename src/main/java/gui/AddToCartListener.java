/*
 * Adds the selected product to the purchase cart when the button is pressed. It reads quantity,
 * buying price, batch number and expiry date from the owning PurchasePanel and checks them. It
 * then builds an item map and stores it in the owner's cartItems under a counter key. It also adds
 * a table row, updates the running total, and finally clears the inputs and reloads the product
 * list.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class AddToCartListener implements ActionListener {

    private PurchasePanel owner;

    AddToCartListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        Object obj = owner.searchPanel.getSelectedValue();
        if (obj == null) {
            JOptionPane.showMessageDialog(owner.searchPanel, "Please Select a Product To Purchase");
            return;
        }
        String amountTxt = owner.quantityField.getText().trim();
        String priceTxt = owner.buyingPriceField.getText().trim();
        // Both values are parsed before validation, so the item total below is computed even when
        // a check then rejects the input.
        BigDecimal amount = ReportUtils.parseMoney(amountTxt);
        BigDecimal unitPrice = ReportUtils.parseMoney(priceTxt);

        BigDecimal itemTotal = unitPrice.multiply(amount);
        String batch = owner.batchNoField.getText().trim();

        // Checks run in this order: selection, zero amount, zero price, empty expiry date. Any
        // failure shows a message and returns without clearing the form.
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            JOptionPane.showMessageDialog(owner.batchTablePanel, "Provide a valid Amount To Buy");
            return;
        }
        if (unitPrice.compareTo(BigDecimal.ZERO) == 0) {
            JOptionPane.showMessageDialog(owner.batchTablePanel, "Provide a valid Buying Price");
            return;
        }
        if (owner.expiryDateField.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(owner.batchTablePanel, "Provide a Valid Expiry Date");
            return;
        }
        // The expiry date is kept in storage format because findCartKey and the cart removal code
        // compare it in that form.
        String expiryDateTxt = ReportUtils.toStorageDate(owner.expiryDateField.getText().trim());

        Map item = new HashMap();
        item.put("PRODUCT_ID", owner.selectedProduct.get("ID"));
        item.put("NAME", owner.selectedProduct.get("NAME"));
        item.put("PRODUCT_DOSAGE_TYPE", owner.selectedProduct.get("UNIT"));
        item.put("PRODUCT_STRENGTH", owner.selectedProduct.get("STRENGTH"));
        item.put("AMOUNT", amount);
        item.put("UNIT_PRICE", unitPrice);
        item.put("ITEM_TOTAL_PRICE", itemTotal);

        // Add item data to the associated employee ID
        item.put("EMPLOYEE_ID", MainFrame.userId);

        item.put("BATCH_NO", batch);
        item.put("EXPIRY_DATE", expiryDateTxt);

        // An item count of zero means the cart is empty. A fresh map replaces cartItems, and the
        // first item gets key "0" because the counter is read before it is incremented.
        if (owner.itemCount == 0) {
            // empty cart
            owner.cartItems = (Map) new HashMap();
            owner.cartItems.put(String.valueOf(owner.itemCount++), item);
            owner.addCartRow(item);
            owner.totalPrice = owner.totalPrice.add(itemTotal);
            owner.totalPriceField.setText(ReportUtils.toMoneyString(owner.totalPrice));
        } else {

            String result = null;
            // Unboxing cast: the product map must hold the ID as an Integer, otherwise this throws
            // ClassCastException.
            int productId = (int) item.get("PRODUCT_ID");
            // A cart line counts as a duplicate when product ID, expiry date and unit price all
            // match. The same product with a different expiry date or price is added as a separate
            // line.
            result = owner.findCartKey(productId, expiryDateTxt, unitPrice);

            if (result != null) {
                JOptionPane.showMessageDialog(owner.batchTablePanel, "This item (same Expiry Date & Buying Price) is already added in cart");
            } else {
                // Keys keep rising while the cart holds items, because removal never lowers
                // itemCount. For example, after keys "0" and "1", removing "0" still gives the
                // next item key "2".
                owner.cartItems.put(String.valueOf(owner.itemCount++), item);
                owner.addCartRow(item);
                owner.totalPrice = owner.totalPrice.add(itemTotal);
                owner.totalPriceField.setText(ReportUtils.toMoneyString(owner.totalPrice));
            }
        }

        // clear input and table
        owner.clearProductFields();
        // These calls also run after the duplicate message, so a rejected duplicate still loses
        // its typed input.
        owner.clearBatchTable();
        owner.clearBatchFields();
        // re-load product list
        owner.reloadProducts();
    }
}
