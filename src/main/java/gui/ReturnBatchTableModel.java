/*
 * Batch table model for the product return panel; isCellEditable returns false for every cell, so
 * the JTable never opens a cell editor.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class ReturnBatchTableModel extends DefaultTableModel{
    
    private ProductReturnPanel panel;
    
    ReturnBatchTableModel(ProductReturnPanel panel){
        super();
        this.panel=panel;
    }
    
    @Override
    public final boolean isCellEditable(int row,int col){
        return false;
    }
    
}
