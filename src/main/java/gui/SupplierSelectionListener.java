/*
 * Writes the supplier picked in a SupplierSelectDialog's list into the target text field, then
 * disposes the dialog, so one pick both fills the field and closes the picker.
 */
package gui;

import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SupplierSelectionListener implements ListSelectionListener
{
    
    private JTextField field;
    private SupplierSelectDialog dialog;
    private ProductPanel productPanel;
    
    SupplierSelectionListener(SupplierSelectDialog dialog,ProductPanel productPanel,JTextField field)
    {
        this.dialog=dialog;
        this.productPanel=productPanel;
        this.field=field;
    }
    
    @Override
    public final void valueChanged(ListSelectionEvent lse)
    {
        String supplier=dialog.supplierList.getSelectedValue().toString();
        field.setText(supplier);
        // dispose runs after setText, so the field is already updated when the opener's modal
        // setVisible call returns.
        dialog.dispose();
    }
    
}
