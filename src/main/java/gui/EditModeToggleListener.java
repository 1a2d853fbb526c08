/*
 * Switches the supplier form between modes when the toggle changes. Selected means add mode with
 * editable fields. Unselected disables Add and locks the fields. Both branches clear the fields
 * and the list selection.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditModeToggleListener implements ActionListener {

    private SupplierPanel owner;

    EditModeToggleListener(SupplierPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (owner.editToggle.isSelected()) {
            owner.addButton.setEnabled(true);
            owner.editButton.setEnabled(false);
            owner.enableEditing();
            owner.clearFields();
            owner.searchPanel.resultList.clearSelection();
        } else {
            // The Edit button is left as it was here; only the selected branch sets it.
            owner.addButton.setEnabled(false);
            owner.disableEditing();
            owner.clearFields();
            owner.searchPanel.resultList.clearSelection();
        }
    }
}
