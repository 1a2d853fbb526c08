/*
 * Turns Enter in the listened field into a programmatic press of the cart's Sell button, so the
 * sale goes through the same checks as a mouse click.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class EnterKeyListener implements KeyListener{
	
	private CartPanel cart;
	
	EnterKeyListener(CartPanel cart){
		this.cart = cart;
	}
        
    public final void keyTyped(KeyEvent e) {
        // Not used
    }

    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
           cart.sellButton.doClick();
        }
    }

    public final void keyReleased(KeyEvent e) {
        // Not used
    }
}
