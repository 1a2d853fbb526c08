package app.data;

/**
 * A customer, supplier or employee whose id is 0 and whose string fields are null until set. The
 * accessors are final, so subclasses such as LineItem cannot override them.
 */
public class BaseRecord {

    private int id;
    private String name;
    private String email;
    private String address;
    private String phone;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getEmail() {
        return email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final String getPhone() {
        return phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

}
