package app.data;

public final class ShopInfo {
    private String name;
    private String phone;
    private String email;
    private String website;
    private String address;

    public final String getPhone() {
        return this.phone;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final String getWebsite() {
        return this.website;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
}
