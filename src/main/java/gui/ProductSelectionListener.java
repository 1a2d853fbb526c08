/*
 * Reacts to a finished selection in the search panel's item list by clearing the owner's batch
 * form, then passing the selected entry's text to the owner's product handler under the
 * "productreturn" tag.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ProductSelectionListener implements ListSelectionListener {

	private SearchPanel panel;
	
	ProductSelectionListener(SearchPanel panel) {
		this.panel = panel;
	}
	
	public final void valueChanged(ListSelectionEvent e) {
		// Swing fires several events while a selection is still changing, and only the final one
		// should trigger a lookup.
		if(e.getValueIsAdjusting()) {
			// if still adjusting, ignore it
			return;
		}

		Object selectedName = panel.itemList.getSelectedValue();
		if (selectedName == null) return;
		
		String productName = selectedName.toString();
		
		panel.owner.clearBatchForm();
		
		if (panel.owner.product != null) panel.owner.product.handleRequest(productName, false, "productreturn", true);
	}
}
