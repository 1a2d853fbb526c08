/*
 * Makes every wish cart cell read-only, so no click, including one on the delete column, starts an
 * editor.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class WishTableModel extends DefaultTableModel
{
	private PurchaseWishCartDialog dialog;
	
	WishTableModel(PurchaseWishCartDialog dialog)
	{
		super();
		
		this.dialog = dialog;
	}
	
	public final boolean isCellEditable(int row, int column)
    {
		return false;
    }
}
