/*
 * Shows the dialog already held in the frame's aboutDialog field. If that field is null, the click
 * throws.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAboutDialogListener implements ActionListener {
    private MainFrame owner;

    ShowAboutDialogListener(MainFrame mainFrame) {
        this.owner = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.aboutDialog.setVisible(true);
    }
}
