/*
 * Turns the accounting report form into a filter map and asks the panel's reportController to load
 * the report. The date texts are trimmed and passed through ReportUtils.toStorageDate before the
 * type is checked. A blank type shows "Select An Option" and stops. INCLUDE is added only when the
 * box is ticked, and nothing is loaded while reportController is null.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class AccountingGenerateReportListener implements ActionListener{
    private AccountingReportPanel accountingReport;
    
    AccountingGenerateReportListener(AccountingReportPanel panel){
        this.accountingReport=panel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent ae) {
        String reportType=String.valueOf(accountingReport.reportTypeCombo.getSelectedItem()).trim();
        String fromDate=ReportUtils.toStorageDate(accountingReport.fromDateField.getText().trim());
        String toDate=ReportUtils.toStorageDate(accountingReport.toDateField.getText().trim());
        if(reportType.equals("")){
            JOptionPane.showMessageDialog(accountingReport.reportTypeCombo,"Select An Option");
            return;
        }
        Map<String,Object> filterItems=new HashMap<>();
        filterItems.put("FROM_DATE",fromDate);
        filterItems.put("TO_DATE",toDate);
        if(accountingReport.includeCheckBox.isSelected()){
            filterItems.put("INCLUDE","TRUE");
        }
        if(accountingReport.reportController!=null){
            accountingReport.reportController.loadAccountingReport(filterItems,"accountingreport",reportType.toLowerCase());
        }
    }
    
}
