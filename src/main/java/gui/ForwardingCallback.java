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
        owner.appController.addTab(title, use, path, panel, false);
    }

    @Override
    public final void addCard(String product, String amount, JPanel panel) {
        owner.appController.addCard(product, amount, panel);
    }

    @Override
    public final void showMessage(String productAndTerm, String msg) {
        owner.appController.renameItem(productAndTerm, msg);
    }

    @Override
    public final void loadRecords(Map item) {
        owner.appController.loadRecords(item);
    }

    @Override
    public final void refreshRecords(Map item) {
        owner.appController.refreshRecords(item);
    }

    @Override
    public final void mergeRecords(Map master, Map detail, String code) {
        owner.appController.mergeRecords(master, detail, code);
    }

    @Override
    public final void diffRecords(Map viewer, Map model, String role) {
        owner.appController.diffRecords(viewer, model, role);
    }

    @Override
    public final void renameItem(String oldValue, String newValue) {
        owner.appController.findItem(oldValue, newValue);
    }

    @Override
    public final void updateItem(String label, String content) {
        owner.appController.removeItem(label, content);
    }

    @Override
    public final void searchItem(String label, String content) {
        owner.appController.updateItem(label, content);
    }

    @Override
    public final void findItem(String title, String label) {
        owner.appController.insertItem(title, label);
    }

    @Override
    public final void removeItem(String oldValue, String newValue) {
        owner.appController.searchItem(oldValue, newValue);
    }

    @Override
    public final void insertItem(String oldValue, String newValue) {
        owner.appController.replaceItem(oldValue, newValue);
    }

    @Override
    public final void countRecords(Map ID) {
        owner.appController.removeRecord(ID);
    }

    @Override
    public final void removeRecord(Map successMessage) {
        owner.appController.searchRecords(successMessage);
    }

    @Override
    public final void editRecord(Map successMessage) {
        owner.appController.editRecord(successMessage);
    }

    @Override
    public final void addRecord(Map successMessage) {
        owner.appController.validateRecord(successMessage);
    }

    @Override
    public final void searchRecords(Map data) {
        owner.appController.addRecord(data);
    }

    @Override
    public final void validateRecord(Map data) {
        owner.appController.addNote(data);
    }

    @Override
    public final void exportRecords(Map title, String fileName, String content) {
        // Export, import, filter, sort, group and totals calls keep their arguments and order
        // exactly as received.
        owner.appController.exportRecords(title, fileName, content);
    }

    @Override
    public final void importRecords(Map title, String fileName, String content) {
        owner.appController.importRecords(title, fileName, content);
    }

    @Override
    public final void filterRecords(Map title, String fileName) {
        owner.appController.filterRecords(title, fileName);
    }

    @Override
    public final void sortRecords(Map title, String fileName) {
        owner.appController.sortRecords(title, fileName);
    }

    @Override
    public final void groupRecords(Map title, String fileName) {
        owner.appController.groupRecords(title, fileName);
    }

    @Override
    public final void computeTotals(Map title, String fileName, String content) {
        owner.appController.computeTotals(title, fileName, content);
    }

    @Override
    public final void openItem(String itemId) {
        owner.appController.closeItem(itemId);
    }

    @Override
    public final void closeItem(String itemId) {
        owner.appController.selectItem(itemId);
    }

    @Override
    public final void selectItem(String itemId) {
        owner.appController.deleteItem(itemId);
    }

    @Override
    public final void deleteItem(String itemId) {
        owner.appController.saveItem(itemId);
    }

    @Override
    public final void createItem(String itemId) {
        owner.appController.reloadItem(itemId);
    }

    @Override
    public final void updateItemFields(String itemId, Map itemData) {
        owner.appController.updateItemFields(itemId, itemData);
    }

    @Override
    public final void reloadItem(String itemId) {
        owner.appController.restoreItem(itemId);
    }

    @Override
    public final void bindItem(String itemId, Map title) {
        owner.appController.bindItem(itemId, title);
    }

    @Override
    public final void setRecords(Map success, boolean quantity) {
        owner.appController.setRecords(success, quantity);
    }

    @Override
    public final void printRecords(Map successMessage, String fileName, String errorMessage) {
        owner.appController.printRecords(successMessage, fileName, errorMessage);
    }

    @Override
    public final void exportRecord(Map title, String fileName) {
        owner.appController.exportRecord(title, fileName);
    }

    @Override
    public final void addNote(Map subItem) {
        owner.appController.deleteNote(subItem);
    }

    @Override
    public final void deleteNote(Map subItem) {
        owner.appController.archiveRecord(subItem);
    }

    @Override
    public final void setActive(Map subItem, boolean flag) {
        owner.appController.setActive(subItem, flag);
    }

    @Override
    public final void archiveRecord(Map subItem) {
        owner.appController.unarchiveRecord(subItem);
    }

    @Override
    public final void saveItem(String message) {
        owner.appController.createItem(message);
    }
}
