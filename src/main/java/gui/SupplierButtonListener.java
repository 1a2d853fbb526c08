/*
 * Opens a new supplier selection dialog on each press and stores it in the panel's supplierDialog,
 * so setSupplierNames reaches the dialog opened most recently.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class SupplierButtonListener implements ActionListener
{
    private InventoryReportPanel panel;
    SupplierButtonListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.supplierDialog=new InventorySupplierSelectDialog(panel,null,panel.supplierSelectButton,panel.supplierField);
        panel.supplierDialog.setVisible(true);

    }//actionPerformed() method
}//SupplierButtonListener class ends here
