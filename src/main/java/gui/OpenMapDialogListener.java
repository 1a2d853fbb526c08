package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a new PrintingOptionDialog on every click and keeps only the latest one in the frame's
 * settingsPanel field.
 */
final class OpenMapDialogListener implements ActionListener {
    final MainFrame owner;

    OpenMapDialogListener(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.settingsPanel = new PrintingOptionDialog(null, null, new MapCallback(this));
        owner.settingsPanel.setVisible(true);
    }
}
