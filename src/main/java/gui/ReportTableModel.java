/*
 * Backs the report JTable with cells users can never edit, since isCellEditable returns false for
 * every cell.
 */
package gui;

import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
final class ReportTableModel extends DefaultTableModel {

    private SalesReportPanel owner;

    ReportTableModel(SalesReportPanel report) {
        this.owner = report;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }

}
