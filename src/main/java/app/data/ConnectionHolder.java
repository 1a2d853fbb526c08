/*
 * Creates its own DatabaseAccess when constructed and keeps it in a private field.
 */
package app.data;

public final class ConnectionHolder {

    private DatabaseAccess db;

    public ConnectionHolder() {
        db = new DatabaseAccess();
    }

}
