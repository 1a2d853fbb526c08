/*
 * Colours ProductPanel table cells by the expiry date string in model column 1, with a
 * days-to-expire tooltip, and draws model column 5 as the shared button.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ProductExpiryCellRenderer extends DefaultTableCellRenderer{
    
    private ProductPanel productPanel;
    private JButton button;
    
    ProductExpiryCellRenderer(ProductPanel productPanel,JButton button){
        super();
        this.productPanel=productPanel;
        this.button=button;
    }
    
    @Override
    public final Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row,int column){
        Component c=super.getTableCellRendererComponent(table,value,isSelected,hasFocus,row,column);
        // Converting to the model index keeps the button on its data column even after columns are
        // reordered in the view.
        int col=table.convertColumnIndexToModel(column);
        if(col==5){
            return button;
        } else{
            // Every cell in a row reads the same column 1 date, so the whole row gets one colour
            // and one tooltip.
            String expiryDate=(String)table.getModel().getValueAt(row,1);
            long days=ReportUtils.daysUntil(expiryDate);
            setToolTipText(String.format("%d days to expire",days));
            boolean invalidOrExpired=ReportUtils.isExpiredOrInvalid(expiryDate);
            // Every branch sets a background because this one component is reused for all cells,
            // and a skipped branch would keep the previous cell's colour. Order: selection cyan,
            // expired or invalid the ReportUtils red, negative days gray, under 90 days yellow,
            // else white; 30 days left gives yellow, 120 gives white.
            if(isSelected){
                c.setBackground(Color.CYAN);
            } else{
                if(invalidOrExpired){
                    c.setBackground(ReportUtils.getRedColor());
                } else if(days<0){
                    c.setBackground(Color.GRAY);
                } else if(days<90){
                    c.setBackground(Color.YELLOW);
                } else{
                    c.setBackground(Color.WHITE);
                }
            }
            return c;
        }
    }
    
}
