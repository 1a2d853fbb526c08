/*
 * Handles presses on the cart table. A press in the remove column reads the row's product id,
 * expiry and buying price back from the displayed text and asks for confirmation. It then finds
 * the matching cart entry, deletes it, subtracts its stored totals from the cart sums and fields,
 * and drops the table row. A double press on any other column only shows a message.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

final class CartMouseListener implements MouseListener {
	
	private CartPanel cart;
	
	CartMouseListener(CartPanel cart){
		this.cart = cart;
	}
	
	public final void mouseClicked(MouseEvent e) {}
	
	/**
	 * Uses the pressed cell, whatever else a modifier key left selected. The column is converted to the
	 * model index, so dragging columns does not change what counts as the remove column.
	 */
	public final void mousePressed(MouseEvent e) {
		int selectedRow = cart.cartTable.rowAtPoint(e.getPoint());
		int selectedColumn = cart.cartTable.convertColumnIndexToModel(cart.cartTable.columnAtPoint(e.getPoint()));
		
		// column 11 holds the remove button
		if(selectedColumn == 11) {
			
			int productId = (int)cart.cartTable.getModel().getValueAt(selectedRow, 0);
			String name = (String)cart.cartTable.getModel().getValueAt(selectedRow, 1);
			// Table cells hold display text, so expiry and price are converted back to the forms
			// stored in the item maps; the match below works only if these conversions reverse the
			// formatting in addRowToTable.
			String expiryDate = ReportUtils.toStorageDate(String.valueOf(cart.cartTable.getModel().getValueAt(selectedRow, 5)));
			BigDecimal buyingPrice = ReportUtils.parseMoney(String.valueOf(cart.cartTable.getModel().getValueAt(selectedRow, 4)));
			
			String message = String.format(
					"Remove Item:%s (ID:%s) from cart? %nExpiry Date : %s %nBuying Price : %s %n", 
					name,
					productId,
					ReportUtils.toDisplayDate(expiryDate),
					ReportUtils.toMoneyString(buyingPrice)
					);
			
			int confDelete = JOptionPane.showConfirmDialog(
					cart.cartTable, 
					message,
					"Remove Item", 
					JOptionPane.YES_NO_OPTION
					);
			
			// Cleared first, so answering No or finding no match leaves it null and the removal
			// block is skipped.
			cart.matchedItemTotals = null;
			
			if(confDelete == JOptionPane.YES_OPTION) {

				cart.cartItems.forEach((k, v) -> {
					HashMap product = (HashMap)v;
					
					int saleProductId = (int)product.get("PRODUCT_ID");
		 			String saleExpiryDate = String.valueOf(product.get("EXPIRY_DATE"));
					BigDecimal saleBuyingPrice = (BigDecimal)product.get("BUYING_PRICE");
					
					// Price is compared with compareTo, so values that differ only in scale, such
					// as 5.0 and 5.00, still match.
					if(saleProductId == productId && saleExpiryDate.equals(expiryDate) && saleBuyingPrice.compareTo(buyingPrice) == 0) {
						cart.matchedItemTotals = new HashMap();
						
						cart.matchedItemTotals.put("ITEM_TOTAL_PRICE", product.get("ITEM_TOTAL_PRICE"));
						cart.matchedItemTotals.put("ITEM_VAT_AMOUNT", product.get("ITEM_VAT_AMOUNT"));
					}
				});
			}
			
			if(cart.matchedItemTotals != null) {
				BigDecimal totalPrice = (BigDecimal)cart.matchedItemTotals.get("ITEM_TOTAL_PRICE");
				BigDecimal totalVat = (BigDecimal)cart.matchedItemTotals.get("ITEM_VAT_AMOUNT");
				String keyToRemove = cart.findCartKey(productId, expiryDate, buyingPrice);

				cart.cartItems.remove(keyToRemove);
				System.out.println("item removed from cart successfully");

				// Totals and the table row change only once the key is confirmed gone from the
				// map.
				if(cart.findCartKey(productId, expiryDate, buyingPrice) == null) {
					System.out.println("item not found after deletion");
					// The count is reset only when the cart is empty, so the next addItem takes
					// the first-item path with key "1"; otherwise keys keep counting up and a
					// removed key is not reused.
					if(cart.cartItems.isEmpty()) cart.itemCount = 0;
					cart.totalVat = cart.totalVat.subtract(totalVat);
					cart.totalVatField.setText(ReportUtils.toMoneyString(cart.totalVat));

					cart.totalPrice = cart.totalPrice.subtract(totalPrice);
					cart.totalPriceField.setText(ReportUtils.toMoneyString(cart.totalPrice));
					((DefaultTableModel)cart.cartTable.getModel()).removeRow(selectedRow);
				}
			}
		}else {
			int clickCount = e.getClickCount(); 
			
			if (clickCount == 2) 
			{
				JOptionPane.showMessageDialog(cart.tablePanel, "Double clicked");
			}
		}
	}
	
	public final void mouseReleased(MouseEvent e) {}
	public final void mouseEntered(MouseEvent e) {}
	public final void mouseExited(MouseEvent e) {}
}
