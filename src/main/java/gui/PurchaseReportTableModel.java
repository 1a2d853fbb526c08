/*
 * Purchase report model that refuses every cell edit, so the report table stays read-only.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class PurchaseReportTableModel extends DefaultTableModel
{

    private PurchaseReportPanel panel;

    PurchaseReportTableModel(PurchaseReportPanel purchaseReportPanel)
    {
        super();
        this.panel = purchaseReportPanel;
    }

    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;
    }

}
