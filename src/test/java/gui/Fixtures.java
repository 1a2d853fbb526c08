package gui;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextArea;

import app.Harness;
import app.Ui;

/** Data the jobs under test start from, made through the program's controller or, for stock, the database. */
final class Fixtures {

    static void supplier(String name) throws Exception {
        if (Harness.query("select ID from SUPPLIERS where NAME='" + name + "'") == null) {
            Map<String, Object> supplier = new HashMap<>();
            supplier.put("NEW_NAME", name);
            supplier.put("NEW_PHONE", "0123");
            supplier.put("NEW_EMAIL", "");
            supplier.put("NEW_ADDRESS", "");
            MainFrame frame = Harness.loggedIn();
            Ui.onEdt(() -> frame.appController.addSupplier(supplier));
        }
    }

    /** A stock batch of a product, as a purchase leaves it. */
    static void batch(String product, String batchNo, String expiry, String amount, String buyingPrice) throws Exception {
        Harness.update("insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) "
                + "select ID, '" + batchNo + "', '" + expiry + "', CURRENT_DATE, " + amount + ", " + buyingPrice
                + " from PRODUCTS where NAME='" + product + "'");
    }

    static String footer(MainFrame frame) throws Exception {
        Ui.idle();
        return Ui.onEdt(() -> Ui.find(Ui.find(frame, StatusPanel.class, p -> true), JTextArea.class, a -> true).getText());
    }
}
