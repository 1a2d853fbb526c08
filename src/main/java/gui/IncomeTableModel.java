/*
 * Table model for IncomePanel's income table that refuses edits to every cell, so users cannot
 * change displayed incomes in place.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class IncomeTableModel extends DefaultTableModel {
    
    private IncomePanel owner;
    
    IncomeTableModel(IncomePanel incomePanel) {
        super();
        this.owner = incomePanel;
    }
                
    @Override
    public final boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }
    
}
