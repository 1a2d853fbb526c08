/*
 * Opens a new details dialog over the cart's current items, labelled "SALES", each time the action
 * fires. It stores the dialog in the cart panel's detailsDialog field, replacing any earlier
 * reference.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CartDetailsAction implements ActionListener {
	private SalesCartPanel cartPanel;
	
	CartDetailsAction(SalesCartPanel cartPanel) {
		this.cartPanel = cartPanel;
	}
	
    @Override
    public final void actionPerformed(ActionEvent e) {
            this.cartPanel.detailsDialog = new CartDetailsDialog(null, 
                    null, "SALES", this.cartPanel.cartItems);
            this.cartPanel.detailsDialog.setVisible(true);
    }
    
}
