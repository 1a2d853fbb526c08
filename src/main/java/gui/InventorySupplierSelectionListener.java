/*
 * Writes the supplier chosen in InventorySupplierSelectDialog into the target text field, then
 * disposes the dialog.
 */
package gui;

import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class InventorySupplierSelectionListener implements ListSelectionListener
{
    private  InventorySupplierSelectDialog dialog;
    private  InventoryReportPanel panel;
    private  JTextField field;
    
InventorySupplierSelectionListener(InventorySupplierSelectDialog dialog,InventoryReportPanel panel,JTextField field)
    {this.dialog=dialog;this.panel=panel; this.field=field;}
    
    @Override
        public final void valueChanged(ListSelectionEvent e)
        {
                   // There is no getValueIsAdjusting check, so the first selection event of a
                   // click already fixes the choice and closes the dialog.
                   String supplier=dialog.supplierList.getSelectedValue().toString();
            field.setText(supplier);
            dialog.dispose();
        }//end valueChanged()
}//InventorySupplierSelectionListener ends here
