/*
 * Empties the shared InventoryReportPanel's supplier field when its clear button is pressed, so
 * the next generated report sends an empty SUPPLIER value.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final  class ClearSupplierListener implements ActionListener
{
    private InventoryReportPanel panel;
    ClearSupplierListener(InventoryReportPanel panel){this.panel=panel;}
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.supplierField.setText("");

    }//actionPerformed() method                 
}//ClearSupplierListener class ends here
