/*
 * Turns ProductPanel's edit mode on or off from the edit checkbox, and refuses to turn it on while
 * no product is loaded.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ProductEditToggleListener implements ActionListener{
    private ProductPanel panel;
    ProductEditToggleListener(ProductPanel panel){
        this.panel = panel;
    }
    @Override
    public final void actionPerformed(ActionEvent ae){
        if(panel.editCheckBox.isSelected()){          
            // With nothing loaded there is nothing to edit, so the tick is undone and a message
            // shown instead.
            if(panel.productData==null){
                JOptionPane.showMessageDialog(panel.searchPanel,"Select a product first");
                panel.editCheckBox.setSelected(false);
                return;
            }
            panel.setEditMode(true);
        }else{
            panel.setEditMode(false);
        }
    }
}
