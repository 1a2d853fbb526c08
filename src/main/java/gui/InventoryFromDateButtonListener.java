/*
 * Each click builds a new DatePickerDialog from the inventory report panel's from-date button and
 * from-date field and shows it, so the picked date lands in that field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class InventoryFromDateButtonListener implements ActionListener
{
    private InventoryReportPanel panel;
    InventoryFromDateButtonListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        
        DatePickerDialog datePicker=new DatePickerDialog(null,panel.fromDateButton,panel.fromDateField);
        datePicker.setVisible(true);

    }//end actionPerformed() method
}//InventoryFromDateButtonListener class ends here
