/*
 * Resets the from and to date fields of the InventoryReportPanel passed at construction to empty
 * text each time its action fires.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class InventoryClearDatesListener implements ActionListener
{
    private InventoryReportPanel panel;
    InventoryClearDatesListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
         panel.fromDateField.setText("");
      panel.toDateField.setText("");
      
    }//actionPerformed() method                   
}//InventoryClearDatesListener class ends here
