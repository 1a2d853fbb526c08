/*
 * Holds one receipt line as five strings set once in the constructor; the class has no setters, so
 * an entry never changes after it is built.
 */
package gui;

/**
 * One line of a sales receipt, read by the receipt template through its getters.
 */
public final class ReceiptEntry {

    private String key;
    private String itemName;
    private String quantity;
    private String unitPrice;
    private String total;

    /**
     * Stores each argument as given, without parsing or null checks, so quantity, price and total
     * must already be formatted text.
     */
    public ReceiptEntry(String key, String itemName, String quantity, String unitPrice, String total) {
        this.key = key;
        this.itemName = itemName;
        this.quantity = quantity;
        this.unitPrice = unitPrice;
        this.total = total;
    }

    public String getKey() {
        return key;
    }

    public String getItemName() {
        return itemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public String getTotal() {
        return total;
    }
}
