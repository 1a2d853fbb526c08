package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;

/**
 * Acts on presses in the delete and wish cart columns. Other columns are ignored.
 */
final  class ProductTableMouseListener implements MouseListener
{
    private InventoryReportPanel panel;
    ProductTableMouseListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void mouseClicked(MouseEvent e)
    {
    
    }//end mouseClicked() method
    @Override
    public final void mousePressed(MouseEvent e)
    {
           
        // The pressed cell is acted on, whatever else a modifier key left selected. The row is used
        // directly as a model index, which holds only while the table has no row sorter.
        int row=panel.table.rowAtPoint(e.getPoint());
        int column=panel.table.columnAtPoint(e.getPoint());
        // Header dragging can reorder view columns. Converting to the model index keeps the
        // literal checks below valid.
        column=panel.table.convertColumnIndexToModel(column);
        
        
         if(column==13)//delete column
        {
               //DELETE PRODUCT
            String expiryDate=String.valueOf(panel.table.getModel().getValueAt(row, 8));
            // Turns the displayed date back into storage form before it is sent.
            expiryDate=ReportUtils.toStorageDate(expiryDate);
            String buyingPriceString=String.valueOf(panel.table.getModel().getValueAt(row,11));
            BigDecimal buyingPrice=ReportUtils.parseMoney(buyingPriceString);
            String productId=String.valueOf(panel.table.getModel().getValueAt(row,0));
            String productName=String.valueOf(panel.table.getModel().getValueAt(row, 1));
            String question="";
            // In stock-low mode the prompt talks about all batches. The same flag is passed to
            // deleteBatch to choose the scope.
            if(panel.stockLowMode)
                question=String.format("Delete ALL Batches for Product:%s, ID:%s ???",
                                       productName,productId);
            else
                question=String.format("Delete Product:%s, ID:%s, Expiry Date:%s , Buying Price:%f ???",
                                       productName,productId,expiryDate,buyingPrice);
            
            
            int choice=JOptionPane.showConfirmDialog(panel.filterPanel,question,"Delete Product Batches",JOptionPane.YES_NO_OPTION);
            if(choice==JOptionPane.YES_OPTION)
            {
                HashMap productOptions=new HashMap();
                // These keys differ from the row map keys, e.g. PRODUCT_ID versus PRODUCTS_ID.
                productOptions.put("PRODUCT_ID",productId);
                productOptions.put("EXPIRY_DATE",expiryDate);
                productOptions.put("BUYING_PRICE",buyingPrice);
                // The table row is removed even when no handler is set.
                if(panel.reportListener!=null)
                    panel.reportListener.deleteBatch(productOptions,panel.stockLowMode);
                //remove row
                ((DefaultTableModel)panel.table.getModel()).removeRow(row);
            }//end if yes option
            
            
            
       }//end if clicked on delete button
         else if(column==12)//wish cart column
         {
              String value=String.valueOf(panel.table.getModel().getValueAt(row,12));
              // The text "null" means the product is not in the wish cart yet.
              if(value.equalsIgnoreCase("null"))
              {
                    
                    int choice=JOptionPane.showConfirmDialog(panel.filterPanel, "Add this product to purchase wish cart?", "Add Product to Purchase Wish Cart", JOptionPane.YES_NO_OPTION);
                    if(choice==JOptionPane.YES_OPTION)
                    {
                        //ADD PRODUCT
                        HashMap options=new HashMap();
                        options.put("PRODUCT_ID",String.valueOf(panel.table.getModel().getValueAt(row,0)));
                        // The product is added with quantity "0" and an empty reminder date.
                        options.put("QUANTITY", "0");
                       options.put("REMINDER_DATE", "");
                       if(panel.reportListener!=null)
                        panel.reportListener.addToWishCart(options,true);
                       
                       // setValueAt bypasses isCellEditable. Replacing "null" with 0 makes the
                       // renderer show ADDED and blocks a second add.
                       panel.table.getModel().setValueAt(0,row,12);
                       
                    }//end if yes option
                    
              }//end if this product is not added to cart yet
               else
                    JOptionPane.showMessageDialog(panel.filterPanel, "This product is already added to wish cart");
         }
    }//end mousePressed() method
        @Override
    public final void mouseReleased(MouseEvent e)
    {
        
    }//end mouseReleased() method
        @Override
    public final void mouseEntered(MouseEvent e)
    {
        
    }//end mouseEntered() method
        @Override
    public final void mouseExited(MouseEvent e)
    {
        
    }//end mouseExited() method
    
}//ProductTableMouseListener class ends here
