/*
 * Opens a new date picker on each click, tied to the panel's To button and To date field so the
 * chosen date can land in that field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenToDateListener implements ActionListener{
    private AccountingReportPanel accountingReport;
    
    OpenToDateListener(AccountingReportPanel panel){
        this.accountingReport=panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        DatePickerDialog dialog;
        dialog=new DatePickerDialog(null,
                accountingReport.toDateButton,
                accountingReport.toDateField);
        dialog.setVisible(true);
    }
    
}
