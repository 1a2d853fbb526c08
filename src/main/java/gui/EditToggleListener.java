/*
 * Switches the customer form between add mode and read-only browsing when the check box is
 * toggled.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditToggleListener implements ActionListener {

    private CustomerPanel panel;

    EditToggleListener(CustomerPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Both branches clear the fields and the list selection, so no shown record carries into
        // the new mode. Unchecking leaves the EDIT button as it was.
        if (panel.editCheckBox.isSelected()) {
            panel.addButton.setEnabled(true);
            panel.editButton.setEnabled(false);
            panel.enableEditing();
            panel.clearFields();
            panel.listPanel.list.clearSelection();
        } else {
            panel.addButton.setEnabled(false);
            panel.disableEditing();
            panel.clearFields();
            panel.listPanel.list.clearSelection();
        }
    }
}
