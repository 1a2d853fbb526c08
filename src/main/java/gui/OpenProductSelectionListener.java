package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProductSelectionListener implements ActionListener{
    private AddProductDialog wishCartForm;
    OpenProductSelectionListener(AddProductDialog form){
        this.wishCartForm=form;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        // A fresh picker is built on every click, so each one starts from the current
        // MainFrame.productNamesWithIds.
        wishCartForm.productSelectionDialog=new ProductSelectionDialog(wishCartForm,null,wishCartForm.selectProductButton);
        wishCartForm.productSelectionDialog.setVisible(true);
    }
    
}
