package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new picker on each click, passing it the button and the read-only date field.
 */
final class DatePickerAction implements ActionListener {
	private CartPanel2 cartPanel2;
	
	DatePickerAction(CartPanel2 cartPanel2) {
		this.cartPanel2 = cartPanel2;
	}
	
    @Override
    public final void actionPerformed(ActionEvent e) {
    	DatePickerDialog dialog = new DatePickerDialog(null, 
        		this.cartPanel2.dateButton, this.cartPanel2.dateField);
        dialog.setVisible(true);
    }
    
}
