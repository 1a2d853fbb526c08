/*
 * Drives ProductPanel from the add checkbox: ticking it enables adding with editable fields,
 * unticking it leaves both add and edit modes with read-only fields. Both branches clear the form,
 * the search list selection, the loaded product data and the batch rows, so no earlier product
 * carries over.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProductAddToggleListener implements ActionListener{
    private ProductPanel panel;
    ProductAddToggleListener(ProductPanel panel){
        this.panel = panel;
    }
    @Override
    public final void actionPerformed(ActionEvent ae){
        // When the action fires, isSelected already holds the checkbox's new state.
        if(panel.addCheckBox.isSelected()){            
            panel.addButton.setEnabled(true);
            panel.addCheckBox.setSelected(true);
            // setSelected does not fire action listeners, so unticking edit here does not run
            // ProductEditToggleListener.
            panel.editCheckBox.setSelected(false);
            panel.editButton.setEnabled(false);
            panel.setFieldsEditable(true);
            panel.clearForm();
            panel.searchPanel.clearSelection();
            // With productData null, the edit toggle refuses to switch on until a product is
            // chosen again.
            panel.productData = null;
            panel.clearBatchRows();
        }else{
            panel.addButton.setEnabled(false);
            panel.addCheckBox.setSelected(false);
            panel.editCheckBox.setSelected(false);
            panel.editButton.setEnabled(false);
            panel.setFieldsEditable(false);
            panel.clearForm();
            panel.searchPanel.clearSelection();
            panel.productData = null;
            panel.clearBatchRows();
        }
    }
}
