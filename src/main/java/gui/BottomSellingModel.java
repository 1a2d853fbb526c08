/*
 * A table model whose every cell reports non-editable, so a JTable showing it displays rows but
 * refuses in-place edits.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class BottomSellingModel
extends DefaultTableModel {
    private DashboardSummaryPanel dashboard;

    BottomSellingModel(DashboardSummaryPanel dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
