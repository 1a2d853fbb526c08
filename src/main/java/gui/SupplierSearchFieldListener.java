/*
 * Sends the full text of a search field to the product panel's listener as a supplier-name search,
 * on every insert or removal.
 */
package gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class SupplierSearchFieldListener implements DocumentListener
{
    
    private ProductPanel productPanel;
    
    SupplierSearchFieldListener(ProductPanel productPanel)
    {
        this.productPanel=productPanel;
    }
    
    @Override
    public final void insertUpdate(DocumentEvent e)
    {
        search(e);
    }
    
    @Override
    public final void removeUpdate(DocumentEvent e)
    {
        search(e);
    }
    
    /**
     * This event reports attribute changes, which leave the text unchanged, so no search is
     * needed.
     */
    @Override
    public final void changedUpdate(DocumentEvent e)
    {
        // DO NOTHING
    }
    
    private void search(DocumentEvent e)
    {
        try
        {
            Document doc=e.getDocument();
            // The whole text is read each time; deleting the last character sends an empty string
            // as the query.
            String str=doc.getText(0,doc.getLength());
            if(productPanel.productListener!=null)
            {
                productPanel.productListener.searchSupplierNames(str,"product");
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
}
