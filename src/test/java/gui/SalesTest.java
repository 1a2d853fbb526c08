/*
 * Drives the logged-in main window through purchase entry, counter sales, held orders, back-dated
 * sales, a missing receipt printer and a product return, then checks the results in the database,
 * the receipt PDFs and the folder of printed jobs. stock() seeds a supplier, two products with one
 * batch each and a deposit, once for all tests. Tests read the balance or stock just before acting
 * and compare differences, so sales made by other tests do not change the expected numbers.
 * Widgets are only touched inside Ui.onEdt, and each Ui.answer both closes the next dialog and
 * returns its message, so the dialog checks must follow the order in which the program shows them.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JTabbedPane;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** Purchase entry, counter sales, held orders, receipts and back-dated sales. */
class SalesTest {

    /**
     * Shared by every test and set once in stock(); salesItems() and salesCart() call
     * Harness.loggedIn() again instead of reading this field.
     */
    static MainFrame frame;

    /**
     * The fourth batch argument is the quantity in stock: after one unit of Late Gum is sold, its
     * stock reads 7.00. The sales tests assume a selling price of 15 a unit, so 3 units come to
     * 45.00.
     */
    @BeforeAll
    static void stock() throws Exception {
        frame = Harness.loggedIn();
        Fixtures.supplier("Zeta Pharma");
        Fixtures.product("Sell Gel", "Zeta Pharma", "General", "0");
        Fixtures.batch("Sell Gel", "G-1", "2031-05-31", "20", "10");
        Fixtures.product("Late Gum", "Zeta Pharma", "General", "0");
        Fixtures.batch("Late Gum", "L-1", "2031-05-31", "8", "1");
        Fixtures.deposit("5000");
    }

    /**
     * Returns the balance as trimmed text; callers turn it into a BigDecimal and compare against
     * setScale(2) strings such as "4955.00".
     */
    static String balance() throws Exception {
        return Harness.query("select trim(char(VARIABLE_VALUE)) from ACCOUNTING_VARIABLES where VARIABLE_NAME=?", "Current Balance");
    }

    /**
     * Sums AMOUNT over every batch of the product joined by name. Expiry dates play no part, so
     * the figure is the whole stock, for example "16.00".
     */
    static String stockOf(String product) throws Exception {
        return Harness.query("select trim(char(sum(AMOUNT))) from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=?", product);
    }

    /** Picks a product in a sale item panel and puts a quantity of its first batch in the cart. */
    static void addToCart(SaleItemPanel items, String product, String quantity) throws Exception {
        // The product must be the first entry the search list shows for this text, since index 0
        // is selected blindly.
        Ui.onEdt(() -> items.searchPanel.searchField.setText(product.toLowerCase()));
        Ui.onEdt(() -> items.searchPanel.list.setSelectedIndex(0));
        // Lets pending event work finish, so the batch table shows the selected product's batches
        // before row 0 is picked.
        Ui.idle();
        // Always takes the first listed batch, so the quantity is checked against that batch's
        // stock.
        Ui.onEdt(() -> items.batchTable.setRowSelectionInterval(0, 0));
        Ui.onEdt(() -> items.quantityField.setText(quantity));
        Ui.click(items.addToCartButton);
    }

    /** The Sales card, a second after the last sale: invoice numbers are stamped to the second. */
    static SaleItemPanel salesItems() throws Exception {
        // Waits more than a full second so this sale cannot get the same invoice number as the
        // sale just before it.
        Thread.sleep(1100);
        MainFrame main = Harness.loggedIn();
        Ui.card(main, "Sales");
        // The late-add dialog holds its own SaleItemPanel, so only the one currently showing, on
        // the Sales card, is taken.
        return Ui.onEdt(() -> Ui.find(main, SaleItemPanel.class, p -> p.isShowing()));
    }

    static SalesCartPanel salesCart() throws Exception {
        MainFrame main = Harness.loggedIn();
        // Takes the first SalesCartPanel found, with no visibility filter.
        return Ui.onEdt(() -> Ui.find(main, SalesCartPanel.class, p -> true));
    }

    /**
     * Extracts the text of every page with PDFBox; try-with-resources closes the document even
     * when extraction fails.
     */
    static String pdfText(String path) throws Exception {
        try (PDDocument document = PDDocument.load(new File(path))) {
            return new PDFTextStripper().getText(document);
        }
    }

    /**
     * Counts the entries in ~/PDF; File.list returns null when the folder does not exist, which
     * counts as 0.
     */
    static int printedJobs() {
        String[] printed = new File(System.getenv("HOME"), "PDF").list();
        return printed == null ? 0 : printed.length;
    }

    /**
     * Polls for up to 100 × 200 ms = 20 s, then asserts an exact count, so an extra job fails the
     * test as surely as a missing one.
     */
    static void waitForPrintedJobs(int count) throws Exception {
        for (int tries = 0; tries < 100 && printedJobs() < count; tries++) {
            Thread.sleep(200);
        }
        assertEquals(count, printedJobs(), "jobs printed to ~/PDF by the receipt printer");
    }

    /** Picks a product on the Purchase card and puts a new batch of it in the purchase cart. */
    static void addToPurchase(PurchasePanel purchase, String product, String batch, String quantity) throws Exception {
        // The expiry text "Dec 31, 2030" is stored as 2030-12-31, and every batch added here is
        // bought at 10.00 a unit.
        pickForPurchase(purchase, product);
        Ui.onEdt(() -> {
            purchase.batchNoField.setText(batch);
            purchase.expiryDateField.setText("Dec 31, 2030");
            purchase.buyingPriceField.setText("10.00");
            purchase.quantityField.setText(quantity);
        });
        Ui.click(purchase.addToCartButton);
    }

    /**
     * Selecting the product fills the batch and expiry fields from the product's settings, which
     * the purchase test checks.
     */
    static void pickForPurchase(PurchasePanel purchase, String product) throws Exception {
        Ui.onEdt(() -> purchase.searchPanel.searchField.setText(product.toLowerCase()));
        Ui.onEdt(() -> purchase.searchPanel.list.setSelectedIndex(0));
        Ui.idle();
    }

    @Test
    void recordsAPurchaseInvoice() throws Exception {
        Fixtures.product("Buy Tab", "Zeta Pharma", "General", "0");
        BigDecimal before = new BigDecimal(balance());
        Ui.card(frame, "Purchase");
        PurchasePanel purchase = Ui.onEdt(() -> Ui.find(frame, PurchasePanel.class, p -> p.isShowing()));
        // With an empty cart the purchase is refused before any confirmation is shown.
        Ui.click(purchase.purchaseButton);
        assertEquals("Add Items in Cart First", Ui.answer("OK"));
        Fixtures.product("Buy Pin", "Zeta Pharma", "General", "0");
        // Buy Pin no longer requires an expiry date, so picking it pre-fills "N/A" and a far
        // expiry date; Buy Tab keeps the requirement, so both fields stay blank and their joined
        // text is a single space.
        Harness.update("update PRODUCTS set EXPIRY_DATE_MANDATORY=? where NAME=?", "FALSE", "Buy Pin");
        pickForPurchase(purchase, "Buy Pin");
        assertEquals("N/A Dec 30, 2100", Ui.onEdt(() -> purchase.batchNoField.getText() + " " + purchase.expiryDateField.getText()));
        pickForPurchase(purchase, "Buy Tab");
        assertEquals(" ", Ui.onEdt(() -> purchase.batchNoField.getText() + " " + purchase.expiryDateField.getText()));

        // 30 units × 10.00 = 300.00 total; a discount of 5 leaves a net of 295, and paying 295
        // leaves 0.00 due, as the group row check expects.
        addToPurchase(purchase, "Buy Tab", "P-1", "30");
        Ui.onEdt(() -> {
            purchase.discountField.setText("5");
            purchase.amountPaidField.setText("295");
            purchase.supplierNameField.setText("Zeta Pharma");
        });
        // "Auto" generates the invoice number, which is read back to find the stored purchase
        // group row.
        Ui.click(Ui.button(purchase, "Auto"));
        String invoice = Ui.onEdt(() -> purchase.invoiceNoField.getText());
        // The purchase is saved inside Harness.withCommaDecimals, and the amounts checked below
        // must still come out as 300.00, 5.00 and so on.
        Harness.withCommaDecimals(() -> {
            Ui.click(purchase.purchaseButton);
            assertEquals("Complete purchase transaction?", Ui.answer("Yes"));
            assertEquals("Purchase Transactions Successful", Ui.answer("OK"));
        });

        assertEquals("30.00 10.00 P-1 2030-12-31", Harness.query("select trim(char(AMOUNT)) || ' ' || trim(char(BUYING_PRICE)) || ' ' || BATCH_NO || ' ' || char(EXPIRY_DATE) "
                + "from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=?", "Buy Tab"));
        assertEquals("300.00 5.00 295.00 0.00", Harness.query("select trim(char(TOTAL_PRICE)) || ' ' || trim(char(DISCOUNT)) || ' ' || trim(char(NET_TOTAL_PRICE)) || ' ' || trim(char(DUE_AMOUNT)) "
                + "from PURCHASE_GROUP_TRANSACTIONS where INVOICE_NUMBER=?", invoice));
        // The balance falls by the amount paid (295), not by the gross total.
        assertEquals(before.subtract(new BigDecimal("295")).setScale(2).toPlainString(), balance());
    }

    @Test
    void sellsOverTheCounterAndPrintsTheReceipt() throws Exception {
        SaleItemPanel items = salesItems();
        SalesCartPanel cart = salesCart();
        Ui.click(cart.sellButton);
        assertEquals("Add Items in Cart First", Ui.answer("OK"));
        // 25 is more than the 20 units in Sell Gel's only batch, so the item is refused; the
        // product and batch stay selected, and only the quantity is changed next.
        addToCart(items, "Sell Gel", "25");
        assertEquals("Insufficient Stock For This Product", Ui.answer("OK"));

        BigDecimal before = new BigDecimal(balance());
        BigDecimal stock = new BigDecimal(stockOf("Sell Gel"));
        Ui.onEdt(() -> items.quantityField.setText("3"));
        Ui.click(items.addToCartButton);
        // The invoice number is read from the cart before the sale, because the cart is reset
        // afterwards.
        String invoice = Ui.onEdt(() -> cart.invoiceNumber);
        Ui.onEdt(() -> cart.amountPaidField.setText("50"));
        // 3 × 15 = 45.00 net; paying 50 leaves 5.00 to return.
        assertEquals("45.00 5.00", Ui.onEdt(() -> cart.netPriceField.getText() + " " + cart.returnField.getText()));
        // Counted before the sale, so exactly one new job is expected.
        int printed = printedJobs();
        Ui.click(cart.sellButton);
        assertEquals("Complete sale transaction?", Ui.answer("Yes"));
        // Answering Yes writes <receipt directory><invoice>.pdf and sends one print job.
        assertEquals("Sales Transactions Successful. Print Receipt ?", Ui.answer("Yes"));

        assertEquals(stock.subtract(new BigDecimal("3")).toPlainString(), stockOf("Sell Gel"));
        assertEquals("45.00 45.00 0.00", Harness.query("select trim(char(NET_TOTAL_PRICE)) || ' ' || trim(char(PAID)) || ' ' || trim(char(DUE_AMOUNT)) "
                + "from SALES_GROUP_TRANSACTIONS where INVOICE_NUMBER=?", invoice));
        // The balance rises by the net price of 45, not by the 50 handed over.
        assertEquals(before.add(new BigDecimal("45")).setScale(2).toPlainString(), balance());
        String receipt = pdfText(MainFrame.getReceiptDirectory() + invoice + ".pdf");
        assertTrue(receipt.contains("Phone: 0100000000") && receipt.contains("1 Main Street") && receipt.contains("Sell Gel"), receipt);
        waitForPrintedJobs(printed + 1);
        DashboardSummaryPanel dashboard = Ui.onEdt(() -> Ui.find(frame, DashboardSummaryPanel.class, p -> true));
        // The dashboard's top-selling model is read through reflection with Ui.field.
        javax.swing.table.DefaultTableModel top = (javax.swing.table.DefaultTableModel) Ui.field(dashboard, "topSellingModel");
        assertTrue(Ui.onEdt(() -> String.valueOf(top.getDataVector()).contains("Sell Gel")), "the dashboard lists the product sold");
    }

    @Test
    void storesEveryCartLineAfterARemovalFromTheSalesAndPurchaseCarts() throws Exception {
        Fixtures.product("Cart Napa", "Zeta Pharma", "General", "0");
        Fixtures.batch("Cart Napa", "N-1", "2031-05-31", "20", "10");
        Fixtures.product("Cart Soap", "Zeta Pharma", "General", "0");
        Fixtures.batch("Cart Soap", "S-1", "2031-05-31", "20", "10");
        SaleItemPanel items = salesItems();
        SalesCartPanel cart = salesCart();
        addToCart(items, "Cart Napa", "3");
        addToCart(items, "Cart Soap", "1");
        // Column 6 of the sales cart is the remove control; the confirmation names the item in its
        // message.
        Ui.press(cart.cartTable, 0, 6);
        assertTrue(Ui.answer("Yes").startsWith("Remove Item:Cart Napa"));
        // Cart Napa is added again with a new quantity of 4, so only Soap 1 and Napa 4 should be
        // stored: 5 × 15 = 75.00 across 2 transaction rows.
        addToCart(items, "Cart Napa", "4");
        String invoice = Ui.onEdt(() -> cart.invoiceNumber);
        Ui.onEdt(() -> cart.amountPaidField.setText(cart.netPriceField.getText()));
        Ui.click(cart.sellButton);
        assertEquals("Complete sale transaction?", Ui.answer("Yes"));
        assertEquals("Sales Transactions Successful. Print Receipt ?", Ui.answer("No"));
        assertEquals("75.00 2", Harness.query("select trim(char(TOTAL_PRICE)) || ' ' || trim(char((select count(*) from SALES_TRANSACTIONS S "
                + "where S.INVOICE_NUMBER=G.INVOICE_NUMBER))) from SALES_GROUP_TRANSACTIONS G where INVOICE_NUMBER=?", invoice));
        // 20 − 4 = 16 and 20 − 1 = 19: the 3 units that were removed never leave stock.
        assertEquals("16.00 19.00", stockOf("Cart Napa") + " " + stockOf("Cart Soap"));

        Ui.card(frame, "Purchase");
        PurchasePanel purchase = Ui.onEdt(() -> Ui.find(frame, PurchasePanel.class, p -> p.isShowing()));
        addToPurchase(purchase, "Cart Napa", "PN-1", "5");
        addToPurchase(purchase, "Cart Soap", "PS-1", "5");
        // In the purchase cart the remove control is column 7, one further than in the sales cart.
        Ui.press(purchase.cartTable, 0, 7);
        assertTrue(Ui.answer("Yes").startsWith("Remove Item:Cart Napa"));
        addToPurchase(purchase, "Cart Napa", "PN-1", "6");
        Ui.onEdt(() -> {
            // 11 units × 10.00 = 110, so the purchase is paid in full; stock then becomes 16 + 6 =
            // 22 and 19 + 5 = 24.
            purchase.amountPaidField.setText("110");
            purchase.supplierNameField.setText("Zeta Pharma");
        });
        Ui.click(Ui.button(purchase, "Auto"));
        Ui.click(purchase.purchaseButton);
        assertEquals("Complete purchase transaction?", Ui.answer("Yes"));
        assertEquals("Purchase Transactions Successful", Ui.answer("OK"));
        assertEquals("22.00 24.00", stockOf("Cart Napa") + " " + stockOf("Cart Soap"));
    }

    @Test
    void holdsAnOrderPrintsItsSlipAndSellsItFromItsTab() throws Exception {
        SaleItemPanel items = salesItems();
        SalesCartPanel cart = salesCart();
        addToCart(items, "Sell Gel", "2");
        // Clear All empties the cart without asking for confirmation.
        Ui.click(cart.clearAllButton);
        assertEquals(0, (int) Ui.onEdt(() -> cart.cartTable.getRowCount()));

        addToCart(items, "Sell Gel", "2");
        Ui.onEdt(() -> cart.customerField.setText("Walk-in"));
        Ui.click(cart.holdButton);
        // After the hold, SalesTabbedPanel.counter holds the new order's id, which names both the
        // slip PDF and the tab "Order_ID n".
        int order = SalesTabbedPanel.counter;
        assertEquals("Print order receipt?", Ui.answer("Yes"));
        assertTrue(pdfText(MainFrame.getReceiptDirectory() + order + ".pdf").contains("Sell Gel"));
        // Holding moves the lines out of the counter cart into a tab of their own.
        assertEquals(0, (int) Ui.onEdt(() -> cart.cartTable.getRowCount()));

        JTabbedPane holding = Ui.onEdt(() -> Ui.find(frame, JTabbedPane.class, t -> t.indexOfTab("Order_ID " + order) >= 0));
        // The held order's tab component is its own CartPanel, with a separate cart, customer and
        // sell button.
        CartPanel held = Ui.onEdt(() -> (CartPanel) holding.getComponentAt(holding.indexOfTab("Order_ID " + order)));
        assertEquals("Walk-in", Ui.onEdt(() -> held.customerNameField.getText()));

        // "Add New Item" opens a dialog with its own SaleItemPanel, which adds items to this held
        // cart.
        Ui.click(Ui.button(held, "Add New Item"));
        JDialog lateAdd = Ui.dialog("Product Late Add Dialog");
        addToCart(Ui.onEdt(() -> Ui.find(lateAdd, SaleItemPanel.class, p -> true)), "Late Gum", "1");
        // The remove control is model column 11; converting to a view index keeps the press right
        // even if the columns are shown in a different order.
        Ui.press(held.cartTable, 0, Ui.onEdt(() -> held.cartTable.convertColumnIndexToView(11)));
        assertTrue(Ui.answer("Yes").startsWith("Remove Item:Sell Gel"));
        Ui.click(Ui.button(held, "Add New Item"));
        JDialog lateAddAgain = Ui.dialog("Product Late Add Dialog");
        // The held Sell Gel line was removed and added again, so the cart ends with Late Gum 1 and
        // Sell Gel 2, two rows.
        addToCart(Ui.onEdt(() -> Ui.find(lateAddAgain, SaleItemPanel.class, p -> true)), "Sell Gel", "2");
        assertEquals(2, (int) Ui.onEdt(() -> held.cartTable.getRowCount()));

        String stock = stockOf("Sell Gel");
        Ui.onEdt(() -> held.amountPaidField.setText(held.netPayableField.getText()));
        Ui.click(held.sellButton);
        assertEquals("Complete sale transaction?", Ui.answer("Yes"));
        assertEquals("Sales Transactions Successful. Print Receipt ?", Ui.answer("No"));
        // Sell Gel drops by 2, the quantity of its line at the time of sale, and Late Gum goes
        // from 8 to 7.
        assertEquals(new BigDecimal(stock).subtract(new BigDecimal("2")).setScale(2).toPlainString(), stockOf("Sell Gel"));
        assertEquals("7.00", stockOf("Late Gum"));
        // Selling a held order closes its tab, so indexOfTab returns -1.
        assertEquals(-1, (int) Ui.onEdt(() -> holding.indexOfTab("Order_ID " + order)));
    }

    @Test
    void storesABackDatedSaleOnThePickedDate() throws Exception {
        SaleItemPanel items = salesItems();
        SalesCartPanel cart = salesCart();
        addToCart(items, "Sell Gel", "1");
        String invoice = Ui.onEdt(() -> cart.invoiceNumber);
        Ui.onEdt(() -> {
            // The sale date is typed in the same "Mon dd, yyyy" form as the purchase expiry, and
            // 15 pays for the single unit.
            cart.dateField.setText("Mar 05, 2026");
            cart.amountPaidField.setText("15");
        });
        Ui.click(cart.sellButton);
        assertEquals("Complete sale transaction?", Ui.answer("Yes"));
        assertEquals("Sales Transactions Successful. Print Receipt ?", Ui.answer("No"));
        // The group row must carry the picked date rather than today's date.
        assertEquals("2026-03-05", Harness.query("select char(TRANSACTION_DATE) from SALES_GROUP_TRANSACTIONS where INVOICE_NUMBER=?", invoice));
    }

    @Test
    void saysPrinterNotFoundWithoutTheReceiptPrinter() throws Exception {
        SaleItemPanel items = salesItems();
        SalesCartPanel cart = salesCart();
        addToCart(items, "Sell Gel", "1");
        Ui.onEdt(() -> cart.amountPaidField.setText("15"));
        String printer = MainFrame.receiptPrinterName;
        // This is a static field, so changing it affects the whole JVM; the finally block restores
        // it so later receipts can still print.
        MainFrame.receiptPrinterName = "No Such Printer";
        try {
            Ui.click(cart.sellButton);
            assertEquals("Complete sale transaction?", Ui.answer("Yes"));
            assertEquals("Sales Transactions Successful. Print Receipt ?", Ui.answer("Yes"));
            // The sale itself is already stored when printing fails; only the print step reports
            // the error.
            assertEquals("Printer not found !!!", Ui.answer("OK"));
        } finally {
            MainFrame.receiptPrinterName = printer;
        }
    }

    @Test
    void returnsAProductToStock() throws Exception {
        Fixtures.product("Back Pill", "Zeta Pharma", "General", "0");
        // Back Pill gets two batches, 4 + 50 = 54 units, so the test must find the R-1 row instead
        // of assuming row 0.
        Fixtures.batch("Back Pill", "R-1", "2032-02-29", "4", "2");
        Fixtures.batch("Back Pill", "R-2", "2032-02-29", "50", "3");
        // The first item of the second menu opens the Product Return dialog.
        Ui.click(Ui.onEdt(() -> (javax.swing.JMenuItem) frame.getJMenuBar().getMenu(1).getItem(0)));
        JDialog dialog = Ui.dialog("Product Return Dialog");
        ProductReturnPanel panel = Ui.onEdt(() -> Ui.find(dialog, ProductReturnPanel.class, p -> true));
        Ui.click(Ui.button(panel, "Update Quantity"));
        // Updating with nothing selected is refused with a prompt.
        assertEquals("Please Select a Product To Update Quantity", Ui.answer("OK"));

        SearchPanel search = Ui.onEdt(() -> Ui.find(panel, SearchPanel.class, p -> true));
        Ui.onEdt(() -> search.searchField.setText("back pill"));
        // This search panel exposes its list as itemList, unlike the list field used on the sales
        // and purchase panels.
        Ui.onEdt(() -> search.itemList.setSelectedIndex(0));
        Ui.idle();
        int lot = Ui.rowOf(panel.batchTable, 0, "R-1");
        Ui.onEdt(() -> panel.batchTable.setRowSelectionInterval(lot, lot));
        Ui.onEdt(() -> panel.returnedQuantityField.setText("3"));
        // The total shown is the batch quantity plus the returned amount: 4 + 3 = 7.00.
        assertEquals("7.00", Ui.onEdt(() -> panel.totalQuantityField.getText()));
        Ui.click(Ui.button(panel, "Update Quantity"));
        assertEquals("Returned Quantity Added Successfully", Fixtures.footer(frame));
        // 54 + 3 = 57.00; the success message goes to the main window's footer, not to a dialog,
        // and the dialog closes.
        assertEquals("57.00", stockOf("Back Pill"));
        assertTrue(!Ui.onEdt(dialog::isShowing));
    }
}
