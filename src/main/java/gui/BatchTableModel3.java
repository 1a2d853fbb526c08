package gui;

import javax.swing.table.DefaultTableModel;

/**
 * Table model whose cells are never editable, so a click only selects a batch row.
 */
final class BatchTableModel3 extends DefaultTableModel{
    
    // make the whole table row noneditable
    private SaleItemPanel saleItemPanel;
    
    BatchTableModel3(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
}
