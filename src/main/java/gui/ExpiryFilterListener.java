/*
 * Reacts to the expiry filter combo box. Choosing "Custom" enables the date range controls. Any
 * other choice blanks both date fields and disables them, so a range picked earlier is wiped.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class ExpiryFilterListener implements ActionListener
{
    private InventoryReportPanel panel;
    ExpiryFilterListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        String option=String.valueOf(panel.expiryFilterBox.getSelectedItem());
       if(option.equals("Custom"))
            panel.setDateFieldsEnabled(true);
        else
        { panel.fromDateField.setText("");
             panel.toDateField.setText("");
            panel.setDateFieldsEnabled(false);
        }
              
        
    }//actionPerformed() method
}//ExpiryFilterListener class ends here
