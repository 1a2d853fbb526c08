/*
 * Records purchase and sale invoices as one header row plus one row per line item, and keeps the
 * EXPIRY_DATES stock table in step. A purchase adds quantity to a stock row keyed by product,
 * expiry date and buying price, and a sale subtracts from that row. Each public method opens its
 * own connection with auto-commit off, inserts the header, then walks the item map doing the item
 * insert followed by the stock change, all on that one connection. Errors inside the header and
 * item steps are caught, printed and recorded in the two instance fields, and the last step reads
 * those fields to either commit everything or roll everything back. Each call resets those fields
 * at its start, so calls on one instance must not overlap.
 */
package app.data;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public final class StockTransactionService {

    /**
     * Counts the items in the current call whose item insert and stock change each returned
     * exactly 1. It is a field rather than a local because the forEach lambdas change it, and a
     * lambda cannot assign a captured local. A failing item sets it to Integer.MIN_VALUE, so it
     * can no longer reach the item count.
     */
    private int itemsSaved;
    /**
     * True only when the header insert of the current call returned exactly 1; read together with
     * itemsSaved to choose between commit and rollback.
     */
    private boolean succeeded;
    private DatabaseAccess dbHelper = new DatabaseAccess();

    /**
     * Saves a purchase invoice: headerMap holds the invoice fields by column name, purchaseItems
     * maps any keys to per-item HashMaps, and globalDate, once trimmed, is either empty or the
     * date text stored as TRANSACTION_DATE and BUYING_DATE. Returns true only after a commit; a
     * failed header or item leads to rollback and false, while errors from opening, committing or
     * rolling back the connection propagate as SQLException.
     */
    public final boolean savePurchase(Map purchaseItems, Map headerMap, String globalDate) throws SQLException {
        // Both fields keep their values from the previous call, so they are cleared before any
        // work; a stale true or a stale count could otherwise let a failed save commit.
        this.itemsSaved = 0;
        this.succeeded = false;
        // Every statement below, including the stock lookup, uses this single connection, so the
        // one commit or rollback at the end covers the header, every item row and every stock
        // change together.
        Connection connection = DriverManager.getConnection(DatabaseAccess.connectionUrl);
        // With auto-commit off, nothing written below becomes permanent until the commit at the
        // end.
        connection.setAutoCommit(false);
        try {
            // An empty date means the database's current date is used
            String trimmedDate = globalDate.trim();
            // String.valueOf turns a missing key into the text null, so an absent text field is
            // stored as that word rather than as SQL NULL.
            String invoiceNumber = String.valueOf(headerMap.get("INVOICE_NUMBER"));
            // Amounts must already be BigDecimal in the map; any other type throws
            // ClassCastException, which the catch below turns into a failed header.
            BigDecimal totalPrice = (BigDecimal) headerMap.get("TOTAL_PRICE");
            BigDecimal discount = (BigDecimal) headerMap.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal) headerMap.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal) headerMap.get("PAID");
            BigDecimal dueAmount = (BigDecimal) headerMap.get("DUE_AMOUNT");
            String supplierName = String.valueOf(headerMap.get("SUPPLIER_NAME"));
            String supplierPhone = String.valueOf(headerMap.get("SUPPLIER_PHONE"));
            String supplierAddress = String.valueOf(headerMap.get("SUPPLIER_ADDRESS"));
            String supplierEmail = String.valueOf(headerMap.get("SUPPLIER_EMAIL"));
            String dueNote = String.valueOf(headerMap.get("DUE_NOTE"));
            String reminderDate = String.valueOf(headerMap.get("REMINDER_DATE"));
            // EMPLOYEE_ID may be an Integer or numeric text because it passes through
            // String.valueOf; a missing key becomes the text null, and Integer.valueOf then throws
            // NumberFormatException.
            int employeeId = Integer.valueOf(String.valueOf(headerMap.get("EMPLOYEE_ID")));
            if (trimmedDate.equals("")) {
                PreparedStatement preparedStatement = connection.prepareStatement("insert into PURCHASE_GROUP_TRANSACTIONS (INVOICE_NUMBER, TOTAL_PRICE, DISCOUNT, NET_TOTAL_PRICE, PAID, DUE_AMOUNT, SUPPLIER_NAME, SUPPLIER_PHONE, SUPPLIER_ADDRESS, SUPPLIER_EMAIL, DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_DATE, CURRENT_TIME, ?, ?)");
                preparedStatement.setString(1, invoiceNumber);
                preparedStatement.setBigDecimal(2, totalPrice);
                preparedStatement.setBigDecimal(3, discount);
                preparedStatement.setBigDecimal(4, netTotalPrice);
                preparedStatement.setBigDecimal(5, paid);
                preparedStatement.setBigDecimal(6, dueAmount);
                preparedStatement.setString(7, supplierName);
                preparedStatement.setString(8, supplierPhone);
                preparedStatement.setString(9, supplierAddress);
                preparedStatement.setString(10, supplierEmail);
                preparedStatement.setString(11, dueNote);
                preparedStatement.setString(12, reminderDate);
                preparedStatement.setInt(13, employeeId);
                int groupResult = DatabaseAccess.executePreparedUpdate(preparedStatement);
                preparedStatement.close();
                // Exactly one inserted row counts as success; any other result leaves succeeded
                // false and forces a rollback at the end.
                this.succeeded = (groupResult == 1);
            } else {
                // The given date takes placeholder 12 here, which moves REMINDER_DATE to 13 and
                // EMPLOYEE_ID to 14 compared with the branch above; TRANSACTION_TIME stays
                // CURRENT_TIME in both.
                PreparedStatement preparedStatement = connection.prepareStatement("insert into PURCHASE_GROUP_TRANSACTIONS (INVOICE_NUMBER, TOTAL_PRICE, DISCOUNT, NET_TOTAL_PRICE, PAID, DUE_AMOUNT, SUPPLIER_NAME, SUPPLIER_PHONE, SUPPLIER_ADDRESS, SUPPLIER_EMAIL, DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIME, ?, ?)");
                preparedStatement.setString(1, invoiceNumber);
                preparedStatement.setBigDecimal(2, totalPrice);
                preparedStatement.setBigDecimal(3, discount);
                preparedStatement.setBigDecimal(4, netTotalPrice);
                preparedStatement.setBigDecimal(5, paid);
                preparedStatement.setBigDecimal(6, dueAmount);
                preparedStatement.setString(7, supplierName);
                preparedStatement.setString(8, supplierPhone);
                preparedStatement.setString(9, supplierAddress);
                preparedStatement.setString(10, supplierEmail);
                preparedStatement.setString(11, dueNote);
                preparedStatement.setString(12, trimmedDate);
                preparedStatement.setString(13, reminderDate);
                preparedStatement.setInt(14, employeeId);
                int groupResult = DatabaseAccess.executePreparedUpdate(preparedStatement);
                preparedStatement.close();
                this.succeeded = (groupResult == 1);
            }
        } catch (Exception exception) {
            // The error is only printed, and the item loop below still runs, so item rows are
            // written even after a failed header; succeeded stays false, and the final step rolls
            // them back.
            System.err.println(exception.getMessage());
            this.succeeded = false;
        }
        // Only the values are used and the keys are ignored. Items are handled in the map's own
        // iteration order, which decides whose BATCH_NO is left on a stock row that several items
        // merge into.
        purchaseItems.forEach((key, value) -> {
            try {
                // Each value must be a HashMap; anything else throws ClassCastException and fails
                // the whole save through the catch below.
                Map itemMap = (HashMap) value;
                // The invoice number is read from each item map, independently of the header's
                // INVOICE_NUMBER.
                String invoiceNumber = String.valueOf(itemMap.get("INVOICE_NUMBER"));
                int productId = Integer.valueOf(String.valueOf(itemMap.get("PRODUCT_ID")));
                BigDecimal amount = (BigDecimal) itemMap.get("AMOUNT");
                BigDecimal unitPrice = (BigDecimal) itemMap.get("UNIT_PRICE");
                BigDecimal itemTotalPrice = (BigDecimal) itemMap.get("ITEM_TOTAL_PRICE");
                int itemEmployeeId = Integer.valueOf(String.valueOf(itemMap.get("EMPLOYEE_ID")));
                String expiryDate = String.valueOf(itemMap.get("EXPIRY_DATE"));
                String batchNo = String.valueOf(itemMap.get("BATCH_NO"));
                int itemResult = 0;
                boolean stockUpdated = false;
                // The date is trimmed again for each item, giving the same text as the header's
                // trimmedDate, so the header and every item take the same date branch.
                if (globalDate.trim().equals("")) {
                    PreparedStatement preparedStatement = connection.prepareStatement("insert into PURCHASE_TRANSACTIONS (PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, ITEM_TOTAL_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, EXPIRY_DATE, BATCH_NO) values (?, ?, ?, ?, ?, ?, CURRENT_DATE, CURRENT_TIME, ?, ?)");
                    preparedStatement.setInt(1, productId);
                    preparedStatement.setString(2, invoiceNumber);
                    preparedStatement.setBigDecimal(3, amount);
                    preparedStatement.setBigDecimal(4, unitPrice);
                    preparedStatement.setBigDecimal(5, itemTotalPrice);
                    preparedStatement.setInt(6, itemEmployeeId);
                    preparedStatement.setString(7, expiryDate);
                    preparedStatement.setString(8, batchNo);
                    itemResult = DatabaseAccess.executePreparedUpdate(preparedStatement);
                    preparedStatement.close();
                } else {
                    // With a given date, TRANSACTION_DATE takes placeholder 7, which moves
                    // EXPIRY_DATE and BATCH_NO to 8 and 9.
                    PreparedStatement preparedStatement = connection.prepareStatement("insert into PURCHASE_TRANSACTIONS (PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, ITEM_TOTAL_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, EXPIRY_DATE, BATCH_NO) values (?, ?, ?, ?, ?, ?, ?, CURRENT_TIME, ?, ?)");
                    preparedStatement.setInt(1, productId);
                    preparedStatement.setString(2, invoiceNumber);
                    preparedStatement.setBigDecimal(3, amount);
                    preparedStatement.setBigDecimal(4, unitPrice);
                    preparedStatement.setBigDecimal(5, itemTotalPrice);
                    preparedStatement.setInt(6, itemEmployeeId);
                    preparedStatement.setString(7, globalDate.trim());
                    preparedStatement.setString(8, expiryDate);
                    preparedStatement.setString(9, batchNo);
                    itemResult = DatabaseAccess.executePreparedUpdate(preparedStatement);
                    preparedStatement.close();
                }
                // Stock is touched only after the item row went in; if that insert did not return
                // exactly 1, stockUpdated stays false and the item is not counted.
                if (itemResult == 1) {
                    // Existing stock row for this product, expiry date and price is topped up, otherwise a new one is added
                    // The count query runs on this same connection, so it sees EXPIRY_DATES rows
                    // inserted earlier in this transaction. Two items with the same product,
                    // expiry date and price therefore merge: the first inserts the row and the
                    // second tops it up.
                    if (DatabaseAccess.hasMatchingRow("select count(*) as NUM from EXPIRY_DATES where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?", connection, productId, expiryDate, unitPrice)) {
                        // A top-up also overwrites BUYING_DATE and BATCH_NO with this item's
                        // values, so a merged stock row keeps the batch number of the last item
                        // applied.
                        if (globalDate.trim().equals("")) {
                            PreparedStatement preparedStatement = connection.prepareStatement("update EXPIRY_DATES set BUYING_DATE=CURRENT_DATE, AMOUNT=AMOUNT+?, BATCH_NO=? where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?");
                            preparedStatement.setBigDecimal(1, amount);
                            preparedStatement.setString(2, batchNo);
                            preparedStatement.setInt(3, productId);
                            preparedStatement.setString(4, expiryDate);
                            preparedStatement.setBigDecimal(5, unitPrice);
                            // Only a result of exactly 1 marks the stock change as done; a result
                            // of 0 or more than 1 leaves the item uncounted and leads to rollback.
                            stockUpdated = (DatabaseAccess.executePreparedUpdate(preparedStatement) == 1);
                            preparedStatement.close();
                        } else {
                            PreparedStatement preparedStatement = connection.prepareStatement("update EXPIRY_DATES set BUYING_DATE=?, AMOUNT=AMOUNT+?, BATCH_NO=? where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?");
                            preparedStatement.setString(1, globalDate.trim());
                            preparedStatement.setBigDecimal(2, amount);
                            preparedStatement.setString(3, batchNo);
                            preparedStatement.setInt(4, productId);
                            preparedStatement.setString(5, expiryDate);
                            preparedStatement.setBigDecimal(6, unitPrice);
                            stockUpdated = (DatabaseAccess.executePreparedUpdate(preparedStatement) == 1);
                            preparedStatement.close();
                        }
                    } else if (globalDate.trim().equals("")) {
                        // No stock row matches yet, so a new one starts with this item's amount
                        // and uses the purchase unit price as BUYING_PRICE; saveSale's stock
                        // update matches on that price.
                        PreparedStatement preparedStatement = connection.prepareStatement("insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) values (?, ?, ?, CURRENT_DATE, ?, ?)");
                        preparedStatement.setInt(1, productId);
                        preparedStatement.setString(2, batchNo);
                        preparedStatement.setString(3, expiryDate);
                        preparedStatement.setBigDecimal(4, amount);
                        preparedStatement.setBigDecimal(5, unitPrice);
                        stockUpdated = (DatabaseAccess.executePreparedUpdate(preparedStatement) == 1);
                        preparedStatement.close();
                    } else {
                        PreparedStatement preparedStatement = connection.prepareStatement("insert into EXPIRY_DATES (PRODUCT_ID, BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT, BUYING_PRICE) values (?, ?, ?, ?, ?, ?)");
                        preparedStatement.setInt(1, productId);
                        preparedStatement.setString(2, batchNo);
                        preparedStatement.setString(3, expiryDate);
                        preparedStatement.setString(4, globalDate.trim());
                        preparedStatement.setBigDecimal(5, amount);
                        preparedStatement.setBigDecimal(6, unitPrice);
                        stockUpdated = (DatabaseAccess.executePreparedUpdate(preparedStatement) == 1);
                        preparedStatement.close();
                    }
                }
                // An item counts only when both its transaction row and its stock change
                // succeeded.
                if (stockUpdated) {
                    this.itemsSaved++;
                }
            } catch (Exception exception) {
                System.err.println(exception.getMessage());
                // Integer.MIN_VALUE keeps the count out of reach. With 3 items and the second one
                // throwing, the count goes 1, then MIN_VALUE, then MIN_VALUE+1, which never equals
                // 3, so the save rolls back even though later items still run.
                this.itemsSaved = Integer.MIN_VALUE;
            }
        });
        // Commit needs every item counted and the header saved. With an empty purchaseItems both
        // sides are 0, so a lone header is committed when its insert succeeded.
        if (this.itemsSaved == purchaseItems.size() && this.succeeded) {
            connection.commit();
            connection.setAutoCommit(true);
            connection.close();
            return true;
        } else {
            // Rollback discards the header, every item row and every stock change made in this
            // call, including those from items that succeeded.
            connection.rollback();
            connection.setAutoCommit(true);
            connection.close();
            return false;
        }
    }
    
    /**
     * Saves a sale invoice in the same shape as savePurchase. headerMap adds TOTAL_VAT_AMOUNT and
     * TAX_AND_CHARGES, and each item map adds ITEM_VAT_AMOUNT and BUYING_PRICE. customGlobalDate,
     * once trimmed, is empty for the database's current date or holds the date text to store.
     * Returns true only after a commit, and each item subtracts its AMOUNT from the matching stock
     * row instead of adding to it.
     */
    public final boolean saveSale(Map itemsMap, Map headerMap, String customGlobalDate) throws SQLException {
        itemsSaved = 0;
        succeeded = false;
        Connection conn = DriverManager.getConnection(DatabaseAccess.connectionUrl);
        conn.setAutoCommit(false);
        
        try {
            // An empty trimmed date selects CURRENT_DATE. This value also decides the branch for
            // every item, since the loop trims customGlobalDate the same way.
            String trimmedDate = customGlobalDate.trim();
            
            String invoiceNumber = String.valueOf(headerMap.get("INVOICE_NUMBER"));
            BigDecimal totalPrice = (BigDecimal) headerMap.get("TOTAL_PRICE");
            BigDecimal totalVatAmount = (BigDecimal) headerMap.get("TOTAL_VAT_AMOUNT");
            BigDecimal taxAndCharges = (BigDecimal) headerMap.get("TAX_AND_CHARGES");
            BigDecimal discount = (BigDecimal) headerMap.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal) headerMap.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal) headerMap.get("PAID");
            BigDecimal dueAmount = (BigDecimal) headerMap.get("DUE_AMOUNT");
            String customerName = String.valueOf(headerMap.get("CUSTOMER_NAME"));
            String customerPhone = String.valueOf(headerMap.get("CUSTOMER_PHONE"));
            String customerAddress = String.valueOf(headerMap.get("CUSTOMER_ADDRESS"));
            String customerEmail = String.valueOf(headerMap.get("CUSTOMER_EMAIL"));
            String dueNote = String.valueOf(headerMap.get("DUE_NOTE"));
            String reminderDate = String.valueOf(headerMap.get("REMINDER_DATE"));
            int employeeId = Integer.valueOf(String.valueOf(headerMap.get("EMPLOYEE_ID")));
            
            int groupResult;
            if (trimmedDate.equals("")) {
                PreparedStatement groupSql = conn.prepareStatement(
                        "insert into SALES_GROUP_TRANSACTIONS (" +
                                "INVOICE_NUMBER, TOTAL_PRICE, TOTAL_VAT_AMOUNT, DISCOUNT, NET_TOTAL_PRICE, " +
                                "PAID, DUE_AMOUNT, CUSTOMER_NAME, CUSTOMER_PHONE, CUSTOMER_ADDRESS, " +
                                "CUSTOMER_EMAIL, DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID, TAX_AND_CHARGES" +
                                ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_DATE, CURRENT_TIME, ?, ?, ?)");
                
                groupSql.setString(1, invoiceNumber);
                groupSql.setBigDecimal(2, totalPrice);
                groupSql.setBigDecimal(3, totalVatAmount);
                groupSql.setBigDecimal(4, discount);
                groupSql.setBigDecimal(5, netTotalPrice);
                groupSql.setBigDecimal(6, paid);
                groupSql.setBigDecimal(7, dueAmount);
                groupSql.setString(8, customerName);
                groupSql.setString(9, customerPhone);
                groupSql.setString(10, customerAddress);
                groupSql.setString(11, customerEmail);
                groupSql.setString(12, dueNote);
                groupSql.setString(13, reminderDate);
                groupSql.setInt(14, employeeId);
                // TAX_AND_CHARGES is the last column in the list, so it binds to the last
                // placeholder: 15 here and 16 in the dated branch.
                groupSql.setBigDecimal(15, taxAndCharges);
                
                groupResult = DatabaseAccess.executePreparedUpdate(groupSql);
                groupSql.close();
                
            } else {
                PreparedStatement groupSql = conn.prepareStatement(
                        "insert into SALES_GROUP_TRANSACTIONS (" +
                                "INVOICE_NUMBER, TOTAL_PRICE, TOTAL_VAT_AMOUNT, DISCOUNT, NET_TOTAL_PRICE, " +
                                "PAID, DUE_AMOUNT, CUSTOMER_NAME, CUSTOMER_PHONE, CUSTOMER_ADDRESS, " +
                                "CUSTOMER_EMAIL, DUE_NOTE, TRANSACTION_DATE, TRANSACTION_TIME, REMINDER_DATE, EMPLOYEE_ID, TAX_AND_CHARGES" +
                                ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIME, ?, ?, ?)");
                
                groupSql.setString(1, invoiceNumber);
                groupSql.setBigDecimal(2, totalPrice);
                groupSql.setBigDecimal(3, totalVatAmount);
                groupSql.setBigDecimal(4, discount);
                groupSql.setBigDecimal(5, netTotalPrice);
                groupSql.setBigDecimal(6, paid);
                groupSql.setBigDecimal(7, dueAmount);
                groupSql.setString(8, customerName);
                groupSql.setString(9, customerPhone);
                groupSql.setString(10, customerAddress);
                groupSql.setString(11, customerEmail);
                groupSql.setString(12, dueNote);
                // The given date takes placeholder 13, which shifts REMINDER_DATE, EMPLOYEE_ID and
                // TAX_AND_CHARGES to 14, 15 and 16.
                groupSql.setString(13, trimmedDate);
                groupSql.setString(14, reminderDate);
                groupSql.setInt(15, employeeId);
                groupSql.setBigDecimal(16, taxAndCharges);
                
                groupResult = DatabaseAccess.executePreparedUpdate(groupSql);
                groupSql.close();
            }
            
            // The header insert must return exactly 1; any other result, or an exception before
            // this line, leaves succeeded false.
            succeeded = (groupResult == 1);
            
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
            succeeded = false;
        }
        
        // Each item is inserted into SALES_TRANSACTIONS and then taken out of stock, both on conn,
        // so a rollback also restores the stock amounts.
        itemsMap.forEach((key, value) -> {
            try {
                Map<String, Object> itemMap = (HashMap<String, Object>) value;
                
                String itemDate = customGlobalDate.trim();
                
                String invoiceNumber = String.valueOf(itemMap.get("INVOICE_NUMBER"));
                int productId = Integer.valueOf(String.valueOf(itemMap.get("PRODUCT_ID")));
                BigDecimal amount = (BigDecimal) itemMap.get("AMOUNT");
                BigDecimal unitPrice = (BigDecimal) itemMap.get("UNIT_PRICE");
                BigDecimal itemVatAmount = (BigDecimal) itemMap.get("ITEM_VAT_AMOUNT");
                BigDecimal itemTotalPrice = (BigDecimal) itemMap.get("ITEM_TOTAL_PRICE");
                int itemEmployeeId = Integer.valueOf(String.valueOf(itemMap.get("EMPLOYEE_ID")));
                String expiryDate = String.valueOf(itemMap.get("EXPIRY_DATE"));
                String batchNo = String.valueOf(itemMap.get("BATCH_NO"));
                // BUYING_PRICE picks the stock row the sale draws from. It must equal the
                // BUYING_PRICE stored when the stock was bought, which savePurchase takes from the
                // purchase UNIT_PRICE.
                BigDecimal buyingPrice = (BigDecimal) itemMap.get("BUYING_PRICE");
                
                int itemResult = 0;
                
                if (itemDate.equals("")) {
                    PreparedStatement itemSql = conn.prepareStatement(
                            "insert into SALES_TRANSACTIONS (" +
                                    "PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, ITEM_VAT_AMOUNT, " +
                                    "ITEM_TOTAL_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, " +
                                    "EXPIRY_DATE, BATCH_NO, BUYING_PRICE" +
                                    ") values (?, ?, ?, ?, ?, ?, ?, CURRENT_DATE, CURRENT_TIME, ?, ?, ?)");
                    
                    itemSql.setInt(1, productId);
                    itemSql.setString(2, invoiceNumber);
                    itemSql.setBigDecimal(3, amount);
                    itemSql.setBigDecimal(4, unitPrice);
                    itemSql.setBigDecimal(5, itemVatAmount);
                    itemSql.setBigDecimal(6, itemTotalPrice);
                    itemSql.setInt(7, itemEmployeeId);
                    itemSql.setString(8, expiryDate);
                    itemSql.setString(9, batchNo);
                    itemSql.setBigDecimal(10, buyingPrice);
                    
                    itemResult = DatabaseAccess.executePreparedUpdate(itemSql);
                    itemSql.close();
                    
                } else {
                    // With a given date, TRANSACTION_DATE takes placeholder 8, which moves
                    // EXPIRY_DATE, BATCH_NO and BUYING_PRICE to 9, 10 and 11.
                    PreparedStatement itemSql = conn.prepareStatement(
                            "insert into SALES_TRANSACTIONS (" +
                                    "PRODUCT_ID, INVOICE_NUMBER, AMOUNT, UNIT_PRICE, ITEM_VAT_AMOUNT, " +
                                    "ITEM_TOTAL_PRICE, EMPLOYEE_ID, TRANSACTION_DATE, TRANSACTION_TIME, " +
                                    "EXPIRY_DATE, BATCH_NO, BUYING_PRICE" +
                                    ") values (?, ?, ?, ?, ?, ?, ?, ?, CURRENT_TIME, ?, ?, ?)");
                    
                    itemSql.setInt(1, productId);
                    itemSql.setString(2, invoiceNumber);
                    itemSql.setBigDecimal(3, amount);
                    itemSql.setBigDecimal(4, unitPrice);
                    itemSql.setBigDecimal(5, itemVatAmount);
                    itemSql.setBigDecimal(6, itemTotalPrice);
                    itemSql.setInt(7, itemEmployeeId);
                    itemSql.setString(8, itemDate);
                    itemSql.setString(9, expiryDate);
                    itemSql.setString(10, batchNo);
                    itemSql.setBigDecimal(11, buyingPrice);
                    
                    itemResult = DatabaseAccess.executePreparedUpdate(itemSql);
                    itemSql.close();
                }
                
                boolean updateResult = false;
                
                // Stock is reduced only after the sale row went in. The row is found by product,
                // expiry date and buying price, the same three values savePurchase uses to merge
                // stock.
                if (itemResult == 1) {
                    PreparedStatement updateSql = conn.prepareStatement(
                            "update EXPIRY_DATES set AMOUNT=AMOUNT-? " +
                                    "where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?");
                    
                    updateSql.setBigDecimal(1, amount);
                    updateSql.setInt(2, productId);
                    updateSql.setString(3, expiryDate);
                    updateSql.setBigDecimal(4, buyingPrice);
                    
                    int updateResultInt = DatabaseAccess.executePreparedUpdate(updateSql);
                    updateSql.close();
                    
                    // Only a result of exactly 1 counts. If no stock row has that product, expiry
                    // date and buying price, the result is 0, the item is not counted and the
                    // whole sale rolls back.
                    updateResult = (updateResultInt == 1);
                }
                
                if (updateResult) {
                    itemsSaved++;
                }
                
            } catch (Exception ex) {
                System.err.println(ex.getMessage());
                // As in savePurchase, Integer.MIN_VALUE stops the count from ever matching
                // itemsMap.size(), so one failing item rolls back the whole sale.
                itemsSaved = Integer.MIN_VALUE;
            }
        });
        
        // An empty itemsMap gives 0 against 0, so the header alone is committed if its insert
        // succeeded; any failed item or failed header leads to the rollback branch.
        if (itemsSaved == itemsMap.size() && succeeded) {
            conn.commit();
            conn.setAutoCommit(true);
            conn.close();
            return true;
        } else {
            conn.rollback();
            conn.setAutoCommit(true);
            conn.close();
            return false;
        }
    }
}
