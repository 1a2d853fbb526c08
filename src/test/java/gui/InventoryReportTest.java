/*
 * Seeds two suppliers, two products and four batches once, opens Report > Inventory Report and
 * drives that one shared panel from both tests. Filters are set by writing into the panel's fields
 * and combo boxes, "Generate Report" is clicked, and rows reads the table back as "name batch
 * quantity" strings. Because the panel keeps its filter state between tests, each test resets the
 * filters it relies on before generating. Deletion is done by pressing column 13 of a row and
 * answering the confirmation, then checked in the database.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** Report > Inventory Report: its filters, stock-low mode and batch deletion. */
class InventoryReportTest {

    /**
     * Set once in openReport and shared by both tests, with whatever filters the previous test
     * left.
     */
    static MainFrame frame;
    static InventoryReportPanel panel;

    @BeforeAll
    static void openReport() throws Exception {
        frame = Harness.loggedIn();
        Fixtures.supplier("Delta Med");
        Fixtures.supplier("Epsilon Goods");
        // A threshold of 1000 keeps Inv Syrup's total of 5 + 7 + 9 = 21 under it for Stock Low
        // mode; Inv Drops uses 0.
        Fixtures.product("Inv Syrup", "Delta Med", "General", "1000");
        // Y-1 is already expired, Y-2 and D-1 both expire in March 2029 under different suppliers,
        // and Y-3 expires later.
        Fixtures.batch("Inv Syrup", "Y-1", "2020-01-01", "5", "3");
        Fixtures.batch("Inv Syrup", "Y-2", "2029-03-15", "7", "3");
        Fixtures.batch("Inv Syrup", "Y-3", "2031-01-01", "9", "3");
        Fixtures.product("Inv Drops", "Epsilon Goods", "General", "0");
        Fixtures.batch("Inv Drops", "D-1", "2029-03-20", "11", "4");
        Ui.tab(frame, "Report", "Inventory Report");
        panel = Ui.onEdt(() -> Ui.find(frame, InventoryReportPanel.class, p -> true));
    }

    /**
     * Columns 1, 2 and 9 hold product name, batch number and quantity, giving strings such as "Inv
     * Syrup Y-2 7.00".
     */
    static List<String> rows() throws Exception {
        return Ui.onEdt(() -> {
            List<String> rows = new ArrayList<>();
            for (int r = 0; r < panel.table.getRowCount(); r++) {
                rows.add(panel.table.getValueAt(r, 1) + " " + panel.table.getValueAt(r, 2) + " " + panel.table.getValueAt(r, 9));
            }
            return rows;
        });
    }

    @Test
    void filtersBySupplierCustomExpiryRangeAndQuantity() throws Exception {
        Ui.click(panel.supplierSelectButton);
        JDialog picker = Ui.dialog("Select Supplier");
        // The picker is filtered with "delta" and "Delta Med" is selected; that selection must
        // fill the panel's supplier field.
        Ui.onEdt(() -> Ui.find(picker, JTextField.class, f -> true).setText("delta"));
        Ui.onEdt(() -> Ui.find(picker, JList.class, l -> true).setSelectedValue("Delta Med", false));
        Ui.idle();
        assertEquals("Delta Med", Ui.onEdt(() -> panel.supplierField.getText()));

        Ui.onEdt(() -> {
            panel.expiryFilterBox.setSelectedItem("Custom");
            panel.fromDateField.setText("Mar 01, 2029");
            panel.toDateField.setText("Mar 31, 2029");
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        // Y-2 (Mar 15) and D-1 (Mar 20) both fall in March 2029, but only Y-2 belongs to Delta
        // Med.
        assertEquals(List.of("Inv Syrup Y-2 7.00"), rows());

        // With no supplier, "Expired" keeps only Y-1, and its 5 is less than 6.
        Ui.onEdt(() -> {
            panel.supplierField.setText("");
            panel.expiryFilterBox.setSelectedItem("Expired");
            panel.quantityFilterBox.setSelectedItem("Less than");
            panel.quantityField.setText("6");
        });
        // The click runs inside Harness.withCommaDecimals and must still yield the same single
        // row.
        Harness.withCommaDecimals(() -> Ui.click(Ui.button(panel, "Generate Report")));
        assertEquals(List.of("Inv Syrup Y-1 5.00"), rows());
    }

    @Test
    void deletesABatchAndInStockLowModeAllBatches() throws Exception {
        Ui.onEdt(() -> {
            panel.supplierField.setText("");
            panel.expiryFilterBox.setSelectedItem("");
            panel.quantityFilterBox.setSelectedItem("");
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        // Inv Drops is pressed first to select it, so the Ctrl-press on Inv Syrup's delete cell
        // shows whether the action follows the pressed row; answering No keeps the batch.
        Ui.press(panel.table, Ui.rowOf(panel.table, 1, "Inv Drops"), 1);
        Ui.press(panel.table, Ui.rowOf(panel.table, 1, "Inv Syrup"), 13, true);
        assertTrue(Ui.answer("No").startsWith("Delete Product:Inv Syrup"), "a Ctrl-press acts on the pressed row");

        // The partial name "Epsilon" leaves only the single D-1 batch.
        Ui.onEdt(() -> panel.supplierField.setText("Epsilon"));
        Ui.click(Ui.button(panel, "Generate Report"));
        assertEquals(List.of("Inv Drops D-1 11.00"), rows());
        Ui.press(panel.table, 0, 13);
        assertTrue(Ui.answer("Yes").startsWith("Delete Product:Inv Drops"));
        assertEquals("0", Harness.query("select count(*) from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=?", "Inv Drops"));

        Ui.onEdt(() -> {
            panel.supplierField.setText("Delta");
            panel.quantityFilterBox.setSelectedItem("Stock Low");
        });
        Ui.click(Ui.button(panel, "Generate Report"));
        // Stock Low mode gives one row per product, with the batch shown as N/A and the quantity
        // summed over all batches, 5 + 7 + 9 = 21.
        assertEquals(List.of("Inv Syrup N/A 21.00"), rows());
        Ui.press(panel.table, 0, 13);
        // In this mode the delete removes every batch of the product, so the count drops to 0.
        assertTrue(Ui.answer("Yes").startsWith("Delete ALL Batches for Product:Inv Syrup"));
        assertEquals("0", Harness.query("select count(*) from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=?", "Inv Syrup"));
    }
}
