/*
 * Exercises the People card's three tabs by filling each panel's fields, clicking its buttons and
 * checking the message dialog, the status footer or the stored database row. Each test opens its
 * tab through tab, and items copies a list's model into strings so search and "All" results can be
 * compared. The employee test also logs out and back in as the new account, first with the
 * password set when adding and then with the edited one.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import app.Harness;
import app.Ui;

/** The People card: employees, customers and suppliers. */
class PeopleTest {

    /**
     * The frame is returned so the test can find panels in it and click its Log Out button.
     */
    static MainFrame tab(String name) throws Exception {
        MainFrame frame = Harness.loggedIn();
        Ui.tab(frame, "People", name);
        return frame;
    }

    /**
     * Each element is turned into text with String.valueOf, so a null element becomes "null".
     */
    static List<String> items(JList list) throws Exception {
        return Ui.onEdt(() -> {
            List<String> items = new ArrayList<>();
            for (int i = 0; i < list.getModel().getSize(); i++) {
                items.add(String.valueOf(list.getModel().getElementAt(i)));
            }
            return items;
        });
    }

    @Test
    void addsFindsShowsAndEditsAnEmployeeWhoseNewPasswordLogsIn() throws Exception {
        MainFrame frame = tab("Employee");
        EmployeePanel panel = Ui.onEdt(() -> Ui.find(frame, EmployeePanel.class, p -> true));
        // With addCheck ticked and every field empty, the add is refused; Ui.answer returns the
        // dialog's message, as the assertion shows, and presses OK.
        Ui.click(panel.addCheck);
        Ui.click(panel.addButton);
        assertEquals("Must Provide Name, Phone, Address, Username and Password", Ui.answer("OK"));
        Ui.onEdt(() -> {
            panel.nameField.setText("Rafi Cashier");
            panel.roleBox.setSelectedItem("USER");
            panel.phoneField.setText("0155");
            panel.emailField.setText("rafi@example.com");
            panel.addressArea.setText("2 Side Road");
            panel.usernameField.setText("rafi");
            panel.passwordField.setText("first");
            panel.salaryField.setText("900");
        });
        Ui.click(panel.addButton);
        // The salary of 900 is stored as 900.00, and the password column must equal the typed text
        // "first".
        assertEquals("USER 0155 rafi first 900.00", Harness.query(
                "select ROLE || ' ' || PHONE || ' ' || USERNAME || ' ' || PASSWORD || ' ' || trim(char(SALARY)) from EMPLOYEES where NAME=?", "Rafi Cashier"));

        Ui.onEdt(() -> panel.listPanel.searchField.setText("rafi"));
        Ui.click(Ui.button(panel.listPanel, "Search"));
        assertEquals(List.of("Rafi Cashier"), items(panel.listPanel.list));
        Ui.click(Ui.button(panel.listPanel, "All"));
        // "All" brings back the full list, which must include Administrator alongside the new
        // employee.
        assertTrue(items(panel.listPanel.list).containsAll(List.of("Administrator", "Rafi Cashier")));

        // Selecting a name loads that employee into the form, which is read after Ui.idle.
        Ui.onEdt(() -> panel.listPanel.list.setSelectedValue("Rafi Cashier", false));
        Ui.idle();
        assertEquals("0155 2 Side Road", Ui.onEdt(() -> panel.phoneField.getText() + " " + panel.addressArea.getText()));

        Ui.click(Ui.button(frame, "Log Out"));
        Ui.answer("Yes");
        Harness.logIn("rafi", "first");
        // The panel found before logging out is reused here, so this step depends on the frame
        // keeping the same EmployeePanel across a log-in.
        tab("Employee");
        Ui.onEdt(() -> panel.listPanel.searchField.setText("rafi"));
        Ui.click(Ui.button(panel.listPanel, "Search"));
        Ui.onEdt(() -> panel.listPanel.list.setSelectedValue("Rafi Cashier", false));
        Ui.idle();
        assertEquals("rafi", Ui.onEdt(() -> panel.usernameField.getText()));
        Ui.click(panel.editCheck);
        // Only the password is changed; the later log-in with "second" shows the edit reached the
        // stored login data.
        Ui.onEdt(() -> panel.passwordField.setText("second"));
        Ui.click(panel.editButton);
        assertEquals("Information Updated Successfully", Fixtures.footer(frame));

        Ui.click(Ui.button(frame, "Log Out"));
        Ui.answer("Yes");
        Harness.logIn("rafi", "second");
        assertEquals("Successfully Logged in", Fixtures.footer(frame));
        // The test ends logged out, after the final Log Out is confirmed with Yes.
        Ui.click(Ui.button(frame, "Log Out"));
        Ui.answer("Yes");
    }

    @Test
    void addsFindsShowsAndEditsACustomer() throws Exception {
        MainFrame frame = tab("Customer");
        CustomerPanel panel = Ui.onEdt(() -> Ui.find(frame, CustomerPanel.class, p -> true));
        // editCheckBox is ticked before the first add; the refused add then names the two required
        // fields, name and phone.
        Ui.click(panel.editCheckBox);
        Ui.click(panel.addButton);
        assertEquals("Must Provide Name and Phone", Ui.answer("OK"));
        Ui.onEdt(() -> {
            panel.nameField.setText("Mina Buyer");
            panel.phoneField.setText("0177");
        });
        Ui.click(panel.addButton);
        assertEquals("New Customer Added Successfully", Fixtures.footer(frame));
        assertTrue(items(panel.listPanel.list).contains("Mina Buyer"));

        Ui.onEdt(() -> panel.listPanel.searchField.setText("mina"));
        Ui.click(Ui.button(panel.listPanel, "Search"));
        assertEquals(List.of("Mina Buyer"), items(panel.listPanel.list));
        // Index 0 is the only entry the "mina" search left, so selecting it loads Mina Buyer.
        Ui.onEdt(() -> panel.listPanel.list.setSelectedIndex(0));
        Ui.idle();
        assertEquals("0177", Ui.onEdt(() -> panel.phoneField.getText()));
        // With the box still ticked, a selected customer leaves the edit button enabled and the
        // phone editable.
        assertTrue(Ui.onEdt(() -> panel.editButton.isEnabled() && panel.phoneField.isEditable()));
        Ui.onEdt(() -> panel.phoneField.setText("0188"));
        Ui.click(panel.editButton);
        assertEquals("0188", Harness.query("select PHONE from CUSTOMERS where NAME=?", "Mina Buyer"));
        Ui.click(Ui.button(panel.listPanel, "All"));
        assertTrue(items(panel.listPanel.list).contains("Mina Buyer"));
    }

    @Test
    void addsFindsShowsAndEditsASupplier() throws Exception {
        MainFrame frame = tab("Supplier");
        SupplierPanel panel = Ui.onEdt(() -> Ui.find(frame, SupplierPanel.class, p -> true));
        Ui.click(panel.editToggle);
        Ui.onEdt(() -> {
            // Only name, phone and address are filled; email is left blank and the add must still
            // succeed.
            panel.nameField.setText("Omega Wholesale");
            panel.phoneField.setText("0199");
            panel.addressArea.setText("Port Road");
        });
        Ui.click(panel.addButton);
        assertEquals("New Supplier Added Successfully", Fixtures.footer(frame));

        Ui.onEdt(() -> panel.searchPanel.searchField.setText("omega"));
        Ui.click(Ui.button(panel.searchPanel, "Search"));
        assertEquals(List.of("Omega Wholesale"), items(panel.searchPanel.resultList));
        // Index 0 is the single "omega" result, and selecting it loads the supplier into the form.
        Ui.onEdt(() -> panel.searchPanel.resultList.setSelectedIndex(0));
        Ui.idle();
        assertEquals("0199 Port Road", Ui.onEdt(() -> panel.phoneField.getText() + " " + panel.addressArea.getText()));
        assertTrue(Ui.onEdt(() -> panel.editButton.isEnabled() && panel.phoneField.isEditable()));
        Ui.onEdt(() -> panel.phoneField.setText("0200"));
        Ui.click(panel.editButton);
        assertEquals("0200", Harness.query("select PHONE from SUPPLIERS where NAME=?", "Omega Wholesale"));
        Ui.click(Ui.button(panel.searchPanel, "All"));
        assertTrue(items(panel.searchPanel.resultList).contains("Omega Wholesale"));
    }
}
