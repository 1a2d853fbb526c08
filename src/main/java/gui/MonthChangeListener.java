/*
 * Runs when the month selection changes. It rebuilds the day spinner's model for that month using
 * the panel's daysInMonth value, and then writes that length into the spinner's text.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MonthChangeListener implements ActionListener {
	
	private DatePickerPanel panel;
	
	MonthChangeListener(final DatePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		int month = this.panel.monthComboBox.getSelectedIndex();
		System.out.println("currently selected month is : " + this.panel.monthNames[month]);
		int length = this.panel.daysInMonth(month);
		// A new model replaces the old one, so the allowed day range follows the selected month.
		this.panel.daySpinner.setModel(DatePickerPanel.createDayModel(this.panel, month, length));
		// The spinner shows the month length, for example 31 if daysInMonth returns 31.
		DatePickerPanel.setSpinnerText(this.panel, this.panel.daySpinner, String.valueOf(length));
	}
}
