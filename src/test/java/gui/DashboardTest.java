/*
 * Drives the Dashboard card of a logged-in frame and checks its labels and balance button against
 * counts and sums queried from the database after a supplier, products, a batch and a deposit are
 * added. A second test seeds a product whose only batch lies under its stock-low threshold,
 * presses the stock-low button and looks for that product's row in the dialog it opens. Both tests
 * read the panel's figures through text, which accepts either a label or a button.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** The Dashboard card: its figures and the stock-low list. */
class DashboardTest {

    /**
     * The component named by field is fetched first and its text is read inside Ui.onEdt; any
     * component that is not a JLabel is cast to JButton, so another type throws
     * ClassCastException.
     */
    static String text(DashboardSummaryPanel dash, String field) throws Exception {
        Object component = Ui.field(dash, field);
        return Ui.onEdt(() -> component instanceof JLabel ? ((JLabel) component).getText() : ((JButton) component).getText());
    }

    @Test
    void figuresRefreshAfterPeopleProductAndMoneyChanges() throws Exception {
        MainFrame frame = Harness.loggedIn();
        Ui.card(frame, "Dashboard");
        DashboardSummaryPanel dash = Ui.onEdt(() -> Ui.find(frame, DashboardSummaryPanel.class, p -> true));

        // The count is read before adding, so the check is relative: a card showing 3 must show 4.
        // Fixtures.supplier adds only a missing name, so the +1 holds only while "Gamma Supply"
        // does not yet exist.
        int suppliers = Integer.parseInt(text(dash, "supplierCountLabel"));
        Fixtures.supplier("Gamma Supply");
        assertEquals(String.valueOf(suppliers + 1), text(dash, "supplierCountLabel"));
        assertEquals(Harness.query("select count(*) from EMPLOYEES"), text(dash, "employeeCountLabel"));

        Fixtures.product("Dash Soap", "Gamma Supply", "General", "50");
        Fixtures.batch("Dash Soap", "S-1", "2030-01-01", "10", "10");
        Fixtures.product("Dash Brush", "Gamma Supply", "General", "0");
        // Expected figures are queried rather than fixed, so they hold for whatever stock the
        // database already has; Dash Brush gets no batch and adds nothing to the sum.
        assertEquals(Harness.query("select trim(char(sum(AMOUNT))) from EXPIRY_DATES"), text(dash, "totalQuantityLabel"));
        assertEquals(Harness.query("select count(distinct PRODUCT_ID) from EXPIRY_DATES where AMOUNT > 0"), text(dash, "totalProductCountLabel"));

        Fixtures.deposit("1000");
        // The button shows the stored current balance after the 1000 deposit, prefixed with "Tk ".
        assertEquals("Tk " + Harness.query("select trim(char(VARIABLE_VALUE)) from ACCOUNTING_VARIABLES where VARIABLE_NAME=?", "Current Balance"),
                text(dash, "currentBalanceButton"));
    }

    @Test
    void stockLowButtonListsProductsUnderTheirThreshold() throws Exception {
        MainFrame frame = Harness.loggedIn();
        Fixtures.supplier("Gamma Supply");
        Fixtures.product("Low Candle", "Gamma Supply", "General", "25");
        // A stock of 5 against a threshold of 25 puts Low Candle under its threshold.
        Fixtures.batch("Low Candle", "C-1", "2030-01-01", "5", "2");
        Ui.card(frame, "Dashboard");
        DashboardSummaryPanel dash = Ui.onEdt(() -> Ui.find(frame, DashboardSummaryPanel.class, p -> true));
        Ui.click((JButton) Ui.field(dash, "stockLowButton"));
        JDialog dialog = Ui.dialog("Product Stock Low Dialog");
        JTable table = Ui.onEdt(() -> Ui.find(dialog, JTable.class, t -> true));
        int row = Ui.rowOf(table, 1, "Low Candle");
        // listed stays false rather than throwing when rowOf gives a negative row; columns 5 and 6
        // must hold the threshold and stock with two decimals.
        boolean listed = row >= 0 && Ui.onEdt(() -> "25.00".equals(table.getValueAt(row, 5)) && "5.00".equals(table.getValueAt(row, 6)));
        // The dialog is disposed before the assertion, so it closes whether or not the check
        // passes.
        Ui.onEdt(dialog::dispose);
        assertTrue(listed);
    }
}
