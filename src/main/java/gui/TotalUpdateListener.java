/*
 * Keeps the panel's total quantity field equal to the returned quantity plus the current quantity.
 * Whichever of the two documents changed, its new text comes from the event's document and the
 * other field's text from its component. Both are parsed with ReportUtils.parseMoney, and the sum
 * is written back through toMoneyString. Events from any other document are ignored.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class TotalUpdateListener implements DocumentListener {

	private ProductReturnPanel productReturnPanel;
	
	TotalUpdateListener(ProductReturnPanel productReturnPanel) {
		this.productReturnPanel = productReturnPanel;
	}
	
	private void update(DocumentEvent e) {
		try {
			BigDecimal pbTotal, rbTotal, total;
			String text;
			Document doc = e.getDocument();
			// The identity comparison only matches while the listener is registered on these exact
			// document instances.
			if (doc == productReturnPanel.returnedQuantityField.getDocument()) {
				text = doc.getText(0, doc.getLength());
				pbTotal = ReportUtils.parseMoney(text);
				rbTotal = ReportUtils.parseMoney(productReturnPanel.currentQuantityField.getText().trim());
				// If parseMoney reads "2.50" and "7" as 2.50 and 7, the total becomes 9.50 before
				// formatting.
				total = pbTotal.add(rbTotal);
				productReturnPanel.totalQuantityField.setText(ReportUtils.toMoneyString(total));
			}
			else if (doc == productReturnPanel.currentQuantityField.getDocument()) {
				text = doc.getText(0, doc.getLength());
				rbTotal = ReportUtils.parseMoney(text);
				pbTotal = ReportUtils.parseMoney(productReturnPanel.returnedQuantityField.getText().trim());
				total = rbTotal.add(pbTotal);
				productReturnPanel.totalQuantityField.setText(ReportUtils.toMoneyString(total));
			}
		}
		catch (Exception e1) {
			// A parse failure or bad offset leaves the total field unchanged and is only printed.
			e1.printStackTrace();
		}
	}
	
	public final void insertUpdate(DocumentEvent e) {
		update(e);
	}
	
	public final void removeUpdate(DocumentEvent e) {
		update(e);
	}
	
	public final void changedUpdate(DocumentEvent e) {}
}
