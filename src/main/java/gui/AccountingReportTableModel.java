/*
 * Table model for the accounting report that refuses every cell edit, so rows change only through
 * model calls.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class AccountingReportTableModel extends DefaultTableModel{
    private AccountingReportPanel accountingReport;
    
    AccountingReportTableModel(AccountingReportPanel panel){
        super();
        this.accountingReport=panel;
    }
    @Override
    public final boolean isCellEditable(int i,int j){
        return false;
    }
}
