/*
 * Holds one product's descriptive fields, prices, VAT and low-stock threshold plus a list of its
 * batches, with one getter and one setter for each field. All of these methods are final, so no
 * subclass can change them.
 */
package app.data;

import java.math.BigDecimal;
import java.util.LinkedList;

/**
 * A product with its stock batches. The note, the names and the expiry flag are kept as plain
 * strings. The numeric fields are BigDecimal and stay null until set, so callers must handle null
 * before doing arithmetic.
 */
public final class ReportRow {

    /**
     * The id is 0 until setId is called.
     */
    private int id;
    private String name;
    private String genericName;
    private String productNote;
    private String categoryName;
    private String supplierName;
    private String origin;
    private String unit;
    private String strength;
    private String size;
    private String location;
    /**
     * BigDecimal values are immutable, so a caller cannot change a stored price through the
     * instance it passed to a setter.
     */
    private BigDecimal buyingPrice;
    private BigDecimal sellingPrice;
    private BigDecimal vat;
    private BigDecimal stockLowThreshold;
    /**
     * Because this flag is text, code that checks it must compare strings rather than test a
     * boolean.
     */
    private String expiryDateMandatory;
    /**
     * This is a raw LinkedList with no element type, so nothing limits what batches may hold.
     */
    private LinkedList batches;

    /**
     * Starts batches as an empty list, so getBatches returns a non-null list until setBatches
     * replaces it.
     */
    public ReportRow() {
        batches = new LinkedList();
    }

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

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getGenericName() {
        return genericName;
    }

    public final void setGenericName(String genericName) {
        this.genericName = genericName;
    }

    public final String getStrength() {
        return strength;
    }

    public final void setStrength(String strength) {
        this.strength = strength;
    }

    public final String getSize() {
        return size;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final String getLocation() {
        return location;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final String getProductNote() {
        return productNote;
    }

    public final void setProductNote(String productNote) {
        this.productNote = productNote;
    }

    public final String getCategoryName() {
        return categoryName;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final String getSupplierName() {
        return supplierName;
    }

    public final void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public final String getOrigin() {
        return origin;
    }

    public final void setOrigin(String origin) {
        this.origin = origin;
    }

    public final String getExpiryDateMandatory() {
        return expiryDateMandatory;
    }

    public final void setExpiryDateMandatory(String expiryDateMandatory) {
        this.expiryDateMandatory = expiryDateMandatory;
    }

    /**
     * This product-level buying price is separate from the buyingPrice field of PurchaseRecord,
     * and nothing here keeps the two in step.
     */
    public final BigDecimal getBuyingPrice() {
        return buyingPrice;
    }

    public final void setBuyingPrice(BigDecimal buyingPrice) {
        this.buyingPrice = buyingPrice;
    }

    public final BigDecimal getSellingPrice() {
        return sellingPrice;
    }

    public final void setSellingPrice(BigDecimal sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public final BigDecimal getVat() {
        return vat;
    }

    public final void setVat(BigDecimal vat) {
        this.vat = vat;
    }

    public final BigDecimal getStockLowThreshold() {
        return stockLowThreshold;
    }

    public final void setStockLowThreshold(BigDecimal stockLowThreshold) {
        this.stockLowThreshold = stockLowThreshold;
    }

    /**
     * Returns the field itself, so adding to or removing from the result changes this row's
     * batches; elements come back as Object and the reader must cast them.
     */
    public final LinkedList getBatches() {
        return batches;
    }

    /**
     * Stores the given list by reference, so later changes made through the caller's variable show
     * up here; passing null makes getBatches return null from then on.
     */
    public final void setBatches(LinkedList batches) {
        this.batches = batches;
    }

}
