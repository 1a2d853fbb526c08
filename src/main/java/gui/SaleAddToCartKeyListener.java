/*
 * Makes the Enter key act like the add-to-cart button of a SaleItemPanel: on Enter it calls
 * doClick, so the same validation path runs as for a mouse click. Other keys, and typed and
 * released events, are ignored.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class SaleAddToCartKeyListener implements KeyListener{

    private SaleItemPanel saleItemPanel;
    
    SaleAddToCartKeyListener(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // doClick runs the button's action listeners synchronously, so SaleAddToCartListener
            // runs before this method returns.
            saleItemPanel.addToCartButton.doClick();
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        
    }
    
}
