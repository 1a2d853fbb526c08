/*
 * Sends the whole current text of the product search field to the handler's searchProducts, tagged
 * "purchasewishcart", after every insertion or removal; attribute-only changes are ignored.
 */
package gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class ProductSearchListener implements DocumentListener{
    private AddProductDialog wishCartForm;
    
    ProductSearchListener(AddProductDialog form){
        this.wishCartForm=form;
    }
    
    @Override
    public final void insertUpdate(DocumentEvent de) {
        this.onDocumentChanged(de);
    }

    @Override
    public final void removeUpdate(DocumentEvent de) {
        this.onDocumentChanged(de);
    }

    @Override
    public final void changedUpdate(DocumentEvent de) {
        
    }

    private void onDocumentChanged(DocumentEvent de) {
        try{
            Document doc=de.getDocument();
            String query=doc.getText(0, doc.getLength());
            // With no handler set, typing has no effect.
            if(wishCartForm.owner.handler!=null){
                wishCartForm.owner.handler.searchProducts(query,"purchasewishcart",null);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
}
