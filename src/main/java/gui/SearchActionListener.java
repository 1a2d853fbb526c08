/*
 * On a search action, trims the search field text and shows a prompt if nothing is left. Otherwise
 * it passes the text to the owner's product handler with the "productreturn" tag.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SearchActionListener implements ActionListener {

	private SearchPanel panel;
	
	SearchActionListener(SearchPanel panel) {
		this.panel = panel;
	}
	
	public final void actionPerformed(ActionEvent e) {
		String productName = panel.searchField.getText().trim();

		// Whitespace-only input counts as empty because of the trim above.
		if (productName.equals("")) {
			JOptionPane.showMessageDialog(panel.topPanel,
					"Enter some text to search");
			return;
		}

		if (panel.owner.product != null) panel.owner.product.handleEvent(productName, "productreturn");
	}
}
