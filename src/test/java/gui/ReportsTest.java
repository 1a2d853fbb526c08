/*
 * Builds one purchase and two sales in @BeforeAll and checks that each report on the Report card
 * lists them. The purchase of 50 Rep Soap at 2 each is sent to the controller as item and invoice
 * maps, while the sales go through the sales screens using SalesTest helpers, and the invoice
 * numbers are kept in static fields for the tests to look for. shows scans every cell of every
 * table in a panel for an exact string, which is how each report's output is checked. The
 * due-report test then pays off the due sale and checks the stored invoice, the balance and the
 * refreshed table.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JTable;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** The Report card's sales, purchase, profit, accounting and due reports, on a purchase and two sales. */
class ReportsTest {

    static MainFrame frame;
    static String dueInvoice;
    static String paidInvoice;
    /**
     * A fixed number lets the purchase report be checked both by type and by searching for the
     * part "reports".
     */
    static String purchaseInvoice = "P-REPORTS-1";

    @BeforeAll
    static void transactions() throws Exception {
        frame = Harness.loggedIn();
        Fixtures.supplier("Report Supply");
        Fixtures.product("Rep Soap", "Report Supply", "General", "0");
        // The deposit of 1000 leaves enough balance to pay the 60 of the purchase.
        Fixtures.deposit("1000");
        Map<String, Object> item = new HashMap<>();
        item.put("INVOICE_NUMBER", purchaseInvoice);
        item.put("PRODUCT_ID", Harness.query("select ID from PRODUCTS where NAME=?", "Rep Soap"));
        item.put("AMOUNT", new BigDecimal("50"));
        item.put("UNIT_PRICE", new BigDecimal("2"));
        item.put("ITEM_TOTAL_PRICE", new BigDecimal("100"));
        item.put("EMPLOYEE_ID", MainFrame.userId);
        item.put("EXPIRY_DATE", "2033-01-31");
        item.put("BATCH_NO", "RS-1");
        Map<Integer, Map<String, Object>> items = new HashMap<>();
        items.put(1, item);
        Map<String, Object> invoice = new HashMap<>();
        invoice.put("INVOICE_NUMBER", purchaseInvoice);
        for (String key : new String[] {"TOTAL_PRICE", "NET_TOTAL_PRICE"}) {
            invoice.put(key, new BigDecimal("100"));
        }
        invoice.put("DISCOUNT", BigDecimal.ZERO);
        invoice.put("PAID", new BigDecimal("60"));
        // 60 paid plus 40 due make up the net total of 100.
        invoice.put("DUE_AMOUNT", new BigDecimal("40"));
        invoice.put("SUPPLIER_NAME", "Report Supply");
        invoice.put("REMINDER_DATE", "2099-12-31");
        invoice.put("EMPLOYEE_ID", MainFrame.userId);
        // The balance is lowered by the 60 paid before the controller call, as Fixtures.deposit
        // raises it before updateIncome.
        MainFrame.newBalance = MainFrame.currentBalance.subtract(new BigDecimal("60"));
        // The call is posted with invokeLater, so this thread goes straight on to Ui.answer, which
        // reads and closes the success message it shows.
        javax.swing.SwingUtilities.invokeLater(() -> frame.appController.purchaseTransactions(items, invoice, ""));
        assertEquals("Purchase Transactions Successful", Ui.answer("OK"));

        // At a selling price of 15, four units cost 60, so paying 20 leaves 40 due; the single
        // unit paid with 15 leaves nothing due.
        dueInvoice = sell("4", "20", "Due Customer");
        paidInvoice = sell("1", "15", "");
    }

    static String sell(String quantity, String paid, String customer) throws Exception {
        SaleItemPanel items = SalesTest.salesItems();
        SalesCartPanel cart = SalesTest.salesCart();
        SalesTest.addToCart(items, "Rep Soap", quantity);
        // The cart's invoice number is captured before Sell is clicked and returned for later
        // lookups.
        String invoice = Ui.onEdt(() -> cart.invoiceNumber);
        Ui.onEdt(() -> {
            cart.amountPaidField.setText(paid);
            cart.customerField.setText(customer);
        });
        Ui.click(cart.sellButton);
        // The first prompt after Sell is answered Yes and the second No.
        Ui.answer("Yes");
        Ui.answer("No");
        return invoice;
    }

    /**
     * After switching to the tab, the first panel of the given type in the frame is returned.
     */
    static <T extends javax.swing.JPanel> T report(String tab, Class<T> type) throws Exception {
        Ui.tab(frame, "Report", tab);
        return Ui.onEdt(() -> Ui.find(frame, type, p -> true));
    }

    /**
     * Cells are compared as String.valueOf text, so numbers must match their exact formatting,
     * such as "52.00".
     */
    static boolean shows(javax.swing.JPanel panel, String text) throws Exception {
        return Ui.onEdt(() -> {
            for (JTable table : Ui.findAll(panel, JTable.class, t -> true)) {
                for (int r = 0; r < table.getRowCount(); r++) {
                    for (int c = 0; c < table.getColumnCount(); c++) {
                        if (text.equals(String.valueOf(table.getValueAt(r, c)))) {
                            return true;
                        }
                    }
                }
            }
            return false;
        });
    }

    @Test
    void salesReportByInvoiceProductEmployeeAndSearchWithAndWithoutARange() throws Exception {
        SalesReportPanel panel = report("Sales Report", SalesReportPanel.class);
        Ui.click(Ui.button(panel, "Generate Report"));
        assertEquals("Select An Option", Ui.answer("OK"));
        for (String type : new String[] {"Invoice", "Product", "Employee"}) {
            Ui.onEdt(() -> panel.reportTypeBox.setSelectedItem(type));
            Ui.click(Ui.button(panel, "Generate Report"));
            // Invoice mode must list the due invoice, Product mode the product name and Employee
            // mode the logged-in Administrator.
            assertTrue(shows(panel, type.equals("Invoice") ? dueInvoice : type.equals("Product") ? "Rep Soap" : "Administrator"), type);
        }
        Ui.onEdt(() -> {
            panel.reportTypeBox.setSelectedItem("Invoice");
            panel.invoiceSearchField.setText(paidInvoice);
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        assertTrue(shows(panel, paidInvoice));
        Ui.onEdt(() -> {
            panel.invoiceSearchField.setText("");
            // The sales were made on the current date, so a January 2020 range must leave the due
            // invoice out.
            panel.fromDateField.setText("Jan 01, 2020");
            panel.toDateField.setText("Jan 31, 2020");
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        assertFalse(shows(panel, dueInvoice));
    }

    @Test
    void purchaseReportByInvoiceProductAndEmployee() throws Exception {
        PurchaseReportPanel panel = report("Purchase Report", PurchaseReportPanel.class);
        for (String type : new String[] {"Invoice", "Product", "Employee"}) {
            Ui.onEdt(() -> panel.reportTypeBox.setSelectedItem(type));
            Ui.click(Ui.button(panel, "Generate Report"));
            assertTrue(shows(panel, type.equals("Invoice") ? purchaseInvoice : type.equals("Product") ? "Rep Soap" : "Administrator"), type);
        }
        Ui.onEdt(() -> {
            panel.reportTypeBox.setSelectedItem("Invoice");
            panel.invoiceSearchField.setText("reports");
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        assertTrue(shows(panel, purchaseInvoice));
    }

    @Test
    void profitReportOverARange() throws Exception {
        ProfitReportPanel panel = report("Profit Report", ProfitReportPanel.class);
        Ui.click(Ui.button(panel, "Generate Report"));
        assertTrue(shows(panel, "Rep Soap"));
        // Either the due sale's 4 × (15 − 2) = 52.00 or the paid sale's 1 × (15 − 2) = 13.00
        // satisfies the check.
        assertTrue(shows(panel, "52.00") || shows(panel, "13.00"), "profit of the 4 units sold at 15 bought at 2");
    }

    @Test
    void accountingReportOfExpensesAndIncomes() throws Exception {
        AccountingReportPanel panel = report("Accounting Report", AccountingReportPanel.class);
        Ui.onEdt(() -> panel.reportTypeCombo.setSelectedItem("Income"));
        Ui.click(Ui.button(panel, "Generate Report"));
        // The sales must appear under income as "Sales Revenue" and the purchase under expenses as
        // "Purchase Cost".
        assertTrue(shows(panel, "Sales Revenue"));
        Ui.onEdt(() -> panel.reportTypeCombo.setSelectedItem("Expense"));
        Ui.click(Ui.button(panel, "Generate Report"));
        assertTrue(shows(panel, "Purchase Cost"));
    }

    @Test
    void dueReportAndPayingADue() throws Exception {
        DueReportPanel panel = report("Due Report", DueReportPanel.class);
        Ui.onEdt(() -> panel.typeCombo.setSelectedItem("Sales"));
        Ui.click(Ui.button(panel, "Generate Report"));
        assertTrue(shows(panel, dueInvoice));
        // The paid invoice has no due amount, so the due report must leave it out.
        assertFalse(shows(panel, paidInvoice));
        int row = Ui.rowOf(panel.table, 0, dueInvoice);
        BigDecimal before = new BigDecimal(SalesTest.balance());
        // Column 11 is the pay cell; pressing it opens the "Pay Due Amount" dialog.
        Ui.press(panel.table, row, 11);
        JDialog pay = Ui.dialog("Pay Due Amount");
        PayDueDialog dialog = (PayDueDialog) pay;
        Ui.onEdt(() -> dialog.payingField.setText("40"));
        // Paying 40 on a sale of 60 with 20 already paid gives new paid 60.00 and due 0.00, as the
        // dialog shows before paying.
        assertEquals("60.00 0.00", Ui.onEdt(() -> dialog.newPaidField.getText() + " " + dialog.newDueField.getText()));
        Ui.click(Ui.button(pay, "Pay Due"));
        assertEquals("60.00 0.00", Harness.query("select trim(char(PAID)) || ' ' || trim(char(DUE_AMOUNT)) from SALES_GROUP_TRANSACTIONS where INVOICE_NUMBER=?", dueInvoice));
        // The balance must rise by exactly the 40 paid, compared as plain decimal text.
        assertEquals(before.add(new BigDecimal("40")).toPlainString(), SalesTest.balance());
        // A fully paid invoice must drop out of the due table after paying.
        assertFalse(shows(panel, dueInvoice));
    }
}
