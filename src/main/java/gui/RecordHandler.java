package gui;

import java.util.Map;

import javax.swing.JPanel;

/**
 * Panels pass user requests through this callback. Records travel as raw maps keyed by upper-case
 * names such as NAME or NOTE_ID.
 */
public interface RecordHandler {

    void addTab(String a, boolean b, String c, JPanel pan, boolean f);

    void setRecords(Map r, boolean y);

    void addCard(String x, String y, JPanel z);

    void showMessage(String x, String y);

    void loadRecords(Map r);

    void refreshRecords(Map r);

    void mergeRecords(Map r, Map y, String x);

    void diffRecords(Map r, Map y, String x);

    void renameItem(String a, String b);

    void findItem(String a, String b);

    void countRecords(Map r);

    /**
     * Receives the same NOTE_ID map that deleteNote gets from the notes table.
     */
    void removeRecord(Map r);

    void removeItem(String a, String b);

    void updateItem(String a, String b);

    /**
     * The map holds ID plus the EDITTED_NAME, EDITTED_PHONE, EDITTED_EMAIL and EDITTED_ADDRESS
     * keys.
     */
    void editRecord(Map r);

    /**
     * The map holds the NEW_NAME, NEW_PHONE, NEW_EMAIL and NEW_ADDRESS keys and no ID.
     */
    void addRecord(Map r);

    void insertItem(String a, String b);

    void searchItem(String a, String b);

    void searchRecords(Map r);

    void validateRecord(Map r);

    void exportRecords(Map r1, String x, String y);

    void importRecords(Map r1, String x, String y);

    void filterRecords(Map r, String y);

    void sortRecords(Map r, String y);

    void groupRecords(Map r, String y);

    void computeTotals(Map r, String y, String z);

    void printRecords(Map r, String x, String y);

    void exportRecord(Map r1, String x);

    void openItem(String a);

    void closeItem(String a);

    void selectItem(String a);

    void deleteItem(String a);

    void saveItem(String a);

    void createItem(String a);

    void updateItemFields(String a, Map b);

    void reloadItem(String a);

    void bindItem(String a, Map b);

    /**
     * The map holds NOTE, REMINDER_DATE and EMPLOYEE_ID.
     */
    void addNote(Map r);

    void deleteNote(Map r);

    void setActive(Map r, boolean b);

    void archiveRecord(Map r);
}
