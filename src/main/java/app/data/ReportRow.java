package app.data;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * A mutable row of report values. Dates and user names are kept as plain strings, not parsed
 * types. The numeric fields are BigDecimal and stay null until set, so callers must handle null
 * before doing arithmetic.
 */
public final class ReportRow {

    private int id;
    private String code;
    private String createdBy;
    private String createdOn;
    private String updatedBy;
    private String updatedOn;
    private String reference;
    private String name;
    private String description;
    private String category;
    private String status;
    private BigDecimal unitPrice;
    private BigDecimal quantity;
    private BigDecimal discount;
    private BigDecimal netTotal;
    private String remarks;
    /**
     * This is a raw LinkedList with no element type, so nothing limits what items may hold.
     */
    private LinkedList items;

    /**
     * Starts items as an empty list, so getItems returns a non-null list until setItems replaces
     * it.
     */
    public ReportRow() {
        items = new LinkedList();
    }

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

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCreatedBy() {
        return createdBy;
    }

    public final void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getCreatedOn() {
        return createdOn;
    }

    public final void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public final String getUpdatedBy() {
        return updatedBy;
    }

    public final void setUpdatedBy(String updatedBy) {
        this.updatedBy = updatedBy;
    }

    public final String getUpdatedOn() {
        return updatedOn;
    }

    public final void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public final String getReference() {
        return reference;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public final void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public final BigDecimal getQuantity() {
        return quantity;
    }

    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public final BigDecimal getDiscount() {
        return discount;
    }

    public final void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public final BigDecimal getNetTotal() {
        return netTotal;
    }

    public final void setNetTotal(BigDecimal netTotal) {
        this.netTotal = netTotal;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this row.
     */
    public final LinkedList getItems() {
        return items;
    }

    /**
     * Stores the given list as-is, null included, and replaces the one made in the constructor.
     */
    public final void setItems(LinkedList items) {
        this.items = items;
    }

}
