package app;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.derby.tools.ij;

import gui.MainFrame;
import net.sf.jasperreports.engine.JasperCompileManager;

/**
 * Builds a fresh data folder in the test home (user.home is set by the build before any class
 * loads) and starts the program behind the licence checks, the way StartupTask does.
 */
public final class Harness {

    private static MainFrame frame;

    /** Lays out a data folder under the given home: database from the shipped schema, templates, folders. */
    public static void buildDataFolder(String home) throws Exception {
        File data = new File(home, "acmesoft");
        FileUtils.deleteDirectory(data);
        for (String folder : new String[] {"receipt", "log", "backup"}) {
            new File(data, folder).mkdirs();
        }
        String url = "jdbc:derby:" + new File(data, "IMSDB");
        try (Connection connection = DriverManager.getConnection(url + ";create=true");
                InputStream schema = new FileInputStream("src/main/resources/db/schema.sql")) {
            int errors = ij.runScript(connection, schema, "UTF-8", NullOutputStream.INSTANCE, "UTF-8");
            if (errors != 0) {
                throw new IllegalStateException(errors + " schema statements failed");
            }
        }
        for (String template : new String[] {"testreport", "orderreceipt"}) {
            JasperCompileManager.compileReportToFile("src/main/resources/reports/" + template + ".jrxml",
                    new File(data, template + ".jasper").getPath());
        }
    }

    /** The running main window, started once per test JVM on a fresh data folder. */
    public static synchronized MainFrame frame() throws Exception {
        if (frame == null) {
            buildDataFolder(System.getProperty("user.home"));
            start();
        }
        return frame;
    }

    /** Starts the program on the data folder there is, as StartupTask does. */
    public static synchronized MainFrame start() throws Exception {
        if (frame == null) {
            System.setProperty("logpath", MainFrame.getLogDirectory());
            SwingUtilities.invokeAndWait(new StartupTask(new Application()));
            for (Frame each : Frame.getFrames()) {
                if (each instanceof MainFrame) {
                    frame = (MainFrame) each;
                }
            }
        }
        return frame;
    }

    /** The main window, logged in as the seeded admin. */
    public static MainFrame loggedIn() throws Exception {
        MainFrame main = frame();
        if (Ui.onEdt(() -> main.getJMenuBar() == null)) {
            logIn("admin", "admin");
        }
        return main;
    }

    public static void logIn(String user, String password) throws Exception {
        MainFrame main = frame();
        Ui.onEdt(() -> {
            Ui.find(main, JTextField.class, f -> f.getClass() == JTextField.class && f.isShowing()).setText(user);
            Ui.find(main, javax.swing.JPasswordField.class, f -> true).setText(password);
        });
        Ui.click(Ui.button(main, "Log In"));
    }

    /** One value from the database, read through the program's own connection URL. */
    public static String query(String sql, Object... values) throws SQLException {
        try (Connection connection = DriverManager.getConnection(app.data.DatabaseAccess.connectionUrl);
                PreparedStatement statement = prepare(connection, sql, values);
                ResultSet result = statement.executeQuery()) {
            return result.next() ? result.getString(1) : null;
        }
    }

    public static void update(String sql, Object... values) throws SQLException {
        try (Connection connection = DriverManager.getConnection(app.data.DatabaseAccess.connectionUrl);
                PreparedStatement statement = prepare(connection, sql, values)) {
            statement.executeUpdate();
        }
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs a step with English words and a comma for the decimal mark, as many users' machines are set. */
    public static void withCommaDecimals(Step step) throws Exception {
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("en-DE"));
        try {
            step.run();
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }
}
