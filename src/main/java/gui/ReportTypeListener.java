/*
 * Relabels the accounting panel's include check box to match the report type just chosen and
 * unticks it.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ReportTypeListener implements ActionListener{
    private AccountingReportPanel accountingReport;
    
    ReportTypeListener(AccountingReportPanel panel){
        this.accountingReport=panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        String reportType;
        reportType=String.valueOf(accountingReport.reportTypeCombo.getSelectedItem());
        // These strings must match the combo's items exactly; any other value leaves the check box
        // as it is.
        if(reportType.equals("")){
            accountingReport.setIncludeOption(false, "Include ..");
        }else if(reportType.equals("Expense")){
            accountingReport.setIncludeOption(false, "Include Withdrawals");
        }else if(reportType.equals("Income")){
            accountingReport.setIncludeOption(false, "Include Deposits");
        }
    }
    }
