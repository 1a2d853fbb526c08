/*
 * Opens a new add-item dialog on each press and stores it in the cart, so later product updates
 * from the cart reach that dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddItemListener implements ActionListener{

	private CartPanel cart;
	
	AddItemListener(CartPanel cart){
		this.cart = cart;
	}
	
	public final void actionPerformed(ActionEvent e) {
		//add a new item to cart
		cart.itemDialog = new ProductLateAddDialog(null, null, cart, cart.saleListener);
		cart.itemDialog.setVisible(true);
	}
}
