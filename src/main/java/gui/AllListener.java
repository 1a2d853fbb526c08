package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AllListener implements ActionListener {
    
    private ProductSearchPanel owner;
    
    AllListener(ProductSearchPanel searchPanel) {
        this.owner = searchPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        // Always lists MainFrame.productNamesWithIds, whatever this panel's type, without going through
        // the listener.
        owner.setItems(MainFrame.productNamesWithIds);
    }
    
}
