package gui;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel4 extends DefaultTableModel
{
    private ProfitReportPanel view;

    NonEditableTableModel4(ProfitReportPanel ref)
    {
        super();
        view = ref;
    }

    /**
     * Users cannot edit cells, but setValueAt still changes values from code.
     */
    @Override
    public final boolean isCellEditable(int row, int column)
    {
        return false;//This causes all cells to be not editable
    }
}
