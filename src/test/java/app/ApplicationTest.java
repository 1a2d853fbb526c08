/*
 * Tests the program end to end. The paths that end the JVM run ChildMain in a child JVM whose
 * user.home is the temporary folder, and those tests check its exit status and the option pane
 * messages that ChildMain prints. The other tests drive the one MainFrame that Harness starts in
 * this JVM, through Ui on the event thread. The ordered tests share that frame and walk it from
 * the login card, through refused logins and a successful login, to logging out.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import gui.LoginPanel;
import gui.MainFrame;

/**
 * Order matters because tests 1 to 4 share one frame: test 2 expects no menu bar, so it has to run
 * before test 3 logs in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ApplicationTest {

    /**
     * JUnit creates this empty folder and removes it afterwards; it serves as the child JVMs'
     * user.home and as the install script's home.
     */
    @TempDir
    Path home;

    /** Runs ChildMain in a child JVM with the given home; returns its exit status and output. */
    private Object[] child(String mode) throws Exception {
        // The child uses the same java binary and classpath as this JVM, so ChildMain and the
        // program's classes resolve there.
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Duser.home=" + home, "-cp", System.getProperty("java.class.path"), "app.ChildMain", mode)
                .redirectErrorStream(true).start();
        // The output is read to its end before waitFor, so the child cannot stall on a full pipe;
        // stderr is merged into the same stream.
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The exit status is boxed as an Integer, so assertEquals(1, run[0]) compares equal
        // values.
        return new Object[] {process.waitFor(), output};
    }

    /** Runs the README's install step with the temporary folder as the user's home. */
    private void install() throws Exception {
        ProcessBuilder install = new ProcessBuilder("sh", "install.sh").redirectErrorStream(true);
        // JAVA_TOOL_OPTIONS is read by every JVM the script starts, so each of them sees the
        // temporary folder as the home.
        install.environment().put("JAVA_TOOL_OPTIONS", "-Duser.home=" + home);
        Process installing = install.start();
        String output = new String(installing.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A nonzero status fails the test and shows the script's output as the message.
        assertEquals(0, installing.waitFor(), output);
    }

    /**
     * The data folder is built directly, without the install script.
     */
    private void buildChildDataFolder() throws Exception {
        Harness.buildDataFolder(home.toString());
        try {
            // The database is shut down so this JVM releases it; an embedded Derby database can be
            // booted by only one JVM at a time, and the child needs it.
            DriverManager.getConnection("jdbc:derby:" + home.resolve("acmesoft/IMSDB") + ";shutdown=true");
        } catch (java.sql.SQLException shutdown) {
            // Derby reports every shutdown as an exception
        }
    }

    @Test
    void installLaysOutTheDataFolderAndAStartStopsAtTheLicenceCheck() throws Exception {
        // Before install there is no database, so startup stops at the first check with status 1.
        Object[] noDatabase = child("start");
        assertEquals(1, noDatabase[0]);
        assertTrue(String.valueOf(noDatabase[1]).contains("DIALOG: Database Not Found !!!"), String.valueOf(noDatabase[1]));

        install();
        for (String path : new String[] {"IMSDB/service.properties", "testreport.jasper", "orderreceipt.jasper", "receipt", "log", "backup", "Updater.jar"}) {
            assertTrue(Files.exists(home.resolve("acmesoft").resolve(path)), path);
        }

        // With the data folder present, startup gets one check further and stops at the licence
        // file.
        Object[] noLicence = child("start");
        assertEquals(1, noLicence[0]);
        assertTrue(String.valueOf(noLicence[1]).contains("DIALOG: License File Not Found !!! Please Contact Software Support"));
    }

    @Test
    void quitAndCloseLogOutAndExit() throws Exception {
        buildChildDataFolder();
        // Exit status 0 shows that the program ended the JVM itself; ChildMain would otherwise
        // exit with 3 after 20 seconds.
        for (String mode : new String[] {"quit", "close"}) {
            Object[] run = child(mode);
            assertEquals(0, run[0], String.valueOf(run[1]));
            assertTrue(String.valueOf(run[1]).contains("DIALOG: Are you sure you want to " + (mode.equals("quit") ? "quit?" : "exit?")));
        }
        // Both runs write to the same log file, so one read checks both closing paths.
        List<String> log = Files.readAllLines(home.resolve("acmesoft/log/application.log"));
        assertTrue(log.stream().anyMatch(l -> l.endsWith("Closing application from File>Quit")), log.toString());
        assertTrue(log.stream().anyMatch(l -> l.endsWith("Closing application from Window>Close")), log.toString());
    }

    @Test
    void updateStartsTheUpdaterInTheDataFolderAndExits() throws Exception {
        // The update needs install, which supplies Updater.jar.
        install();
        Object[] run = child("update");
        assertEquals(0, run[0], String.valueOf(run[1]));
        assertTrue(String.valueOf(run[1]).contains("DIALOG: The Application Will Shut Down Now. Do you Agree???"));
        Path log = home.resolve("acmesoft/updater.log");
        // This polls up to 100 times at 100 ms, about 10 seconds, because the updater's log can
        // appear after the child has already exited.
        for (int tries = 0; tries < 100 && (!Files.exists(log) || Files.size(log) == 0); tries++) {
            Thread.sleep(100);
        }
        assertEquals(List.of("started with [UPDATER] in " + home.resolve("acmesoft")), Files.readAllLines(log));
    }

    @Test
    @Order(1)
    void startsBehindTheChecksAtTheLoginCard() throws Exception {
        MainFrame frame = Harness.frame();
        Ui.onEdt(() -> {
            assertTrue(frame.isShowing());
            // The bit is masked because the extended state can carry other flags next to
            // MAXIMIZED_BOTH.
            assertEquals(Frame.MAXIMIZED_BOTH, frame.getExtendedState() & Frame.MAXIMIZED_BOTH);
            assertNull(frame.getJMenuBar());
            assertTrue(Ui.find(frame, LoginPanel.class, p -> true).isShowing());
        });
        // These static fields are loaded at startup from the schema's seed rows.
        assertEquals(Arrays.asList("Medicinals", "General"), Arrays.asList(MainFrame.categoryNames));
        assertEquals("Acme Shop", MainFrame.shopName);
        assertEquals(0, MainFrame.currentBalance.signum());
        assertEquals(0, MainFrame.taxAndChargesPercentage.signum());
        assertEquals(Arrays.asList("Withdrawal", "Rent", "Salary", "Utilities"), Arrays.asList(MainFrame.expenseNames));
        assertEquals(Arrays.asList("Others", "Deposit"), Arrays.asList(MainFrame.incomeNames));
    }

    @Test
    @Order(2)
    void loginRefusesEmptyFieldsWrongPasswordAndUnknownName() throws Exception {
        MainFrame frame = Harness.frame();
        Harness.logIn("admin", "");
        // An empty field is reported in a dialog, while a wrong password or an unknown name only
        // changes the footer text.
        assertEquals("Please Fill Both Username AND Password Field", Ui.answer("OK"));
        Harness.logIn("admin", "wrong");
        assertEquals("Invalid Username and/or Password", footer(frame));
        Harness.logIn("nobody", "admin");
        assertEquals("Username Not Found !!!", footer(frame));
        assertNull(Ui.onEdt(frame::getJMenuBar));
    }

    @Test
    @Order(3)
    void logsInToTheDashboardWithMenus() throws Exception {
        MainFrame frame = Harness.frame();
        Harness.logIn("admin", "admin");
        Ui.onEdt(() -> {
            JMenuBar bar = frame.getJMenuBar();
            assertEquals(4, bar.getMenuCount());
            assertEquals("File Sales & Return Settings Help", bar.getMenu(0).getText() + " " + bar.getMenu(1).getText()
                    + " " + bar.getMenu(2).getText() + " " + bar.getMenu(3).getText());
            assertFalse(Ui.find(frame, LoginPanel.class, p -> true).isShowing());
            assertTrue(Ui.find(frame, gui.DashboardSummaryPanel.class, p -> true).isShowing());
            Ui.find(frame, JLabel.class, l -> "User : Administrator".equals(l.getText()));
        });
        assertEquals("Successfully Logged in", footer(frame));
    }

    @Test
    @Order(4)
    void logsOutToAClearedLoginCard() throws Exception {
        // loggedIn logs in only when the menu bar is absent, so this test also runs on its own.
        MainFrame frame = Harness.loggedIn();
        Ui.click(Ui.button(frame, "Log Out"));
        assertEquals("Are you sure you want to Log Out?", Ui.answer("Yes"));
        Ui.onEdt(() -> {
            assertNull(frame.getJMenuBar());
            LoginPanel login = Ui.find(frame, LoginPanel.class, p -> true);
            assertTrue(login.isShowing());
            // The exact class check excludes JPasswordField, which is a subclass of JTextField.
            assertEquals("", Ui.find(login, JTextField.class, f -> f.getClass() == JTextField.class).getText());
            assertEquals(0, Ui.find(login, JPasswordField.class, f -> true).getPassword().length);
        });
    }

    static String footer(MainFrame frame) throws Exception {
        return Ui.onEdt(() -> Ui.find(Ui.find(frame, gui.StatusPanel.class, p -> true), JTextArea.class, a -> true).getText());
    }
}
