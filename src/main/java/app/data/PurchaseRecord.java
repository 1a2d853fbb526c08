package app.data;

import java.math.BigDecimal;

/**
 * This class does not extend BaseRecord, even though its first four fields match it. Id starts at
 * 0, while total, balance and the strings start null until set.
 */
public final class PurchaseRecord {
    private int id;
    private String code;
    private String label;
    private String note;
    private BigDecimal total;
    private BigDecimal balance;

    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getNote() {
        return note;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final BigDecimal getTotal() {
        return total;
    }

    public final void setTotal(BigDecimal total) {
        this.total = total;
    }

    public final BigDecimal getBalance() {
        return balance;
    }

    public final void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
