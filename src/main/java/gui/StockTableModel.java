/*
 * Table model that reports every cell as non-editable, which keeps the low-stock dialog's table
 * read-only.
 */
package gui;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class StockTableModel extends DefaultTableModel {

	private ProductStockLowDialog dialog;
	
	StockTableModel(ProductStockLowDialog dialog) { this.dialog = dialog; }
	
	public final boolean isCellEditable(int row, int col) { return false; }
}
