/*
 * Mutable holder of five strings: user name, id, name, role and password. Every field stays null
 * until its setter runs, and userName can be set but has no getter, so nothing here reads it back.
 */
package app.data;

public final class ShopInfo {
    private String userName;
    private String id;
    private String name;
    private String role;
    private String password;

    public final String getId() {
        return this.id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getRole() {
        return this.role;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
