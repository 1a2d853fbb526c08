/*
 * Drives the Settings and Help menus of the logged-in window: database backup with replacing and
 * pruning of copies, the tax percentage used by the next sale and sales report, turning receipt
 * printing off and on, and the About and FAQ pages. Menu items are found by their exact text
 * across the whole menu bar. The tax and printing tests change settings stored in the database
 * that other tests' sales read, so each one ends by setting the value back to 0 or to enabled. The
 * sales steps reuse SalesTest's helpers and its price of 15 a unit.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Calendar;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** The Settings and Help menus. Settings > Update ends the program, so ApplicationTest runs it in a child JVM. */
class SettingsTest {

    /**
     * Looks through every menu's items, skipping null entries such as separators; it throws
     * AssertionError if no item matches. The item is looked up on the event thread and clicked
     * outside it.
     */
    static void menu(MainFrame frame, String text) throws Exception {
        Ui.click(Ui.onEdt(() -> {
            for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
                JMenu menu = frame.getJMenuBar().getMenu(m);
                for (int i = 0; i < menu.getItemCount(); i++) {
                    if (menu.getItem(i) != null && text.equals(menu.getItem(i).getText())) {
                        return menu.getItem(i);
                    }
                }
            }
            throw new AssertionError("no menu item " + text);
        }));
    }

    static String backupName() {
        Calendar calendar = Calendar.getInstance();
        // Builds the expected folder name from today's date in the default locale: on 5 March
        // 2026, %tb %te, %tY gives "Mar 5, 2026", with the day not zero-padded.
        return String.format("%s v-%tb %te, %tY", "IMSDB", calendar, calendar, calendar);
    }

    /**
     * Opens the backup folder as an embedded Derby database and counts SYSTEM_VARIABLES rows; the
     * finally block shuts that database down so its files are released, even when the query fails.
     */
    static int systemVariables(String database) throws Exception {
        try (Connection connection = DriverManager.getConnection("jdbc:derby:" + database);
                ResultSet result = connection.createStatement().executeQuery("select count(*) from SYSTEM_VARIABLES")) {
            result.next();
            return result.getInt(1);
        } finally {
            try {
                DriverManager.getConnection("jdbc:derby:" + database + ";shutdown=true");
            } catch (java.sql.SQLException shutdown) {
                // Derby reports every shutdown as an exception
            }
        }
    }

    @Test
    void backsUpTheDatabaseReplacingTodaysAndRemovingOlderCopies() throws Exception {
        MainFrame frame = Harness.loggedIn();
        // A folder with an older date is planted to check that the backup removes older copies.
        File old = new File(MainFrame.getBackupDirectory(), "IMSDB v-Jan 1, 2020");
        old.mkdirs();
        new File(System.getProperty("user.home"), "Desktop").mkdirs();
        File backup = new File(MainFrame.getBackupDirectory(), backupName());
        menu(frame, "Backup Database");
        // A copy with today's name may already exist from an earlier run that day; then the first
        // message is the replace prompt, and answering OK leads to a second message.
        if (Ui.answer("OK").startsWith("A backup file with similar name exists")) {
            Ui.answer("OK");
        }
        assertTrue(backup.isDirectory());
        assertFalse(old.exists());
        // The copy must open as a working database with its settings rows, not merely exist as a
        // folder.
        assertTrue(systemVariables(backup.getPath()) > 0, "the backup opens as a database");
        File secondary = new File(MainFrame.getSecondaryBackupDirectory(frame), backupName());
        // The secondary copy finishes later than the dialog, so this polls for up to 50 × 100 ms
        // for Derby's service.properties file in it.
        for (int tries = 0; tries < 50 && !new File(secondary, "service.properties").exists(); tries++) {
            Thread.sleep(100);
        }
        assertTrue(new File(secondary, "service.properties").exists());

        menu(frame, "Backup Database");
        // A second backup on the same day must always hit the replace prompt, and OK replaces
        // today's copy.
        assertEquals("A backup file with similar name exists, Do you want to remove it first?", Ui.answer("OK"));
        assertTrue(Ui.answer("OK").startsWith("Database backup successful"));
        assertTrue(backup.isDirectory());

        menu(frame, "Backup Database");
        // Cancelling at the replace prompt must stop the backup without showing any further
        // "Message" dialog.
        Ui.answer("Cancel");
        Ui.idle();
        assertFalse(Ui.onEdt(() -> java.util.Arrays.stream(java.awt.Window.getWindows()).anyMatch(w -> w instanceof JDialog && w.isShowing() && "Message".equals(((JDialog) w).getTitle()))),
                "a cancelled backup reports nothing");
    }

    @Test
    void editsTheTaxPercentageThatTheNextSaleUses() throws Exception {
        MainFrame frame = Harness.loggedIn();
        menu(frame, "Edit Tax and Charges...");
        JDialog dialog = Ui.dialog("Edit Tax and Charges Dialog");
        Ui.onEdt(() -> ((TaxChargesDialog) dialog).newField.setText("150"));
        Ui.click(Ui.button(dialog, "Edit"));
        // 150 is outside the accepted range of 0 to 100 and is refused.
        assertEquals("Value must be between 0 and 100", Ui.answer("OK"));
        Ui.onEdt(() -> ((TaxChargesDialog) dialog).newField.setText("5"));
        // Saved inside Harness.withCommaDecimals, yet the stored value must read 5.00.
        Harness.withCommaDecimals(() -> Ui.click(Ui.button(dialog, "Edit")));
        assertEquals("5.00", Harness.query("select trim(char(VARIABLE_VALUE)) from PERCENTAGE_VARIABLES where VARIABLE_NAME=?", "TAX_AND_CHARGES_PERCENTAGE"));

        Fixtures.supplier("Tax Supply");
        Fixtures.product("Tax Tea", "Tax Supply", "General", "0");
        Fixtures.batch("Tax Tea", "T-1", "2032-01-01", "10", "5");
        SaleItemPanel items = SalesTest.salesItems();
        SalesCartPanel cart = SalesTest.salesCart();
        SalesTest.addToCart(items, "Tax Tea", "2");
        // 2 units × 15 = 30.00, and 5% of that is 1.50 tax.
        assertEquals("1.50", Ui.onEdt(() -> cart.taxField.getText()));
        String invoice = Ui.onEdt(() -> cart.invoiceNumber);
        Ui.onEdt(() -> cart.amountPaidField.setText(cart.netPriceField.getText()));
        Ui.click(cart.sellButton);
        assertEquals("Complete sale transaction?", Ui.answer("Yes"));
        // Declines printing the receipt; the message is not checked here.
        Ui.answer("No");
        Ui.tab(frame, "Report", "Sales Report");
        SalesReportPanel report = Ui.onEdt(() -> Ui.find(frame, SalesReportPanel.class, p -> true));
        Ui.onEdt(() -> {
            // With both date fields empty, the invoice report is generated without date bounds, so
            // it must still list this sale.
            report.reportTypeBox.setSelectedItem("Invoice");
            report.fromDateField.setText("");
            report.toDateField.setText("");
        });
        Ui.click(Ui.button(report, "Generate Report"));
        JTable table = Ui.onEdt(() -> Ui.find(report, JTable.class, t -> true));
        int row = Ui.rowOf(table, 0, invoice);
        // Columns 1, 3 and 5 hold total, tax and the total with tax: 30.00 + 1.50 = 31.50.
        assertEquals("30.00 1.50 31.50", Ui.onEdt(() -> table.getValueAt(row, 1) + " " + table.getValueAt(row, 3) + " " + table.getValueAt(row, 5)));
        Ui.onEdt(() -> report.invoiceSearchField.setText(invoice));
        Ui.click(Ui.button(report, "Generate Report"));
        // Searching by invoice number fills the private taxField, which is read through
        // reflection.
        assertEquals("1.50", Ui.onEdt(() -> ((JTextField) Ui.field(report, "taxField")).getText()));

        menu(frame, "Edit Tax and Charges...");
        JDialog again = Ui.dialog("Edit Tax and Charges Dialog");
        // Puts the tax back to 0 so other tests' sale totals, such as 45.00 for 3 units, are not
        // taxed.
        Ui.onEdt(() -> ((TaxChargesDialog) again).newField.setText("0"));
        Ui.click(Ui.button(again, "Edit"));
    }

    @Test
    void turnsReceiptPrintingOffForTheNextSale() throws Exception {
        MainFrame frame = Harness.loggedIn();
        menu(frame, "Edit Printing Options...");
        JDialog dialog = Ui.dialog("Edit Printing Option Dialog");
        Ui.onEdt(() -> {
            ((PrintingOptionDialog) dialog).invoiceCheckBox.setSelected(false);
            ((PrintingOptionDialog) dialog).orderCheckBox.setSelected(false);
        });
        Ui.click(Ui.button(dialog, "Save"));
        // Both flags are stored as the strings FALSE in SYSTEM_VARIABLES.
        assertEquals("FALSE FALSE", Harness.query("select I.VARIABLE_VALUE || ' ' || O.VARIABLE_VALUE from SYSTEM_VARIABLES I, SYSTEM_VARIABLES O "
                + "where I.VARIABLE_NAME=? and O.VARIABLE_NAME=?", "INVOICE_PRINTING_ENABLED", "ORDER_PRINTING_ENABLED"));

        Fixtures.supplier("Tax Supply");
        Fixtures.product("Print Pen", "Tax Supply", "General", "0");
        Fixtures.batch("Print Pen", "PP-1", "2032-01-01", "10", "5");
        SaleItemPanel items = SalesTest.salesItems();
        SalesCartPanel cart = SalesTest.salesCart();
        SalesTest.addToCart(items, "Print Pen", "1");
        Ui.onEdt(() -> cart.amountPaidField.setText("15"));
        Ui.click(cart.sellButton);
        Ui.answer("Yes");
        // With invoice printing off, the success message no longer asks whether to print and needs
        // only OK.
        assertEquals("Sales Transactions Successful.", Ui.answer("OK"));

        menu(frame, "Edit Printing Options...");
        JDialog again = Ui.dialog("Edit Printing Option Dialog");
        Ui.onEdt(() -> {
            ((PrintingOptionDialog) again).invoiceCheckBox.setSelected(true);
            ((PrintingOptionDialog) again).orderCheckBox.setSelected(true);
        });
        Ui.click(Ui.button(again, "Save"));
        // Saving also updates the static MainFrame.invoicePrintingEnabled, so the running program
        // prints receipts again without a restart.
        assertEquals("TRUE", MainFrame.invoicePrintingEnabled);
    }

    @Test
    void showsAboutWithTheShopDetailsAndTheFaq() throws Exception {
        MainFrame frame = Harness.loggedIn();
        menu(frame, "About...");
        JDialog about = Ui.dialog("About Page");
        // Looks for labels holding the shop name and the address used in the test setup.
        Ui.onEdt(() -> Ui.find(about, JLabel.class, l -> "Acme Shop".equals(l.getText())));
        Ui.onEdt(() -> Ui.find(about, JLabel.class, l -> "1 Main Street".equals(l.getText())));
        // The pages are hidden rather than disposed, so later tests start without them on screen.
        Ui.onEdt(() -> about.setVisible(false));
        menu(frame, "FAQ...");
        JDialog faq = Ui.dialog("FAQ Page");
        Ui.onEdt(() -> faq.setVisible(false));
    }
}
