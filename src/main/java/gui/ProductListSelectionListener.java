/*
 * Copies the picked product's text into the add-product form's product field as soon as the list
 * selection changes, then closes the selection dialog.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ProductListSelectionListener implements ListSelectionListener{
    private ProductSelectionDialog dialog;
    private AddProductDialog wishCartForm;
    
    ProductListSelectionListener(ProductSelectionDialog dialog, AddProductDialog wishCartForm){
        this.dialog=dialog;
        this.wishCartForm=wishCartForm;
    }
    
    @Override
    public final void valueChanged(ListSelectionEvent lse) {
        // Relies on an item being selected when the event fires.
        String selected=String.valueOf(dialog.productList.getSelectedValue().toString());
        dialog.wishCartForm.productField.setText(selected);
        dialog.dispose();
    }
    
}
