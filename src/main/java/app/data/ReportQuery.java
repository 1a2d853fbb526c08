/*
 * Builds and runs the SQL behind the sales and purchase reports, choosing one of three query
 * shapes by report type: invoice-level group totals, line items whose invoice number contains a
 * search text, or line items within a date range. The two public methods mirror each other branch
 * for branch. Date-range branches splice the converted dates into the query text and hand the
 * finished SQL to a DatabaseAccess query method. The search branches instead open a connection,
 * bind the pattern on a PreparedStatement, and close statement and connection themselves. Each
 * branch returns the Map the helper builds.
 */
package app.data;

import gui.ReportUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Map;

public final class ReportQuery {
    /**
     * One helper per instance; every query in this class goes through it, and the search branches
     * also borrow its connections directly.
     */
    private DatabaseAccess dbHelper = new DatabaseAccess();

    /**
     * reportType selects the branch: 'invoice', 'invoicesearch', or any other value for
     * date-ranged line items. The match is case-sensitive, and a null type throws
     * NullPointerException before any query runs.
     */
    public final Map getSalesReport(Map filters, String reportType) throws SQLException {
        if (reportType.equals("invoice")) {
            // String.valueOf turns a missing FROM_DATE or TO_DATE into the text 'null', so the
            // ReportUtils helpers always receive a string even when the key is absent.
            String fromDate = ReportUtils.emptyToMinDate(String.valueOf(filters.get("FROM_DATE")));
            String toDate = ReportUtils.emptyToLatestDate(String.valueOf(filters.get("TO_DATE")));
            // SQL BETWEEN includes both ends, so rows dated exactly fromDate or toDate are kept;
            // newest date and time come first. The inner join to EMPLOYEES drops any group whose
            // EMPLOYEE_ID has no matching employee.
            String query = String.format(
                    "select SGT.INVOICE_NUMBER,SGT.TOTAL_PRICE,SGT.TOTAL_VAT_AMOUNT,SGT.TAX_AND_CHARGES,SGT.DISCOUNT,SGT.NET_TOTAL_PRICE,SGT.PAID, SGT.DUE_AMOUNT,SGT.CUSTOMER_NAME, SGT.CUSTOMER_PHONE, SGT.TRANSACTION_DATE, SGT.TRANSACTION_TIME,  EM.NAME as EMPLOYEE_NAME from SALES_GROUP_TRANSACTIONS SGT join EMPLOYEES EM on SGT.EMPLOYEE_ID=EM.ID where SGT.TRANSACTION_DATE between '%s' and '%s' order by SGT.TRANSACTION_DATE desc, SGT.TRANSACTION_TIME desc ",
                    fromDate, toDate);
            return this.dbHelper.querySalesGroups(query);
        } else if (reportType.equals("invoicesearch")) {
            // A missing SEARCH_TEXT becomes 'null' and is searched for literally; for example '
            // INV-7 ' is trimmed and lowercased into the pattern '%inv-7%'.
            final String searchText = String.valueOf(filters.get("SEARCH_TEXT"));

            // Item rows are inner-joined to product, employee and their invoice group, so the
            // group totals repeat on every item row under SGT_ aliases; rows are ordered by newest
            // date, then product name A to Z.
            String query = "select ST.ID as TRANSACTIONS_ID, ST.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, ST.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, ST.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, ST.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, ST.AMOUNT as TRANSACTIONS_AMOUNT, ST.ITEM_TOTAL_PRICE as TRANSACTIONS_TOTAL_PRICE, ST.ITEM_VAT_AMOUNT as TRANSACTIONS_ITEM_VAT_AMOUNT, ST.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, ST.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, ST.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, ST.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, EMPLOYEES.NAME as EMPLOYEES_NAME, SGT.TOTAL_PRICE as SGT_TOTAL_PRICE, SGT.TOTAL_VAT_AMOUNT as SGT_TOTAL_VAT_AMOUNT, SGT.TAX_AND_CHARGES as SGT_TAX_AND_CHARGES, SGT.DISCOUNT as SGT_DISCOUNT, SGT.NET_TOTAL_PRICE as SGT_NET_TOTAL_PRICE, SGT.PAID as SGT_PAID, SGT.DUE_AMOUNT as SGT_DUE_AMOUNT from SALES_TRANSACTIONS ST join PRODUCTS on ST.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on ST.EMPLOYEE_ID=EMPLOYEES.ID join SALES_GROUP_TRANSACTIONS SGT on ST.INVOICE_NUMBER=SGT.INVOICE_NUMBER where lower(ST.INVOICE_NUMBER) like ? order by ST.TRANSACTION_DATE desc, PRODUCTS.NAME " +
                    "asc ";
            // Unlike the other branches, the connection is opened here because the pattern must be
            // bound on a statement before the helper runs it.
            Connection connection = this.dbHelper.openConnection();
            PreparedStatement statement = connection.prepareStatement(query);
            // case-insensitive "contains" match on the invoice number
            statement.setString(1, String.format("%%%s%%", searchText.trim().toLowerCase()));
            // The helper receives the prepared statement rather than SQL text.
            Map result = this.dbHelper.querySalesTransactionsWithGroup(statement);
            // Statement is closed before its connection, both only after the result Map has been
            // built.
            statement.close();
            this.dbHelper.closeConnection(connection);
            return result;
        } else {
            // Same date conversion as the invoice branch.
            String fromDate = ReportUtils.emptyToMinDate(String.valueOf(filters.get("FROM_DATE")));
            String toDate = ReportUtils.emptyToLatestDate(String.valueOf(filters.get("TO_DATE")));
            // Same inclusive range as the invoice branch but over single items, joined to product
            // and employee names, with no group totals.
            String query = String.format(
                    "select ST.ID as TRANSACTIONS_ID, ST.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, ST.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, ST.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, ST.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, ST.AMOUNT as TRANSACTIONS_AMOUNT, ST.ITEM_TOTAL_PRICE as TRANSACTIONS_TOTAL_PRICE, ST.ITEM_VAT_AMOUNT as TRANSACTIONS_ITEM_VAT_AMOUNT, ST.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, ST.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, ST.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, ST.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, EMPLOYEES.NAME as EMPLOYEES_NAME from SALES_TRANSACTIONS ST join PRODUCTS on ST.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on ST.EMPLOYEE_ID=EMPLOYEES.ID where ST.TRANSACTION_DATE between '%s' and '%s' order by ST.TRANSACTION_DATE desc, ST.TRANSACTION_TIME desc ",
                    fromDate, toDate);
            return this.dbHelper.querySalesTransactions(query);
        }
    }

    /**
     * Mirrors getSalesReport on the purchase tables; purchase groups carry supplier instead of
     * customer columns and have no VAT or tax-and-charges columns.
     */
    public final Map getPurchaseReport(Map filters, String reportType) throws SQLException {
        if (reportType.equals("invoice")) {
            String fromDate = ReportUtils.emptyToMinDate(String.valueOf(filters.get("FROM_DATE")));
            String toDate = ReportUtils.emptyToLatestDate(String.valueOf(filters.get("TO_DATE")));
            // Inclusive date range over purchase groups, newest first, each joined to its
            // employee's name.
            String query = String.format(
                    "select PGT.INVOICE_NUMBER,PGT.TOTAL_PRICE,PGT.DISCOUNT,PGT.NET_TOTAL_PRICE,PGT.PAID, PGT.DUE_AMOUNT,PGT.SUPPLIER_NAME, PGT.SUPPLIER_PHONE, PGT.TRANSACTION_DATE, PGT.TRANSACTION_TIME,  EM.NAME as EMPLOYEE_NAME from PURCHASE_GROUP_TRANSACTIONS PGT join EMPLOYEES EM on PGT.EMPLOYEE_ID=EM.ID where PGT.TRANSACTION_DATE between '%s' and '%s' order by PGT.TRANSACTION_DATE desc, PGT.TRANSACTION_TIME desc ",
                    fromDate, toDate);
            return this.dbHelper.queryPurchaseGroups(query);
        } else if (reportType.equals("invoicesearch")) {
            // Same text handling as the sales search: trimmed, lowercased and wrapped in %
            // wildcards two lines below.
            final String searchText = String.valueOf(filters.get("SEARCH_TEXT"));

            // Purchase group totals ride on each item row under PGT_ aliases; rows are ordered by
            // newest date, then product name.
            String query = "select PT.ID as TRANSACTIONS_ID, PT.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, PT.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, PT.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, PT.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, PT.AMOUNT as TRANSACTIONS_AMOUNT, PT.ITEM_TOTAL_PRICE as TRANSACTIONS_TOTAL_PRICE, PT.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, PT.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, PT.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, PT.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, EMPLOYEES.NAME as EMPLOYEES_NAME, PGT.TOTAL_PRICE as PGT_TOTAL_PRICE, PGT.DISCOUNT as PGT_DISCOUNT, PGT.NET_TOTAL_PRICE as PGT_NET_TOTAL_PRICE, PGT.PAID as PGT_PAID, PGT.DUE_AMOUNT as PGT_DUE_AMOUNT from PURCHASE_TRANSACTIONS PT join PRODUCTS on PT.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on PT.EMPLOYEE_ID=EMPLOYEES.ID join PURCHASE_GROUP_TRANSACTIONS PGT on PT.INVOICE_NUMBER=PGT.INVOICE_NUMBER where lower(PT.INVOICE_NUMBER) like ? order by PT.TRANSACTION_DATE desc, PRODUCTS.NAME" +
                    " asc ";
            // Opened here so the LIKE pattern can be bound on a PreparedStatement.
            Connection connection = this.dbHelper.openConnection();
            PreparedStatement statement = connection.prepareStatement(query);
            // case-insensitive "contains" match on the invoice number
            statement.setString(1, String.format("%%%s%%", searchText.trim().toLowerCase()));
            // Statement and then connection are released only after this Map is built.
            Map result = this.dbHelper.queryPurchaseTransactionsWithGroup(statement);
            statement.close();
            this.dbHelper.closeConnection(connection);
            return result;
        } else {
            String fromDate = ReportUtils.emptyToMinDate(String.valueOf(filters.get("FROM_DATE")));
            String toDate = ReportUtils.emptyToLatestDate(String.valueOf(filters.get("TO_DATE")));
            // Single purchase items within the inclusive range, with product and employee names
            // but no group totals.
            String query = String.format(
                    "select PT.ID as TRANSACTIONS_ID, PT.INVOICE_NUMBER as TRANSACTIONS_INVOICE_NUMBER, PT.EMPLOYEE_ID as TRANSACTIONS_EMPLOYEE_ID, PT.PRODUCT_ID as TRANSACTIONS_PRODUCT_ID, PT.UNIT_PRICE as TRANSACTIONS_UNIT_PRICE, PT.AMOUNT as TRANSACTIONS_AMOUNT, PT.ITEM_TOTAL_PRICE as TRANSACTIONS_TOTAL_PRICE, PT.TRANSACTION_DATE as TRANSACTIONS_TRANSACTION_DATE, PT.TRANSACTION_TIME as TRANSACTIONS_TRANSACTION_TIME, PT.EXPIRY_DATE as TRANSACTIONS_EXPIRY_DATE, PT.BATCH_NO as TRANSACTIONS_BATCH_NO, PRODUCTS.NAME as PRODUCTS_NAME, PRODUCTS.UNIT as PRODUCTS_UNIT, EMPLOYEES.NAME as EMPLOYEES_NAME from PURCHASE_TRANSACTIONS PT join PRODUCTS on PT.PRODUCT_ID=PRODUCTS.ID join EMPLOYEES on PT.EMPLOYEE_ID=EMPLOYEES.ID where PT.TRANSACTION_DATE between '%s' and '%s' order by PT.TRANSACTION_DATE desc, PT.TRANSACTION_TIME desc ",
                    fromDate, toDate);
            return this.dbHelper.queryPurchaseTransactions(query);
        }
    }
}
