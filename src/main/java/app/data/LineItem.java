package app.data;

import java.math.BigDecimal;

/**
 * Adds name, type, description and amount to the BaseRecord fields. Amount is null until
 * setAmount, and the given instance is stored unchanged.
 */
public final class LineItem extends BaseRecord {

    private String name;
    private String type;
    private String description;
    private BigDecimal amount;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

}
