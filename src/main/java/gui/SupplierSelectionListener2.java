package gui;

import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SupplierSelectionListener2 implements ListSelectionListener
{
    private  SupplierSelectDialog2 dialog;
    private  InventoryReportPanel panel;
    private  JTextField field;
    
SupplierSelectionListener2(SupplierSelectDialog2 dialog,InventoryReportPanel panel,JTextField field)
    {this.dialog=dialog;this.panel=panel; this.field=field;}
    
    @Override
        public final void valueChanged(ListSelectionEvent e)
        {
                   // The first selection change picks the supplier, and the dialog closes at once.
                   String supplier=dialog.supplierList.getSelectedValue().toString();
            field.setText(supplier);
            dialog.dispose();
        }//end valueChanged()
}//SupplierSelectionListener2 ends here
