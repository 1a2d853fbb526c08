/*
 * Asks whether to quit when the File menu action fires and, on Yes, hands shutdown to the frame's
 * appController with a reason naming File>Quit.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class QuitActionListener implements ActionListener {
    private MainFrame owner;

    QuitActionListener(MainFrame mainProgram) {
        this.owner = mainProgram;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int choice = JOptionPane.showConfirmDialog(owner, "Are you sure you want to quit?", "Exit", JOptionPane.YES_NO_OPTION);
        // No, or closing the dialog, returns without any effect.
        if (choice == JOptionPane.YES_OPTION) {
            owner.appController.logoutAndExit("Closing application from File>Quit");
        }
    }
}
