/*
 * Backs up the database into a folder named after today's date, asking before it replaces an
 * existing folder of that name. The first copy goes under MainFrame.getBackupDirectory(). After
 * the success message, a second copy goes under the frame's secondary directory, but only when
 * that option is enabled.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

import javax.swing.JOptionPane;

import org.apache.commons.io.FileUtils;

final class BackupActionListener implements ActionListener {
    private MainFrame owner;

    BackupActionListener(MainFrame mainProgram) {
        this.owner = mainProgram;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The name is "IMSDB v-" followed by the month abbreviation in the default locale, the
            // day without a leading zero and the four-digit year. Every backup taken on the same
            // day therefore gets the same name.
            String formattedDate = String.format("%s v-%tb %te, %tY", "IMSDB", calendar, calendar, calendar);
            // The name is appended directly, so the directory string must already end with a path
            // separator for the folder to sit inside it.
            String backupPath = MainFrame.getBackupDirectory() + formattedDate;
            String secondaryPath = MainFrame.getSecondaryBackupDirectory(owner) + formattedDate;
            // An existing backup with today's name is only replaced after confirmation, and the
            // old folder is deleted before the new backup is written. Cancelling backs up nothing.
            if (Files.exists(Paths.get(backupPath))) {
                int choice = JOptionPane.showConfirmDialog(null, "A backup file with similar name exists, Do you want to remove it first?", "Backup file exists", JOptionPane.OK_CANCEL_OPTION);
                // OK_OPTION and YES_OPTION share the value 0, so this matches the OK button.
                if (choice == JOptionPane.YES_OPTION) {
                    File file = new File(backupPath);
                    FileUtils.deleteDirectory(file);
                    System.out.println("folder deleted");
                    ReportUtils.backupAndClean(MainFrame.getDatabasePath(), backupPath, MainFrame.getBackupDirectory());
                } else {
                    return;
                }
            } else {
                ReportUtils.backupAndClean(MainFrame.getDatabasePath(), backupPath, MainFrame.getBackupDirectory());
            }
            // This message appears before the secondary copy is tried, so it reports only the
            // primary backup.
            JOptionPane.showMessageDialog(null, String.format("Database backup successful %nBackup location:%s", backupPath));
            try {
                if (MainFrame.isSecondaryBackupEnabled(owner)) {
                    ReportUtils.backupAndClean(MainFrame.getDatabasePath(), secondaryPath, MainFrame.getSecondaryBackupDirectory(owner));
                }
            } catch (Exception ex) {
                // A failed secondary copy is only printed to the console. The user sees no
                // message.
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any failure in the primary path ends here and shows the exception message. That
            // includes the delete.
            JOptionPane.showMessageDialog(null, ex.getMessage());
        }
    }
}
