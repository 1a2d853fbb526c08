/*
 * Each click opens a DatePickerDialog tied to the add-product dialog's browse button and to its
 * reminder field, which cannot be typed into.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProductSearchListener implements ActionListener
{
	private AddProductDialog owner;
	
	OpenProductSearchListener(AddProductDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void actionPerformed(ActionEvent arg0)
	{
		DatePickerDialog dialog2 = new DatePickerDialog(null,owner.browseButton,owner.reminderField);
		
		dialog2.setVisible(true);
	}
}
