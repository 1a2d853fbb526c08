/*
 * Each click builds a new DatePickerDialog from the inventory report panel's to-date button and
 * to-date field and shows it, so the picked date lands in that field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class InventoryToDateButtonListener implements ActionListener
{
    private InventoryReportPanel panel;
    InventoryToDateButtonListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        
        DatePickerDialog datePicker=new DatePickerDialog(null,panel.toDateButton,panel.toDateField);
        datePicker.setVisible(true);

    }//end actionPerformed() method
}//InventoryToDateButtonListener class ends here
