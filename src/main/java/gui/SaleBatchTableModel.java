/*
 * Holds the sale item panel's batch rows, which the user only selects. isCellEditable returns
 * false, so a double click never starts an in-place edit.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class SaleBatchTableModel extends DefaultTableModel{
    
    // make the whole table row noneditable
    private SaleItemPanel saleItemPanel;
    
    SaleBatchTableModel(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
