package app.data;

import java.math.BigDecimal;

/**
 * An employee: adds role, user name, password and salary to the BaseRecord fields. Salary is null
 * until setSalary, and the given instance is stored unchanged.
 */
public final class LineItem extends BaseRecord {

    private String role;
    private String userName;
    private String password;
    private BigDecimal salary;

    public final String getRole() {
        return role;
    }

    public final void setRole(String role) {
        this.role = role;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final BigDecimal getSalary() {
        return salary;
    }

    public final void setSalary(BigDecimal salary) {
        this.salary = salary;
    }

}
