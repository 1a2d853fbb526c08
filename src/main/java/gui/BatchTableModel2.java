package gui;

import javax.swing.table.DefaultTableModel;

final class BatchTableModel2 extends DefaultTableModel{
    
    private ProductReturnPanel panel;
    
    BatchTableModel2(ProductReturnPanel panel){
        super();
        this.panel=panel;
    }
    
    /**
     * Cells are never editable, but rows can still be selected to fill the batch form.
     */
    @Override
    public final boolean isCellEditable(int row,int col){
        return false;
    }
    
}
