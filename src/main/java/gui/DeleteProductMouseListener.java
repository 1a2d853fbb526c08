/*
 * Deletes wish cart rows from their delete column. On a mouse press over model column 8, it asks
 * for confirmation with the row's ID and name. On yes, it passes the product ID to the dialog's
 * handler when one is set, then removes the row from the table model.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

final class DeleteProductMouseListener implements MouseListener	{
	
	private PurchaseWishCartDialog dialog;
	
	DeleteProductMouseListener(PurchaseWishCartDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public final void mouseClicked(MouseEvent arg0)
	{
	}
	
	@Override
	public final void mousePressed(MouseEvent arg0)
		
	{
		// Uses the press point rather than the selection, so the row under the cursor is acted on
		// even if another row is selected.
		int selectedRow = dialog.wishTable.rowAtPoint(arg0.getPoint());
		
		// Converted to the model index so the check holds when the user drags columns into another
		// order.
		int col = dialog.wishTable.convertColumnIndexToModel(dialog.wishTable.columnAtPoint(arg0.getPoint()));
		
		// column 8 holds the delete button; columns 0 and 1 hold the product ID and name
		if(col == 8)
		{
			String productId = String.valueOf(dialog.wishTable.getModel().getValueAt(selectedRow, 0));
			
			String name = String.valueOf(dialog.wishTable.getModel().getValueAt(selectedRow, 1));
			
			String deleteConfirm = String.format("Delete Product: %s, ID = %s ?", name, productId);
			
			int answer = JOptionPane.showConfirmDialog(dialog.wishTable, deleteConfirm, "Delete Product", JOptionPane.YES_NO_OPTION);
			
			if(answer == JOptionPane.YES_OPTION)
			{
				// Only PRODUCT_ID is sent for removal.
				HashMap toBeArchived = new HashMap();
				
				toBeArchived.put("PRODUCT_ID", productId);
				
				// With no handler, only the visible row is removed and the stored cart is left
				// unchanged.
				if(dialog.handler!= null)
				{
					dialog.handler.removeFromWishCart(toBeArchived);	
				}
				
				DefaultTableModel model = (DefaultTableModel)dialog.wishTable.getModel();
				
				model.removeRow(selectedRow);
			}
		}
	}

	@Override
	public final void mouseReleased(MouseEvent arg0)
	{
		
	}

	@Override
	public final void mouseEntered(MouseEvent arg0)
	{
		
	}

	@Override
	public final void mouseExited(MouseEvent arg0)
	{
		
	}

}
