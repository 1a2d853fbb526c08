/*
 * Forwards the search document's whole text to the panel's product handler on every insertion or
 * removal, so results follow each keystroke. Unlike the search button path, the text is not
 * trimmed and empty text is still sent.
 */
package gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class SearchFieldListener implements DocumentListener {

	private ProductReturnPanel productReturnPanel;
	
	SearchFieldListener(ProductReturnPanel productReturnPanel) {
		this.productReturnPanel = productReturnPanel;
	}
	
	private void update(DocumentEvent e) {
		try {
			Document doc = e.getDocument();
			String text = doc.getText(0, doc.getLength());
			
			if (productReturnPanel.product != null) productReturnPanel.product.handleEvent(text, "productreturn");
		}
		catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public final void insertUpdate(DocumentEvent e) {
		update(e);
	}
	
	public final void removeUpdate(DocumentEvent e) {
		update(e);
	}
	
	/**
	 * changedUpdate reports attribute changes rather than text edits, so no search is needed.
	 */
	public final void changedUpdate(DocumentEvent e) {}
}
