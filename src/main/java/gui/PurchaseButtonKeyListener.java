/*
 * Makes Enter act as a click on PurchasePanel's purchase button; typed and released events are
 * ignored.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

final class PurchaseButtonKeyListener implements KeyListener 
{
    private PurchasePanel purchasePanel;
	
	PurchaseButtonKeyListener(PurchasePanel purchasePanel)
	{
		this.purchasePanel = purchasePanel;
	}
	
	public final void keyTyped(KeyEvent arg0) 
    {
    	
    }
    
    public final void keyPressed(KeyEvent arg0) 
    {
        if (arg0.getKeyCode() == KeyEvent.VK_ENTER)
        {
        	// doClick fires the same action listeners as a mouse click, so Enter takes the same
        	// purchase path.
        	purchasePanel.purchaseButton.doClick();
        }
    }
    
    public final void keyReleased(KeyEvent arg0) 
    {
    	
    }
}
