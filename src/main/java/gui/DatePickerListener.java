/*
 * Each press opens a new date picker dialog, which is given the cart's date button and its
 * read-only date field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DatePickerListener implements ActionListener {
	
	private CartPanel cart;
	
	DatePickerListener(CartPanel cart){
		this.cart = cart;
	}
	
	public final void actionPerformed(ActionEvent e) {
		
		//date picker
		DatePickerDialog datePicker = new DatePickerDialog(null, cart.dateButton, cart.dateField);
		datePicker.setVisible(true);
	}
}
