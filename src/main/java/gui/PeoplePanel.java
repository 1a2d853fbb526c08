/*
 * Groups the employee, customer and supplier panels as three tabs under a titled People header.
 * The tabs share one RecordHandler and are reset together.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class PeoplePanel extends JPanel {

    private EmployeePanel employeePanel;
    private CustomerPanel customerPanel;
    private SupplierPanel supplierPanel;
    private JTabbedPane tabs;

    public PeoplePanel() {
        setLayout(new BorderLayout());
        employeePanel = new EmployeePanel();
        customerPanel = new CustomerPanel();
        supplierPanel = new SupplierPanel();

        tabs = new JTabbedPane(JTabbedPane.TOP);
        tabs.addTab("Employee", employeePanel);
        tabs.addTab("Customer", customerPanel);
        tabs.addTab("Supplier", supplierPanel);
        add(ReportUtils.createTitledPanel("People"), BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);

    }

    /**
     * One handler serves all three tabs, so it receives employee, customer and supplier requests
     * alike.
     */
    public final void setHandler(RecordHandler handler) {
        employeePanel.setHandler(handler);
        customerPanel.setHandler(handler);
        // The supplier tab is a SupplierPanel, which takes the handler through setListener rather
        // than setHandler.
        supplierPanel.setListener(handler);
    }

    /**
     * The getters expose the tabs so callers can push lists and records into them.
     */
    public final EmployeePanel getEmployeePanel() {
        return employeePanel;
    }

    public final CustomerPanel getCustomerPanel() {
        return customerPanel;
    }

    public final SupplierPanel getSupplierPanel() {
        return supplierPanel;
    }

    /**
     * Resets each tab's buttons, fields and list together.
     */
    public final void clearAll() {
        employeePanel.reset();
        customerPanel.reset();
        supplierPanel.reset();
    }
}
