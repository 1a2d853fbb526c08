package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ProductSelectionListener4 implements ListSelectionListener
{
	private PurchaseWishCartDialog dialog;
	
	ProductSelectionListener4(PurchaseWishCartDialog dialog)
	{
		this.dialog = dialog;
	}
	
	/**
	 * Selection changes are ignored; deletion is driven by mouse presses instead.
	 */
	@Override
	public final void valueChanged(ListSelectionEvent arg0)
	{
	}
	

}
