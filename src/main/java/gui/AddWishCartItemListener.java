/*
 * Reads the product, reminder date and quantity typed into the add-product form and rejects an
 * empty product with a message. It packs the three trimmed values as strings into a map and passes
 * them to the owner's handler, then closes the form dialog and the owner's dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class AddWishCartItemListener implements ActionListener{
    private AddProductDialog wishCartForm;
    
    AddWishCartItemListener(AddProductDialog form){
        this.wishCartForm=form;
    }
    @Override
    public final void actionPerformed(ActionEvent ae) {
        String nameId=String.valueOf(wishCartForm.productField.getText().trim());
        String reminderDate=String.valueOf(wishCartForm.reminderField.getText().trim());
        String qty=String.valueOf(wishCartForm.quantityField.getText().trim());
        
        // Trimming first means a product of only spaces counts as empty too.
        if(nameId.equals("")){
            JOptionPane.showMessageDialog(null, "Cannot add an empty product");
            return;
        }
        
        Map<String,Object> row;
        row=new HashMap<>();
            row.put("NAME_ID", nameId);
            row.put("QUANTITY", qty);
            row.put("REMINDER_DATE", reminderDate);
            
        // With no handler set, nothing is stored, but both dialogs still close.
        if(wishCartForm.owner.handler!=null){
            wishCartForm.owner.handler.addToWishCart(row, false);
        }
        wishCartForm.dialog.dispose();
        wishCartForm.owner.dialog.dispose();
    }
    
}
