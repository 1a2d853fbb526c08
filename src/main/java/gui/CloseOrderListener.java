/*
 * Asks before closing the order and, on Yes, hands this cart to the navigator's addHolding; unlike
 * SellListener, it does not clear the cart first.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CloseOrderListener implements ActionListener {
	
	private CartPanel cart;
	
	CloseOrderListener(CartPanel cart){
		this.cart = cart;
	}
	
	
	public final void actionPerformed(ActionEvent e) {
		int confClose = JOptionPane.showConfirmDialog(
				cart.tablePanel, 
				"Close this order?", 
				"Close Order", 
				JOptionPane.YES_NO_OPTION
				);
		
		if(confClose == JOptionPane.YES_OPTION) {
			cart.navigator.addHolding(cart);
		}
	}
}
