/*
 * Trims the CustomerSearchPanel's search text, shows a dialog if it is empty, and otherwise passes
 * it with "supplier" to the owner's listener.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SearchButtonListener implements ActionListener{
    private CustomerSearchPanel panel;
    SearchButtonListener(CustomerSearchPanel panel){
        this.panel = panel;
    }
    @Override
    public final void actionPerformed(ActionEvent ae){
        String text;
        if((text =panel.searchField.getText().trim()).equals("")){
            JOptionPane.showMessageDialog(panel.searchBar, "Enter some text to search");
            return;
        }        
        // When no listener is set, a non-empty search does nothing.
        if(panel.owner.listener!=null){
            panel.owner.listener.searchSuppliers(text, "supplier");
        }
    }    
}
