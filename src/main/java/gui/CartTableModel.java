/*
 * Makes every cart cell read-only, so a press on the X column opens no editor and is handled by
 * CartMouseListener.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class CartTableModel extends DefaultTableModel {
	
	private CartPanel cart;
	
	CartTableModel(CartPanel cart){
		super();
		
		this.cart = cart;
	}
	
	@Override
	public final boolean isCellEditable(int row, int column) {
		return false;
	}
}
