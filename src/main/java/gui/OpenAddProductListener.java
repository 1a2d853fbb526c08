/*
 * Each click builds a new AddProductDialog and stores it in dialog.addProductDialog, where
 * onProductsSelected reaches it, then shows it modally.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenAddProductListener implements ActionListener
{
	private PurchaseWishCartDialog dialog;
	
	OpenAddProductListener(PurchaseWishCartDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0)
	{
		dialog.addProductDialog = new AddProductDialog(dialog,null,null);
		
		dialog.addProductDialog.setVisible(true);
	}

}
