/*
 * Builds the data the GUI tests start from. Suppliers, products and deposits go through the
 * logged-in frame's application controller inside Ui.onEdt, with maps whose keys name the fields
 * the controller reads, while stock batches are inserted directly into EXPIRY_DATES. footer reads
 * the status panel's text area so tests can check the message left by the last action.
 */
package gui;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

import app.Harness;
import app.Ui;

/** Data the jobs under test start from, made through the program's controller or, for stock, the database. */
final class Fixtures {

    /**
     * Adding happens only when no supplier has this name, so several test classes can ask for the
     * same supplier and only the first call adds it.
     */
    static void supplier(String name) throws Exception {
        if (Harness.query("select ID from SUPPLIERS where NAME=?", name) == null) {
            Map<String, Object> supplier = new HashMap<>();
            supplier.put("NEW_NAME", name);
            supplier.put("NEW_PHONE", "0123");
            supplier.put("NEW_EMAIL", "");
            supplier.put("NEW_ADDRESS", "");
            MainFrame frame = Harness.loggedIn();
            Ui.onEdt(() -> frame.appController.addSupplier(supplier));
        }
    }

    /**
     * Unlike supplier there is no existence check, so two calls with one name call addProduct
     * twice. Supplier and category are passed by name, and threshold is the stock-low level as
     * text, such as "25".
     */
    static void product(String name, String supplier, String category, String threshold) throws Exception {
        Map<String, Object> product = new HashMap<>();
        product.put("NEW_NAME", name);
        product.put("NEW_GENERIC_NAME", name + " generic");
        product.put("NEW_SUPPLIER_NAME", supplier);
        product.put("NEW_UNIT", "Piece");
        product.put("NEW_STRENGTH", "1");
        product.put("NEW_SIZE", "1");
        product.put("NEW_BUYING_PRICE", "10");
        product.put("NEW_SELLING_PRICE", "15");
        product.put("NEW_LOCATION", "Rack 1");
        product.put("NEW_NOTE", "");
        product.put("NEW_CATEGORY_NAME", category);
        product.put("NEW_ORIGIN", "Local");
        product.put("NEW_VAT", "0");
        product.put("NEW_STOCK_LOW_THRESHOLD", threshold);
        product.put("NEW_IS_EXPIRY_DATE_MANDATORY", "TRUE");
        MainFrame frame = Harness.loggedIn();
        Ui.onEdt(() -> frame.appController.addProduct(product));
    }

    /** Money put into the shop, as Accounting > Income > Deposit does. */
    static void deposit(String amount) throws Exception {
        Map<String, Object> income = new HashMap<>();
        income.put("NAME", "Deposit");
        income.put("AMOUNT", new java.math.BigDecimal(amount));
        income.put("NOTE", "");
        MainFrame frame = Harness.loggedIn();
        Ui.onEdt(() -> {
            // newBalance is set to currentBalance plus the deposit, e.g. 500 + 1000 gives 1500,
            // inside the same block and before updateIncome runs.
            MainFrame.newBalance = MainFrame.currentBalance.add(new java.math.BigDecimal(amount));
            frame.appController.updateIncome("income", income);
        });
    }

    /** A stock batch of a product, as a purchase leaves it. */
    static void batch(String product, String batchNo, String expiry, String amount, String buyingPrice) throws Exception {
        // The product id comes from a subquery on the name, so the product must already exist; the
        // buying date is the database's current date and expiry is given as an ISO date such as
        // "2030-01-01".
        Harness.update("insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) "
                + "values ((select ID from PRODUCTS where NAME=?), ?, ?, CURRENT_DATE, ?, ?)",
                product, batchNo, expiry, new java.math.BigDecimal(amount), new java.math.BigDecimal(buyingPrice));
    }

    static String footer(MainFrame frame) throws Exception {
        // Ui.idle comes first, so the text is read only after pending interface work has been
        // handled.
        Ui.idle();
        return Ui.onEdt(() -> Ui.find(Ui.find(frame, StatusPanel.class, p -> true), JTextArea.class, a -> true).getText());
    }
}
