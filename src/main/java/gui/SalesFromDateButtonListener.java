/*
 * Opens a new date picker dialog on each action, handing it the sales panel's from-date button and
 * field, with null as the parent window.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesFromDateButtonListener implements ActionListener {

    private SalesReportPanel owner;

    SalesFromDateButtonListener(SalesReportPanel report) {
        this.owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        DatePickerDialog datePicker = new DatePickerDialog(null,
                                                owner.fromDateButton, owner.fromDateField);
        datePicker.setVisible(true);
    }

}
