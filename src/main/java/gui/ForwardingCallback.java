package gui;

import java.util.Map;

import javax.swing.JPanel;

/**
 * Passes RecordHandler calls from the card panels on to the frame's appController, one call each,
 * with no checks and no return values.
 */
final class ForwardingCallback implements RecordHandler {
    private MainFrame owner;

    ForwardingCallback(MainFrame parent) {
        this.owner = parent;
    }

    @Override
    public final void addTab(String title, boolean use, String path, JPanel panel, boolean select) {
        // The caller's select flag is ignored; false is always passed to the controller.
        owner.appController.loadProductDetails(title, use, path, panel, false);
    }

    @Override
    public final void addCard(String product, String amount, JPanel panel) {
        owner.appController.searchProducts(product, amount, panel);
    }

    @Override
    public final void showMessage(String productAndTerm, String msg) {
        owner.appController.searchSupplierNames(productAndTerm, msg);
    }

    @Override
    public final void loadRecords(Map item) {
        owner.appController.updateProduct(item);
    }

    @Override
    public final void refreshRecords(Map item) {
        owner.appController.addProduct(item);
    }

    @Override
    public final void mergeRecords(Map master, Map detail, String code) {
        owner.appController.purchaseTransactions(master, detail, code);
    }

    @Override
    public final void diffRecords(Map viewer, Map model, String role) {
        owner.appController.salesTransactions(viewer, model, role);
    }

    @Override
    public final void renameItem(String oldValue, String newValue) {
        owner.appController.searchEmployees(oldValue, newValue);
    }

    @Override
    public final void updateItem(String label, String content) {
        owner.appController.searchCustomers(label, content);
    }

    @Override
    public final void searchItem(String label, String content) {
        owner.appController.searchSuppliers(label, content);
    }

    @Override
    public final void findItem(String title, String label) {
        owner.appController.loadEmployeeDetails(title, label);
    }

    @Override
    public final void removeItem(String oldValue, String newValue) {
        owner.appController.loadCustomerDetails(oldValue, newValue);
    }

    @Override
    public final void insertItem(String oldValue, String newValue) {
        owner.appController.loadSupplierDetails(oldValue, newValue);
    }

    @Override
    public final void countRecords(Map ID) {
        owner.appController.updateEmployee(ID);
    }

    @Override
    public final void removeRecord(Map successMessage) {
        owner.appController.addEmployee(successMessage);
    }

    @Override
    public final void editRecord(Map successMessage) {
        owner.appController.updateCustomer(successMessage);
    }

    @Override
    public final void addRecord(Map successMessage) {
        owner.appController.addCustomer(successMessage);
    }

    @Override
    public final void searchRecords(Map data) {
        owner.appController.updateSupplier(data);
    }

    @Override
    public final void validateRecord(Map data) {
        owner.appController.addSupplier(data);
    }

    @Override
    public final void exportRecords(Map title, String fileName, String content) {
        // Export, import, filter, sort, group and totals calls keep their arguments and order
        // exactly as received.
        owner.appController.loadSalesReport(title, fileName, content);
    }

    @Override
    public final void importRecords(Map title, String fileName, String content) {
        owner.appController.loadPurchaseReport(title, fileName, content);
    }

    @Override
    public final void filterRecords(Map title, String fileName) {
        owner.appController.loadInventoryReport(title, fileName);
    }

    @Override
    public final void sortRecords(Map title, String fileName) {
        owner.appController.loadLowStockReport(title, fileName);
    }

    @Override
    public final void groupRecords(Map title, String fileName) {
        owner.appController.loadProfitReport(title, fileName);
    }

    @Override
    public final void computeTotals(Map title, String fileName, String content) {
        owner.appController.loadAccountingReport(title, fileName, content);
    }

    @Override
    public final void openItem(String itemId) {
        owner.appController.refreshPeopleDashboard(itemId);
    }

    @Override
    public final void closeItem(String itemId) {
        owner.appController.refreshInventoryDashboard(itemId);
    }

    @Override
    public final void selectItem(String itemId) {
        owner.appController.refreshSalesPurchaseDashboard(itemId);
    }

    @Override
    public final void deleteItem(String itemId) {
        owner.appController.refreshTopBottomDashboard(itemId);
    }

    @Override
    public final void createItem(String itemId) {
        owner.appController.loadExpenses(itemId);
    }

    @Override
    public final void updateItemFields(String itemId, Map itemData) {
        owner.appController.updateExpense(itemId, itemData);
    }

    @Override
    public final void reloadItem(String itemId) {
        owner.appController.loadIncomes(itemId);
    }

    @Override
    public final void bindItem(String itemId, Map title) {
        owner.appController.updateIncome(itemId, title);
    }

    @Override
    public final void setRecords(Map success, boolean quantity) {
        owner.appController.deleteBatch(success, quantity);
    }

    @Override
    public final void printRecords(Map successMessage, String fileName, String errorMessage) {
        owner.appController.loadDueReport(successMessage, fileName, errorMessage);
    }

    @Override
    public final void exportRecord(Map title, String fileName) {
        owner.appController.updateDue(title, fileName);
    }

    @Override
    public final void addNote(Map subItem) {
        owner.appController.addNote(subItem);
    }

    @Override
    public final void deleteNote(Map subItem) {
        owner.appController.deleteNote(subItem);
    }

    @Override
    public final void setActive(Map subItem, boolean flag) {
        owner.appController.addToWishCart(subItem, flag);
    }

    @Override
    public final void archiveRecord(Map subItem) {
        owner.appController.removeFromWishCart(subItem);
    }

    @Override
    public final void saveItem(String message) {
        owner.appController.createStockLowDialog(message);
    }
}
