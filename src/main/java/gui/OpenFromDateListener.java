/*
 * Opens a new modal-less-owner date picker on each click, tied to the panel's From button and From
 * date field so the chosen date can land in that field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenFromDateListener implements ActionListener{
    private AccountingReportPanel accountingReport;
    
    OpenFromDateListener(AccountingReportPanel panel){
        this.accountingReport=panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        DatePickerDialog dialog;
        dialog=new DatePickerDialog(null,
                accountingReport.fromDateButton,
                accountingReport.fromDateField);
        dialog.setVisible(true);
    }
    
}
