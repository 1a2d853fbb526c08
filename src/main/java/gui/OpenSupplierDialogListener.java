package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSupplierDialogListener implements ActionListener
{
    
    private ProductPanel productPanel;
    
    OpenSupplierDialogListener(ProductPanel productPanel)
    {
        this.productPanel=productPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Every click builds a new dialog and stores it in supplierDialog, replacing the previous one.
        productPanel.supplierDialog=new SupplierSelectDialog(productPanel,null,productPanel.supplierButton,productPanel.supplierField);
        // The dialog is modal, so this call blocks until a supplier is picked or the dialog is
        // closed.
        productPanel.supplierDialog.setVisible(true);
    }
    
}
