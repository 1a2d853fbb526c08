/*
 * Empties both the from and to date fields of the sales report panel when its action fires,
 * leaving no date range.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesClearDatesListener implements ActionListener {

    private SalesReportPanel owner;

    SalesClearDatesListener(SalesReportPanel report) {
        this.owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        owner.fromDateField.setText("");
        owner.toDateField.setText("");
    }

}
