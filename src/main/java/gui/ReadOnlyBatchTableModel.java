/*
 * Table model for the product panel's batch table that refuses edits in every cell while keeping
 * DefaultTableModel's row storage.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyBatchTableModel extends DefaultTableModel{
    
    private ProductPanel productPanel;
    
    ReadOnlyBatchTableModel(ProductPanel productPanel){
        super();
        this.productPanel=productPanel;
    }
    
    @Override
    public final boolean isCellEditable(int row,int col){
        return false;
    }
    
}
