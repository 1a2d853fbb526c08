/*
 * Builds the user interface on the Swing event thread: a splash dialog is created first, the main
 * frame is constructed while the splash exists, and then the splash is hidden and disposed.
 */
package app;

import gui.MainFrame;
import gui.SplashDialog;

final class StartupTask implements Runnable {

    private Application application;

    StartupTask(Application application) {
        this.application = application;
    }

    @Override
    public final void run() {
        System.out.println("Creating startup dialog");
        SplashDialog splashDialog = new SplashDialog(null);
        System.out.println("Starting the main frame");
        new MainFrame();
        System.out.println("Disposing startup dialog");
        splashDialog.setVisible(false);
        splashDialog.dispose();
        
    }
    
}
