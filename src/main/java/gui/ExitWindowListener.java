/*
 * Confirms the close when the main window is closing and, on Yes, hands shutdown to the frame's
 * appController with a reason naming Window>Close.
 */
package gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

final class ExitWindowListener extends WindowAdapter {
    private MainFrame owner;

    ExitWindowListener(MainFrame f) {
        super();
        this.owner = f;
    }

    @Override
    public final void windowClosing(WindowEvent e) {
        int choice = JOptionPane.showConfirmDialog(owner, "Are you sure you want to exit?", "Exit", JOptionPane.YES_NO_OPTION);
        // Any other answer returns without calling the controller.
        if (choice == JOptionPane.YES_OPTION) {
            owner.appController.logoutAndExit("Closing application from Window>Close");
        }
    }
}
