package gui;

import javax.swing.table.DefaultTableModel;

/**
 * Every cell is read-only. Rows change only through model calls from code.
 */
final class NonEditableTableModel5 extends DefaultTableModel
{

    private PurchaseReportPanel panel;

    NonEditableTableModel5(PurchaseReportPanel purchaseReportPanel)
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
