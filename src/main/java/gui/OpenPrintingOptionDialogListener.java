package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new PrintingOptionDialog on every click and keeps only the latest one in the frame's
 * printingOptionDialog field.
 */
final class OpenPrintingOptionDialogListener implements ActionListener {
    final MainFrame owner;

    OpenPrintingOptionDialogListener(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.printingOptionDialog = new PrintingOptionDialog(null, null, new PrintingOptionCallback(this));
        owner.printingOptionDialog.setVisible(true);
    }
}
