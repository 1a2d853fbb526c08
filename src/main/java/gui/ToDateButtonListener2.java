package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class ToDateButtonListener2 implements ActionListener
{
    private InventoryReportPanel panel;
    ToDateButtonListener2(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        
        // Creates a new picker on every press, tied to the to button and field.
        DatePickerDialog datePicker=new DatePickerDialog(null,panel.toDateButton,panel.toDateField);
        datePicker.setVisible(true);

    }//end actionPerformed() method
}//ToDateButtonListener2 class ends here
