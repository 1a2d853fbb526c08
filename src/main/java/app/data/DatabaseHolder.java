/*
 * Creates its own DatabaseAccess when constructed and keeps it in a private field.
 */
package app.data;

public final class DatabaseHolder {

    private DatabaseAccess db;

    public DatabaseHolder() {
        db = new DatabaseAccess();
    }

}
