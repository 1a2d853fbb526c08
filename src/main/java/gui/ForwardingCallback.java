/*
 * Implements RecordHandler by forwarding every call to the main frame's appController with the
 * same arguments in the same order. The one exception is loadProductDetails, which forces its last
 * flag to false. No method keeps state, checks its arguments or catches exceptions, so whatever
 * the controller throws reaches the panel that made the call.
 */
package gui;

import java.util.Map;

import javax.swing.JPanel;

final class ForwardingCallback implements RecordHandler {
    /**
     * The frame is read on every call instead of caching appController. A controller assigned to
     * the frame after this object is built is therefore still the one used.
     */
    private MainFrame owner;

    ForwardingCallback(MainFrame parent) {
        this.owner = parent;
    }

    @Override
    public final void loadProductDetails(String selectedProduct, boolean loadValids, String requestPanelName, JPanel targetPanel, boolean loadLatest) {
        // The caller's loadLatest flag is ignored; false is always passed to the controller.
        owner.appController.loadProductDetails(selectedProduct, loadValids, requestPanelName, targetPanel, false);
    }

    @Override
    public final void searchProducts(String query, String requestPanelName, JPanel targetPanel) {
        // The target panel object travels with the query. The employee, customer, supplier and
        // supplier-name searches pass only a panel name.
        owner.appController.searchProducts(query, requestPanelName, targetPanel);
    }

    @Override
    public final void searchSupplierNames(String query, String requestPanelName) {
        // No trimming or empty-query check happens here.
        owner.appController.searchSupplierNames(query, requestPanelName);
    }

    /**
     * The Map parameters are raw, so key and value types are not checked at compile time. The map
     * keys are a contract between the panels and the controller.
     */
    @Override
    public final void updateProduct(Map productDetails) {
        // The same Map instance reaches the controller, so any entries it adds or changes are
        // visible to the panel that built the map.
        owner.appController.updateProduct(productDetails);
    }

    @Override
    public final void addProduct(Map productDetails) {
        owner.appController.addProduct(productDetails);
    }

    @Override
    public final void purchaseTransactions(Map ledgerTransactions, Map groupTransaction, String transactionDate) {
        // Both maps and the transaction date go through in the declared order. salesTransactions
        // below has the same shape.
        owner.appController.purchaseTransactions(ledgerTransactions, groupTransaction, transactionDate);
    }

    @Override
    public final void salesTransactions(Map ledgerTransactions, Map groupTransaction, String transactionDate) {
        owner.appController.salesTransactions(ledgerTransactions, groupTransaction, transactionDate);
    }

    @Override
    public final void searchEmployees(String query, String requestPanelName) {
        owner.appController.searchEmployees(query, requestPanelName);
    }

    @Override
    public final void searchCustomers(String query, String requestPanelName) {
        owner.appController.searchCustomers(query, requestPanelName);
    }

    @Override
    public final void searchSuppliers(String query, String requestPanelName) {
        owner.appController.searchSuppliers(query, requestPanelName);
    }

    @Override
    public final void loadEmployeeDetails(String anEmployee, String requestPanelName) {
        // The lookup uses the given employee string alone. The customer and supplier loaders below
        // take the same two arguments.
        owner.appController.loadEmployeeDetails(anEmployee, requestPanelName);
    }

    @Override
    public final void loadCustomerDetails(String aCustomer, String requestPanelName) {
        owner.appController.loadCustomerDetails(aCustomer, requestPanelName);
    }

    @Override
    public final void loadSupplierDetails(String supplierName, String requestPanelName) {
        owner.appController.loadSupplierDetails(supplierName, requestPanelName);
    }

    @Override
    public final void updateEmployee(Map empDetails) {
        owner.appController.updateEmployee(empDetails);
    }

    @Override
    public final void addEmployee(Map empDetails) {
        owner.appController.addEmployee(empDetails);
    }

    @Override
    public final void updateCustomer(Map cusDetails) {
        owner.appController.updateCustomer(cusDetails);
    }

    @Override
    public final void addCustomer(Map cusDetails) {
        owner.appController.addCustomer(cusDetails);
    }

    @Override
    public final void updateSupplier(Map suplDetails) {
        owner.appController.updateSupplier(suplDetails);
    }

    @Override
    public final void addSupplier(Map supDetails) {
        owner.appController.addSupplier(supDetails);
    }

    @Override
    public final void loadSalesReport(Map searchParams, String requestPanelName, String reportType) {
        // The reportType string passes unchanged. The sales, purchase, accounting and due reports
        // take it; the inventory, low-stock and profit reports do not.
        owner.appController.loadSalesReport(searchParams, requestPanelName, reportType);
    }

    @Override
    public final void loadPurchaseReport(Map searchParams, String requestPanelName, String reportType) {
        owner.appController.loadPurchaseReport(searchParams, requestPanelName, reportType);
    }

    @Override
    public final void loadInventoryReport(Map searchParams, String requestPanelName) {
        owner.appController.loadInventoryReport(searchParams, requestPanelName);
    }

    @Override
    public final void loadLowStockReport(Map searchParams, String requestPanelName) {
        owner.appController.loadLowStockReport(searchParams, requestPanelName);
    }

    @Override
    public final void loadProfitReport(Map searchParams, String requestPanelName) {
        owner.appController.loadProfitReport(searchParams, requestPanelName);
    }

    @Override
    public final void loadAccountingReport(Map searchParams, String requestPanelName, String reportType) {
        owner.appController.loadAccountingReport(searchParams, requestPanelName, reportType);
    }

    @Override
    public final void refreshPeopleDashboard(String resultPanelName) {
        // The dashboard refreshes receive only a panel name, never a panel object.
        owner.appController.refreshPeopleDashboard(resultPanelName);
    }

    @Override
    public final void refreshInventoryDashboard(String resultPanelName) {
        owner.appController.refreshInventoryDashboard(resultPanelName);
    }

    @Override
    public final void refreshSalesPurchaseDashboard(String resultPanelName) {
        owner.appController.refreshSalesPurchaseDashboard(resultPanelName);
    }

    @Override
    public final void refreshTopBottomDashboard(String resultPanelName) {
        owner.appController.refreshTopBottomDashboard(resultPanelName);
    }

    @Override
    public final void loadExpenses(String resultPanelName) {
        owner.appController.loadExpenses(resultPanelName);
    }

    @Override
    public final void updateExpense(String resultPanelName, Map expenseDetails) {
        // Note the argument order: here and in updateIncome the panel name comes before the map,
        // while updateDue takes the map first.
        owner.appController.updateExpense(resultPanelName, expenseDetails);
    }

    @Override
    public final void loadIncomes(String resultPanelName) {
        owner.appController.loadIncomes(resultPanelName);
    }

    @Override
    public final void updateIncome(String resultPanelName, Map incomeDetails) {
        owner.appController.updateIncome(resultPanelName, incomeDetails);
    }

    @Override
    public final void deleteBatch(Map batchDetails, boolean deleteAll) {
        // The deleteAll flag is passed unchanged alongside the batch map.
        owner.appController.deleteBatch(batchDetails, deleteAll);
    }

    @Override
    public final void loadDueReport(Map searchParams, String requestPanelName, String reportType) {
        owner.appController.loadDueReport(searchParams, requestPanelName, reportType);
    }

    @Override
    public final void updateDue(Map dueDetails, String reportType) {
        owner.appController.updateDue(dueDetails, reportType);
    }

    @Override
    public final void addNote(Map reminderDetails) {
        // Notes travel as raw maps in both directions. Nothing in this class refreshes
        // MainFrame.notesMap or an open notes dialog.
        owner.appController.addNote(reminderDetails);
    }

    @Override
    public final void deleteNote(Map reminderDetails) {
        owner.appController.deleteNote(reminderDetails);
    }

    @Override
    public final void addToWishCart(Map wishCartDetails, boolean getProductId) {
        // getProductId is passed unchanged alongside the wish-cart map.
        owner.appController.addToWishCart(wishCartDetails, getProductId);
    }

    @Override
    public final void removeFromWishCart(Map wishCartDetails) {
        owner.appController.removeFromWishCart(wishCartDetails);
    }

    @Override
    public final void createStockLowDialog(String resultPanelName) {
        // Only the panel name is passed. No dialog is built in this class.
        owner.appController.createStockLowDialog(resultPanelName);
    }
}
