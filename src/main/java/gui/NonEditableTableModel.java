/*
 * Table model whose cells can never be edited, whatever the row or column, so any table shown with
 * it is read-only.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel{
    private DueReportPanel dueReportPanel;

    NonEditableTableModel(DueReportPanel dueReportPanel){
        super();
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final boolean isCellEditable(int r, int c){
        return false;
    }
}
