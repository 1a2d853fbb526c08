/*
 * Draws each cell of the inventory report table. Model column 13 is always the shared delete
 * button. Column 12 is the add-to-cart button or an "ADDED" label. Every other cell gets a tooltip
 * and a background colour from its row's expiry date in model column 8.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final  class ExpiryHighlightRenderer extends DefaultTableCellRenderer
{
    private InventoryReportPanel panel;
    private  JButton deleteButton, addToCartButton;
    ExpiryHighlightRenderer(InventoryReportPanel panel,JButton deleteButton,JButton addToCartButton)
    {
        this.panel=panel;
        this.deleteButton=deleteButton;
        this.addToCartButton=addToCartButton;
    }//end customized constructor
    @Override
    public final Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        //Cells are by default rendered as a JLabel.
        Component c= super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        
        column=table.convertColumnIndexToModel(column);
        if(column==13)//delete column
        return deleteButton;  
        else if(column==12)//wish cart column
        {
           // A product with no wish-cart entry arrives here as the text "null", because the panel
           // stores String.valueOf of a missing WISH_CART_ID; any other value counts as added.
           if(String.valueOf(value).equalsIgnoreCase("null"))
               return addToCartButton; 
          else
              return new JLabel("ADDED");
        }
        String expiryDate=(String)table.getModel().getValueAt(row,8);
        
        boolean areDatesInvalid=ReportUtils.isExpiredOrInvalid(expiryDate);
        long days=ReportUtils.daysUntil(expiryDate);
        String message=String.format("%d days to expire",days);
       
        this.setToolTipText(message);
        // The same label is reused for every cell, so each branch must set a background, or the
        // previous cell's colour would remain. Example: 45 days left gives yellow and the tooltip
        // "45 days to expire"; 120 days gives white.
        if(areDatesInvalid)
        c.setBackground(ReportUtils.getRedColor());
        else
        {
               
           if(days<0)
           c.setBackground(new Color(186,189,193));
           else
            {//not expired 
                if(days<90)//less than 90 days
                c.setBackground(Color.YELLOW);
                else//OK!
                c.setBackground(Color.WHITE);
           }//end else OK
        }//end else not expired and invalid
        
        
        return c;

    }//getTableCellRendererComponent()
}//ExpiryHighlightRenderer class ends here
