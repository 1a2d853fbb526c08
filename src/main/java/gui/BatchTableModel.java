package gui;

import javax.swing.table.DefaultTableModel;

// Model to make all Batches table read-only.
final class BatchTableModel extends DefaultTableModel
{
	private PurchasePanel owner;
	
	BatchTableModel(PurchasePanel panel)
	{
		super();
		
		owner = panel;
	}
	
	/**
	 * Every cell refuses editing, so double-clicks select rows instead of opening an editor.
	 */
	@Override
	public final boolean isCellEditable(int row, int column)
	{
		return false;
	}
}
