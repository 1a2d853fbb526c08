/*
 * Reacts to a finished selection in a ProductSearchPanel's result list. It first resets the host
 * panel's state tied to the previous product, then asks the RecordHandler to load details for the
 * selected name.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class ResultSelectionListener implements ListSelectionListener {
    
    private ProductSearchPanel owner;
    
    ResultSelectionListener(ProductSearchPanel searchPanel) {
        this.owner = searchPanel;
    }
    
    @Override
    public final void valueChanged(ListSelectionEvent evt) {

        boolean adjust = evt.getValueIsAdjusting();
        // Events fired while the selection is still changing are skipped, so each completed
        // selection is handled once.
        if(!adjust) {

            Object selectedName = owner.list.getSelectedValue();

            if(selectedName != null) {
                
                String name = selectedName.toString();
                System.out.println(name + " is selected");
                
                // Each host type clears different state: ProductPanel empties its form and leaves
                // edit mode, PurchasePanel clears batch fields, SalesTabbedPanel reloads sales,
                // and CartPanel empties its products.
                if(owner.panel instanceof ProductPanel) {
                    ((ProductPanel) owner.panel).clearForm();
                    ((ProductPanel) owner.panel).setEditMode(false);
                }
                
                else if(owner.panel instanceof PurchasePanel)
                    ((PurchasePanel) owner.panel).clearBatchFields();
                
                else if(owner.panel instanceof SalesTabbedPanel)
                    ((SalesTabbedPanel)owner.panel).refreshSales();
                
                else if(owner.panel instanceof CartPanel)
                    ((CartPanel) owner.panel).clearProducts();

                // The second argument is false only when the host is a ProductPanel.
                if(owner.listener != null)
                    owner.listener.loadProductDetails(name, !(owner.panel instanceof ProductPanel), owner.type, owner.panel, false);
            }
        }

    }
    
}
