/*
 * After confirmation, starts the updater as a separate java -jar process with the data directory
 * as its working directory, then shuts this application down through the appController.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class UpdateActionListener implements ActionListener {
    private MainFrame owner;

    UpdateActionListener(MainFrame mainProgram) {
        this.owner = mainProgram;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        int choice = JOptionPane.showConfirmDialog(null, "The Application Will Shut Down Now. Do you Agree???", "Update Option", JOptionPane.OK_CANCEL_OPTION);
        // OK_OPTION equals YES_OPTION, so OK proceeds and Cancel does nothing.
        if (choice == JOptionPane.YES_OPTION) {
            try {
                ProcessBuilder builder = new ProcessBuilder()
                        .command(MainFrame.javaBinary, "-jar", MainFrame.getUpdaterPath(), "UPDATER");
                builder.directory(new File(MainFrame.getDataDirectory()));
                // start() does not wait for the updater, so this application exits right after the
                // launch.
                builder.start();
                owner.dispose();
                owner.appController.logoutAndExit("Closing the application for Update");
            } catch (Exception ex) {
                // If the process cannot start, the error is only printed and the application keeps
                // running.
                ex.printStackTrace();
            }
        }
    }
}
