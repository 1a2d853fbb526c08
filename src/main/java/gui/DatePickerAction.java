/*
 * Opens a new date picker dialog each time the action fires, handing it the cart panel's date
 * button and date field so the dialog can work with them.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DatePickerAction implements ActionListener {
	private SalesCartPanel cartPanel;
	
	DatePickerAction(SalesCartPanel cartPanel) {
		this.cartPanel = cartPanel;
	}
	
    @Override
    public final void actionPerformed(ActionEvent e) {
    	DatePickerDialog dialog = new DatePickerDialog(null, 
        		this.cartPanel.dateButton, this.cartPanel.dateField);
        dialog.setVisible(true);
    }
    
}
