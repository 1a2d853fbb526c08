/*
 * Table model in which every cell refuses editing, so the table is display-only and rows change
 * only through the model's own methods.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class ExpenseTableModel extends DefaultTableModel {
    private ExpensePanel expensePanel;
    
    ExpenseTableModel(ExpensePanel expensePanel) {
        super();
        this.expensePanel = expensePanel;
    }
    
    @Override
    public final boolean isCellEditable(int row, int column) {
    	return false;
    }    
}
