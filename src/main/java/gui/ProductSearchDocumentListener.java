/*
 * Turns each insertion into or removal from the product search field into a searchProducts call on
 * the owning panel's RecordHandler, passing the field's full current text with the panel's type
 * and host panel.
 */
package gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class ProductSearchDocumentListener implements DocumentListener {
    
    private ProductSearchPanel owner;
    
    ProductSearchDocumentListener(ProductSearchPanel searchPanel) {
        this.owner = searchPanel;
    }
    
    @Override
    public final void insertUpdate(DocumentEvent evt) {
        updateSearch(evt);
    }
    @Override
    public final void removeUpdate(DocumentEvent evt){
        updateSearch(evt);
    }
    /**
     * Attribute-only changes leave the text as it was, so they start no search.
     */
    @Override
    public final void changedUpdate(DocumentEvent evt){}
    
    private void updateSearch(DocumentEvent evt) {
            // getText can throw BadLocationException; any failure is printed and the edit still
            // stands.
            try {
                Document doc = evt.getDocument();
                String searchWord = doc.getText(0, doc.getLength());
                // No search runs until setListener has given the panel a handler.
                if(owner.listener != null) 
                    owner.listener.searchProducts(searchWord, owner.type, owner.panel);
            } catch(Exception ex) {
                ex.printStackTrace();
            }
        }
    
}
