/*
 * Removes a cart line when the user presses on its remove column in the purchase cart table. It
 * reads the row's product ID, name, expiry date, unit price and line total from the table model
 * and asks for confirmation. It then deletes the matching entry from cartItems and subtracts the
 * line total from the owner's running total. The table row is dropped only once the entry can no
 * longer be found.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

final class CartRemoveMouseListener implements MouseListener {

    private PurchasePanel owner;

    CartRemoveMouseListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseClicked(MouseEvent e) {
        // ignore
    }

    /**
     * Acts on press, not click. The other mouse callbacks do nothing.
     */
    @Override
    public final void mousePressed(MouseEvent e) {
        int confirm;

        int row = owner.cartTable.rowAtPoint(e.getPoint());
        int colRaw = owner.cartTable.columnAtPoint(e.getPoint());
        // The view column is converted to a model index, so the remove column stays at model index
        // 7 even if the user drags columns around.
        int col = owner.cartTable.convertColumnIndexToModel(colRaw);

        if (col == 7) { // remove item
            int productId = (int) owner.cartTable.getModel().getValueAt(row, 0); // PRODUCT_ID
            String nameTxt = String.valueOf(owner.cartTable.getModel().getValueAt(row, 1)); // PRODUCT_NAME
            String expiryDateTxt = String.valueOf(owner.cartTable.getModel().getValueAt(row, 8)); // EXPIRY DATE
            // Price and total are read back from the table cells as text and parsed again. They
            // must match the values stored in the cart for findCartKey to locate the entry.
            BigDecimal unitPrice = ReportUtils.parseMoney(String.valueOf(owner.cartTable.getModel().getValueAt(row, 5)));
            BigDecimal itemTotalPrice = ReportUtils.parseMoney(String.valueOf(owner.cartTable.getModel().getValueAt(row, 6)));

            String confirmMsg = String.format("Remove Item:%s (ID:%s) from cart? %nExpiry Date : %s %nBuying Price : %s %n",
                    nameTxt, productId, ReportUtils.toDisplayDate(expiryDateTxt), ReportUtils.toMoneyString(unitPrice));
            confirm = JOptionPane.showConfirmDialog(owner.cartTable, confirmMsg, "Remove Item", JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                if (itemTotalPrice != null) {
                    String key = owner.findCartKey(productId, expiryDateTxt, unitPrice);
                    owner.cartItems.remove(key);
                    System.out.println("item removed from cart successfully");
                    // The total and the table change only if the entry is really gone. A second
                    // cart line with the same product, expiry and price would block this update.
                    if (owner.findCartKey(productId, expiryDateTxt, unitPrice) == null) {
                        System.out.println("item not found after deletion");
                        // Resetting the counter when the map empties makes the next add take the
                        // empty-cart path and start keys again at "0".
                        if (owner.cartItems.isEmpty()) owner.itemCount = 0;
                        // Example: a running total of 20.00, less a line total of 7.50, leaves
                        // 12.50 in the total field.
                        owner.totalPrice = owner.totalPrice.subtract(itemTotalPrice);
                        owner.totalPriceField.setText(ReportUtils.toMoneyString(owner.totalPrice));
                        DefaultTableModel model = (DefaultTableModel) owner.cartTable.getModel();
                        model.removeRow(row);
                    }
                }
            }
        }
    }

    @Override
    public final void mouseReleased(MouseEvent e) {
        //ignore
    }

    @Override
    public final void mouseEntered(MouseEvent e) {
        // ignore
    }

    @Override
    public final void mouseExited(MouseEvent e) {
        // ignore
    }
}
