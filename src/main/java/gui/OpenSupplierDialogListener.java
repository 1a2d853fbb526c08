package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSupplierDialogListener implements ActionListener
{
    
    private ProductPanel mainFrame;
    
    OpenSupplierDialogListener(ProductPanel mainFrame)
    {
        this.mainFrame=mainFrame;
    }
    
    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Every click builds a new dialog and stores it in stockPanel, replacing the previous one.
        mainFrame.stockPanel=new SupplierSelectDialog(mainFrame,null,mainFrame.supplierButton,mainFrame.supplierField);
        // The dialog is modal, so this call blocks until a supplier is picked or the dialog is
        // closed.
        mainFrame.stockPanel.setVisible(true);
    }
    
}
