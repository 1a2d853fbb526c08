/*
 * Handles presses on the cart table. A press in model column 6 asks for confirmation and then
 * removes the matching cart line. The line is identified by product id, expiry date and buying
 * price; its VAT and total are subtracted from the panel's running totals and its table row is
 * dropped. A double press anywhere else only shows a message.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

final class SalesCartMouseListener implements MouseListener {
    private SalesCartPanel cartPanel;
    
    SalesCartMouseListener(SalesCartPanel cartPanel) {
        this.cartPanel = cartPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {}
    
    @Override
    public final void mousePressed(MouseEvent event) {
        // rowAtPoint gives the row under the pointer; the same index is used below to read model
        // values and to remove the row.
        int selectedRow = this.cartPanel.cartTable.rowAtPoint(event.getPoint());
        // model column 6 holds the remove button
        if (this.cartPanel.cartTable.convertColumnIndexToModel(this.cartPanel.cartTable.columnAtPoint(event.getPoint())) == 6) {
            // The cast requires the ID cell to hold an Integer, which it does when addRowToTable
            // copied PRODUCT_ID from the item map.
            final int productId = (int) this.cartPanel.cartTable.getModel().getValueAt(selectedRow, 0);
            final String itemName = (String) this.cartPanel.cartTable.getModel().getValueAt(selectedRow, 1);
            // Model columns 7 and 8 are removed from the view but stay in the model, so they are
            // read through getModel.
            final String expiryDate = String.valueOf(this.cartPanel.cartTable.getModel().getValueAt(selectedRow, 7));
            // The cell holds formatted money text, so it is parsed back here and later compared
            // with compareTo, which ignores scale: 12.5 matches 12.50.
            final BigDecimal buyingPrice = ReportUtils.parseMoney(String.valueOf(this.cartPanel.cartTable.getModel().getValueAt(selectedRow, 8)));
            final String message = String.format("Remove Item:%s (ID:%s) from cart? %nExpiry Date : %s %nBuying Price : %s %n", 
                    itemName, productId, ReportUtils.toDisplayDate(expiryDate), ReportUtils.toMoneyString(buyingPrice));
            if (JOptionPane.showConfirmDialog(this.cartPanel.cartTable, 
                    message, "Remove Item", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                // The result goes into a panel field because the lambda below cannot assign a
                // local variable. Resetting it to null first stops a match from an earlier removal
                // from being reused.
                this.cartPanel.matchedItem = null;
                this.cartPanel.cartItems.forEach((key, value) -> {
                    HashMap cartItem = (HashMap) value;
                    int itemProductId = (int) cartItem.get("PRODUCT_ID");
                    String itemExpiryDate = String.valueOf(cartItem.get("EXPIRY_DATE"));
                    BigDecimal itemBuyingPrice = (BigDecimal)  cartItem.get("BUYING_PRICE");
                    // If several entries matched, the last one visited would win;
                    // SalesCartPanel.addItem refuses duplicates, so at most one matches.
                    if(itemProductId == productId && itemExpiryDate.equals(expiryDate) && itemBuyingPrice.compareTo(buyingPrice) == 0) {
                        this.cartPanel.matchedItem = new HashMap();
                        this.cartPanel.matchedItem.put("ITEM_TOTAL_PRICE", cartItem.get("ITEM_TOTAL_PRICE"));
                        this.cartPanel.matchedItem.put("ITEM_VAT_AMOUNT", cartItem.get("ITEM_VAT_AMOUNT"));
                    }
                });
                final Map matchedItem = this.cartPanel.matchedItem;
                if (matchedItem != null) {
                    final BigDecimal itemTotalPrice = (BigDecimal) matchedItem.get("ITEM_TOTAL_PRICE");
                    final BigDecimal itemVatAmount = (BigDecimal) matchedItem.get("ITEM_VAT_AMOUNT");
                    // findCartKey scans the map again, this time to get the key of the matching
                    // entry.
                    final String cartKey = this.cartPanel.findCartKey(productId, expiryDate, buyingPrice);
                    this.cartPanel.cartItems.remove(cartKey);
                    System.out.println("item removed from cart successfully");
                    // The totals and the table row change only after a second lookup finds no
                    // remaining match, so the row stays when the remove did not take effect.
                    if (this.cartPanel.findCartKey(productId, expiryDate, buyingPrice) == null) {
                        System.out.println("item not found after deletion");
                        // The count is the last key used, so later keys never collide; it goes
                        // back to zero with the last line, and the next addItem opens a new invoice.
                        if (this.cartPanel.cartItems.isEmpty()) this.cartPanel.itemCount = 0;
                        // Setting the total fields fires SalesCartAmountSyncListener, which
                        // recomputes tax, net price, due and return.
                        this.cartPanel.totalVat = this.cartPanel.totalVat.subtract(itemVatAmount);
                        this.cartPanel.totalVatField.setText(ReportUtils.toMoneyString(this.cartPanel.totalVat));
                        this.cartPanel.totalPrice = this.cartPanel.totalPrice.subtract(itemTotalPrice);
                        this.cartPanel.totalPriceField.setText(ReportUtils.toMoneyString(this.cartPanel.totalPrice));
                        ((DefaultTableModel) this.cartPanel.cartTable.getModel()).removeRow(selectedRow);
                    }
                }
            }
        } else {
            // Presses outside the remove column only react when the click count is 2.
            if (event.getClickCount() == 2) {
                JOptionPane.showMessageDialog(this.cartPanel.tablePanel, "Double clicked");
            }
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {}

    @Override
    public final void mouseEntered(MouseEvent e) {}

    @Override
    public final void mouseExited(MouseEvent e) {}
    
}
