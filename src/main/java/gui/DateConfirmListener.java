/*
 * Fills the panel's target text field with the date picked in the year spinner, month combo box
 * and day spinner. It builds a year-month-day string, passes it through ReportUtils.toDisplayDate,
 * and then closes the panel's dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DateConfirmListener implements ActionListener {
	
	private DatePickerPanel panel;
	
	DateConfirmListener(final DatePickerPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String year = String.valueOf(this.panel.yearSpinner.getValue());
		// The month text is looked up in monthNumbers using the combo box's selected index.
		String month = this.panel.monthNumbers[this.panel.monthComboBox.getSelectedIndex()];
		String day = String.valueOf(this.panel.daySpinner.getValue()).trim();
		// Pads a single-digit day to two digits, so 7 becomes "07".
		if (day.length() == 1) day = "0" + day;
		String date = ReportUtils.toDisplayDate(String.format("%s-%s-%s", year, month, day));
		System.out.println("selected date : " + date);
		this.panel.targetField.setText(date);
		// The dialog is disposed only after the field text has been set.
		this.panel.dialog.dispose();
	}
}
