/*
 * Creates its own DatabaseAccess when constructed and keeps the ActionRequest given through
 * setEntry, which stays null until then.
 */
package app.data;

public final class EntryHolder {
    
    private DatabaseAccess db;
    private ActionRequest entry;

    public EntryHolder() {
        db = new DatabaseAccess();
    }
    
    public final void setEntry(ActionRequest entry) {
        this.entry = entry;
    }

}
