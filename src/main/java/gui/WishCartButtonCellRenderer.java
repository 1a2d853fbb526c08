/*
 * Draws model column 8 with the one shared button given at construction, and every other cell as
 * the default label.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class WishCartButtonCellRenderer extends DefaultTableCellRenderer
{
	private JButton button;
	
	private PurchaseWishCartDialog dialog;
	
	WishCartButtonCellRenderer(PurchaseWishCartDialog dialog, JButton button)
	{
		super();
		
		this.dialog = dialog;
		
		this.button = button;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	
		// Using the model index keeps the button on the same data column after users drag columns
		// into a new order.
		int col = table.convertColumnIndexToModel(column);
		
		// the delete column shows the button
		if(col == 8)
		{
		
			return button;
		}
		else
		{
			return (c);
		}
	}
}
