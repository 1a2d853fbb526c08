/*
 * Declares every request the GUI panels send to the application layer: loading and searching
 * records, adding and updating people and products, transactions, reports, dashboards, notes and
 * the wish cart. Most data travels as untyped maps whose keys are fixed by the sending panel, and
 * many calls also name the panel that made the request.
 */
package gui;

import java.util.Map;

import javax.swing.JPanel;

public interface RecordHandler {

    void loadProductDetails(String selectedProduct, boolean loadValids, String requestPanelName, JPanel targetPanel, boolean loadLatest);

    void deleteBatch(Map batchDetails, boolean deleteAll);

    void searchProducts(String query, String requestPanelName, JPanel targetPanel);

    void searchSupplierNames(String query, String requestPanelName);

    void updateProduct(Map productDetails);

    void addProduct(Map productDetails);

    void purchaseTransactions(Map ledgerTransactions, Map groupTransaction, String transactionDate);

    void salesTransactions(Map ledgerTransactions, Map groupTransaction, String transactionDate);

    void searchEmployees(String query, String requestPanelName);

    void loadEmployeeDetails(String anEmployee, String requestPanelName);

    void updateEmployee(Map empDetails);

    /**
     * The map holds the NEW_NAME, NEW_ROLE, NEW_PHONE, NEW_EMAIL, NEW_ADDRESS, NEW_USERNAME,
     * NEW_PASSWORD and NEW_SALARY keys.
     */
    void addEmployee(Map empDetails);

    void loadCustomerDetails(String aCustomer, String requestPanelName);

    void searchCustomers(String query, String requestPanelName);

    /**
     * Receives ID plus EDITTED_NAME, EDITTED_PHONE, EDITTED_EMAIL and EDITTED_ADDRESS from the
     * customer edit form.
     */
    void updateCustomer(Map cusDetails);

    /**
     * Receives NEW_NAME, NEW_PHONE, NEW_EMAIL and NEW_ADDRESS from the customer add form, which
     * never sends an empty name or phone.
     */
    void addCustomer(Map cusDetails);

    void loadSupplierDetails(String supplierName, String requestPanelName);

    void searchSuppliers(String query, String requestPanelName);

    void updateSupplier(Map suplDetails);

    void addSupplier(Map supDetails);

    void loadSalesReport(Map searchParams, String requestPanelName, String reportType);

    void loadPurchaseReport(Map searchParams, String requestPanelName, String reportType);

    void loadInventoryReport(Map searchParams, String requestPanelName);

    void loadLowStockReport(Map searchParams, String requestPanelName);

    void loadProfitReport(Map searchParams, String requestPanelName);

    void loadAccountingReport(Map searchParams, String requestPanelName, String reportType);

    void loadDueReport(Map searchParams, String requestPanelName, String reportType);

    void updateDue(Map dueDetails, String reportType);

    void refreshPeopleDashboard(String resultPanelName);

    void refreshInventoryDashboard(String resultPanelName);

    void refreshSalesPurchaseDashboard(String resultPanelName);

    void refreshTopBottomDashboard(String resultPanelName);

    void createStockLowDialog(String resultPanelName);

    void loadExpenses(String resultPanelName);

    void updateExpense(String resultPanelName, Map expenseDetails);

    void loadIncomes(String resultPanelName);

    void updateIncome(String resultPanelName, Map incomeDetails);

    /**
     * Receives NOTE, REMINDER_DATE (possibly empty) and EMPLOYEE_ID from the add-note form.
     */
    void addNote(Map reminderDetails);

    /**
     * Receives NOTE_ID as a string taken from the notes table.
     */
    void deleteNote(Map reminderDetails);

    void addToWishCart(Map wishCartDetails, boolean getProductId);

    void removeFromWishCart(Map wishCartDetails);
}
