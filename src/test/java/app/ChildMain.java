package app;

import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import gui.MainFrame;

/**
 * Runs the program in a child JVM for the tests whose paths end the JVM. "start" starts it as a
 * user does; "quit", "close" and "update" start it behind the checks, log in, and leave through
 * File > Quit, the window's close button or Settings > Update. Every option pane is printed and answered with its first button.
 */
public final class ChildMain {

    public static void main(String[] args) throws Exception {
        Thread answering = new Thread(ChildMain::answerDialogs);
        answering.setDaemon(true);
        answering.start();
        if (args[0].equals("start")) {
            Application.main(new String[0]);
            return;
        }
        MainFrame frame = Harness.start();
        Harness.logIn("admin", "admin");
        if (args[0].equals("quit")) {
            Ui.click(Ui.onEdt(() -> (JMenuItem) frame.getJMenuBar().getMenu(0).getItem(0)));
        } else if (args[0].equals("update")) {
            Ui.click(Ui.onEdt(() -> (JMenuItem) frame.getJMenuBar().getMenu(2).getItem(0)));
        } else {
            SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        }
        Thread.sleep(20000);
        System.exit(3);
    }

    private static void answerDialogs() {
        while (true) {
            try {
                Thread.sleep(100);
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        for (JOptionPane pane : Ui.findAll((JDialog) window, JOptionPane.class, p -> true)) {
                            System.out.println("DIALOG: " + pane.getMessage());
                            String button = pane.getOptionType() == JOptionPane.YES_NO_OPTION ? "Yes" : "OK";
                            Ui.click(Ui.button(pane, button));
                        }
                    }
                }
            } catch (Throwable ignored) {
                // the window list changed while it was read
            }
        }
    }
}
