/*
 * Makes Enter in the component it is attached to act as a click on PurchasePanel's add-to-cart
 * button.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class PurchaseAddToCartKeyListener implements KeyListener {

    private PurchasePanel owner;

    PurchaseAddToCartKeyListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        // ignore
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        // Enter is caught on key press because it yields a key code there; doClick runs the
        // button's own action listeners.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            owner.addToCartButton.doClick();
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        // ignore
    }
}
