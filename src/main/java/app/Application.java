/*
 * Starts the program by running four startup checks in a fixed order on the main thread, then
 * hands the user interface build to the Swing event thread. The database file check runs first,
 * ahead of the license, trial and installation checks, each of which calls DatabaseAccess. When a
 * check fails or throws, it shows an error dialog and calls ShopController.exitApplication(1).
 * When they pass, the license and trial checks store values in static fields of MainFrame. The
 * license and configuration files are both AES-decrypted with the same key read from the database.
 */
package app;

import app.data.DatabaseAccess;

import app2.ShopController;

import gui.MainFrame;
import gui.ReportUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class Application {
    
    public static void main(String [] args) {
        System.out.println("Application started...");
        // The log directory is published as the system property logpath before any check runs, so
        // code that reads that property during the checks or afterwards finds it set.
        System.setProperty("logpath", MainFrame.getLogDirectory());
        Application application = new Application();
        System.out.println("Initiating application");
        System.out.println("Checking database validity");
        checkDatabase();
        System.out.println("Checking license validity");
        application.checkLicense();
        System.out.println("Checking trial attempt validity");
        checkTrialLimit();
        System.out.println("Checking installation validity");
        application.checkInstallation();
        // The startup task is queued only after all four checks have returned; invokeLater runs it
        // on the Swing event thread, so the main frame is built there rather than on the main
        // thread.
        SwingUtilities.invokeLater(new StartupTask(application));
    }
    
    private static void checkDatabase() {
        try {
            // Only the existence of the path is tested, so a database file that is present but
            // unreadable is not caught here.
            if (!Files.exists(Paths.get(MainFrame.getDatabasePath()))) {
                JOptionPane.showConfirmDialog(null, "Database Not Found !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
                ShopController.exitApplication(1);
            }
        } catch(Exception exception) {
            System.out.println(exception.getMessage());
            JOptionPane.showConfirmDialog(null, "Database Related Error While Starting the Application !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        }
    }
    
    
    private void checkLicense() {
        try {
            // The decrypted license text goes to ReportUtils for the expiry test and is kept in
            // MainFrame.validTill when it is not expired.
            String licenseData = decryptLicense();
            boolean expired = ReportUtils.isExpired(licenseData);
            ReportUtils.isExpiringSoon(licenseData);
            if (expired) {
                JOptionPane.showConfirmDialog(null, String.format("License has expired!!! Please contact software support to renew license"), "Application Error", JOptionPane.OK_CANCEL_OPTION);
                ShopController.exitApplication(1);
            }
            // The whole decrypted text is stored as it is; nothing is parsed out of it here.
            MainFrame.validTill = licenseData;
        } catch(NoSuchFileException exception) {
            JOptionPane.showConfirmDialog(null, "License File Not Found !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        } catch(Exception exception) {
            System.out.println(exception.getMessage());
            JOptionPane.showConfirmDialog(null, "License Related Error While Starting the Application !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        }
    }
    
    
    // Decrypts the license file with the AES key stored in the database
    private static String decryptLicense() throws IOException, InvalidKeyException, NoSuchAlgorithmException, SQLException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] encryptedBytes = Files.readAllBytes(Paths.get(MainFrame.getLicenseFilePath()));
        String key = DatabaseAccess.getClientSoftwareKey();
        // The key string's bytes in the platform default charset become the AES key, so there must
        // be 16, 24 or 32 of them or cipher.init throws InvalidKeyException; for example, a
        // 16-character ASCII key gives a 128-bit key.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        // doFinal decrypts the whole file in one call, and the plaintext bytes are turned into a
        // String with the platform default charset.
        String licenseData = new String(cipher.doFinal(encryptedBytes));
        return licenseData;
    }
    
    
    private void checkInstallation() {
        try {
            boolean installationOK = verifyInstallation();
            if (!installationOK) {
                JOptionPane.showConfirmDialog(null, "Software is not Installed Properly !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
                ShopController.exitApplication(1);
            }
        } catch(NoSuchFileException exception) {
            JOptionPane.showConfirmDialog(null, "Software Configuration File Not Found !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        } catch(Exception exception) {
            System.out.println(exception.getMessage());
            JOptionPane.showConfirmDialog(null, "Installation Related Error While Starting the Application !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        }
    }
    
    
    // The decrypted configuration file must match this machine's id
    private static boolean verifyInstallation() throws IOException, InterruptedException, InvalidKeyException, NoSuchAlgorithmException, SQLException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Uses the same key and cipher steps as decryptLicense but on the configuration file; the
        // result is true only when the decrypted text equals ReportUtils.getMachineId() exactly,
        // so even an extra trailing newline makes it false.
        byte[] encryptedBytes = Files.readAllBytes(Paths.get(MainFrame.getConfigFilePath()));
        String key = DatabaseAccess.getClientSoftwareKey();
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
        String data = new String(cipher.doFinal(encryptedBytes));
        return data.equals(ReportUtils.getMachineId());
    }
    
    
    private static void checkTrialLimit() {
        try {
            // The counter comes from DatabaseAccess.decrementTrialCounter on every launch, and a
            // value of 0 or below counts as exhausted; for example, a return of 1 passes, while 0
            // shows the limit dialog.
            int trialCounter = DatabaseAccess.decrementTrialCounter();
            boolean trialExpired = trialCounter <= 0;
            System.out.println("#Trial : " + trialCounter );
            if (trialExpired) {
                JOptionPane.showConfirmDialog(null, String.format("Trial attempt limit is over!!! Please contact software support"), "Application Error", JOptionPane.OK_CANCEL_OPTION);
                ShopController.exitApplication(1);
            }
            // The counter is stored as text, so 7 becomes "7" in MainFrame.appVersion.
            MainFrame.appVersion = String.valueOf(trialCounter);
        } catch(Exception exception) {
            System.out.println(exception.getMessage());
            JOptionPane.showConfirmDialog(null, "Trial Limit Related Error While Starting the Application !!! Please Contact Software Support", "Application Error", JOptionPane.OK_CANCEL_OPTION);
            ShopController.exitApplication(1);
        }
    }
    
}
