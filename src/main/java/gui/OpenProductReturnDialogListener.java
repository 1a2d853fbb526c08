/*
 * Opens a new product return dialog on each click and stores it in the frame's productReturnDialog
 * field, replacing any earlier one.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenProductReturnDialogListener implements ActionListener {
    final MainFrame owner;

    OpenProductReturnDialogListener(MainFrame f) {
        this.owner = f;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.productReturnDialog = new ProductReturnDialog(null, null, new ProductReturnCallback(this));
        owner.productReturnDialog.setVisible(true);
    }
}
