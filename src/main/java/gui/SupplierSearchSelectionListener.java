/*
 * On a settled pick in the search panel's list, asks the owner's listener to load that supplier's
 * details, then arms the owner for editing.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SupplierSearchSelectionListener implements ListSelectionListener{
    private CustomerSearchPanel panel;
    SupplierSearchSelectionListener(CustomerSearchPanel panel){
        this.panel = panel;
    }
    @Override
    public final void valueChanged(ListSelectionEvent lse){
        // Skips events fired while a selection is still changing, so details load once per pick.
        if(lse.getValueIsAdjusting())
            return;
        Object item = panel.resultList.getSelectedValue();
        if(item!=null){                
            String s = item.toString();
            System.out.println(s + " is selected");
            if(panel.owner.listener!=null){
                panel.owner.listener.loadSupplierDetails(s,"supplier");
            }
            SupplierPanel.selectForEdit(panel.owner);
        }           
    }
}
