/*
 * Handles presses on the product panel's batch table. A press in model column 5 asks the user to
 * confirm. After a yes, it builds a key map from the product ID and the row's expiry date and
 * buying price, passes the map to productListener.deleteBatch with false, and then removes the
 * row. The other mouse callbacks do nothing.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

final class BatchDeleteMouseListener implements MouseListener{
    
    private ProductPanel productPanel;
    
    BatchDeleteMouseListener(ProductPanel productPanel){
        this.productPanel=productPanel;
    }
    
    @Override
    public final void mouseClicked(MouseEvent me){
        
    }
    
    @Override
    public final void mousePressed(MouseEvent me){
        int row=productPanel.batchTable.rowAtPoint(me.getPoint());
        // columnAtPoint gives a view index; converting it to the model index keeps the col==5 test
        // on the same column after the user drags columns around.
        int col=productPanel.batchTable.convertColumnIndexToModel(productPanel.batchTable.columnAtPoint(me.getPoint()));
        
        if(col==5){ // delete
            // Column 1 holds the expiry date in its display form as a String. It is cast directly
            // here, and converted back with toStorageDate before being sent.
            String expiryDate=(String)productPanel.batchTable.getModel().getValueAt(row,1);
            BigDecimal buyingPrice=ReportUtils.parseMoney(String.valueOf(productPanel.batchTable.getModel().getValueAt(row,4)));
            String msg=String.format("Delete Batch With Expiry Date:%s , Buying Price:%f ???",expiryDate,buyingPrice);
            String title="Delete Product Batch";
            // Anything other than YES, including NO or closing the dialog, leaves both the data
            // and the table unchanged.
            int confirm=JOptionPane.showConfirmDialog(productPanel.batchTable,msg,title,JOptionPane.YES_NO_OPTION);
            if(confirm==JOptionPane.YES_OPTION){
                
                // The keys must match what productListener.deleteBatch reads for a batch delete.
                Map data=new HashMap();
                data.put("PRODUCT_ID",productPanel.productData.get("ID"));
                data.put("EXPIRY_DATE",ReportUtils.toStorageDate(expiryDate));
                data.put("BUYING_PRICE",buyingPrice);
                if(productPanel.productListener!=null){
                    productPanel.productListener.deleteBatch(data,false);
                }
                
                // remove the row from the table
                DefaultTableModel model=(DefaultTableModel)productPanel.batchTable.getModel();
                // Removal happens only after YES, and after deleteBatch has returned.
                model.removeRow(row);
            }
            
        }
    }
    
    @Override
    public final void mouseReleased(MouseEvent me){
        
    }
    
    @Override
    public final void mouseEntered(MouseEvent me){
        
    }
    
    @Override
    public final void mouseExited(MouseEvent me){
        
    }
    
}
