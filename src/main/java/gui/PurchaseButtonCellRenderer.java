/*
 * Renders PurchasePanel table cells with the default label, except model column 7, which is drawn
 * as the one shared JButton.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PurchaseButtonCellRenderer extends DefaultTableCellRenderer
{
	private JButton button;
	private PurchasePanel owner;
	
	PurchaseButtonCellRenderer(PurchasePanel panel, JButton xButton)
	{
		super();
		button = xButton;
		owner = panel;
	}
	
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value,
	                                                     boolean isSelected, boolean hasFocus,
	                                                     int row, int column)
	{
		Component renderer = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The model index keeps the button on the same data column after the user reorders
		// columns; the default component is still prepared and goes unused for column 7.
		int modelColumn = table.convertColumnIndexToModel(column);
		if (modelColumn == 7)
		{
			return button;
		}
		
		return renderer;
	}
}
