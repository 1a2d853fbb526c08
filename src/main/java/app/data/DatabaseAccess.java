/*
 * Static helpers that read and write an embedded Derby database for a shop application. Most
 * methods open their own connection from connectionUrl, run one or more SQL statements, copy the
 * rows into HashMaps or small record objects, and close the connection before returning. Methods
 * that take a PreparedStatement or Connection run on the caller's objects and leave closing them
 * to the caller; openConnection and closeConnection exist for that purpose. Multi-row results
 * usually come back as a map from a 1-based Integer row number to a per-row map keyed by
 * column-style names. The two report methods change rows inside a transaction, read the result,
 * and then roll the changes back.
 */
package app.data;

import gui.MainFrame;
import gui.ReportUtils;

import java.math.BigDecimal;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Final class with only static members; it holds no state beyond the shared connection URL, so
 * calls do not depend on one another except through the data they write.
 */
public final class DatabaseAccess
{
    /**
     * Built once, when the class is initialised, from MainFrame.getDatabasePath(); Paths.get turns
     * the path string into the platform's form before it goes into the Derby URL. The field is
     * public and not final, so reassigning it redirects every later call that opens its own
     * connection. The bootPassword attribute is what Derby uses to boot an encrypted database.
     */
    public static String connectionUrl = "jdbc:derby:" + Paths.get(MainFrame.getDatabasePath()) + ";bootPassword=BOOT_PASSWORD_PLACEHOLDER";

    /**
     * Hands out a fresh autocommit connection on connectionUrl. The caller owns it and must close
     * it, for example with closeConnection, after using the statement-taking methods below.
     */
    public static Connection openConnection() throws SQLException
    {
        return DriverManager.getConnection(connectionUrl);
    }

    /**
     * Closes the given connection; a null argument throws NullPointerException.
     */
    public static void closeConnection(Connection connection) throws SQLException
    {
        connection.close();
    }

    /**
     * Reads the TRIAL_COUNTER variable and stores the value minus one when it is positive, then
     * returns the value as it was before the decrement. For example, a stored "3" writes "2" and
     * returns 3, while a stored "0" writes nothing and returns 0.
     */
    public static int decrementTrialCounter() throws SQLException
    {
        Connection loConnection = DriverManager.getConnection(connectionUrl);
        Statement loStatement = loConnection.createStatement();
        ResultSet loResultSet = loStatement.executeQuery("select * from SYSTEM_VARIABLES where VARIABLE_NAME='TRIAL_COUNTER' ");
        String lsCounter = "";
        // If several rows share the name, the value of the last row read is the one kept.
        while (loResultSet.next()) {
            lsCounter = loResultSet.getString("VARIABLE_VALUE");
        }
        // With no matching row lsCounter is still the empty string, and Integer.parseInt throws
        // NumberFormatException before anything is written.
        int liCounter = Integer.parseInt(lsCounter);
        // Guarding on a positive value keeps the stored counter from going below zero, so repeated
        // calls at zero keep returning 0.
        if (liCounter>0) {
            // Reusing the same Statement closes the earlier ResultSet, which is safe here only
            // because the loop above has already read it to the end. Autocommit is on, so the new
            // value is committed as soon as this runs.
            loStatement.executeUpdate(String.format("update SYSTEM_VARIABLES set VARIABLE_VALUE='%s' where VARIABLE_NAME='TRIAL_COUNTER' ", String.valueOf(liCounter-1)));
        }
        loConnection.close();
        return liCounter;
    }

    /**
     * Returns the VARIABLE_VALUE of the CLIENT_SOFTWARE_KEY row, or the empty string when no such
     * row exists. If several rows match, the last one read wins.
     */
    public static String getClientSoftwareKey() throws SQLException
    {
        Connection loConnection = DriverManager.getConnection(connectionUrl);
        Statement loStatement = loConnection.createStatement();
        ResultSet loResultSet = loStatement.executeQuery("select * from SYSTEM_VARIABLES where VARIABLE_NAME='CLIENT_SOFTWARE_KEY' ");
        String lsCounter = "";
        while (loResultSet.next()) {
            lsCounter = loResultSet.getString("VARIABLE_VALUE");
        }
        loConnection.close();
        return lsCounter;
    }

    /**
     * Runs the caller's query and maps each VARIABLE_NAME to its VARIABLE_VALUE read as a
     * BigDecimal. The query must select both columns by those names. A name that appears twice
     * keeps the later row's value, and no rows gives an empty map.
     */
    public static Map queryVariableDecimals(String sql) throws SQLException
    {
        Map loMap = new HashMap();

        Connection loConnection = DriverManager.getConnection(connectionUrl);
        Statement statement = loConnection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            loMap.put(resultSet.getString("VARIABLE_NAME"), resultSet.getBigDecimal("VARIABLE_VALUE"));
        }
        loConnection.close();
        return loMap;
    }

    /**
     * Builds the same VARIABLE_NAME to BigDecimal map as queryVariableDecimals, with the same
     * rules for duplicates and empty results.
     */
    public static Map queryAmountsByName(String sql) throws SQLException
    {
        Map map = new HashMap();

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            map.put(resultSet.getString("VARIABLE_NAME"), resultSet.getBigDecimal("VARIABLE_VALUE"));
        }
        connection.close();
        return map;
    }

    /**
     * String-valued counterpart of queryVariableDecimals: values are read with getString, so a
     * non-numeric VARIABLE_VALUE passes through unchanged.
     */
    public static Map queryVariableStrings(String sql) throws SQLException
    {
        Map map = new HashMap();

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()) {
            map.put(resultSet.getString("VARIABLE_NAME"), resultSet.getString("VARIABLE_VALUE"));
        }
        connection.close();
        return map;
    }

    /**
     * Copies each wish-list row into its own map and stores it under a row number counted from 1
     * in result order. For example, three rows give keys 1, 2 and 3. The outer map is a HashMap,
     * so callers that need the query's order must look rows up by key rather than iterate.
     */
    public static Map queryWishList(String sql) throws SQLException
    {
        Map map = new HashMap();

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        Integer liIndex = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("WISH_CART_ID",resultSet.getInt("WISH_CART_ID"));
            map2.put("WISH_PRODUCT_ID", resultSet.getInt("WISH_PRODUCT_ID"));
            map2.put("WISH_PRODUCT_NAME", resultSet.getString("WISH_PRODUCT_NAME"));
            map2.put("WISH_PRODUCT_GENERIC_NAME", resultSet.getString("WISH_PRODUCT_GENERIC_NAME"));
            map2.put("WISH_PRODUCT_UNIT", resultSet.getString("WISH_PRODUCT_UNIT"));
            map2.put("WISH_PRODUCT_STRENGTH", resultSet.getString("WISH_PRODUCT_STRENGTH"));
            map2.put("WISH_QUANTITY", resultSet.getBigDecimal("WISH_QUANTITY"));
            map2.put("CREATION_DATE", resultSet.getString("CREATION_DATE"));
            map2.put("REMINDER_DATE", resultSet.getString("REMINDER_DATE"));
            // Post-increment stores this row under the current number and advances it for the next
            // one.
            map.put(liIndex++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Same row-number layout as queryWishList. Each entry holds the reminder's ID, NOTE,
     * EMPLOYEE_ID and its two date columns, with the dates read as strings.
     */
    public static Map queryReminders(String sql) throws SQLException
    {
        Map map = new HashMap();

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        Integer liIndex = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("ID",resultSet.getInt("ID"));
            map2.put("NOTE", resultSet.getString("NOTE"));
            map2.put("EMPLOYEE_ID", resultSet.getInt("EMPLOYEE_ID"));
            map2.put("CREATION_DATE", resultSet.getString("CREATION_DATE"));
            map2.put("REMINDER_DATE", resultSet.getString("REMINDER_DATE"));
            map.put(liIndex++, map2);
        }
        connection.close();
        return map;
    }


    /**
     * Binds values to the ? parameters in order, then checks a column named NUM, for example from
     * "select count(*) as NUM ...". It returns true only when the last row's NUM is exactly 1, so
     * 0, 2 or more, or no rows at all give false. The caller's connection is not closed, and
     * neither is the statement prepared here.
     */
    public static boolean hasMatchingRow(String sql, Connection connection, Object... values) throws SQLException
    {

        // JDBC parameter indexes start at 1, hence i + 1 below.
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }

        ResultSet resultSet = statement.executeQuery();

        // Integer.MIN_VALUE marks "no row read" and can never equal 1, so an empty result falls
        // through to false.
        int count=Integer.MIN_VALUE;

        while (resultSet.next()) {

            count = resultSet.getInt("NUM");

        }

        if (count == 1) {
            return true;
        }

        return false;
    }

    /**
     * Runs on the caller's statement and connection and does not close either one. The same holds
     * for executeUpdateWithLog.
     */
    public static int executePreparedUpdate(PreparedStatement statement) throws SQLException
    {
        // The count is printed to standard output and also returned. Statements that change no
        // rows return 0.
        int affectedRows = statement.executeUpdate();
        System.out.println("Affected rows : " + affectedRows);
        return affectedRows;
    }
    
    /**
     * Maps the E-prefixed aliases the caller's SQL must provide onto plain keys such as ID, NAME
     * and AMOUNT. LAST_UPDATED_BY is taken from the EMNAME column, so it holds a name rather than
     * an employee id.
     */
    public static Map queryExpenses(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("ID", resultSet.getInt("EID"));
            map2.put("TYPE", resultSet.getString("ETYPE"));
            map2.put("NAME", resultSet.getString("ENAME"));
            map2.put("DESCRIPTION", resultSet.getString("EDESCRIPTION"));
            map2.put("AMOUNT", resultSet.getBigDecimal("EAMOUNT"));
            map2.put("LAST_UPDATED_ON", resultSet.getString("ELAST_UPDATED_ON"));
            map2.put("LAST_UPDATED_BY", resultSet.getString("EMNAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Runs one statement on its own autocommit connection, so the change is committed before the
     * method returns. The row count is printed and also returned.
     */
    public static int executeUpdateSql(String sql) throws SQLException
    {
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        int affectedRows = statement.executeUpdate(sql);
        System.out.println("Affected rows : " + affectedRows);
        connection.close();
        return affectedRows;
    }


    /**
     * Income counterpart of queryExpenses, using the I-prefixed aliases. It has no TYPE key, and
     * LAST_UPDATED_BY again holds the EMNAME value.
     */
    public static Map queryIncomes(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("ID", resultSet.getInt("IID"));
            map2.put("NAME", resultSet.getString("INAME"));
            map2.put("DESCRIPTION", resultSet.getString("IDESCRIPTION"));
            map2.put("AMOUNT", resultSet.getBigDecimal("IAMOUNT"));
            map2.put("LAST_UPDATED_ON", resultSet.getString("ILAST_UPDATED_ON"));
            map2.put("LAST_UPDATED_BY", resultSet.getString("EMNAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Runs five aggregate queries one after another on one Statement. Each executeQuery closes the
     * previous ResultSet, so every loop must finish reading before the next query starts. The
     * value types differ by key: an Integer for the product count, BigDecimals for the two sums,
     * and Strings for the other counts and the defaults, so readers usually go through toString().
     */
    public static Map getDashboardTotals() throws SQLException
    {
        Map map = new HashMap();
        // These "0" strings stay only when a query returns no row. Aggregates always return one
        // row, so the defaults are normally replaced; the key spelling TOTAL_Quantity, with its
        // mixed case, must match exactly when it is read.
        map.put("TOTAL_PRODUCT_NUMBER", "0");
        map.put("TOTAL_Quantity", "0");
        map.put("TOTAL_STOCK_VALUE", "0");
        map.put("EXPIRY_DATE_OVER_NUMBER", "0");
        map.put("STOCK_LOW_NUMBER", "0");

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        // Counts products, not batches, that have at least one EXPIRY_DATES row with a positive
        // amount.
        ResultSet rs1 = statement.executeQuery("select count(distinct EXPIRY_DATES.PRODUCT_ID) as TOTAL_PRODUCT_NUMBER from EXPIRY_DATES where EXPIRY_DATES.AMOUNT > 0 ");
        while (rs1.next()) {
            map.put("TOTAL_PRODUCT_NUMBER", rs1.getInt("TOTAL_PRODUCT_NUMBER"));
        }
        // SUM over an empty EXPIRY_DATES gives SQL null, and getBigDecimal then stores null over
        // the "0" default; this key and TOTAL_STOCK_VALUE can therefore hold null.
        ResultSet rs2 = statement.executeQuery("select sum(EXPIRY_DATES.AMOUNT) as TOTAL_Quantity from EXPIRY_DATES");
        while (rs2.next()) {
            map.put("TOTAL_Quantity", rs2.getBigDecimal("TOTAL_Quantity"));
        }
        // Stock value is the sum of amount times buying price over every batch. For example,
        // batches of 10 at 2.50 and 4 at 1.00 give 29.00.
        ResultSet rs3 = statement.executeQuery("select sum(EXPIRY_DATES.AMOUNT * EXPIRY_DATES.BUYING_PRICE) as TOTAL_STOCK_VALUE from EXPIRY_DATES");
        while (rs3.next()) {
            map.put("TOTAL_STOCK_VALUE", rs3.getBigDecimal("TOTAL_STOCK_VALUE"));
        }
        // Counts batches rather than products, and only those still holding stock. The strict <
        // means a batch expiring today is not yet counted.
        ResultSet rs4 = statement.executeQuery("select count(*) as EXPIRY_DATE_OVER_NUMBER from EXPIRY_DATES where EXPIRY_DATES.AMOUNT>0 and EXPIRY_DATES.EXPIRY_DATE<CURRENT_DATE");
        while (rs4.next()) {
            map.put("EXPIRY_DATE_OVER_NUMBER", rs4.getString("EXPIRY_DATE_OVER_NUMBER"));
        }
        // A product counts as low when its total across all batches is below STOCK_LOW_THRESHOLD
        // and at least one batch is positive. For example, a threshold of 20 with batches of 5 and
        // 8 gives 13 < 20, so the product is counted once thanks to distinct.
        ResultSet rs5 = statement.executeQuery("select count(distinct EXPIRY_DATES.PRODUCT_ID) as STOCK_LOW_NUMBER from EXPIRY_DATES inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID where EXPIRY_DATES.AMOUNT > 0 and (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) < PRODUCTS.STOCK_LOW_THRESHOLD ");
        while (rs5.next()) {
            map.put("STOCK_LOW_NUMBER", rs5.getString("STOCK_LOW_NUMBER"));
        }
        connection.close();
        return map;
    }

    /**
     * Computes purchase, sale and gross-profit figures for today and for the current calendar
     * month. Gross profit is the sum over sold lines of amount times (unit price minus buying
     * price), minus the group-level discounts. For example, 3 sold at 10 that cost 7 each gives 9,
     * and a 2 discount gives 7.
     */
    public static Map getDailyMonthlySummary() throws SQLException
    {
        Map map = new HashMap();
        map.put("DAILY_PURCHASE", BigDecimal.ZERO);
        map.put("DAILY_SALE", BigDecimal.ZERO);
        map.put("DAILY_GROSS_PROFIT", BigDecimal.ZERO);

        // These accumulators are reused for the monthly figures. That works because today's rows
        // are a subset of this month's: a null monthly sum means the daily one was null too, so
        // the variable still holds zero.
        BigDecimal loTotalProfit = BigDecimal.ZERO;
        BigDecimal loTotalPrice = BigDecimal.ZERO;
        BigDecimal loDiscount = BigDecimal.ZERO;

        map.put("MONTHLY_PURCHASE", BigDecimal.ZERO);
        map.put("MONTHLY_SALE", BigDecimal.ZERO);
        map.put("MONTHLY_GROSS_PROFIT", BigDecimal.ZERO);

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        // SUM over no matching rows returns one row whose value is SQL null; the getString check
        // skips it, so the BigDecimal.ZERO default stays in place.
        ResultSet rs1 = statement.executeQuery("select sum(NET_TOTAL_PRICE) as NET_PURCHASE from PURCHASE_GROUP_TRANSACTIONS where TRANSACTION_DATE=CURRENT_DATE ");
        while (rs1.next()) {
            if (rs1.getString("NET_PURCHASE")!=null) {
                map.put("DAILY_PURCHASE", rs1.getBigDecimal("NET_PURCHASE"));
            }
        }
        // Net sale is each group's TOTAL_PRICE less its DISCOUNT, summed over today's groups.
        ResultSet rs2 = statement.executeQuery("select sum(TOTAL_PRICE-DISCOUNT) as NET_SALE from SALES_GROUP_TRANSACTIONS where TRANSACTION_DATE=CURRENT_DATE ");
        while (rs2.next()) {
            if (rs2.getString("NET_SALE")!=null) {
                map.put("DAILY_SALE", rs2.getBigDecimal("NET_SALE"));
            }
        }
        String lsSql;
        // Profit is taken from line-level SALES_TRANSACTIONS, while the discount below comes from
        // the group table, because discounts are stored per sale group.
        lsSql = "select sum(SALES_TRANSACTIONS.AMOUNT*(SALES_TRANSACTIONS.UNIT_PRICE-SALES_TRANSACTIONS.BUYING_PRICE)) as DAILY_TOTAL_PROFIT from SALES_TRANSACTIONS where SALES_TRANSACTIONS.TRANSACTION_DATE=CURRENT_DATE ";
        ResultSet rs3 = statement.executeQuery(lsSql);
        while (rs3.next()) {
            if (rs3.getString("DAILY_TOTAL_PROFIT")!=null) {
                loTotalProfit = rs3.getBigDecimal("DAILY_TOTAL_PROFIT");
            }
        }

        ResultSet rs5 = statement.executeQuery("select sum(DISCOUNT) as DISCOUNT_AMOUNT from SALES_GROUP_TRANSACTIONS where TRANSACTION_DATE=CURRENT_DATE ");
        while (rs5.next()) {
            if (rs5.getString("DISCOUNT_AMOUNT")!=null) {
                loDiscount = rs5.getBigDecimal("DISCOUNT_AMOUNT");
            }
        }

        // Example: a line profit of 120 and discounts of 15 store 105; with no sales today both
        // stay zero and 0 is stored.
        map.put("DAILY_GROSS_PROFIT", loTotalProfit.subtract(loDiscount));

        // Matching on MONTH and YEAR together keeps the same month of earlier years out of the
        // monthly totals.
        ResultSet rs11 = statement.executeQuery("select sum(NET_TOTAL_PRICE) as NET_PURCHASE from PURCHASE_GROUP_TRANSACTIONS where MONTH(TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(TRANSACTION_DATE)=YEAR(CURRENT_DATE) ");
        while (rs11.next()) {
            if (rs11.getString("NET_PURCHASE")!=null) {
                map.put("MONTHLY_PURCHASE", rs11.getBigDecimal("NET_PURCHASE"));
            }
        }
        ResultSet rs12 = statement.executeQuery("select sum(TOTAL_PRICE-DISCOUNT) as NET_SALE from SALES_GROUP_TRANSACTIONS where MONTH(TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(TRANSACTION_DATE)=YEAR(CURRENT_DATE) ");
        while (rs12.next()) {
            if (rs12.getString("NET_SALE")!=null) {
                map.put("MONTHLY_SALE", rs12.getBigDecimal("NET_SALE"));
            }
        }
        // Overwrites loTotalProfit only when the month has sales; otherwise the value stays as
        // explained above.
        String lsSql2 = "select sum(SALES_TRANSACTIONS.AMOUNT*(SALES_TRANSACTIONS.UNIT_PRICE-SALES_TRANSACTIONS.BUYING_PRICE)) as MONTHLY_TOTAL_PROFIT from SALES_TRANSACTIONS where MONTH(SALES_TRANSACTIONS.TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(SALES_TRANSACTIONS.TRANSACTION_DATE)=YEAR(CURRENT_DATE) ";
        ResultSet rs13 = statement.executeQuery(lsSql2);
        while (rs13.next()) {
            if (rs13.getString("MONTHLY_TOTAL_PROFIT")!=null) {
                loTotalProfit = rs13.getBigDecimal("MONTHLY_TOTAL_PROFIT");
            }
        }
        ResultSet rs15 = statement.executeQuery("select sum(DISCOUNT) as DISCOUNT_AMOUNT from SALES_GROUP_TRANSACTIONS where MONTH(TRANSACTION_DATE)=MONTH(CURRENT_DATE) and YEAR(TRANSACTION_DATE)=YEAR(CURRENT_DATE) ");
        while (rs15.next()) {
            if (rs15.getString("DISCOUNT_AMOUNT")!=null) {
                loDiscount = rs15.getBigDecimal("DISCOUNT_AMOUNT");
            }
        }
        // Same subtraction as the daily figure, using the monthly profit and discount.
        map.put("MONTHLY_GROSS_PROFIT", loTotalProfit.subtract(loDiscount));
        connection.close();
        return map;
    }

    /**
     * Ranks sold products by their summed ITEM_TOTAL_PRICE and keeps five at each end. Products
     * with no sales are absent because of the inner join. When five or fewer products have sold,
     * TOP and BOTTOM hold the same products in opposite order. DOSAGE_TYPE carries the product's
     * UNIT column.
     */
    public static Map getTopBottomProducts() throws SQLException
    {
        Map map = new HashMap();
        Map topProducts = new HashMap();
        Map bottomProducts = new HashMap();
        // The inner maps are put in before they are filled; the outer map holds references to
        // them, so the rows added below are visible through it.
        map.put("TOP", topProducts);
        map.put("BOTTOM", bottomProducts);
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        // fetch first 5 rows only caps each list at five entries, numbered 1 to 5 in ranking
        // order; ties in PTOTAL have no defined order.
        ResultSet rs1 = statement.executeQuery("select T.PRODUCT_ID as PID, P.NAME as PNAME, P.UNIT as PTYPE, sum(T.AMOUNT) as PAMOUNT, sum(T.ITEM_TOTAL_PRICE) as PTOTAL from SALES_TRANSACTIONS T inner join PRODUCTS P on T.PRODUCT_ID=P.ID group by T.PRODUCT_ID, P.NAME, P.UNIT order by PTOTAL desc fetch first 5 rows only");
        Integer liIndex = 1;
        while (rs1.next()) {
            Map map4 = new HashMap();
            map4.put("NAME", rs1.getString("PNAME"));
            map4.put("DOSAGE_TYPE", rs1.getString("PTYPE"));
            map4.put("ID", rs1.getInt("PID"));
            map4.put("AMOUNT", rs1.getBigDecimal("PAMOUNT"));
            map4.put("TOTAL", rs1.getBigDecimal("PTOTAL"));
            topProducts.put(liIndex++, map4);
        }
        // The ascending ordering puts the smallest summed totals first, so BOTTOM entry 1 is the
        // lowest-earning product that has sold.
        ResultSet rs2 = statement.executeQuery("select T.PRODUCT_ID as PID, P.NAME as PNAME, P.UNIT as PTYPE, sum(T.AMOUNT) as PAMOUNT, sum(T.ITEM_TOTAL_PRICE) as PTOTAL from SALES_TRANSACTIONS T inner join PRODUCTS P on T.PRODUCT_ID=P.ID group by T.PRODUCT_ID, P.NAME, P.UNIT order by PTOTAL asc fetch first 5 rows only");
        Integer liIndex2 = 1;
        while (rs2.next()) {
            Map map4 = new HashMap();
            map4.put("NAME", rs2.getString("PNAME"));
            map4.put("DOSAGE_TYPE", rs2.getString("PTYPE"));
            map4.put("ID", rs2.getInt("PID"));
            map4.put("AMOUNT", rs2.getBigDecimal("PAMOUNT"));
            map4.put("TOTAL", rs2.getBigDecimal("PTOTAL"));
            bottomProducts.put(liIndex2++, map4);
        }
        connection.close();
        return map;
    }

    /**
     * Counts the rows of EMPLOYEES, CUSTOMERS and SUPPLIERS, reading each count as a String so the
     * values match the "0" defaults in type.
     */
    public static Map getEntityCounts() throws SQLException
    {
        Map map = new HashMap();
        // count(*) always returns one row, so these defaults are normally replaced even for empty
        // tables, with the string of 0.
        map.put("EMPLOYEE_NUMBER", "0");
        map.put("CUSTOMER_NUMBER", "0");
        map.put("SUPPLIER_NUMBER", "0");

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet rs1 = statement.executeQuery("select count(*) as NUMBER from EMPLOYEES");
        while (rs1.next()) {
            map.put("EMPLOYEE_NUMBER", rs1.getString("NUMBER"));
        }
        ResultSet rs2 = statement.executeQuery("select count(*) as NUMBER from CUSTOMERS");
        while (rs2.next()) {
            map.put("CUSTOMER_NUMBER", rs2.getString("NUMBER"));
        }
        ResultSet rs3 = statement.executeQuery("select count(*) as NUMBER from SUPPLIERS");
        while (rs3.next()) {
            map.put("SUPPLIER_NUMBER", rs3.getString("NUMBER"));
        }


        connection.close();
        return map;
    }

    /**
     * Lists products whose total stock across batches is above zero and below their threshold,
     * ordered by name, with keys 1..n following that order. Products with no stock at all are left
     * out, while getDashboardTotals also counts only products with a positive batch.
     */
    public static Map queryLowStockProducts() throws SQLException
    {
        Map map = new HashMap();

        // The left join keeps products that have no supplier, with PRODUCTS_SUPPLIER then null.
        // TOTAL_AMOUNT, grouped per product, equals the correlated subquery total used in the
        // where clause.
        String sql = "select PRODUCTS.ID as PRODUCTS_ID, PRODUCTS.NAME as PRODUCTS_NAME, " +
                     "SUPPLIERS.NAME as PRODUCTS_SUPPLIER, " +
                     "PRODUCTS.UNIT as PRODUCTS_UNIT, " +
                     "PRODUCTS.STRENGTH as PRODUCTS_STRENGTH, " +
                     "PRODUCTS.STOCK_LOW_THRESHOLD as PRODUCTS_STOCK_LOW_THRESHOLD, " +
                     "sum(EXPIRY_DATES.AMOUNT) as TOTAL_AMOUNT from EXPIRY_DATES " +
                     "inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID " +
                     "left join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID " +
                     "where (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) > 0 and " +
                     "(select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) < PRODUCTS.STOCK_LOW_THRESHOLD " +
                     "group by PRODUCTS.ID, PRODUCTS.NAME, SUPPLIERS.NAME, PRODUCTS.UNIT, PRODUCTS.STRENGTH, " +
                     "PRODUCTS.STOCK_LOW_THRESHOLD " +
                     "order by PRODUCTS.NAME asc ";

        // The grouped columns include every selected non-aggregate, which Derby requires for the
        // sum to be accepted.
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int loIndex = 1;

        while (resultSet.next()) {
            Map loMap2 = new HashMap();
            loMap2.put("PRODUCTS_ID", resultSet.getInt("PRODUCTS_ID"));
            loMap2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            loMap2.put("PRODUCTS_SUPPLIER", resultSet.getString("PRODUCTS_SUPPLIER"));
            loMap2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            loMap2.put("PRODUCTS_STRENGTH", resultSet.getString("PRODUCTS_STRENGTH"));
            loMap2.put("PRODUCTS_STOCK_LOW_THRESHOLD", resultSet.getBigDecimal("PRODUCTS_STOCK_LOW_THRESHOLD"));
            loMap2.put("TOTAL_AMOUNT", resultSet.getBigDecimal("TOTAL_AMOUNT"));
            map.put(loIndex++, loMap2);
        }

        connection.close();
        return map;
    }

    /**
     * Copies sales line items from the caller's query; the query must supply every TRANSACTIONS_,
     * EMPLOYEES_ and PRODUCTS_ alias read below, or getInt and getString throw SQLException.
     */
    public static Map querySalesTransactions(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("TRANSACTIONS_ID", resultSet.getInt("TRANSACTIONS_ID"));
            map2.put("TRANSACTIONS_INVOICE_NUMBER", resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            map2.put("TRANSACTIONS_EMPLOYEE_ID", resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            map2.put("TRANSACTIONS_PRODUCT_ID", resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            map2.put("EMPLOYEES_NAME", resultSet.getString("EMPLOYEES_NAME"));
            map2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            map2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            map2.put("TRANSACTIONS_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            map2.put("TRANSACTIONS_UNIT_PRICE", resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            map2.put("TRANSACTIONS_TOTAL_PRICE", resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            map2.put("TRANSACTIONS_ITEM_VAT_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_ITEM_VAT_AMOUNT"));
            map2.put("TRANSACTIONS_TRANSACTION_DATE", resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            map2.put("TRANSACTIONS_TRANSACTION_TIME", resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            map2.put("TRANSACTIONS_EXPIRY_DATE", resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            map2.put("TRANSACTIONS_BATCH_NO", resultSet.getString("TRANSACTIONS_BATCH_NO"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Runs the caller's prepared statement, which must already have its parameters bound, and
     * leaves it and its connection open. Each line item also carries its sale group's SGT_ totals,
     * repeated on every line of the same invoice.
     */
    public static Map querySalesTransactionsWithGroup(PreparedStatement statement) throws SQLException
    {
        Map map = new HashMap();

        // executeQuery here is the first use of the statement in this method, so all binding has
        // to happen before the call.
        ResultSet resultSet = statement.executeQuery();

        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("TRANSACTIONS_ID", resultSet.getInt("TRANSACTIONS_ID"));
            map2.put("TRANSACTIONS_INVOICE_NUMBER", resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            map2.put("TRANSACTIONS_EMPLOYEE_ID", resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            map2.put("TRANSACTIONS_PRODUCT_ID", resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            map2.put("EMPLOYEES_NAME", resultSet.getString("EMPLOYEES_NAME"));
            map2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            map2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            map2.put("TRANSACTIONS_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            map2.put("TRANSACTIONS_UNIT_PRICE", resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            map2.put("TRANSACTIONS_TOTAL_PRICE", resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            map2.put("TRANSACTIONS_ITEM_VAT_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_ITEM_VAT_AMOUNT"));
            map2.put("TRANSACTIONS_TRANSACTION_DATE", resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            map2.put("TRANSACTIONS_TRANSACTION_TIME", resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            map2.put("TRANSACTIONS_EXPIRY_DATE", resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            map2.put("TRANSACTIONS_BATCH_NO", resultSet.getString("TRANSACTIONS_BATCH_NO"));
            // The SGT_ values come from the joined group row and are the same for every line of
            // one invoice; summing them across lines would count each invoice several times.
            map2.put("SGT_TOTAL_PRICE", resultSet.getBigDecimal("SGT_TOTAL_PRICE"));
            map2.put("SGT_TOTAL_VAT_AMOUNT", resultSet.getBigDecimal("SGT_TOTAL_VAT_AMOUNT"));
            map2.put("SGT_TAX_AND_CHARGES", resultSet.getBigDecimal("SGT_TAX_AND_CHARGES"));
            map2.put("SGT_DISCOUNT", resultSet.getBigDecimal("SGT_DISCOUNT"));
            map2.put("SGT_NET_TOTAL_PRICE", resultSet.getBigDecimal("SGT_NET_TOTAL_PRICE"));
            map2.put("SGT_PAID", resultSet.getBigDecimal("SGT_PAID"));
            map2.put("SGT_DUE_AMOUNT", resultSet.getBigDecimal("SGT_DUE_AMOUNT"));
            map.put(index++, map2);
        }
        return map;
    }

    /**
     * One entry per sale group (invoice) with its totals, payment, customer and employee name, in
     * the caller's query order.
     */
    public static Map querySalesGroups(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("INVOICE_NUMBER", resultSet.getString("INVOICE_NUMBER"));
            map2.put("TOTAL_PRICE", resultSet.getBigDecimal("TOTAL_PRICE"));
            map2.put("TOTAL_VAT_AMOUNT", resultSet.getBigDecimal("TOTAL_VAT_AMOUNT"));
            map2.put("TAX_AND_CHARGES", resultSet.getBigDecimal("TAX_AND_CHARGES"));
            map2.put("DISCOUNT", resultSet.getBigDecimal("DISCOUNT"));
            map2.put("NET_TOTAL_PRICE", resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            map2.put("PAID", resultSet.getBigDecimal("PAID"));
            map2.put("DUE_AMOUNT", resultSet.getBigDecimal("DUE_AMOUNT"));
            map2.put("CUSTOMER_NAME", resultSet.getString("CUSTOMER_NAME"));
            map2.put("CUSTOMER_PHONE", resultSet.getString("CUSTOMER_PHONE"));
            map2.put("TRANSACTION_DATE", resultSet.getString("TRANSACTION_DATE"));
            map2.put("TRANSACTION_TIME", resultSet.getString("TRANSACTION_TIME"));
            map2.put("EMPLOYEE_NAME", resultSet.getString("EMPLOYEE_NAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Purchase counterpart of querySalesTransactions: the same keys except
     * TRANSACTIONS_ITEM_VAT_AMOUNT, which purchases do not read.
     */
    public static Map queryPurchaseTransactions(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("TRANSACTIONS_ID", resultSet.getInt("TRANSACTIONS_ID"));
            map2.put("TRANSACTIONS_INVOICE_NUMBER", resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            map2.put("TRANSACTIONS_EMPLOYEE_ID", resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            map2.put("TRANSACTIONS_PRODUCT_ID", resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            map2.put("EMPLOYEES_NAME", resultSet.getString("EMPLOYEES_NAME"));
            map2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            map2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            map2.put("TRANSACTIONS_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            map2.put("TRANSACTIONS_UNIT_PRICE", resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            map2.put("TRANSACTIONS_TOTAL_PRICE", resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            map2.put("TRANSACTIONS_TRANSACTION_DATE", resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            map2.put("TRANSACTIONS_TRANSACTION_TIME", resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            map2.put("TRANSACTIONS_EXPIRY_DATE", resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            map2.put("TRANSACTIONS_BATCH_NO", resultSet.getString("TRANSACTIONS_BATCH_NO"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Like querySalesTransactionsWithGroup, but with the purchase group columns under PGT_ keys
     * and no VAT fields.
     */
    public static Map queryPurchaseTransactionsWithGroup(PreparedStatement statement) throws SQLException
    {
        Map map = new HashMap();

        ResultSet resultSet = statement.executeQuery();

        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("TRANSACTIONS_ID", resultSet.getInt("TRANSACTIONS_ID"));
            map2.put("TRANSACTIONS_INVOICE_NUMBER", resultSet.getString("TRANSACTIONS_INVOICE_NUMBER"));
            map2.put("TRANSACTIONS_EMPLOYEE_ID", resultSet.getInt("TRANSACTIONS_EMPLOYEE_ID"));
            map2.put("TRANSACTIONS_PRODUCT_ID", resultSet.getInt("TRANSACTIONS_PRODUCT_ID"));
            map2.put("EMPLOYEES_NAME", resultSet.getString("EMPLOYEES_NAME"));
            map2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            map2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            map2.put("TRANSACTIONS_AMOUNT", resultSet.getBigDecimal("TRANSACTIONS_AMOUNT"));
            map2.put("TRANSACTIONS_UNIT_PRICE", resultSet.getBigDecimal("TRANSACTIONS_UNIT_PRICE"));
            map2.put("TRANSACTIONS_TOTAL_PRICE", resultSet.getBigDecimal("TRANSACTIONS_TOTAL_PRICE"));
            map2.put("TRANSACTIONS_TRANSACTION_DATE", resultSet.getString("TRANSACTIONS_TRANSACTION_DATE"));
            map2.put("TRANSACTIONS_TRANSACTION_TIME", resultSet.getString("TRANSACTIONS_TRANSACTION_TIME"));
            map2.put("TRANSACTIONS_EXPIRY_DATE", resultSet.getString("TRANSACTIONS_EXPIRY_DATE"));
            map2.put("TRANSACTIONS_BATCH_NO", resultSet.getString("TRANSACTIONS_BATCH_NO"));
            map2.put("PGT_TOTAL_PRICE", resultSet.getBigDecimal("PGT_TOTAL_PRICE"));
            map2.put("PGT_DISCOUNT", resultSet.getBigDecimal("PGT_DISCOUNT"));
            map2.put("PGT_NET_TOTAL_PRICE", resultSet.getBigDecimal("PGT_NET_TOTAL_PRICE"));
            map2.put("PGT_PAID", resultSet.getBigDecimal("PGT_PAID"));
            map2.put("PGT_DUE_AMOUNT", resultSet.getBigDecimal("PGT_DUE_AMOUNT"));
            map.put(index++, map2);
        }
        return map;
    }

    /**
     * Purchase counterpart of querySalesGroups, carrying supplier name and phone instead of
     * customer details and no VAT or tax columns.
     */
    public static Map queryPurchaseGroups(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("INVOICE_NUMBER", resultSet.getString("INVOICE_NUMBER"));
            map2.put("TOTAL_PRICE", resultSet.getBigDecimal("TOTAL_PRICE"));
            map2.put("DISCOUNT", resultSet.getBigDecimal("DISCOUNT"));
            map2.put("NET_TOTAL_PRICE", resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            map2.put("PAID", resultSet.getBigDecimal("PAID"));
            map2.put("DUE_AMOUNT", resultSet.getBigDecimal("DUE_AMOUNT"));
            map2.put("SUPPLIER_NAME", resultSet.getString("SUPPLIER_NAME"));
            map2.put("SUPPLIER_PHONE", resultSet.getString("SUPPLIER_PHONE"));
            map2.put("TRANSACTION_DATE", resultSet.getString("TRANSACTION_DATE"));
            map2.put("TRANSACTION_TIME", resultSet.getString("TRANSACTION_TIME"));
            map2.put("EMPLOYEE_NAME", resultSet.getString("EMPLOYEE_NAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Runs the caller's bound statement, leaves it open, and returns one entry per product batch
     * with its expiry date, batch number, buying date, buying price and remaining amount.
     */
    public static Map queryProductExpiryDetails(PreparedStatement statement) throws SQLException
    {
        Map map = new HashMap();

        ResultSet resultSet = statement.executeQuery();

        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("PRODUCTS_ID", resultSet.getInt("PRODUCTS_ID"));
            map2.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            map2.put("PRODUCTS_SUPPLIER", resultSet.getString("PRODUCTS_SUPPLIER"));
            map2.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            map2.put("PRODUCTS_STRENGTH", resultSet.getString("PRODUCTS_STRENGTH"));
            map2.put("PRODUCTS_CURRENT_SELLING_PRICE", resultSet.getBigDecimal("PRODUCTS_CURRENT_SELLING_PRICE"));
            map2.put("PRODUCTS_LOCATION", resultSet.getString("PRODUCTS_LOCATION"));
            map2.put("EXPIRY_DATES_EXPIRY_DATE", resultSet.getString("EXPIRY_DATES_EXPIRY_DATE"));
            map2.put("EXPIRY_DATES_BATCH_NO", resultSet.getString("EXPIRY_DATES_BATCH_NO"));
            map2.put("EXPIRY_DATES_BUYING_DATE", resultSet.getString("EXPIRY_DATES_BUYING_DATE"));
            map2.put("EXPIRY_DATES_BUYING_PRICE", resultSet.getBigDecimal("EXPIRY_DATES_BUYING_PRICE"));
            map2.put("EXPIRY_DATES_AMOUNT", resultSet.getBigDecimal("EXPIRY_DATES_AMOUNT"));
            // WISH_CART_ID is read as a String here, whereas queryWishList reads the same name as
            // an int.
            map2.put("WISH_CART_ID", resultSet.getString("WISH_CART_ID"));
            map.put(index++, map2);
        }
        return map;
    }

    /**
     * Returns rows shaped to sit beside queryProductExpiryDetails in one table. The batch keys are
     * filled with "N/A", and TOTAL_AMOUNT and PRODUCTS_STOCK_LOW_THRESHOLD are present while
     * EXPIRY_DATES_AMOUNT is not. The caller's statement is left open.
     */
    public static Map queryProductsWithoutExpiry(PreparedStatement statement) throws SQLException
    {
        Map map = new HashMap();

        ResultSet resultSet = statement.executeQuery();

        int index = 1;
        while (resultSet.next()) {
            Map lopo = new HashMap();
            lopo.put("PRODUCTS_ID", resultSet.getInt("PRODUCTS_ID"));
            lopo.put("PRODUCTS_NAME", resultSet.getString("PRODUCTS_NAME"));
            lopo.put("PRODUCTS_SUPPLIER", resultSet.getString("PRODUCTS_SUPPLIER"));
            lopo.put("PRODUCTS_UNIT", resultSet.getString("PRODUCTS_UNIT"));
            lopo.put("PRODUCTS_STRENGTH", resultSet.getString("PRODUCTS_STRENGTH"));
            lopo.put("PRODUCTS_CURRENT_SELLING_PRICE", resultSet.getBigDecimal("PRODUCTS_CURRENT_SELLING_PRICE"));
            lopo.put("PRODUCTS_STOCK_LOW_THRESHOLD", resultSet.getBigDecimal("PRODUCTS_STOCK_LOW_THRESHOLD"));
            lopo.put("PRODUCTS_LOCATION", resultSet.getString("PRODUCTS_LOCATION"));
            lopo.put("TOTAL_AMOUNT", resultSet.getBigDecimal("TOTAL_AMOUNT"));
            // The "N/A" strings fill the date and batch columns so a display can show these rows
            // without special-casing missing keys.
            lopo.put("EXPIRY_DATES_EXPIRY_DATE", "N/A");
            lopo.put("EXPIRY_DATES_BATCH_NO", "N/A");
            lopo.put("EXPIRY_DATES_BUYING_DATE", "N/A");
            // Buying price is put as null rather than "N/A", keeping the key's type
            // BigDecimal-or-null as in queryProductExpiryDetails.
            lopo.put("EXPIRY_DATES_BUYING_PRICE", null);
            lopo.put("WISH_CART_ID", resultSet.getString("WISH_CART_ID"));
            map.put(index++, lopo);
        }
        return map;
    }

    /**
     * Copies per-product sales report rows; the caller's SQL computes the quantity sold, prices
     * and TOTAL_GROSS_PROFIT, and this method only renames nothing and reads them.
     */
    public static Map queryProductSalesReport(String sql) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("REPORT_PRODUCT_ID", resultSet.getInt("REPORT_PRODUCT_ID"));
            map2.put("REPORT_PRODUCT_NAME", resultSet.getString("REPORT_PRODUCT_NAME"));
            map2.put("REPORT_PRODUCT_UNIT", resultSet.getString("REPORT_PRODUCT_UNIT"));
            map2.put("TOTAL_QUANTITY_SOLD", resultSet.getBigDecimal("TOTAL_QUANTITY_SOLD"));
            map2.put("REPORT_BUYING_PRICE", resultSet.getBigDecimal("REPORT_BUYING_PRICE"));
            map2.put("REPORT_SELLING_PRICE", resultSet.getBigDecimal("REPORT_SELLING_PRICE"));
            map2.put("TOTAL_GROSS_PROFIT", resultSet.getBigDecimal("TOTAL_GROSS_PROFIT"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Builds the expense report for an inclusive date range. Inside a transaction it sets the
     * Purchase Cost expense to that range's net purchases and blanks the VARIABLE expenses, then
     * reads expenses joined with their variable entries and employee names, and finally rolls
     * back. The dates must be strings Derby can compare with DATE columns, such as yyyy-mm-dd.
     */
    public static Map queryExpenseReport(String firstDate, String lastDate, boolean hasWithdrawal) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        // the amounts are only filled in for this report; the changes are rolled back below
        connection.setAutoCommit(false);
        Statement statement = connection.createStatement();
        // Only the Purchase Cost row changes; with no purchases in range the subquery is null, so
        // that row's AMOUNT becomes null for the report.
        PreparedStatement updateStatement = connection.prepareStatement("update EXPENSES set EXPENSES.AMOUNT=( select sum(NET_TOTAL_PRICE) from PURCHASE_GROUP_TRANSACTIONS where TRANSACTION_DATE between ? and ?) where EXPENSES.NAME='Purchase Cost' ");
        updateStatement.setString(1, firstDate);
        updateStatement.setString(2, lastDate);
        updateStatement.executeUpdate();
        // Blanking AMOUNT makes VARIABLE expenses report through their VEX rows. Nulling
        // LAST_UPDATED_BY leaves only VEX.EMPLOYEE_ID to match in the employee join, so those rows
        // are not duplicated by a second employee match.
        statement.executeUpdate("update EXPENSES set LAST_UPDATED_ON=null, LAST_UPDATED_BY=null,AMOUNT=null  where TYPE='VARIABLE'");
        String sql;
        // Without withdrawals the Withdrawal expense row is filtered out; the other branch differs
        // only by lacking this where clause.
        if (!hasWithdrawal) {
            sql = "select EX.ID as EX_ID, EX.TYPE as EX_TYPE, EX.NAME as EX_NAME, EX.AMOUNT as EX_AMOUNT," +
                " EX.DESCRIPTION as EX_DESCRIPTION, EX.LAST_UPDATED_ON as EX_LAST_UPDATED_ON, EM.NAME as EM_NAME," +
                " VEX.AMOUNT as VEX_AMOUNT, VEX.EXPENSE_DATE as VEX_EXPENSE_DATE, VEX.NOTE as VEX_NOTE " +
                "from EXPENSES EX " +
                "left join VARIABLE_EXPENSES VEX on (EX.ID=VEX.EXPENSE_ID and " +
                "VEX.EXPENSE_DATE between ? and ?) " +
                "left join EMPLOYEES EM on (VEX.EMPLOYEE_ID=EM.ID or EX.LAST_UPDATED_BY=EM.ID) " +
                "where EX.NAME!='Withdrawal' ";
        } else {
            sql = "select EX.ID as EX_ID, EX.TYPE as EX_TYPE, EX.NAME as EX_NAME, EX.AMOUNT as EX_AMOUNT," +
                " EX.DESCRIPTION as EX_DESCRIPTION, EX.LAST_UPDATED_ON as EX_LAST_UPDATED_ON, EM.NAME as EM_NAME," +
                " VEX.AMOUNT as VEX_AMOUNT, VEX.EXPENSE_DATE as VEX_EXPENSE_DATE, VEX.NOTE as VEX_NOTE " +
                "from EXPENSES EX " +
                "left join VARIABLE_EXPENSES VEX on (EX.ID=VEX.EXPENSE_ID and " +
                "VEX.EXPENSE_DATE between ? and ?) " +
                "left join EMPLOYEES EM on (VEX.EMPLOYEE_ID=EM.ID or EX.LAST_UPDATED_BY=EM.ID) ";
        }

        // The query runs on the same connection, so it sees the uncommitted updates above. An
        // expense with several variable entries in range yields one row per entry, and one with
        // none yields a single row with null VEX_ fields.
        PreparedStatement queryStatement = connection.prepareStatement(sql);
        queryStatement.setString(1, firstDate);
        queryStatement.setString(2, lastDate);
        ResultSet resultSet = queryStatement.executeQuery();
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("EX_ID", resultSet.getInt("EX_ID"));
            map2.put("EX_TYPE", resultSet.getString("EX_TYPE"));
            map2.put("EX_NAME", resultSet.getString("EX_NAME"));
            map2.put("EX_AMOUNT", resultSet.getBigDecimal("EX_AMOUNT"));
            map2.put("EX_DESCRIPTION", resultSet.getString("EX_DESCRIPTION"));
            map2.put("EX_LAST_UPDATED_ON", resultSet.getString("EX_LAST_UPDATED_ON"));
            map2.put("EM_NAME", resultSet.getString("EM_NAME"));
            map2.put("VEX_AMOUNT", resultSet.getBigDecimal("VEX_AMOUNT"));
            map2.put("VEX_EXPENSE_DATE", resultSet.getString("VEX_EXPENSE_DATE"));
            map2.put("VEX_NOTE", resultSet.getString("VEX_NOTE"));
            map.put(index++, map2);
        }
        // Undoes both updates after every row has been copied into the map, so the stored EXPENSES
        // values are unchanged by the report.
        connection.rollback();
        // Restores autocommit before closing, leaving the connection in its default mode.
        connection.setAutoCommit(true);

        connection.close();
        return map;
    }

    /**
     * Income counterpart of queryExpenseReport: inside a rolled-back transaction, Sales Revenue is
     * set to the range's net sales (total minus discount), and the Others and Deposit rows are
     * blanked so they report through their VARIABLE_INCOMES entries.
     */
    public static Map queryIncomeReport(String firstDate, String lastDate, boolean hasDeposit) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        // the amounts are only filled in for this report; the changes are rolled back below
        connection.setAutoCommit(false);
        Statement statement = connection.createStatement();
        PreparedStatement updateStatement = connection.prepareStatement("update INCOMES set INCOMES.AMOUNT=( select sum(TOTAL_PRICE - DISCOUNT) from SALES_GROUP_TRANSACTIONS where TRANSACTION_DATE between ? and ?) where INCOMES.NAME='Sales Revenue'");
        updateStatement.setString(1, firstDate);
        updateStatement.setString(2, lastDate);
        updateStatement.executeUpdate();
        // Blanking LAST_UPDATED_BY here has the same effect as in the expense report: the employee
        // join then matches only through VIN.EMPLOYEE_ID for these rows.
        statement.executeUpdate("update INCOMES set LAST_UPDATED_ON=null, LAST_UPDATED_BY=null,AMOUNT=null  where NAME='Others'");
        statement.executeUpdate("update INCOMES set LAST_UPDATED_ON=null, LAST_UPDATED_BY=null,AMOUNT=null  where NAME='Deposit'");
        String sql;
        // With hasDeposit false the Deposit income is excluded; otherwise the two queries are
        // identical.
        if (!hasDeposit) {
            sql = "select INCMS.ID as INCMS_ID, INCMS.NAME as INCMS_NAME, INCMS.AMOUNT as INCMS_AMOUNT," +
                " INCMS.DESCRIPTION as INCMS_DESCRIPTION, INCMS.LAST_UPDATED_ON as INCMS_LAST_UPDATED_ON, EM.NAME as EM_NAME," +
                " VIN.AMOUNT as VIN_AMOUNT, VIN.INCOME_DATE as VIN_INCOME_DATE, VIN.NOTE as VIN_NOTE " +
                "from INCOMES INCMS " +
                "left join VARIABLE_INCOMES VIN on (INCMS.ID=VIN.INCOME_ID and " +
                "VIN.INCOME_DATE between ? and ?)" +
                "left join EMPLOYEES EM on (VIN.EMPLOYEE_ID=EM.ID or INCMS.LAST_UPDATED_BY=EM.ID) " +
                "where INCMS.NAME!='Deposit' ";
        } else {
            sql = "select INCMS.ID as INCMS_ID, INCMS.NAME as INCMS_NAME, INCMS.AMOUNT as INCMS_AMOUNT," +
                " INCMS.DESCRIPTION as INCMS_DESCRIPTION, INCMS.LAST_UPDATED_ON as INCMS_LAST_UPDATED_ON, EM.NAME as EM_NAME," +
                " VIN.AMOUNT as VIN_AMOUNT, VIN.INCOME_DATE as VIN_INCOME_DATE, VIN.NOTE as VIN_NOTE " +
                "from INCOMES INCMS " +
                "left join VARIABLE_INCOMES VIN on (INCMS.ID=VIN.INCOME_ID and " +
                "VIN.INCOME_DATE between ? and ?)" +
                "left join EMPLOYEES EM on (VIN.EMPLOYEE_ID=EM.ID or INCMS.LAST_UPDATED_BY=EM.ID) ";
        }

        PreparedStatement queryStatement = connection.prepareStatement(sql);
        queryStatement.setString(1, firstDate);
        queryStatement.setString(2, lastDate);
        ResultSet resultSet = queryStatement.executeQuery();
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("INCMS_ID", resultSet.getInt("INCMS_ID"));
            map2.put("INCMS_NAME", resultSet.getString("INCMS_NAME"));
            map2.put("INCMS_AMOUNT", resultSet.getBigDecimal("INCMS_AMOUNT"));
            map2.put("INCMS_DESCRIPTION", resultSet.getString("INCMS_DESCRIPTION"));
            map2.put("INCMS_LAST_UPDATED_ON", resultSet.getString("INCMS_LAST_UPDATED_ON"));
            map2.put("EM_NAME", resultSet.getString("EM_NAME"));
            map2.put("VIN_AMOUNT", resultSet.getBigDecimal("VIN_AMOUNT"));
            map2.put("VIN_INCOME_DATE", resultSet.getString("VIN_INCOME_DATE"));
            map2.put("VIN_NOTE", resultSet.getString("VIN_NOTE"));
            map.put(index++, map2);
        }
        // Rolls back the Sales Revenue and blanking updates once the rows have been read, so
        // INCOMES keeps its stored values.
        connection.rollback();
        connection.setAutoCommit(true);

        connection.close();
        return map;
    }

    /**
     * Lists purchase invoices in the inclusive date range that still have a positive DUE_AMOUNT,
     * newest date and time first; keys 1..n follow that order.
     */
    public static Map queryPurchaseDues(String firstDate, String lastDate) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        // The inner join to EMPLOYEES leaves out any invoice whose EMPLOYEE_ID has no matching
        // employee row.
        String sql = "select PGT.INVOICE_NUMBER, PGT.TOTAL_PRICE, PGT.DISCOUNT, PGT.NET_TOTAL_PRICE, " +
        "PGT.PAID, PGT.DUE_AMOUNT, PGT.SUPPLIER_NAME, PGT.SUPPLIER_PHONE, PGT.TRANSACTION_DATE, PGT.TRANSACTION_TIME, " +
        "EM.NAME as EMPLOYEE_NAME " +
        "from PURCHASE_GROUP_TRANSACTIONS PGT join EMPLOYEES EM on PGT.EMPLOYEE_ID=EM.ID " +
        "where (PGT.TRANSACTION_DATE between ? and ? and PGT.DUE_AMOUNT > 0) " +
        "order by PGT.TRANSACTION_DATE desc, PGT.TRANSACTION_TIME desc ";
        // The dates are bound as parameters, so they must be strings Derby can compare with
        // TRANSACTION_DATE.
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1, firstDate);
        statement.setString(2, lastDate);
        ResultSet resultSet = statement.executeQuery();
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("INVOICE_NUMBER", resultSet.getString("INVOICE_NUMBER"));
            map2.put("TOTAL_PRICE", resultSet.getBigDecimal("TOTAL_PRICE"));
            map2.put("DISCOUNT", resultSet.getBigDecimal("DISCOUNT"));
            map2.put("NET_TOTAL_PRICE", resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            map2.put("PAID", resultSet.getBigDecimal("PAID"));
            map2.put("DUE_AMOUNT", resultSet.getBigDecimal("DUE_AMOUNT"));
            map2.put("SUPPLIER_NAME", resultSet.getString("SUPPLIER_NAME"));
            map2.put("SUPPLIER_PHONE", resultSet.getString("SUPPLIER_PHONE"));
            map2.put("TRANSACTION_DATE", resultSet.getString("TRANSACTION_DATE"));
            map2.put("TRANSACTION_TIME", resultSet.getString("TRANSACTION_TIME"));
            map2.put("EMPLOYEE_NAME", resultSet.getString("EMPLOYEE_NAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * The sales counterpart of queryPurchaseDues: only invoices with an amount still due, in
     * the inclusive range, newest first.
     */
    public static Map querySalesDues(String firstDate, String lastDate) throws SQLException
    {
        Map map = new HashMap();
        Connection connection = DriverManager.getConnection(connectionUrl);
        // As in queryPurchaseDues, the inner join drops invoices whose EMPLOYEE_ID matches no
        // employee.
        String sql = "select SGT.INVOICE_NUMBER, SGT.TOTAL_PRICE, SGT.DISCOUNT, SGT.NET_TOTAL_PRICE, " +
        "SGT.PAID, SGT.DUE_AMOUNT, SGT.CUSTOMER_NAME, SGT.CUSTOMER_PHONE, SGT.TRANSACTION_DATE, SGT.TRANSACTION_TIME, " +
        " EM.NAME as EMPLOYEE_NAME " +
        "from SALES_GROUP_TRANSACTIONS SGT join EMPLOYEES EM on SGT.EMPLOYEE_ID=EM.ID " +
        "where (SGT.TRANSACTION_DATE between ? and ? and SGT.DUE_AMOUNT > 0) " +
        "order by SGT.TRANSACTION_DATE desc, SGT.TRANSACTION_TIME desc ";
        PreparedStatement statement = connection.prepareStatement(sql);
        statement.setString(1, firstDate);
        statement.setString(2, lastDate);
        ResultSet resultSet = statement.executeQuery();
        int index = 1;
        while (resultSet.next()) {
            Map map2 = new HashMap();
            map2.put("INVOICE_NUMBER", resultSet.getString("INVOICE_NUMBER"));
            map2.put("TOTAL_PRICE", resultSet.getBigDecimal("TOTAL_PRICE"));
            map2.put("DISCOUNT", resultSet.getBigDecimal("DISCOUNT"));
            map2.put("NET_TOTAL_PRICE", resultSet.getBigDecimal("NET_TOTAL_PRICE"));
            map2.put("PAID", resultSet.getBigDecimal("PAID"));
            map2.put("DUE_AMOUNT", resultSet.getBigDecimal("DUE_AMOUNT"));
            map2.put("CUSTOMER_NAME", resultSet.getString("CUSTOMER_NAME"));
            map2.put("CUSTOMER_PHONE", resultSet.getString("CUSTOMER_PHONE"));
            map2.put("TRANSACTION_DATE", resultSet.getString("TRANSACTION_DATE"));
            map2.put("TRANSACTION_TIME", resultSet.getString("TRANSACTION_TIME"));
            map2.put("EMPLOYEE_NAME", resultSet.getString("EMPLOYEE_NAME"));
            map.put(index++, map2);
        }
        connection.close();
        return map;
    }

    /**
     * Reads a login row from the caller's bound statement into a ShopInfo, leaving the statement
     * open. It returns null when nothing matches; with several matches the last row read wins.
     */
    public static ShopInfo loadUser(PreparedStatement preparedStatement) throws SQLException
    {
        ShopInfo loUser = null;

        ResultSet rs = preparedStatement.executeQuery();

        // A new object is created per row, so only the final row's values survive the loop.
        while (rs.next()) {
            loUser = new ShopInfo();
            loUser.setUserName(rs.getString("USERNAME"));
            loUser.setPassword(rs.getString("PASSWORD"));
            loUser.setName(rs.getString("NAME"));
            // The ID is read as a String here, while loadEmployee reads ID as an int.
            loUser.setId(rs.getString("ID"));
            loUser.setRole(rs.getString("ROLE"));
        }
        return loUser;
    }

    /**
     * Returns the NAME column of every row in the caller's query order, duplicates and nulls
     * included; the query must select a column named NAME.
     */
    public static LinkedList queryNames(String sql) throws SQLException
    {
        LinkedList theListOfNames = new LinkedList();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);

        while (resultSet.next()) {
            theListOfNames.add(resultSet.getString("NAME"));
        }
        connection.close();

        return theListOfNames;
    }

    /**
     * Same as queryNames but on the caller's bound statement, which is left open along with its
     * connection.
     */
    public static LinkedList queryNamesPrepared(PreparedStatement statement) throws SQLException
    {
        LinkedList theListOfNames = new LinkedList();
        ResultSet resultSet = statement.executeQuery();

        while (resultSet.next()) {
            theListOfNames.add(resultSet.getString("NAME"));
        }

        return theListOfNames;
    }

    /**
     * Category names in ascending ID order, which is insertion order only if IDs were assigned
     * increasingly.
     */
    public static LinkedList getCategoryNames() throws SQLException
    {
        LinkedList theListOfCategoryNames = new LinkedList();
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        // Only CATEGORY_NAME is selected, so the returned list has no link back to the IDs.
        ResultSet resultSet = statement.executeQuery("select CATEGORY_NAME from CATEGORIES order by ID asc");

        while (resultSet.next()) {
            theListOfCategoryNames.add(resultSet.getString("CATEGORY_NAME"));
        }
        connection.close();

        return theListOfCategoryNames;
    }

    /**
     * Returns three parallel lists read in one pass over PRODUCTS sorted by name, so index i in
     * each list refers to the same product. ONLY holds lower-cased names, GENERIC lower-cased
     * generic names, and COMBINED the display line built by ReportUtils.formatReceiptLine.
     */
    public static Map getProductNameLists() throws SQLException
    {
        Map foMap = new HashMap();
        LinkedList theListOfProductNames = new LinkedList();

        LinkedList theListOfFullNames = new LinkedList();

        LinkedList theListOfGenericProductNames = new LinkedList();

        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery("select * from PRODUCTS order by NAME asc");

        while (resultSet.next()) {
            String fullName = resultSet.getString("NAME");

            String dosageType = resultSet.getString("UNIT");
            String lsStrength = resultSet.getString("STRENGTH");
            String genericName = resultSet.getString("GENERIC_NAME");

            // The line is built from name, unit, strength and product id, so COMBINED entries stay
            // distinct even for products with the same name.
            String theProductNameLine = ReportUtils.formatReceiptLine(fullName, dosageType, lsStrength, resultSet.getInt("ID"));

            // NAME and GENERIC_NAME are expected to be non-null here, since toLowerCase is called
            // on both.
            theListOfProductNames.add(fullName.toLowerCase());
            theListOfFullNames.add(theProductNameLine);
            theListOfGenericProductNames.add(genericName.toLowerCase());
        }
        
        // The map keys ONLY, COMBINED and GENERIC are how callers pick a list, so they must stay
        // spelled exactly this way.
        foMap.put("ONLY", theListOfProductNames);

        foMap.put("COMBINED", theListOfFullNames);

        foMap.put("GENERIC", theListOfGenericProductNames);

        connection.close();

        return foMap;
    }

    /**
     * The result holds the SUPPLIERS names that contain the search text, in name order.
     */
    public static LinkedList searchSupplierNames(String searchText) throws SQLException
    {
        LinkedList theListOfNames = new LinkedList();
        Connection connection = DriverManager.getConnection(connectionUrl);
        PreparedStatement preparedStatement = connection.prepareStatement("select NAME, ID from SUPPLIERS where lower(NAME) like ? order by NAME asc");
        // The doubled %% escapes a literal percent in String.format, so a search of "  Blue "
        // becomes the pattern "%blue%". Lower-casing both sides makes the match case-insensitive,
        // and a % or _ typed by the user still acts as a LIKE wildcard.
        preparedStatement.setString(1, String.format("%%%s%%", searchText.trim().toLowerCase()));
        ResultSet resultSet = preparedStatement.executeQuery();

        while (resultSet.next()) {
            theListOfNames.add(resultSet.getString("NAME"));
        }
        // The prepared statement is closed explicitly before the connection.
        preparedStatement.close();
        connection.close();

        return theListOfNames;
    }

    /**
     * Loads one product from the caller's SQL, which must select every column read below including
     * SUPPLIER_NAME and CATEGORY_NAME, and then loads its batches. With several product rows the
     * last one read wins.
     */
    public static ReportRow loadProduct(String sql, boolean loadValids, boolean loadLatest) throws SQLException
    {
        ReportRow theProduct = null;
        Connection connection = DriverManager.getConnection(connectionUrl);
        Statement statement = connection.createStatement();
        ResultSet resultSet = statement.executeQuery(sql);

        // The caller's query must match a product, because the batch lookup below reads
        // theProduct's id.
        while (resultSet.next()) {
            theProduct = new ReportRow();
            theProduct.setId(resultSet.getInt("ID"));
            theProduct.setName(resultSet.getString("NAME"));
            theProduct.setGenericName(resultSet.getString("GENERIC_NAME"));
            theProduct.setSupplierName(resultSet.getString("SUPPLIER_NAME"));
            theProduct.setUnit(resultSet.getString("UNIT"));
            theProduct.setStrength(resultSet.getString("STRENGTH"));
            theProduct.setSize(resultSet.getString("SIZE"));
            theProduct.setBuyingPrice(resultSet.getBigDecimal("CURRENT_BUYING_PRICE"));
            theProduct.setSellingPrice(resultSet.getBigDecimal("CURRENT_SELLING_PRICE"));
            theProduct.setLocation(resultSet.getString("LOCATION"));
            theProduct.setProductNote(resultSet.getString("PRODUCT_NOTE"));
            theProduct.setCategoryName(resultSet.getString("CATEGORY_NAME"));
            theProduct.setOrigin(resultSet.getString("ORIGIN"));
            theProduct.setVat(resultSet.getBigDecimal("VAT"));
            theProduct.setStockLowThreshold(resultSet.getBigDecimal("STOCK_LOW_THRESHOLD"));
            theProduct.setExpiryDateMandatory(resultSet.getString("EXPIRY_DATE_MANDATORY"));
        }
        // By default only batches that still hold stock are loaded, whatever their expiry.
        String subSql = "select * from EXPIRY_DATES where PRODUCT_ID=" + theProduct.getId() + " and AMOUNT>0";
        // loadValids further limits batches to those not yet expired, counting a batch expiring
        // today as valid because of the >= comparison.
        if (loadValids) {
            subSql = "select * from EXPIRY_DATES where PRODUCT_ID=" + theProduct.getId() + " and EXPIRY_DATE>=CURRENT_DATE and AMOUNT>0";
        }
        // loadLatest replaces either choice above, since it is assigned last: it loads every
        // batch, including empty ones, with the latest expiry first.
        if (loadLatest) {
            subSql = "select * from EXPIRY_DATES where PRODUCT_ID=" + theProduct.getId() + " order by EXPIRY_DATE desc";
        }
        LinkedList batches = new LinkedList();
        // Reusing the statement closes the product ResultSet, which the loop above has already
        // read in full.
        ResultSet resultSet1 = statement.executeQuery(subSql);

        while (resultSet1.next()) {
            PurchaseRecord batch = new PurchaseRecord();
            batch.setProductId( resultSet1.getInt("PRODUCT_ID") );
            batch.setExpiryDate( resultSet1.getString("EXPIRY_DATE") );
            batch.setBuyingDate( resultSet1.getString("BUYING_DATE") );
            batch.setAmount( resultSet1.getBigDecimal("AMOUNT") );
            batch.setBuyingPrice( resultSet1.getBigDecimal("BUYING_PRICE") );
            batch.setBatchNo( resultSet1.getString("BATCH_NO") );

            batches.add(batch);
        }
        // The batch list is always set, empty when no batch matches, so callers need not check for
        // null.
        theProduct.setBatches(batches);

        connection.close();
        return theProduct;
    }

    /**
     * Reads an employee row from the caller's bound statement into a LineItem, leaving the
     * statement open; it returns null when no row matches, and the last row wins with several.
     */
    public static LineItem loadEmployee(PreparedStatement preparedStatement) throws SQLException
    {
        LineItem employee = null;

        ResultSet rs = preparedStatement.executeQuery();

        // Each row replaces the previous object, so the returned employee reflects the final row
        // only.
        while (rs.next()) {
            employee = new LineItem();
            employee.setId(rs.getInt("ID"));
            employee.setName(rs.getString("NAME"));
            employee.setRole(rs.getString("ROLE"));
            employee.setEmail(rs.getString("EMAIL"));
            employee.setAddress(rs.getString("ADDRESS"));
            employee.setPhone(rs.getString("PHONE"));
            employee.setUserName(rs.getString("USERNAME"));
            employee.setPassword(rs.getString("PASSWORD"));
            employee.setSalary(rs.getBigDecimal("SALARY"));
        }
        return employee;
    }

    /**
     * Returns null when no customer or supplier row matches. With several matches, the last one read
     * wins.
     */
    public static BaseRecord loadContact(PreparedStatement preparedStatement) throws SQLException
    {
        BaseRecord contact = null;

        ResultSet rs = preparedStatement.executeQuery();

        while (rs.next()) {
            contact = new BaseRecord();
            contact.setId(rs.getInt("ID"));
            contact.setName(rs.getString("NAME"));
            contact.setEmail(rs.getString("EMAIL"));
            contact.setAddress(rs.getString("ADDRESS"));
            contact.setPhone(rs.getString("PHONE"));
        }
        return contact;
    }

    /**
     * Same behaviour as executeUpdateSql: its own connection, autocommitted, and the row count
     * printed. The values fill the statement's ? parameters in order.
     */
    public static int runUpdate(String sql, Object... values) throws SQLException
    {
        Connection connection = DriverManager.getConnection(connectionUrl);
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            // setObject lets the driver choose the SQL type from each Java value's type, so a
            // BigDecimal binds as a decimal and a String as character data.
            statement.setObject(i + 1, values[i]);
        }
        int affectedRows = statement.executeUpdate();
        System.out.println("Affected rows : " + affectedRows);
        connection.close();
        return affectedRows;
    }
    
    public static int executeUpdateWithLog(PreparedStatement p) throws SQLException
    {
        int affectedRows = p.executeUpdate();
        System.out.println("Affected rows : " + affectedRows);
        return affectedRows;
    }

    /**
     * Returns the ID column of the last row from the caller's bound statement, or -1 when no row
     * matches; the statement is left open.
     */
    public static int queryId(PreparedStatement preparedStatement) throws SQLException
    {
        ResultSet rs = preparedStatement.executeQuery();
        // -1 is the not-found value callers can test for, since the loop below never runs on an
        // empty result.
        int id = -1;
        while (rs.next()) {
            id = rs.getInt("ID");
        }
        return id;
    }
    
    /**
     * Shuts down the Derby database at the same path as connectionUrl. The URL is rebuilt here
     * from MainFrame.getDatabasePath() rather than taken from the field.
     */
    public static void shutdownDatabase()
    {
        try{
        // The returned connection is discarded: Derby reports a completed shutdown by throwing an
        // SQLException, so the catch below runs on the normal path too.
        DriverManager.getConnection("jdbc:derby:" + Paths.get(MainFrame.getDatabasePath()) + ";shutdown=true");
        }
        catch (Exception e) {
            // Any exception, including the one that reports a successful shutdown, is only printed
            // and never rethrown, so callers cannot tell success from failure.
            System.out.println(e);
        }
    }
}
