package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new TaxChargesDialog on every click and keeps only the latest one in the frame's
 * taxChargesDialog field.
 */
final class OpenTaxChargesDialogListener implements ActionListener {
    final MainFrame owner;

    OpenTaxChargesDialogListener(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.taxChargesDialog = new TaxChargesDialog(null, null, new TaxChargesCallback(this));
        owner.taxChargesDialog.setVisible(true);
    }
}
