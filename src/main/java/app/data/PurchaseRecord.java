package app.data;

import java.math.BigDecimal;

/**
 * One stock batch of a product. This class does not extend BaseRecord. The product id starts at
 * 0, while amount, buying price and the strings start null until set.
 */
public final class PurchaseRecord {
    private int productId;
    private String expiryDate;
    private String batchNo;
    private String buyingDate;
    private BigDecimal amount;
    private BigDecimal buyingPrice;

    public final int getProductId() {
        return productId;
    }

    public final void setProductId(int productId) {
        this.productId = productId;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public final String getBatchNo() {
        return batchNo;
    }

    public final void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public final String getBuyingDate() {
        return buyingDate;
    }

    public final void setBuyingDate(String buyingDate) {
        this.buyingDate = buyingDate;
    }

    public final BigDecimal getAmount() {
        return amount;
    }

    public final void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public final BigDecimal getBuyingPrice() {
        return buyingPrice;
    }

    public final void setBuyingPrice(BigDecimal buyingPrice) {
        this.buyingPrice = buyingPrice;
    }
}
