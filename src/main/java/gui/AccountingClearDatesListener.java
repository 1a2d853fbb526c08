/*
 * Clears both date fields of the AccountingReportPanel it was built with whenever its action
 * fires, by setting each to the empty string.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AccountingClearDatesListener implements ActionListener{
    private AccountingReportPanel accountingReport;
    
    AccountingClearDatesListener(AccountingReportPanel panel){
        this.accountingReport=panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        accountingReport.fromDateField.setText("");
        accountingReport.toDateField.setText("");
    }
    
}
