package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SearchListener implements ActionListener {
    
    private ProductSearchPanel owner;
    
    SearchListener(ProductSearchPanel searchPanel) {
        this.owner = searchPanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {

        // The button rejects blank or whitespace-only text. Typing in the field goes straight to
        // searchProducts with any text, even empty.
        String searchWord = owner.searchField.getText().trim();

        if(searchWord.equals("")) JOptionPane.showMessageDialog(owner.buttonPanel, "Enter some text to search");
        else if(owner.listener != null) 
            owner.listener.searchProducts(searchWord, owner.type, owner.panel);

    }
    
}
