/*
 * Drives the Product card in the order fixed by @Order: the product "Napa" added in the first test
 * is then searched, shown, edited and has a batch deleted, so the later tests need the earlier
 * ones to have run. openProductCard logs in, ensures two suppliers and finds the visible
 * ProductPanel once for all tests. productLine and pick locate a product in the search list by the
 * "name  [" prefix of its entries and select it so the form and batch table load.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import app.Harness;
import app.Ui;

/** Products and their batches on the Product card, driven as a user drives them. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProductTest {

    static MainFrame frame;
    static ProductPanel panel;

    @BeforeAll
    static void openProductCard() throws Exception {
        frame = Harness.loggedIn();
        Fixtures.supplier("Alpha Pharma");
        Fixtures.supplier("Beta Traders");
        Ui.card(frame, "Product");
        // The predicate picks the ProductPanel that is showing, not merely the first one found.
        panel = Ui.onEdt(() -> Ui.find(frame, ProductPanel.class, p -> p.isShowing()));
    }

    /**
     * Entries look like "Napa  [ Tablet ]  [ 500 mg ] (ID_7)"; matching the name plus two spaces
     * and "[" keeps "Napa" from matching a longer name such as "Napa Extra". Returns null when no
     * entry matches.
     */
    static String productLine(String name) throws Exception {
        return Ui.onEdt(() -> {
            ListModel model = panel.searchPanel.list.getModel();
            for (int i = 0; i < model.getSize(); i++) {
                if (String.valueOf(model.getElementAt(i)).startsWith(name + "  [")) {
                    return String.valueOf(model.getElementAt(i));
                }
            }
            return null;
        });
    }

    static void pick(String name) throws Exception {
        Ui.onEdt(() -> panel.searchPanel.searchField.setText(name.toLowerCase()));
        String line = productLine(name);
        // If no entry matched, line is null and setSelectedValue clears the selection instead of
        // loading a product.
        Ui.onEdt(() -> panel.searchPanel.list.setSelectedValue(line, true));
        Ui.idle();
    }

    @Test
    @Order(1)
    void addsAProductWithASupplierPickedFromThePicker() throws Exception {
        Ui.click(panel.addCheckBox);
        Ui.onEdt(() -> {
            panel.categoryComboBox.setSelectedItem("Medicinals");
            panel.nameField.setText("Napa");
            panel.dosageTypeField.setText("Tablet");
            panel.strengthField.setText("500 mg");
            panel.buyingPriceField.setText("1.00");
            panel.sellingPriceField.setText("1.50");
            panel.stockLowField.setText("100");
            panel.expiryMandatoryCheckBox.setSelected(true);
        });
        // Every field but generic name and supplier is filled, so the add is refused with the
        // generic-name message.
        Ui.click(panel.addButton);
        assertEquals("Generic Name can not be empty", Ui.answer("OK"));

        Ui.onEdt(() -> panel.genericNameField.setText("Paracetamol"));
        Ui.click(panel.supplierButton);
        JDialog picker = Ui.dialog("Select Supplier");
        Ui.onEdt(() -> Ui.find(picker, JTextField.class, f -> true).setText("alpha"));
        JList suppliers = Ui.onEdt(() -> Ui.find(picker, JList.class, l -> true));
        // The "alpha" filter must leave exactly one entry, so index 0 is Alpha Pharma and not Beta
        // Traders.
        assertEquals(1, (int) Ui.onEdt(() -> suppliers.getModel().getSize()));
        Ui.onEdt(() -> suppliers.setSelectedIndex(0));
        Ui.idle();
        assertEquals("Alpha Pharma", Ui.onEdt(() -> panel.supplierField.getText()));

        Ui.click(panel.addButton);
        assertEquals("New Product Added Successfully", Fixtures.footer(frame));
        // The dosage type is stored in UNIT and the ticked expiry box as TRUE.
        assertEquals("Paracetamol Tablet 500 mg Alpha Pharma Medicinals TRUE", Harness.query(
                "select GENERIC_NAME || ' ' || UNIT || ' ' || STRENGTH || ' ' || S.NAME || ' ' || C.CATEGORY_NAME || ' ' || EXPIRY_DATE_MANDATORY "
                + "from PRODUCTS P join SUPPLIERS S on P.SUPPLIER_ID=S.ID join CATEGORIES C on P.CATEGORY_ID=C.ID where P.NAME=?", "Napa"));
        assertTrue(productLine("Napa") != null, "the search list shows the new product");
    }

    @Test
    @Order(2)
    void findsProductsBySearchAndAll() throws Exception {
        // An empty search is refused with a message instead of listing everything.
        Ui.onEdt(() -> panel.searchPanel.searchField.setText(""));
        Ui.click(Ui.button(panel.searchPanel, "Search"));
        assertEquals("Enter some text to search", Ui.answer("OK"));

        Ui.onEdt(() -> panel.searchPanel.searchField.setText("paracet"));
        String id = Harness.query("select ID from PRODUCTS where NAME=?", "Napa");
        // The line is checked right after "paracet" is typed, without clicking Search; its ID part
        // comes from the database, e.g. ID 7 gives "(ID_7)".
        assertEquals("Napa  [ Tablet ]  [ 500 mg ] (ID_" + id + ")", productLine("Napa"));

        // The list is emptied first, so a Napa line afterwards can only come from "All".
        Ui.onEdt(() -> panel.searchPanel.list.setListData(new String[0]));
        Ui.click(Ui.button(panel.searchPanel, "All"));
        assertTrue(productLine("Napa") != null);
    }

    @Test
    @Order(3)
    void showsAProductWithItsBatches() throws Exception {
        // Two batches are inserted directly, so the batch table must show both rows once Napa is
        // picked.
        Fixtures.batch("Napa", "B-1", "2027-06-30", "40", "1.00");
        Fixtures.batch("Napa", "B-2", "2028-01-31", "20", "1.10");
        pick("Napa");
        Ui.onEdt(() -> {
            assertEquals("Paracetamol", panel.genericNameField.getText());
            assertEquals("Tablet", panel.dosageTypeField.getText());
            assertEquals("500 mg", panel.strengthField.getText());
            assertEquals("Alpha Pharma", panel.supplierField.getText());
            assertEquals("Medicinals", panel.categoryComboBox.getSelectedItem());
            assertEquals(2, panel.batchTable.getRowCount());
        });
    }

    @Test
    @Order(4)
    void editsAProductAndReadsItBack() throws Exception {
        pick("Napa");
        Ui.click(panel.editCheckBox);
        Ui.onEdt(() -> {
            panel.sellingPriceField.setText("2.00");
            panel.locationField.setText("Shelf 4");
        });
        Ui.click(panel.editButton);
        assertEquals("Information Updated Successfully", Fixtures.footer(frame));
        // The price is checked both in the database and, after picking Napa again, in the reloaded
        // form.
        assertEquals("2.00 Shelf 4", Harness.query("select trim(char(CURRENT_SELLING_PRICE)) || ' ' || LOCATION from PRODUCTS where NAME=?", "Napa"));
        pick("Napa");
        assertEquals("2.00", Ui.onEdt(() -> panel.sellingPriceField.getText()));
    }

    @Test
    @Order(5)
    void deletesABatchFromTheBatchTable() throws Exception {
        pick("Napa");
        // Column 0 holds batch numbers and column 5 is the delete cell; the prompt shows the
        // stored 2028-01-31 as "Jan 31, 2028".
        int row = Ui.rowOf(panel.batchTable, 0, "B-2");
        Ui.press(panel.batchTable, row, 5);
        assertTrue(Ui.answer("Yes").startsWith("Delete Batch With Expiry Date:Jan 31, 2028"));
        assertEquals("Batch Deleted Successfully", Fixtures.footer(frame));
        assertNull(Harness.query("select BATCH_NO from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=? and BATCH_NO=?", "Napa", "B-2"));
        // Only B-1 remains after B-2 is deleted, so the count is 1.
        assertEquals("1", Harness.query("select count(*) from EXPIRY_DATES E join PRODUCTS P on E.PRODUCT_ID=P.ID where P.NAME=?", "Napa"));
    }
}
