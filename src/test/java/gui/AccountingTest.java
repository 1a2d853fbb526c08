/*
 * Drives the Accounting card's Income and Expense tabs and checks the footer, the dialogs and the
 * Current Balance row in the database. It also covers the header's Notes and Purchase Wish Cart
 * dialogs, which are checked through the rows they write and delete. Each test uses the shared
 * logged-in frame, so balances are measured relative to the starting value.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** Expenses and incomes on the Accounting card, and the header's notes and purchase wish cart. */
class AccountingTest {

    static String balance() throws Exception {
        // The value is returned as a trimmed string, so it compares directly with
        // BigDecimal.toPlainString().
        return Harness.query("select trim(char(VARIABLE_VALUE)) from ACCOUNTING_VARIABLES where VARIABLE_NAME=?", "Current Balance");
    }

    static MainFrame tab(String name) throws Exception {
        MainFrame frame = Harness.loggedIn();
        Ui.tab(frame, "Accounting", name);
        return frame;
    }

    static String row(JTable table, String name, int nameColumn, int amountColumn) throws Exception {
        int row = Ui.rowOf(table, nameColumn, name);
        // If no row matches, the row index is -1.
        return Ui.onEdt(() -> String.valueOf(table.getValueAt(row, amountColumn)));
    }

    @Test
    void addsIncomesAndExpensesWithinTheBalance() throws Exception {
        MainFrame frame = tab("Income");
        // this month of last year stays out of this month's amounts
        java.sql.Date lastYear = java.sql.Date.valueOf(java.time.LocalDate.now().minusYears(1));
        Harness.update("insert into VARIABLE_INCOMES (INCOME_ID, AMOUNT, INCOME_DATE) values ((select ID from INCOMES where NAME=?), 5000, ?)", "Others", lastYear);
        Harness.update("insert into VARIABLE_EXPENSES (EXPENSE_ID, AMOUNT, EXPENSE_DATE) values ((select ID from EXPENSES where NAME=?), 5000, ?)", "Rent", lastYear);
        IncomePanel income = Ui.onEdt(() -> Ui.find(frame, IncomePanel.class, p -> true));
        Ui.click(Ui.button(income, "Add to Income"));
        assertEquals("Select an Income Name First", Ui.answer("OK"));
        // The starting balance is read after the last-year inserts, which only add rows to
        // VARIABLE_INCOMES and VARIABLE_EXPENSES.
        BigDecimal start = new BigDecimal(balance());
        Ui.onEdt(() -> {
            income.incomeBox.setSelectedItem("Others");
            income.amountField.setText("300");
            income.noteField.setText("scrap sold");
        });
        Ui.click(Ui.button(income, "Add to Income"));
        assertEquals("Income Updated Successfully", Fixtures.footer(frame));
        assertEquals(start.add(new BigDecimal("300")).toPlainString(), balance());
        Ui.click(Ui.button(income, "Show Incomes"));
        // The Others row shows 300.00 rather than the 5000 from last year, which shows that the
        // list keeps to this month.
        assertEquals("300.00", row(income.table, "Others", 1, 3));

        tab("Expense");
        ExpensePanel expense = Ui.onEdt(() -> Ui.find(frame, ExpensePanel.class, p -> true));
        Ui.onEdt(() -> {
            expense.expenseCombo.setSelectedItem("Rent");
            expense.amountField.setText("12a");
        });
        Ui.click(Ui.button(expense, "Add to Expense"));
        assertEquals("Provide a Valid Amount", Ui.answer("OK"));
        // The balance is now start + 300, so start + 301 is one more than it; with start 0, 301 is
        // asked against 300.
        Ui.onEdt(() -> expense.amountField.setText(start.add(new BigDecimal("301")).toPlainString()));
        Ui.click(Ui.button(expense, "Add to Expense"));
        assertEquals("Not enough balance", Ui.answer("OK"));
        Ui.onEdt(() -> {
            expense.amountField.setText("120");
            expense.noteField.setText("December");
        });
        Ui.click(Ui.button(expense, "Add to Expense"));
        assertEquals("Expense Updated Successfully", Fixtures.footer(frame));
        // 300 was added and 120 taken, so the balance ends at start + 180.
        assertEquals(start.add(new BigDecimal("180")).toPlainString(), balance());
        Ui.click(Ui.button(expense, "Show Expenses"));
        // In the expense table the name is in column 2 and the amount in column 4; in the income
        // table they are in columns 1 and 3.
        assertEquals("120.00", row(expense.table, "Rent", 2, 4));
    }

    @Test
    void createsListsAndDeletesNotes() throws Exception {
        MainFrame frame = Harness.loggedIn();
        Ui.click(Ui.button(frame, "Notes +"));
        JDialog notes = Ui.dialog("Notes");
        Ui.click(Ui.button(notes, "Add Note"));
        JDialog create = Ui.dialog("Add a note");
        Ui.onEdt(() -> ((AddNoteDialog) create).noteArea.setText("Call the gas company"));
        Ui.click(Ui.button(create, "Create Note"));
        // A note created without a reminder date is stored with 2099-12-31.
        assertEquals("2099-12-31", Harness.query("select char(REMINDER_DATE) from NOTES where NOTE=?", "Call the gas company"));

        Ui.click(Ui.button(frame, "Notes +"));
        JDialog again = Ui.dialog("Notes");
        JTable table = Ui.onEdt(() -> Ui.find(again, JTable.class, t -> true));
        int row = Ui.rowOf(table, 2, "Call the gas company");
        assertTrue(row >= 0, "the new note is listed");
        // The press on column 5 first shows the note's text, then asks to confirm the delete.
        Ui.press(table, row, 5);
        assertEquals("Call the gas company", Ui.answer("OK"));
        assertTrue(Ui.answer("Yes").startsWith("Delete Note ID = "));
        Ui.onEdt(again::dispose);
        assertNull(Harness.query("select ID from NOTES where NOTE=?", "Call the gas company"));
    }

    @Test
    void addsAndRemovesWishCartProducts() throws Exception {
        MainFrame frame = Harness.loggedIn();
        Fixtures.supplier("Wish Supply");
        Fixtures.product("Wish Lamp", "Wish Supply", "General", "0");
        Ui.click(Ui.button(frame, "Purchase Wish Cart"));
        JDialog cart = Ui.dialog("Purchase Wish Cart");
        Ui.click(Ui.button(cart, "Add Product to Cart"));
        JDialog form = Ui.dialog("Add an Product");
        Ui.click(Ui.button(form, "Select Product"));
        JDialog picker = Ui.dialog("Select a Product");
        // The lower-case search still finds "Wish Lamp", so the picker matches regardless of case.
        Ui.onEdt(() -> Ui.find(picker, JTextField.class, f -> true).setText("wish lamp"));
        Ui.onEdt(() -> Ui.find(picker, JList.class, l -> true).setSelectedIndex(0));
        // Waits for the list selection to reach the form before the quantity is typed.
        Ui.idle();
        Ui.onEdt(() -> ((AddProductDialog) form).quantityField.setText("12"));
        Ui.click(Ui.button(form, "Add"));
        // The quantity is stored with two decimals and gets the same default reminder date as
        // notes.
        assertEquals("12.00 2099-12-31", Harness.query("select trim(char(WISH_QUANTITY)) || ' ' || char(REMINDER_DATE) from WISH_CART W join PRODUCTS P on W.WISH_PRODUCT_ID=P.ID where P.NAME=?", "Wish Lamp"));

        Ui.click(Ui.button(frame, "Purchase Wish Cart"));
        JDialog again = Ui.dialog("Purchase Wish Cart");
        JTable table = Ui.onEdt(() -> Ui.find(again, JTable.class, t -> true));
        int row = Ui.rowOf(table, 1, "Wish Lamp");
        assertTrue(row >= 0, "the added product is listed");
        // Column 8 is where the renderer draws the delete button; a mouse press is sent because
        // deletion reacts to presses, not to selection changes.
        Ui.press(table, row, 8);
        Ui.answer("Yes");
        Ui.onEdt(again::dispose);
        assertNull(Harness.query("select W.ID from WISH_CART W join PRODUCTS P on W.WISH_PRODUCT_ID=P.ID where P.NAME=?", "Wish Lamp"));
    }
}
