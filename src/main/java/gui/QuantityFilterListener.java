/*
 * Enables the quantity field only for "Less than" and "Greater than". "Stock Low" also blanks and
 * disables the custom date fields, but leaves the expiry combo as it is. Every other choice
 * disables the quantity field, and each branch clears its text.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class QuantityFilterListener implements ActionListener
{

    private InventoryReportPanel panel;
    QuantityFilterListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e) 
    {
        String option=String.valueOf(panel.quantityFilterBox.getSelectedItem());
       if(option.equals("Less than") || option.equals("Greater than") )
            panel.setQuantityFieldsEnabled(true);
        else if(option.equals("Stock Low"))
       {
            panel.setQuantityFieldsEnabled(false);
           panel.fromDateField.setText("");
           panel.toDateField.setText("");
           panel.setDateFieldsEnabled(false);
       }
       else
            panel.setQuantityFieldsEnabled(false);
        
    }//actionPerformed() method

}//QuantityFilterListener class ends here
