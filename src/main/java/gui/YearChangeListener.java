/*
 * Runs when the year spinner changes. It stores on the shared panel whether the new year is a leap
 * year. It then rebuilds the day spinner for the current month in the same way as the month
 * listener.
 */
package gui;

import java.util.GregorianCalendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class YearChangeListener implements ChangeListener {
	
	private DatePickerPanel panel;
	
	YearChangeListener(final DatePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void stateChanged(ChangeEvent e) {
		// The spinner value must be an Integer or the cast fails. For example, GregorianCalendar
		// reports 2000 as a leap year but 1900 as not one.
		this.panel.leapYear = new GregorianCalendar().isLeapYear((Integer) this.panel.yearSpinner.getValue());
		System.out.println("currently selected year is leapyear : " + this.panel.leapYear);
		int month = this.panel.monthComboBox.getSelectedIndex();
		int length = this.panel.daysInMonth(month);
		// The model is rebuilt only after leapYear has been updated on the panel.
		this.panel.daySpinner.setModel(DatePickerPanel.createDayModel(this.panel, month, length));
		DatePickerPanel.setSpinnerText(this.panel, this.panel.daySpinner, String.valueOf(length));
	}
}
