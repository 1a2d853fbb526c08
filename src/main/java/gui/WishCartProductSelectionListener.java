/*
 * Receives list selection events for the wish cart dialog; its handler is empty, so a selection
 * changes nothing.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class WishCartProductSelectionListener implements ListSelectionListener
{
	private PurchaseWishCartDialog dialog;
	
	WishCartProductSelectionListener(PurchaseWishCartDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void valueChanged(ListSelectionEvent arg0)
	{
	}
	

}
