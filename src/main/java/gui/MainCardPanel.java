/*
 * Holds the seven main screens as cards of a CardLayout, each added under a name that matches a
 * side-menu action command, and gives all of them one shared RecordHandler. getPanel maps a name
 * either to one of those cards or to a sub-panel nested inside the people, report or accounting
 * screens. refreshPurchaseAndSales and reloadAll send a permission refresh or a reset out to the
 * screens concerned.
 */
package gui;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public final class MainCardPanel extends JPanel {
    private DashboardSummaryPanel dashboardPanel;
    private ProductPanel productPanel;
    private PurchasePanel purchasePanel;
    private SalesTabbedPanel salesPanel;
    private PeoplePanel peoplePanel;
    private ReportsPanel reportPanel;
    private AccountingPanel accountingPanel;

    public MainCardPanel() {
        super();
        // The string given with each add below is the card key, so switching screens needs exactly
        // these names.
        setLayout(new CardLayout());

        this.dashboardPanel = new DashboardSummaryPanel();
        this.productPanel = new ProductPanel();
        this.purchasePanel = new PurchasePanel();
        this.salesPanel = new SalesTabbedPanel();
        this.peoplePanel = new PeoplePanel();
        this.reportPanel = new ReportsPanel();
        this.accountingPanel = new AccountingPanel();

        // Add all the panels to cards with respective names
        add(dashboardPanel, "dashboard");
        add(productPanel, "product");
        add(purchasePanel, "purchase");
        add(salesPanel, "salesandreturn");
        add(peoplePanel, "people");
        add(reportPanel, "report");
        add(accountingPanel, "accounting");

        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * Each screen receives the same handler through its own setter. accountingPanel gets it
     * through updateData.
     */
    public final void setCallback(RecordHandler callback) {
        productPanel.setProductListener(callback);
        purchasePanel.setProduct(callback);
        salesPanel.setSession(callback);
        peoplePanel.setHandler(callback);
        reportPanel.setController(callback);
        dashboardPanel.setListener(callback);
        accountingPanel.updateData(callback);
    }

    /**
     * Names outside the switch return null, so callers must check the result. For example,
     * "customer" gives the customer panel inside the people screen, which is not a card of its
     * own.
     */
    public final JPanel getPanel(String title) {
        switch (title) {
            case "dashboard":
                return dashboardPanel;
            case "product":
                return productPanel;
            case "purchase":
                return purchasePanel;
            case "salesandreturn":
                return salesPanel;
            case "people":
                return peoplePanel;
            case "report":
                return reportPanel;
            case "accounting":
                return accountingPanel;
            case "employee":
                return peoplePanel.getEmployeePanel();
            case "customer":
                return peoplePanel.getCustomerPanel();
            case "supplier":
                return peoplePanel.getSupplierPanel();
            case "salesreport":
                return reportPanel.getSalesReport();
            case "purchasereport":
                return reportPanel.getPurchaseReport();
            case "inventoryreport":
                return reportPanel.getInventoryReport();
            case "profitreport":
                return reportPanel.getProfitReport();
            case "accountingreport":
                return reportPanel.getAccountingReport();
            case "duereport":
                return reportPanel.getDueReport();
            case "expense":
                return accountingPanel.getExpensePanel();
            case "income":
                return accountingPanel.getIncomePanel();
            default:
                return null;
        }
    }

    /**
     * Only the purchase and sales screens re-read permissions here.
     */
    public final void refreshPurchaseAndSales() {
        purchasePanel.applyUserPermissions();
        salesPanel.refreshPermissions();
    }

    /**
     * Resets six screens and leaves the dashboard as it is.
     */
    public final void reloadAll() {
        productPanel.reset();
        purchasePanel.resetForm();
        salesPanel.refreshAll();
        peoplePanel.clearAll();
        reportPanel.resetReports();
        accountingPanel.clearData();
    }
}
