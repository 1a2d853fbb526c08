package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class ClearDatesListener2 implements ActionListener
{
    private InventoryReportPanel panel;
    ClearDatesListener2(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
         // Clears only the text. Enabled state follows the expiry combo.
         panel.fromDateField.setText("");
      panel.toDateField.setText("");
      
    }//actionPerformed() method                   
}//ClearDatesListener2 class ends here
