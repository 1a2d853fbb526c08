/*
 * Paints every table cell normally except the remove column, where one shared button is returned
 * to be drawn in each row.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ButtonCellRenderer extends DefaultTableCellRenderer {
	private JButton button;
	private CartPanel cart;
	
	ButtonCellRenderer(CartPanel cart, JButton button){
		super();
		this.cart = cart;
		this.button = button;
	}
	
	public final Component getTableCellRendererComponent
    (JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		// The check uses the model index, so the button stays on the remove column after the user
		// drags columns around.
		int colIndex = table.convertColumnIndexToModel(column);
		
		// column 11 shows the remove button
		if(colIndex == 11) {
			return button;
		}
		
		return c;
	}
}
