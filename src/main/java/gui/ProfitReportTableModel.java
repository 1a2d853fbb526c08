package gui;

import javax.swing.table.DefaultTableModel;

final class ProfitReportTableModel extends DefaultTableModel
{
    private ProfitReportPanel view;

    ProfitReportTableModel(ProfitReportPanel profitReportPanel)
    {
        super();
        view = profitReportPanel;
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
