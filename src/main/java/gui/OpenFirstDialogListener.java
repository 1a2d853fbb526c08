package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new TaxChargesDialog on every click and keeps only the latest one in the frame's
 * wishCartPanel field.
 */
final class OpenFirstDialogListener implements ActionListener {
    final MainFrame owner;

    OpenFirstDialogListener(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.wishCartPanel = new TaxChargesDialog(null, null, new AmountCallback(this));
        owner.wishCartPanel.setVisible(true);
    }
}
