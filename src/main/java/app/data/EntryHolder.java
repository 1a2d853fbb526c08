package app.data;

public final class EntryHolder {
    
    private DatabaseAccess connection;
    private ActionRequest entry;

    /**
     * Creates its own DatabaseAccess, and entry stays null until setEntry.
     */
    public EntryHolder() {
        connection = new DatabaseAccess();
    }
    
    public final void setEntry(ActionRequest entry) {
        this.entry = entry;
    }

}
