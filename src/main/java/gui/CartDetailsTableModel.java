/*
 * Table model for the cart details dialog that reports every cell as not editable, whatever the
 * row or column.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class CartDetailsTableModel extends DefaultTableModel
{
	private CartDetailsDialog dialog;
	
	CartDetailsTableModel(CartDetailsDialog dialog)
	{
		super();
		
		this.dialog = dialog;
	}
	
	public final boolean isCellEditable(int row, int column)
    {
		return false;
    }
}
