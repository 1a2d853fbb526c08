/*
 * Sits between the Swing MainFrame and the database. Each public method takes a panel's request,
 * usually a map keyed by column-like names, and runs SQL through DatabaseAccess or one of the
 * helper services. It then hands the result back to the frame through its route, fill and refresh
 * methods, or by replacing MainFrame's static fields. Those static fields are the shared state:
 * the logged-in user, three parallel product-name arrays used for search, name lists, balances and
 * system flags. Login must set the user id before expense and income entries, and the product
 * index must be loaded before searchProducts. Most methods catch every exception, log it and
 * report through the footer instead of throwing.
 */
package app2;

import app.data.ActionRequest;
import app.data.BalanceUpdater;
import app.data.BaseRecord;
import app.data.ConnectionHolder;
import app.data.DatabaseAccess;
import app.data.DatabaseHolder;
import app.data.EntryHolder;
import app.data.LineItem;
import app.data.MonthlyReports;
import app.data.PurchaseRecord;
import app.data.ReportQuery;
import app.data.ReportRow;
import app.data.ShopInfo;
import app.data.StockTransactionService;

import gui.MainFrame;
import gui.ReportUtils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Holds one instance of each helper service and the frame it reports to; apart from the static
 * logger, every field is set once in the constructor and only read afterwards.
 */
public class ShopController {

    /**
     * Static but assigned in the constructor, so it stays null until the first ShopController is
     * built, and each later instance reassigns the same logger.
     */
    private static Logger logger;

    /**
     * Receives each ActionRequest passed to processRequest; this class stores it there and never
     * reads it back.
     */
    private EntryHolder requestProcessor;
    /**
     * Performs the multi-row purchase and sale saves; its boolean result decides whether the
     * balance is persisted and the dashboard refreshed.
     */
    private StockTransactionService transactionService;
    private ConnectionHolder connectionHolder;
    /**
     * Builds the sales and purchase report maps for loadSalesReport and loadPurchaseReport.
     */
    private ReportQuery reportService;
    private DatabaseHolder databaseHolder;
    /**
     * Supplies the expense and income listings shown after loading or recording an entry.
     */
    private MonthlyReports monthlyReports;
    /**
     * Persists MainFrame.newBalance; reached only through updateCurrentBalance.
     */
    private BalanceUpdater balanceUpdater;

    /**
     * Target of every result, status message and dialog; methods write to it only after their
     * database work has finished.
     */
    private MainFrame mainFrame;

    /**
     * Creates a fresh instance of each helper for this controller and assigns the shared static
     * logger before any method can log.
     */
    public ShopController(MainFrame mainFrame) {
        logger = LogManager.getLogger(ShopController.class);
        this.mainFrame = mainFrame;
        this.requestProcessor = new EntryHolder();
        this.transactionService = new StockTransactionService();
        this.connectionHolder = new ConnectionHolder();
        this.reportService = new ReportQuery();
        this.databaseHolder = new DatabaseHolder();
        this.monthlyReports = new MonthlyReports();
        this.balanceUpdater = new BalanceUpdater();
    }

    /**
     * Looks the user up by username only, closes the statement and connection, then checks the
     * password in Java. A null user means no row matched and is reported as an unknown username. A
     * match sets MainFrame's static userName, userId and userRole, which later calls such as
     * updateExpense read, enables the menu bar and rebuilds the body. A wrong password leaves
     * those fields untouched and logs a warning with the found user's name and id. Any exception,
     * including a failed connection, is only printed and logged; the footer is not changed in that
     * case.
     */
    public final void login(String userName, String password) {
        try {
            Connection connection = DatabaseAccess.openConnection();
            // The username is bound as a parameter; the password column is fetched so the
            // comparison can happen below rather than in the WHERE clause.
            PreparedStatement loginStatement = connection.prepareStatement("select ID, NAME, ROLE, USERNAME, PASSWORD from EMPLOYEES where USERNAME=?");
            loginStatement.setString(1, userName);
            ShopInfo user = DatabaseAccess.loadUser(loginStatement);
            // Statement and connection are released before the result is examined, so the early
            // return for an unknown name happens after they are closed.
            loginStatement.close();
            DatabaseAccess.closeConnection(connection);

            if (user == null) {
                mainFrame.setFooterStatus("Username Not Found !!!");
                return;
            }

            // Exact, case-sensitive String.equals against the stored value; a null stored password
            // would throw here and end in the catch block.
            if (user.getPassword().equals(password)) {
                MainFrame.userName = user.getName();
                MainFrame.userId = user.getId();
                MainFrame.userRole = user.getRole();
                mainFrame.setFooterMessage("Successfully Logged in");
                mainFrame.applyMenuBar(true);
                logger.info(String.format("User:%s (ID:%s) log in successful", user.getName(), user.getId()));
                // The body is reloaded and then refreshed only after the static user fields and
                // the menu bar are set, so both calls see the logged-in state.
                mainFrame.reloadBody();
                mainFrame.refreshBody();
            } else {
                mainFrame.setFooterStatus("Invalid Username and/or Password");
                // The warning names the account that exists for this username, because only the
                // password comparison failed.
                logger.warn(String.format("User:%s (ID:%s) log in failed", user.getName(), user.getId()));
            }

        } catch (Exception e) {
            // Errors go both to standard error and to the log; the user sees no footer text for
            // this path.
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Static so it can be called without a controller; the database is shut down first because
     * System.exit does not return, and status becomes the process exit code.
     */
    public static void exitApplication(int status) {
        DatabaseAccess.shutdownDatabase();
        System.exit(status);
    }

    /**
     * Disables the menu bar, logs the current user and clears the footer. Only a failure in these
     * steps reaches the catch, which then shuts the database down and ends the process with status
     * 1.
     */
    public final void logout() {
        try {
            mainFrame.applyMenuBar(false);
            // Reads the user through MainFrame's getters, so it logs whatever login stored there.
            logger.info(String.format("User:%s (ID:%s) log out successful", MainFrame.getUserName(), MainFrame.getUserId()));
            mainFrame.setFooterMessage("");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            DatabaseAccess.shutdownDatabase();
            System.exit(1);
        }
    }

    /**
     * Logs the caller's message as given, then shuts the database down and exits with status 0; if
     * anything before exit throws, it shuts down again and exits with status 1, so both paths end
     * in System.exit.
     */
    public final void logoutAndExit(String logMessage) {
        try {
            mainFrame.applyMenuBar(false);
            logger.info(logMessage);
            DatabaseAccess.shutdownDatabase();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
            DatabaseAccess.shutdownDatabase();
            System.exit(1);
        }
    }

    /**
     * Hands the request to the EntryHolder and does nothing else; there is no catch here, so
     * anything setEntry throws reaches the caller.
     */
    public final void processRequest(ActionRequest request) {
        this.requestProcessor.setEntry(request);
    }

    /**
     * Copies the database list into a new array and replaces MainFrame.categoryNames wholesale; an
     * empty result gives an empty array, and on failure the previous array stays in place.
     */
    public final void loadCategoryNames() {
        try {
            LinkedList<String> dbCategoryNames = DatabaseAccess.getCategoryNames();
            String[] categoryNameArray = new String[dbCategoryNames.size()];
            for (int x = 0; x < dbCategoryNames.size(); x++) {
                categoryNameArray[x] = (dbCategoryNames.get(x));
            }
            MainFrame.categoryNames = categoryNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Rebuilds the three product search arrays from one map of lists. The ONLY, COMBINED and
     * GENERIC lists must have equal length and the same row order, because searchProducts and
     * updateProduct treat position x in each array as the same product. addProduct calls this as
     * its fallback when it cannot append a new product in place.
     */
    public final void loadProductSearchIndex() {
        try {
            Map<String, LinkedList<String>> dbSearchIndex = DatabaseAccess.getProductNameLists();
            // The three keys pick the plain names, the display strings carrying the id, and the
            // generic names; the display strings are what panels show and what updateProduct
            // searches for the id tag.
            LinkedList<String> dbProductNames = dbSearchIndex.get("ONLY");
            LinkedList<String> productIdNames = dbSearchIndex.get("COMBINED");
            LinkedList<String> genericNames = dbSearchIndex.get("GENERIC");

            MainFrame.productNames = ReportUtils.toStringArray(dbProductNames);
            MainFrame.productNamesWithIds = ReportUtils.toStringArray(productIdNames);
            MainFrame.genericNames = ReportUtils.toStringArray(genericNames);

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Parses the product id from the selected display string, loads the product with its batches,
     * flattens both into one map and routes it to the requesting panel. loadValids and loadLatest
     * pass straight to DatabaseAccess.loadProduct and are not interpreted here. The map's
     * EXPIRY_DATES entry is itself a map from batch position (0, 1, ...) to that batch's fields,
     * in the order getBatches returns them.
     */
    public final void loadProductDetails(String selectedProduct, boolean loadValids, String requestPanelName, JPanel targetPanel, boolean loadLatest) {
        try {
            Map<Integer, Map<String, Object>> expiryDatesMap = new HashMap<Integer, Map<String, Object>>();
            Map<String, Object> productDetailsMap = new HashMap<String, Object>();
            // Takes the text between the last "(" and the final character, drops "ID_" and trims,
            // so "Widget 10mg (ID_42)" gives "42". A null selection gives an empty string, which
            // Integer.parseInt below rejects, so control goes to the catch block and nothing is
            // routed.
            String productId = (selectedProduct == null) ? "" : selectedProduct.substring(selectedProduct.lastIndexOf("(") + 1, selectedProduct.length() - 1).replace("ID_", "").trim();

            // The id is converted with Integer.parseInt before it is joined into the SQL text, so
            // a non-numeric selection fails here before any query runs.
            String productQueryString = "select PRODUCTS.ID, PRODUCTS.NAME, PRODUCTS.GENERIC_NAME, SUPPLIERS.NAME as SUPPLIER_NAME, PRODUCTS.UNIT, "
                    + "PRODUCTS.STRENGTH, PRODUCTS.SIZE, PRODUCTS.CURRENT_BUYING_PRICE, PRODUCTS.CURRENT_SELLING_PRICE, PRODUCTS.LOCATION, PRODUCTS.PRODUCT_NOTE, CATEGORIES.CATEGORY_NAME, PRODUCTS.ORIGIN, "
                    + "PRODUCTS.VAT, PRODUCTS.STOCK_LOW_THRESHOLD, PRODUCTS.EXPIRY_DATE_MANDATORY "
                    + "from PRODUCTS join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID join CATEGORIES on PRODUCTS.CATEGORY_ID=CATEGORIES.ID where PRODUCTS.ID=" + Integer.parseInt(productId);

            // The two flags are forwarded unchanged; which batches come back is decided inside
            // loadProduct.
            ReportRow productRow = DatabaseAccess.loadProduct(productQueryString, loadValids, loadLatest);

            // Batches are read through getBatches and cast to PurchaseRecord, and each becomes its
            // own map so the panel can read fields by key.
            for (int x = 0; x < productRow.getBatches().size(); x++) {
                Map<String, Object> batchDetailMap = new HashMap<String, Object>();
                PurchaseRecord batch = (PurchaseRecord) productRow.getBatches().get(x);
                batchDetailMap.put("PRODUCT_ID", batch.getProductId());
                batchDetailMap.put("EXPIRY_DATE", batch.getExpiryDate());
                batchDetailMap.put("BUYING_DATE", batch.getBuyingDate());
                batchDetailMap.put("AMOUNT", batch.getAmount());
                batchDetailMap.put("BUYING_PRICE", batch.getBuyingPrice());
                batchDetailMap.put("BATCH_NO", batch.getBatchNo());
                // The loop index is the key, so the batch maps keep the list order from
                // getBatches: the first batch is 0, the second 1.
                expiryDatesMap.put(x, batchDetailMap);
            }

            productDetailsMap.put("ID", productRow.getId());
            productDetailsMap.put("NAME", productRow.getName());
            productDetailsMap.put("GENERIC_NAME", productRow.getGenericName());
            productDetailsMap.put("SUPPLIER_NAME", productRow.getSupplierName());
            productDetailsMap.put("UNIT", productRow.getUnit());
            productDetailsMap.put("STRENGTH", productRow.getStrength());
            productDetailsMap.put("SIZE", productRow.getSize());
            productDetailsMap.put("CURRENT_BUYING_PRICE", productRow.getBuyingPrice());
            productDetailsMap.put("CURRENT_SELLING_PRICE", productRow.getSellingPrice());
            productDetailsMap.put("LOCATION", productRow.getLocation());
            productDetailsMap.put("PRODUCT_NOTE", productRow.getProductNote());
            productDetailsMap.put("CATEGORY_NAME", productRow.getCategoryName());
            productDetailsMap.put("ORIGIN", productRow.getOrigin());
            productDetailsMap.put("VAT", productRow.getVat());
            productDetailsMap.put("STOCK_LOW_THRESHOLD", productRow.getStockLowThreshold());
            productDetailsMap.put("EXPIRY_DATE_MANDATORY", productRow.getExpiryDateMandatory());
            // Batch data is nested under one key, so the panel receives product and batches in a
            // single routeMapToPanel call.
            productDetailsMap.put("EXPIRY_DATES", expiryDatesMap);

            // targetPanel is forwarded unchanged alongside the panel name and is not otherwise
            // used here.
            mainFrame.routeMapToPanel(productDetailsMap, requestPanelName, targetPanel);
            logger.info(String.format("Loaded data for Product:%s", selectedProduct));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Removes stock batches for a product. With deleteAll every EXPIRY_DATES row of the product
     * goes; otherwise only rows matching both the expiry date and the buying price. Any positive
     * count is success, because the all-rows form can remove several rows and the narrow form is
     * not limited to one either. On success the inventory dashboard is refreshed; a zero count
     * only reports failure in the footer and the log.
     */
    public final void deleteBatch(Map<String, Object> batchDetails, boolean deleteAll) {
        try {
            String expiryDate = String.valueOf(batchDetails.get("EXPIRY_DATE"));
            // BUYING_PRICE is cast, not parsed, so it must already be a BigDecimal in the map; any
            // other type throws ClassCastException and reaches the catch.
            BigDecimal buyingPrice = (BigDecimal) batchDetails.get("BUYING_PRICE");
            int productID = Integer.parseInt(String.valueOf(batchDetails.get("PRODUCT_ID")));
            String deleteBatchQuery = "";
            if (deleteAll) {
                deleteBatchQuery = "delete from EXPIRY_DATES where PRODUCT_ID=?";
            } else {
                deleteBatchQuery = "delete from EXPIRY_DATES where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?";
            }

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement deleteBatchStatement = connection.prepareStatement(deleteBatchQuery);
            deleteBatchStatement.setInt(1, productID);
            // Placeholders 2 and 3 exist only in the narrow query, so they are bound only when
            // deleteAll is false.
            if (!deleteAll) {
                deleteBatchStatement.setString(2, expiryDate);
                deleteBatchStatement.setBigDecimal(3, buyingPrice);
            }
            int expiryDateDeletion = DatabaseAccess.executeUpdateWithLog(deleteBatchStatement);
            deleteBatchStatement.close();
            DatabaseAccess.closeConnection(connection);

            // Greater than zero rather than equal to one: deleteAll removing three batches returns
            // 3 and still counts as success.
            boolean status = (expiryDateDeletion > 0);

            if (status) {
                mainFrame.setFooterMessage("Batch Deleted Successfully");
                logger.info(String.format("Deleted batch of Product:%n%s", batchDetails.toString()));
                // The dashboard refresh is asked for only after the delete is confirmed, so the
                // inventory totals are reread from the changed table.
                mainFrame.refreshInventory("dashboard");

            } else {
                mainFrame.setFooterStatus("Deleting Batch Failed");
                logger.error(String.format("Deleting batch of Product Failed:%n%s", batchDetails.toString()));
            }

        } catch (Exception e) {
            mainFrame.setFooterStatus("ERROR While Deleting Batch");
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Filters the in-memory index without touching the database. For each position x it tests
     * productNames[x] and genericNames[x] with a plain substring match on the lowercased query
     * and, on a hit, takes the display string productNamesWithIds[x]. Matches are sorted before
     * routing. An empty query is contained in every string, so it returns the whole index sorted.
     * If the index arrays are still null the loop throws and only the catch's logging runs.
     */
    public final void searchProducts(String query, String requestPanelName, JPanel targetPanel) {
        try {

            // The query is trimmed and lowercased; names written by updateProduct and addProduct
            // are stored lowercased, so for those entries matching ignores case.
            String searchName = query.trim().toLowerCase();
            String[] productNamesWithIds = MainFrame.productNamesWithIds;

            LinkedList<String> searchResults = new LinkedList<String>();
            // The bound comes from productNamesWithIds, so the other two arrays must be at least
            // as long; the loaders and the add and update paths keep all three parallel.
            for (int x = 0; x < productNamesWithIds.length; x++) {
                String currentWord = MainFrame.productNames[x];
                String currentGeneric = MainFrame.genericNames[x];
                if (currentWord.contains(searchName) || currentGeneric.contains(searchName)) {
                    searchResults.add(productNamesWithIds[x]);
                }
            }
            // Natural String order on the display strings, which is case-sensitive and compares
            // characters from the start.
            Collections.sort(searchResults);
            String[] matchingNames = new String[searchResults.size()];
            for (int x = 0; x < searchResults.size(); x++) {
                matchingNames[x] = (searchResults.get(x));
            }
            mainFrame.routeArraysToPanel(matchingNames, requestPanelName, targetPanel);
            logger.info(String.format("Request from panel:%s, Search for product like:%s", requestPanelName, query));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Delegates the match to DatabaseAccess.searchSupplierNames, copies the result into an array
     * and sends it through routeSupplierNames, a different route from the routeArraysToPeople call
     * that searchSuppliers uses.
     */
    public final void searchSupplierNames(String query, String requestPanelName) {
        try {
            LinkedList<String> dbSupplierNames = DatabaseAccess.searchSupplierNames(query);
            String[] matchingNames = new String[dbSupplierNames.size()];
            for (int x = 0; x < dbSupplierNames.size(); x++) {
                matchingNames[x] = (dbSupplierNames.get(x));
            }
            mainFrame.routeSupplierNames(matchingNames, requestPanelName);
            logger.info(String.format("Request from panel:%s, Search for suppliers like:%s", requestPanelName, query));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Writes every editable product field from the form map in one UPDATE keyed by ID, resolving
     * supplier and category by name through subselects. Exactly one updated row is success. The
     * matching entry of the in-memory search index is then rewritten in place, so searchProducts
     * sees the new name without a reload; the product panel is re-routed the full list and the
     * inventory dashboard refreshed. An SQLIntegrityConstraintViolationException is reported as
     * invalid product information; any other exception as an unknown error.
     */
    public final void updateProduct(Map<String, Object> productDetails) {
        try {

            // Integer.valueOf on the text form of ID; a missing key becomes "null" and throws
            // NumberFormatException, which the generic catch handles.
            int productId = Integer.valueOf(String.valueOf(productDetails.get("ID")));
            String newName = String.valueOf(productDetails.get("NEW_NAME"));
            String newGenericName = String.valueOf(productDetails.get("NEW_GENERIC_NAME"));
            String newSupplierName = String.valueOf(productDetails.get("NEW_SUPPLIER_NAME"));
            String newUnit = String.valueOf(productDetails.get("NEW_UNIT"));
            String newStrength = String.valueOf(productDetails.get("NEW_STRENGTH"));
            String newSize = String.valueOf(productDetails.get("NEW_SIZE"));
            // Prices, VAT and the low-stock threshold go through ReportUtils.parseMoney and are
            // bound as BigDecimal; every other field, including the expiry-date-mandatory flag, is
            // bound as text.
            BigDecimal newBuyingPrice = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_BUYING_PRICE")));
            BigDecimal newSellingPrice = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_SELLING_PRICE")));
            String newLocation = String.valueOf(productDetails.get("NEW_LOCATION"));
            String newNote = String.valueOf(productDetails.get("NEW_NOTE"));
            String newCategoryName = String.valueOf(productDetails.get("NEW_CATEGORY_NAME"));
            String newOrigin = String.valueOf(productDetails.get("NEW_ORIGIN"));
            BigDecimal newVat = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_VAT")));
            BigDecimal newLowThreshold = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_STOCK_LOW_THRESHOLD")));
            String newExpiryDateMandatory = String.valueOf(productDetails.get("NEW_IS_EXPIRY_DATE_MANDATORY"));

            Connection connection = DatabaseAccess.openConnection();

            // Supplier and category ids come from subselects on name, so the form sends names and
            // the database resolves them during the update; there are 16 placeholders with ID
            // last.
            PreparedStatement updateProductStatement = connection.prepareStatement(
                    "update PRODUCTS set NAME=?, GENERIC_NAME=?, SUPPLIER_ID=(select ID from SUPPLIERS where NAME=?), UNIT=?, STRENGTH=?, SIZE=?, "
                    + "CURRENT_BUYING_PRICE=?, CURRENT_SELLING_PRICE=?, LOCATION=?, PRODUCT_NOTE=?, CATEGORY_ID=(select ID from CATEGORIES where "
                    + "CATEGORY_NAME=?), ORIGIN=?, VAT=?, STOCK_LOW_THRESHOLD=?, EXPIRY_DATE_MANDATORY=? where ID=?");

            updateProductStatement.setString(1, newName);
            updateProductStatement.setString(2, newGenericName);
            updateProductStatement.setString(3, newSupplierName);
            updateProductStatement.setString(4, newUnit);
            updateProductStatement.setString(5, newStrength);
            updateProductStatement.setString(6, newSize);
            updateProductStatement.setBigDecimal(7, newBuyingPrice);
            updateProductStatement.setBigDecimal(8, newSellingPrice);
            updateProductStatement.setString(9, newLocation);
            updateProductStatement.setString(10, newNote);
            updateProductStatement.setString(11, newCategoryName);
            updateProductStatement.setString(12, newOrigin);
            updateProductStatement.setBigDecimal(13, newVat);
            updateProductStatement.setBigDecimal(14, newLowThreshold);
            updateProductStatement.setString(15, newExpiryDateMandatory);
            updateProductStatement.setInt(16, productId);

            // The count returned by executeUpdateWithLog is the only success signal used below.
            int updateResult = DatabaseAccess.executeUpdateWithLog(updateProductStatement);

            updateProductStatement.close();
            DatabaseAccess.closeConnection(connection);

            // ID selects a single product, so one row means the edit landed and zero means no
            // product had that id.
            boolean status = (updateResult == 1);

            if (status) {
                mainFrame.setFooterMessage("Information Updated Successfully");

                // The id and names are read again from the map rather than reused, with the same
                // conversions as above, so they match what was written.
                int pId = Integer.valueOf(String.valueOf(productDetails.get("ID")));
                String pName = String.valueOf(productDetails.get("NEW_NAME"));
                String pGeneric = String.valueOf(productDetails.get("NEW_GENERIC_NAME"));
                String pNewCombined = ReportUtils.formatReceiptLine(pName, String.valueOf(productDetails.get("NEW_UNIT")), String.valueOf(productDetails.get("NEW_STRENGTH")), pId);
                // The tag from formatIdTag is looked for with contains, and the first display
                // string containing it is taken as this product's position.
                String productIndex = ReportUtils.formatIdTag(pId);
                int index = -1;
                for (int x = 0; x < MainFrame.productNamesWithIds.length; x++) {
                    if (MainFrame.productNamesWithIds[x].contains(productIndex)) {
                        index = x;
                        break;
                    }
                }
                // When no entry carries the tag the arrays are left as they are, and the list
                // routed next shows the old text for this product.
                if (index != -1) {
                    // All three arrays change at the same position so they stay parallel; names
                    // are lowercased to match searchProducts's lowercased query.
                    MainFrame.productNames[index] = pName.toLowerCase();
                    MainFrame.productNamesWithIds[index] = pNewCombined;
                    MainFrame.genericNames[index] = pGeneric.toLowerCase();
                }

                // The refreshed display list goes to the panel named "product", with a null target
                // panel passed through as is.
                mainFrame.routeArraysToPanel(MainFrame.productNamesWithIds, "product", null);

                mainFrame.refreshInventory("dashboard");
                logger.info(String.format("Updated information for product:%n%s", productDetails.toString()));

            } else {
                mainFrame.setFooterStatus("Updating Information failed");
                logger.warn(String.format("Updating information failed for product:%n%s", productDetails.toString()));
            }

        } catch (SQLIntegrityConstraintViolationException e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR - Product information not valid");
            logger.warn(String.format("Updating information failed due to %s:%n%s", e.getMessage(), productDetails.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("UnKnown ERROR While Updating Information");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Inserts a product from the same NEW_ keys updateProduct reads, again resolving supplier and
     * category by name. After a single-row insert it tries to append the product to the in-memory
     * search index, which needs the new id; that id is read back by name, generic name, supplier,
     * unit and strength. If the lookup fails in any way, the whole index is reloaded from the
     * database instead. The product panel and inventory dashboard are refreshed only after a
     * successful insert.
     */
    public final void addProduct(Map<String, Object> productDetails) {
        try {

            String newName = String.valueOf(productDetails.get("NEW_NAME"));
            String newGenericName = String.valueOf(productDetails.get("NEW_GENERIC_NAME"));
            String newSupplierName = String.valueOf(productDetails.get("NEW_SUPPLIER_NAME"));
            String newUnit = String.valueOf(productDetails.get("NEW_UNIT"));
            String newStrength = String.valueOf(productDetails.get("NEW_STRENGTH"));
            String newSize = String.valueOf(productDetails.get("NEW_SIZE"));
            BigDecimal newBuyingPrice = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_BUYING_PRICE")));
            BigDecimal newSellingPrice = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_SELLING_PRICE")));
            String newLocation = String.valueOf(productDetails.get("NEW_LOCATION"));
            String newNote = String.valueOf(productDetails.get("NEW_NOTE"));
            String newCategoryName = String.valueOf(productDetails.get("NEW_CATEGORY_NAME"));
            String newOrigin = String.valueOf(productDetails.get("NEW_ORIGIN"));
            BigDecimal newVat = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_VAT")));
            BigDecimal newLowThreshold = ReportUtils.parseMoney(String.valueOf(productDetails.get("NEW_STOCK_LOW_THRESHOLD")));
            String newExpiryDateMandatory = String.valueOf(productDetails.get("NEW_IS_EXPIRY_DATE_MANDATORY"));

            Connection connection = DatabaseAccess.openConnection();

            // Fifteen placeholders; ID is not supplied, which is why it has to be queried back
            // after the insert.
            PreparedStatement insertProductStatement = connection.prepareStatement(
                    "insert into PRODUCTS (NAME, GENERIC_NAME, SUPPLIER_ID, UNIT, STRENGTH, SIZE, "
                    + "CURRENT_BUYING_PRICE, CURRENT_SELLING_PRICE, LOCATION, PRODUCT_NOTE, CATEGORY_ID, "
                    + "ORIGIN, VAT, STOCK_LOW_THRESHOLD, EXPIRY_DATE_MANDATORY ) "
                    + "values (?, ?, (select ID from SUPPLIERS where NAME=?), ?, ?, ?, ?, ?,?, ?, (select ID from CATEGORIES where CATEGORY_NAME=?), ?, ?, ?, ? )");

            insertProductStatement.setString(1, newName);
            insertProductStatement.setString(2, newGenericName);
            insertProductStatement.setString(3, newSupplierName);
            insertProductStatement.setString(4, newUnit);
            insertProductStatement.setString(5, newStrength);
            insertProductStatement.setString(6, newSize);
            insertProductStatement.setBigDecimal(7, newBuyingPrice);
            insertProductStatement.setBigDecimal(8, newSellingPrice);
            insertProductStatement.setString(9, newLocation);
            insertProductStatement.setString(10, newNote);
            insertProductStatement.setString(11, newCategoryName);
            insertProductStatement.setString(12, newOrigin);
            insertProductStatement.setBigDecimal(13, newVat);
            insertProductStatement.setBigDecimal(14, newLowThreshold);
            insertProductStatement.setString(15, newExpiryDateMandatory);

            // The same logging executor as the update path; its count decides success below.
            int insertResult = DatabaseAccess.executeUpdateWithLog(insertProductStatement);
            insertProductStatement.close();
            DatabaseAccess.closeConnection(connection);

            // One inserted row means success; the later id lookup runs on its own connection after
            // this one is closed.
            boolean status = (insertResult == 1);

            if (status) {
                mainFrame.setFooterMessage("New Product Added Successfully");

                // Add the new product to the in-memory search index; rebuild the index from the database if that fails
                try {
                    // Values are reread from the map so the lookup filters on exactly the text
                    // that was inserted.
                    String pName = String.valueOf(productDetails.get("NEW_NAME"));
                    String pGeneric = String.valueOf(productDetails.get("NEW_GENERIC_NAME"));
                    String pSupplier = String.valueOf(productDetails.get("NEW_SUPPLIER_NAME"));
                    String pUnit = String.valueOf(productDetails.get("NEW_UNIT"));
                    String pStrength = String.valueOf(productDetails.get("NEW_STRENGTH"));

                    // A separate connection because the insert's connection is already closed.
                    Connection idConnection = DatabaseAccess.openConnection();
                    PreparedStatement productIdStatement = idConnection.prepareStatement(
                            "select ID from PRODUCTS where NAME=? and GENERIC_NAME=? and SUPPLIER_ID=(select ID from SUPPLIERS where NAME=?) and UNIT=? and STRENGTH=?");
                    productIdStatement.setString(1, pName);
                    productIdStatement.setString(2, pGeneric);
                    productIdStatement.setString(3, pSupplier);
                    productIdStatement.setString(4, pUnit);
                    productIdStatement.setString(5, pStrength);
                    // The check below treats -1 as the not-found result of queryId.
                    int newProductId = DatabaseAccess.queryId(productIdStatement);
                    productIdStatement.close();
                    DatabaseAccess.closeConnection(idConnection);

                    if (newProductId == -1) {
                        // A bare Exception routes the not-found case into the same fallback as any
                        // other lookup error.
                        throw new Exception();
                    }

                    String pNewCombined = ReportUtils.formatReceiptLine(pName, pUnit, pStrength, newProductId);
                    // appendString is applied to all three arrays with entries for the same
                    // product, so the new last position refers to it in each; names are lowercased
                    // for searchProducts.
                    MainFrame.productNames = ReportUtils.appendString(MainFrame.productNames, pName.toLowerCase());
                    MainFrame.productNamesWithIds = ReportUtils.appendString(MainFrame.productNamesWithIds, pNewCombined);
                    MainFrame.genericNames = ReportUtils.appendString(MainFrame.genericNames, pGeneric.toLowerCase());
                } catch (Exception e) {
                    System.err.println(e.getMessage());
                    // Fallback: instead of appending, rebuild all three arrays from the database.
                    loadProductSearchIndex();
                }

                // Runs after either the append or the rebuild, so the product panel receives
                // whichever arrays are current.
                mainFrame.routeArraysToPanel(MainFrame.productNamesWithIds, "product", null);
                logger.info(String.format("Added new product:%n%s", productDetails.toString()));

                mainFrame.refreshInventory("dashboard");

            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Product");
                logger.warn(String.format("Adding new product failed for product:%n%s", productDetails.toString()));
            }

        } catch (SQLIntegrityConstraintViolationException e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR - Product information not valid");
            logger.warn(String.format("Adding new product failed due to %s:%n%s", e.getMessage(), productDetails.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Product");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Sets a batch's AMOUNT to ITEM_TOTAL_QUANTITY. The value replaces the stored amount instead
     * of being added to it, so for 3 units returned to a batch of 10 the map must carry 13. The
     * batch is matched by product id, expiry date and buying price, and exactly one updated row
     * counts as success, followed by an inventory dashboard refresh.
     */
    public final void addReturnedQuantity(Map<String, Object> productDetails) {
        try {
            int productId = Integer.valueOf(String.valueOf(productDetails.get("PRODUCT_ID")));
            String productExpiryDate = String.valueOf(productDetails.get("EXPIRY_DATE"));
            // The quantity is parsed with the money parser, so fractional quantities are kept as
            // BigDecimal.
            BigDecimal newQuantity = ReportUtils.parseMoney(String.valueOf(productDetails.get("ITEM_TOTAL_QUANTITY")));

            String updateExpiryDateQuery = "update EXPIRY_DATES set AMOUNT=? where PRODUCT_ID=? and EXPIRY_DATE=? and BUYING_PRICE=?";

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement updateExpiryStatement = connection.prepareStatement(updateExpiryDateQuery);
            updateExpiryStatement.setBigDecimal(1, newQuantity);
            updateExpiryStatement.setInt(2, productId);
            updateExpiryStatement.setString(3, productExpiryDate);
            // BUYING_PRICE is cast, not parsed, so it must be a BigDecimal in the map, as in
            // deleteBatch.
            updateExpiryStatement.setBigDecimal(4, (BigDecimal) productDetails.get("BUYING_PRICE"));
            int updateExpiry = DatabaseAccess.executeUpdateWithLog(updateExpiryStatement);
            updateExpiryStatement.close();
            DatabaseAccess.closeConnection(connection);

            // Any count other than one, including several batches sharing date and price, is
            // reported as failure.
            boolean status = (updateExpiry == 1);

            if (status) {
                mainFrame.setFooterMessage("Returned Quantity Added Successfully");
                logger.info(String.format("Returned Quantity Added Successfully:%n%s", productDetails.toString()));

                mainFrame.refreshInventory("dashboard");

            } else {
                mainFrame.setFooterStatus("ERROR While Adding Returned Quantity");
                logger.warn(String.format("Adding returned quantity failed for product:%n%s", productDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding Returned Quantity");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Saves the line items and their group record through StockTransactionService.savePurchase in
     * one call. Only on a true result is the balance persisted and reread, then the sales summary
     * and inventory dashboard refreshed and a modal dialog shown. A false result or an exception
     * reports failure in the footer and in a dialog; on false both maps are written to the log.
     */
    public final void purchaseTransactions(Map<Integer, Map<String, Object>> ledgerTransactions, Map<String, Object> groupTransaction, String transactionDate) {
        try {
            // transactionDate is passed through as text; its format is whatever savePurchase
            // accepts.
            boolean status = transactionService.savePurchase(ledgerTransactions, groupTransaction, transactionDate);
            if (status) {
                // Runs before the dashboard refresh so the summary sees the stored balance; it
                // persists whatever MainFrame.newBalance holds at this point.
                updateCurrentBalance();
                mainFrame.setFooterMessage("Purchase Transactions Successful");
                logger.info(String.format("Purchase transactions successful:%n%s", groupTransaction.toString()));
                mainFrame.refreshSalesSummary("dashboard");
                mainFrame.refreshInventory("dashboard");
                JOptionPane.showMessageDialog(mainFrame, "Purchase Transactions Successful");

            } else {
                mainFrame.setFooterStatus("ERROR Purchase Transactions Failed");
                logger.warn(String.format("Purchase transactions failed:%n%s", ledgerTransactions.toString()));
                logger.warn(String.format("Group information for failed purchase transactions:%n%s", groupTransaction.toString()));
                JOptionPane.showMessageDialog(mainFrame, "Purchase Transactions Failed");
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR while processing Purchase Transactions");
            logger.error(e.getMessage(), e);
            JOptionPane.showMessageDialog(mainFrame, "ERROR while processing Purchase Transactions");
        }
    }

    /**
     * Same flow as purchaseTransactions, through saveSale, with a top-products refresh added.
     * After a successful save the receipt step depends on MainFrame.invoicePrintingEnabled: any
     * value other than "TRUE" in some letter case shows a plain confirmation. Otherwise the user
     * is asked whether to print, and on yes the receipt is exported only when the configured
     * printer is found.
     */
    public final void salesTransactions(Map<Integer, Map<String, Object>> ledgerTransactions, Map<String, Object> groupTransaction, String transactionDate) {
        try {
            boolean status = transactionService.saveSale(ledgerTransactions, groupTransaction, transactionDate);
            if (status) {
                updateCurrentBalance();
                mainFrame.setFooterMessage("Sales Transactions Successful");
                logger.info(String.format("Sales transactions successful:%n%s", groupTransaction.toString()));
                mainFrame.refreshSalesSummary("dashboard");
                mainFrame.refreshInventory("dashboard");
                mainFrame.refreshTopProducts("dashboard");

                // equalsIgnoreCase lets "true", "True" and "TRUE" all enable the prompt; a missing
                // setting that loadSystemVariables stored as the text "null" disables it.
                if (!MainFrame.invoicePrintingEnabled.equalsIgnoreCase("TRUE")) {
                    JOptionPane.showMessageDialog(mainFrame, "Sales Transactions Successful.");
                } else {
                    // A YES_NO dialog, so closing it or answering no both skip printing.
                    int reply = JOptionPane.showConfirmDialog(mainFrame,
                            "Sales Transactions Successful. Print Receipt ?",
                            "Print Receipt",
                            JOptionPane.YES_NO_OPTION);

                    if (reply == JOptionPane.YES_OPTION) {
                        // Printing has its own try, so a printer failure is reported as a printing
                        // error and does not reach the outer catch, which would announce the
                        // already saved sale as failed.
                        try {

                            // The printer name comes from the system variables read at startup; a
                            // missing printer gets a dialog, not an exception.
                            if (ReportUtils.isPrinterAvailable(MainFrame.receiptPrinterName)) {
                                // Print Receipt
                                ReportUtils.exportInvoicePdf(ledgerTransactions, groupTransaction);
                            } else {
                                JOptionPane.showMessageDialog(mainFrame, "Printer not found !!!");
                            }
                        } catch (Exception e) {
                            System.err.println(e.getMessage());
                            mainFrame.setFooterStatus("Sales Receipt Printing Failed !!!");
                            logger.error(e.getMessage(), e);
                            JOptionPane.showMessageDialog(mainFrame, String.format("Printing Receipt Failed%nError: %s", e.getMessage()));
                        }
                    }

                }
            } else {
                mainFrame.setFooterStatus("ERROR!!! Sales Transactions Failed");
                logger.warn(String.format("Sales transactions failed:%n%s", ledgerTransactions.toString()));
                logger.warn(String.format("Group information for failed Sales transactions:%n%s", groupTransaction.toString()));
                JOptionPane.showMessageDialog(mainFrame, "Sales Transactions Failed");
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR while processing Sales Transactions");
            logger.error(e.getMessage(), e);
            JOptionPane.showMessageDialog(mainFrame, "ERROR while processing Sales Transactions");
        }
    }

    /**
     * Replaces MainFrame.employeeNames with all employee names in ascending order; updateEmployee
     * and addEmployee call it before re-routing that array, so the employee panel reflects the
     * table.
     */
    public final void loadEmployeeNames() {
        try {
            String namesQuery = "select NAME from EMPLOYEES order by NAME asc";
            // queryNames runs a fixed query with no parameters and returns the first column of
            // each row.
            LinkedList<String> dbEmployeeNames = DatabaseAccess.queryNames(namesQuery);
            String[] employeeNameArray = new String[dbEmployeeNames.size()];
            for (int x = 0; x < dbEmployeeNames.size(); x++) {
                employeeNameArray[x] = (dbEmployeeNames.get(x));
            }
            MainFrame.employeeNames = employeeNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Customer counterpart of loadEmployeeNames, replacing MainFrame.customerNames; an empty table
     * gives an empty array.
     */
    public final void loadCustomerNames() {
        try {
            String namesQuery = "select NAME from CUSTOMERS order by NAME asc";
            LinkedList<String> dbCustomerNames = DatabaseAccess.queryNames(namesQuery);
            String[] customerNameArray = new String[dbCustomerNames.size()];
            for (int x = 0; x < dbCustomerNames.size(); x++) {
                customerNameArray[x] = (dbCustomerNames.get(x));
            }
            MainFrame.customerNames = customerNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Supplier counterpart, replacing MainFrame.supplierNames; updateSupplier and addSupplier
     * reload through it.
     */
    public final void loadSupplierNames() {
        try {
            String namesQuery = "select NAME from SUPPLIERS order by NAME asc";
            LinkedList<String> dbSupplierNames = DatabaseAccess.queryNames(namesQuery);
            String[] supplierNameArray = new String[dbSupplierNames.size()];
            for (int x = 0; x < dbSupplierNames.size(); x++) {
                supplierNameArray[x] = (dbSupplierNames.get(x));
            }
            MainFrame.supplierNames = supplierNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Case-insensitive substring search: both the column and the trimmed query are lowercased and
     * wrapped in % wildcards. Any % or _ typed in the query keeps its LIKE meaning. The statement
     * and connection close after the names are copied, before routing.
     */
    public final void searchEmployees(String query, String requestPanelName) {
        try {
            String searchQuery = "select NAME from EMPLOYEES where lower(NAME) like ?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(searchQuery);
            // In String.format %% yields a literal %, so the query " AB " becomes the pattern
            // "%ab%".
            searchQueryStatement.setString(1, String.format("%%%s%%", query.trim().toLowerCase()));
            LinkedList<String> dbEmployeeNames = DatabaseAccess.queryNamesPrepared(searchQueryStatement);
            String[] searchEmployeeNames = new String[dbEmployeeNames.size()];
            for (int x = 0; x < dbEmployeeNames.size(); x++) {
                searchEmployeeNames[x] = (dbEmployeeNames.get(x));
            }
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);
            // People results go through routeArraysToPeople, keyed by the requesting panel's name.
            mainFrame.routeArraysToPeople(searchEmployeeNames, requestPanelName);
            logger.info(String.format("Request from panel:%s, Search for Employees like:%s", requestPanelName, query));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Same LIKE search as searchEmployees, over CUSTOMERS; this variant routes the result without
     * writing a log line.
     */
    public final void searchCustomers(String query, String requestPanelName) {
        try {
            String searchQuery = "select NAME from CUSTOMERS where lower(NAME) like ?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(searchQuery);
            searchQueryStatement.setString(1, String.format("%%%s%%", query.trim().toLowerCase()));
            LinkedList<String> newNames = DatabaseAccess.queryNamesPrepared(searchQueryStatement);

            String[] matchingNames = new String[newNames.size()];
            for (int x = 0; x < newNames.size(); x++) {
                matchingNames[x] = (newNames.get(x));
            }
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);

            mainFrame.routeArraysToPeople(matchingNames, requestPanelName);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Same LIKE search over SUPPLIERS, sent to the people panels; searchSupplierNames is the
     * variant that routes through routeSupplierNames.
     */
    public final void searchSuppliers(String query, String requestPanelName) {
        try {
            String searchQuery = "select NAME from SUPPLIERS where lower(NAME) like ?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(searchQuery);
            searchQueryStatement.setString(1, String.format("%%%s%%", query.trim().toLowerCase()));
            LinkedList<String> dbSupplierNames = DatabaseAccess.queryNamesPrepared(searchQueryStatement);
            String[] matchingNames = new String[dbSupplierNames.size()];
            for (int x = 0; x < dbSupplierNames.size(); x++) {
                matchingNames[x] = (dbSupplierNames.get(x));
            }
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);
            mainFrame.routeArraysToPeople(matchingNames, requestPanelName);
            logger.info(String.format("Request from panel:%s, Search for Suppliers like:%s", requestPanelName, query));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Loads the employee row matched by exact NAME and routes its columns, keyed by column name,
     * to the named panel with a null target. The match is plain equality, so the name must equal
     * the stored text including case.
     */
    public final void loadEmployeeDetails(String anEmployee, String requestPanelName) {
        try {
            Map<String, Object> empDetails = new HashMap<String, Object>();
            // All columns are selected and loadEmployee maps them into a LineItem, whose getters
            // fill the keys below.
            String fetchQuery = "select * from EMPLOYEES where NAME=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(fetchQuery);
            searchQueryStatement.setString(1, anEmployee);
            LineItem employee = DatabaseAccess.loadEmployee(searchQueryStatement);
            empDetails.put("ID", employee.getId());
            empDetails.put("NAME", employee.getName());
            empDetails.put("ROLE", employee.getRole());
            empDetails.put("EMAIL", employee.getEmail());
            empDetails.put("ADDRESS", employee.getAddress());
            empDetails.put("PHONE", employee.getPhone());
            empDetails.put("USERNAME", employee.getUserName());
            empDetails.put("PASSWORD", employee.getPassword());
            empDetails.put("SALARY", employee.getSalary());

            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);
            mainFrame.routeMapToPanel(empDetails, requestPanelName, null);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Exact-name lookup on CUSTOMERS through loadContact, the same loader loadSupplierDetails
     * uses; the routed map carries ID, NAME, EMAIL, ADDRESS and PHONE.
     */
    public final void loadCustomerDetails(String aCustomer, String requestPanelName) {
        try {
            Map<String, Object> customerDetails = new HashMap<String, Object>();
            String fetchQuery = "select * from CUSTOMERS where NAME=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(fetchQuery);
            searchQueryStatement.setString(1, aCustomer);
            BaseRecord customer = DatabaseAccess.loadContact(searchQueryStatement);
            customerDetails.put("ID", customer.getId());
            customerDetails.put("NAME", customer.getName());
            customerDetails.put("EMAIL", customer.getEmail());
            customerDetails.put("ADDRESS", customer.getAddress());
            customerDetails.put("PHONE", customer.getPhone());
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);

            mainFrame.routeMapToPanel(customerDetails, requestPanelName, null);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Supplier counterpart of loadCustomerDetails, built on the same BaseRecord fields and routed
     * with a null target panel.
     */
    public final void loadSupplierDetails(String supplierName, String requestPanelName) {
        try {
            Map<String, Object> supplierDetails = new HashMap<String, Object>();
            String fetchQuery = "select * from SUPPLIERS where NAME=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(fetchQuery);
            searchQueryStatement.setString(1, supplierName);
            BaseRecord supplier = DatabaseAccess.loadContact(searchQueryStatement);
            supplierDetails.put("ID", supplier.getId());
            supplierDetails.put("NAME", supplier.getName());
            supplierDetails.put("EMAIL", supplier.getEmail());
            supplierDetails.put("ADDRESS", supplier.getAddress());
            supplierDetails.put("PHONE", supplier.getPhone());
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);

            mainFrame.routeMapToPanel(supplierDetails, requestPanelName, null);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Overwrites every editable employee column, keyed by ID, from the EDITTED_ keys; a missing
     * key is stored as the text "null" because String.valueOf converts it. Exactly one row is
     * success, and the name list is then reloaded and routed to the "employee" panel.
     */
    public final void updateEmployee(Map<String, Object> empDetails) {
        try {
            String updateQuery = "update EMPLOYEES set NAME=?, ROLE=?, PHONE=?, EMAIL=?, ADDRESS=?, USERNAME=?, PASSWORD=?, SALARY=? where ID=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(updateQuery);

            // ID must be present and numeric; otherwise valueOf throws after the statement is
            // prepared and the generic catch reports the error.
            int id = Integer.valueOf(String.valueOf(empDetails.get("ID")));
            String editName = String.valueOf(empDetails.get("EDITTED_NAME"));
            String editRole = String.valueOf(empDetails.get("EDITTED_ROLE"));
            String editPhone = String.valueOf(empDetails.get("EDITTED_PHONE"));
            String editEmail = String.valueOf(empDetails.get("EDITTED_EMAIL"));
            String editAddress = String.valueOf(empDetails.get("EDITTED_ADDRESS"));
            String editUsername = String.valueOf(empDetails.get("EDITTED_USERNAME"));
            String editPassword = String.valueOf(empDetails.get("EDITTED_PASSWORD"));
            // Salary uses the same money parser as product prices and is bound as BigDecimal.
            BigDecimal editSalary = ReportUtils.parseMoney(String.valueOf(empDetails.get("EDITTED_SALARY")));

            createPstmt.setString(1, editName);
            createPstmt.setString(2, editRole);
            createPstmt.setString(3, editPhone);
            createPstmt.setString(4, editEmail);
            createPstmt.setString(5, editAddress);
            createPstmt.setString(6, editUsername);
            createPstmt.setString(7, editPassword);
            createPstmt.setBigDecimal(8, editSalary);
            createPstmt.setInt(9, id);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("Information Updated Successfully");
                // The reload must finish first, because the next call reads
                // MainFrame.employeeNames.
                loadEmployeeNames();
                mainFrame.routeArraysToPeople(MainFrame.employeeNames, "employee");
                logger.info(String.format("Edit information successful for Employee:%n%s", empDetails.toString()));
            } else {
                mainFrame.setFooterStatus("ERROR While Updating Information");
                logger.warn(String.format("Edit information failed for Employee:%n%s", empDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Updating Information");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Updates name, phone, email and address by ID; after one changed row it reloads customer
     * names and re-routes them to the "customer" panel. Unlike the employee variant it logs only
     * on failure.
     */
    public final void updateCustomer(Map<String, Object> cusDetails) {
        try {
            String updateQuery = "update CUSTOMERS set NAME=?, PHONE=?, EMAIL=?, ADDRESS=?  where ID=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(updateQuery);

            int id = Integer.valueOf(String.valueOf(cusDetails.get("ID")));
            String editName = String.valueOf(cusDetails.get("EDITTED_NAME"));
            String editPhone = String.valueOf(cusDetails.get("EDITTED_PHONE"));
            String editEmail = String.valueOf(cusDetails.get("EDITTED_EMAIL"));
            String editAddress = String.valueOf(cusDetails.get("EDITTED_ADDRESS"));

            createPstmt.setString(1, editName);
            createPstmt.setString(2, editPhone);
            createPstmt.setString(3, editEmail);
            createPstmt.setString(4, editAddress);
            createPstmt.setInt(5, id);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("Information Updated Successfully");
                loadCustomerNames();
                mainFrame.routeArraysToPeople(MainFrame.customerNames, "customer");
            } else {
                mainFrame.setFooterStatus("ERROR While Updating Information");
                logger.warn(String.format("Edit information failed for Customer:%n%s", cusDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Updating Information");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Supplier counterpart of updateCustomer. A rename keeps the same ID, so PRODUCTS.SUPPLIER_ID
     * links are unchanged, while queries that resolve suppliers by name use the new name from then
     * on.
     */
    public final void updateSupplier(Map<String, Object> suplDetails) {
        try {
            String updateQuery = "update SUPPLIERS set NAME=?, PHONE=?, EMAIL=?, ADDRESS=?  where ID=?";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(updateQuery);

            int id = Integer.valueOf(String.valueOf(suplDetails.get("ID")));
            String editName = String.valueOf(suplDetails.get("EDITTED_NAME"));
            String editPhone = String.valueOf(suplDetails.get("EDITTED_PHONE"));
            String editEmail = String.valueOf(suplDetails.get("EDITTED_EMAIL"));
            String editAddress = String.valueOf(suplDetails.get("EDITTED_ADDRESS"));

            createPstmt.setString(1, editName);
            createPstmt.setString(2, editPhone);
            createPstmt.setString(3, editEmail);
            createPstmt.setString(4, editAddress);
            createPstmt.setInt(5, id);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("Information Updated Successfully");
                loadSupplierNames();
                mainFrame.routeArraysToPeople(MainFrame.supplierNames, "supplier");
            } else {
                mainFrame.setFooterStatus("ERROR While Updating Information");
                logger.warn(String.format("Edit information failed for Supplier:%n%s", suplDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Updating Information");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Inserts an employee from eight NEW_ values, leaving ID to the database, then reloads and
     * routes the name list and refreshes the dashboard people counts. Missing keys are inserted as
     * the text "null".
     */
    public final void addEmployee(Map<String, Object> empDetails) {
        try {
            String insertQuery = "insert into EMPLOYEES(NAME, ROLE, PHONE, EMAIL, ADDRESS, USERNAME, PASSWORD, SALARY) values(?,?,?,?,?,?,?,?)";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(insertQuery);

            String newName = String.valueOf(empDetails.get("NEW_NAME"));
            String newRole = String.valueOf(empDetails.get("NEW_ROLE"));
            String newPhone = String.valueOf(empDetails.get("NEW_PHONE"));
            String newEmail = String.valueOf(empDetails.get("NEW_EMAIL"));
            String newAddress = String.valueOf(empDetails.get("NEW_ADDRESS"));
            String newUsername = String.valueOf(empDetails.get("NEW_USERNAME"));
            String newPassword = String.valueOf(empDetails.get("NEW_PASSWORD"));
            BigDecimal newSalary = ReportUtils.parseMoney(String.valueOf(empDetails.get("NEW_SALARY")));

            createPstmt.setString(1, newName);
            createPstmt.setString(2, newRole);
            createPstmt.setString(3, newPhone);
            createPstmt.setString(4, newEmail);
            createPstmt.setString(5, newAddress);
            createPstmt.setString(6, newUsername);
            createPstmt.setString(7, newPassword);
            createPstmt.setBigDecimal(8, newSalary);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            // One inserted row is success; the dashboard counts refresh only in that case.
            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("New Employee Added Successfully");
                loadEmployeeNames();
                mainFrame.routeArraysToPeople(MainFrame.employeeNames, "employee");
                logger.info(String.format("Added new Employee:%n%s", empDetails.toString()));
                mainFrame.refreshPeopleCounts("dashboard");
            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Employee");
                logger.warn(String.format("Failed to add new Employee:%n%s", empDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Employee");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Customer counterpart of addEmployee with four values; success reloads the customer names,
     * routes them and refreshes the people counts.
     */
    public final void addCustomer(Map<String, Object> cusDetails) {
        try {
            String insertQuery = "insert into CUSTOMERS(NAME, PHONE, EMAIL, ADDRESS ) values(?,?,?,?)";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(insertQuery);

            String newName = String.valueOf(cusDetails.get("NEW_NAME"));
            String newPhone = String.valueOf(cusDetails.get("NEW_PHONE"));
            String newEmail = String.valueOf(cusDetails.get("NEW_EMAIL"));
            String newAddress = String.valueOf(cusDetails.get("NEW_ADDRESS"));

            createPstmt.setString(1, newName);
            createPstmt.setString(2, newPhone);
            createPstmt.setString(3, newEmail);
            createPstmt.setString(4, newAddress);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("New Customer Added Successfully");
                loadCustomerNames();
                mainFrame.routeArraysToPeople(MainFrame.customerNames, "customer");
                logger.info(String.format("Added new Customer:%n%s", cusDetails.toString()));
                mainFrame.refreshPeopleCounts("dashboard");
            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Customer");
                logger.warn(String.format("Failed to add new Customer:%n%s", cusDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Customer");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Supplier counterpart of addCustomer; the new name becomes available to the product forms'
     * supplier subselects once inserted.
     */
    public final void addSupplier(Map<String, Object> supDetails) {
        try {
            String insertQuery = "insert into SUPPLIERS(NAME, PHONE, EMAIL, ADDRESS ) values(?,?,?,?)";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement createPstmt = connection.prepareStatement(insertQuery);

            String newName = String.valueOf(supDetails.get("NEW_NAME"));
            String newPhone = String.valueOf(supDetails.get("NEW_PHONE"));
            String newEmail = String.valueOf(supDetails.get("NEW_EMAIL"));
            String newAddress = String.valueOf(supDetails.get("NEW_ADDRESS"));

            createPstmt.setString(1, newName);
            createPstmt.setString(2, newPhone);
            createPstmt.setString(3, newEmail);
            createPstmt.setString(4, newAddress);

            int updateResult = DatabaseAccess.executeUpdateWithLog(createPstmt);
            createPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("New Supplier Added Successfully");
                loadSupplierNames();
                mainFrame.routeArraysToPeople(MainFrame.supplierNames, "supplier");
                logger.info(String.format("Added new Supplier:%n%s", supDetails.toString()));
                mainFrame.refreshPeopleCounts("dashboard");
            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Supplier");
                logger.warn(String.format("Failed to add new Supplier:%n%s", supDetails.toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Supplier");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Delegates to ReportQuery with the raw search map and report type and hands the resulting map
     * to fillSalesReport; reportType goes to both, so they must agree on its values.
     */
    public final void loadSalesReport(Map<String, Object> searchParams, String requestPanelName, String reportType) {
        try {
            Map<String, Object> newRefreshedData = reportService.getSalesReport(searchParams, reportType);
            mainFrame.fillSalesReport(newRefreshedData, requestPanelName, reportType);
            logger.info(String.format("Loaded Sales report, Report Name:%s:%n%s", reportType, searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Purchase counterpart of loadSalesReport, through getPurchaseReport and fillPurchaseReport.
     */
    public final void loadPurchaseReport(Map<String, Object> searchParams, String requestPanelName, String reportType) {
        try {
            Map<String, Object> newRefreshedData = reportService.getPurchaseReport(searchParams, reportType);
            mainFrame.fillPurchaseReport(newRefreshedData, requestPanelName, reportType);
            logger.info(String.format("Loaded Purchase report, Report Name:%s:%n%s", reportType, searchParams.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Builds the batch-level stock query in pieces: an optional expiry filter, a quantity filter
     * that always requires AMOUNT > 0, and a supplier LIKE filter, then binds parameters in the
     * order their placeholders appear. Rows join each batch to its product, supplier and any
     * wish-cart entry and are sorted by product name. EXPIRED, LT3 and MT3 compare against
     * CURRENT_DATE or the cutoff from ReportUtils.getExpiryDate(); CUSTOM uses two bound dates.
     * Any other value, including a missing key read as "null", applies no expiry filter.
     */
    public final void loadInventoryReport(Map<String, Object> searchParams, String requestPanelName) {
        try {
            //get filter options
            String filterOption = String.valueOf(searchParams.get("EXPIRY_FILTER_OPTION"));
            String filterBy = "";
            String customFromDate = null;
            String customToDate = null;
            if (filterOption.equals("EXPIRED")) {
                filterBy = "EXPIRY_DATES.EXPIRY_DATE < CURRENT_DATE";
            } else if (filterOption.equals("LT3")) {
                String threeMonths = ReportUtils.getExpiryDate();
                // The cutoff is formatted into the SQL text as a quoted literal; only the CUSTOM
                // dates are bound as parameters.
                filterBy = String.format("EXPIRY_DATES.EXPIRY_DATE between CURRENT_DATE and '%s'", threeMonths);
            } else if (filterOption.equals("MT3")) {
                String threeMonths = ReportUtils.getExpiryDate();
                filterBy = String.format("EXPIRY_DATES.EXPIRY_DATE > '%s'", threeMonths);
            } else if (filterOption.equals("CUSTOM")) {
                String fromDate = String.valueOf(searchParams.get("FROM_DATE"));
                String toDate = String.valueOf(searchParams.get("TO_DATE"));

                // Form dates are converted to storage format first, then emptyToMinDate and
                // emptyToLatestDate fill in blank ends, so an open-ended range can still be bound
                // as two values.
                fromDate = ReportUtils.toStorageDate(fromDate);
                toDate = ReportUtils.toStorageDate(toDate);

                fromDate = ReportUtils.emptyToMinDate(fromDate);
                toDate = ReportUtils.emptyToLatestDate(toDate);

                filterBy = "EXPIRY_DATES.EXPIRY_DATE between ? and ?";
                customFromDate = fromDate;
                customToDate = toDate;
            }

            filterOption = String.valueOf(searchParams.get("QUANTITY_FILTER_OPTION"));
            // Every variant keeps AMOUNT > 0, so empty batches never appear; LT and GT add a bound
            // comparison with the map's AMOUNT, while SL and other values add nothing.
            String amountCondition = "EXPIRY_DATES.AMOUNT > 0 ";
            BigDecimal quantityLimit = null;
            if (filterOption.equals("LT")) {
                // AMOUNT is cast, not parsed, so it must be a BigDecimal in the map.
                quantityLimit = (BigDecimal) searchParams.get("AMOUNT");
                amountCondition = amountCondition + "and EXPIRY_DATES.AMOUNT < ?";
            } else if (filterOption.equals("GT")) {
                quantityLimit = (BigDecimal) searchParams.get("AMOUNT");
                amountCondition = amountCondition + "and EXPIRY_DATES.AMOUNT > ?";
            } else if (filterOption.equals("SL")) {

            } else {

            }

            String supplierFilter = String.valueOf(searchParams.get("SUPPLIER"));
            // The WISH_CART left join lets the report mark products already in the wish cart; a
            // product with no entry gets a null WISH_CART_ID.
            String query = "select PRODUCTS.ID as PRODUCTS_ID, PRODUCTS.NAME as PRODUCTS_NAME, SUPPLIERS.NAME as PRODUCTS_SUPPLIER, PRODUCTS.UNIT as PRODUCTS_UNIT, PRODUCTS.STRENGTH as PRODUCTS_STRENGTH, "
                    + "PRODUCTS.CURRENT_SELLING_PRICE as PRODUCTS_CURRENT_SELLING_PRICE, PRODUCTS.LOCATION as PRODUCTS_LOCATION, "
                    + "EXPIRY_DATES.EXPIRY_DATE as EXPIRY_DATES_EXPIRY_DATE, EXPIRY_DATES.BATCH_NO as EXPIRY_DATES_BATCH_NO, "
                    + "EXPIRY_DATES.BUYING_DATE as EXPIRY_DATES_BUYING_DATE, EXPIRY_DATES.BUYING_PRICE as EXPIRY_DATES_BUYING_PRICE, "
                    + "EXPIRY_DATES.AMOUNT as EXPIRY_DATES_AMOUNT, WISH_CART.ID as WISH_CART_ID "
                    + "from PRODUCTS join EXPIRY_DATES on PRODUCTS.ID=EXPIRY_DATES.PRODUCT_ID "
                    + "left join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID "
                    + "left join WISH_CART on PRODUCTS.ID=WISH_CART.WISH_PRODUCT_ID "
                    + "where PRODUCTS.SUPPLIER_ID in (select ID from SUPPLIERS where lower(NAME) like ?) ";
            // Clauses are appended after the supplier condition with the expiry filter before the
            // amount condition, which fixes the placeholder order bound below.
            if (filterBy.equals("")) {
                if (!amountCondition.equals("")) {
                    query = query + "and " + amountCondition;
                }
            } else {
                if (!amountCondition.equals("")) {
                    query = query + "and " + filterBy + " and " + amountCondition;
                } else {
                    query = query + "and " + filterBy;
                }
            }
            query = query + " order by PRODUCTS.NAME asc";

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(query);
            // Placeholder 1 is always the supplier pattern because it sits in the base WHERE
            // clause; an empty SUPPLIER gives "%%" and matches every name, a missing one gives
            // "%null%".
            searchQueryStatement.setString(1, String.format("%%%s%%", supplierFilter.trim().toLowerCase()));
            if (customFromDate != null) {
                searchQueryStatement.setString(2, customFromDate);
                searchQueryStatement.setString(3, customToDate);
            }
            if (quantityLimit != null) {
                // The quantity index depends on whether the dates were bound: CUSTOM with GT gives
                // supplier 1, from 2, to 3, quantity 4; EXPIRED with LT gives supplier 1, quantity
                // 2.
                searchQueryStatement.setBigDecimal(customFromDate != null ? 4 : 2, quantityLimit);
            }

            // The result map goes to fillInventoryReport only after the statement and connection
            // are closed.
            Map<String, Object> newRefreshedData = DatabaseAccess.queryProductExpiryDetails(searchQueryStatement);
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);
            mainFrame.fillInventoryReport(newRefreshedData, requestPanelName);
            logger.info(String.format("Loaded Inventory report:%n%s", searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Lists products whose total stock across all their batches is positive but below
     * STOCK_LOW_THRESHOLD, optionally narrowed by an expiry filter and a supplier LIKE. The two
     * correlated subqueries sum every batch of the product regardless of the expiry filter, while
     * TOTAL_AMOUNT sums only batches that pass it. With batches of 5 and 3 and a threshold of 10
     * the total 8 qualifies; with a threshold of 8 it does not.
     */
    public final void loadLowStockReport(Map<String, Object> searchParams, String requestPanelName) {
        try {
            //get filter options
            String filterOption = String.valueOf(searchParams.get("EXPIRY_FILTER_OPTION"));
            String filterBy = "";
            String customFromDate = null;
            String customToDate = null;
            if (filterOption.equals("EXPIRED")) {
                // Each filter ends in " and " because it is spliced directly after "where" and
                // before the supplier condition.
                filterBy = "EXPIRY_DATES.EXPIRY_DATE < CURRENT_DATE and ";
            } else if (filterOption.equals("LT3")) {
                String threeMonths = ReportUtils.getExpiryDate();
                filterBy = String.format("EXPIRY_DATES.EXPIRY_DATE between CURRENT_DATE and '%s' and ", threeMonths);
            } else if (filterOption.equals("MT3")) {
                String threeMonths = ReportUtils.getExpiryDate();
                filterBy = String.format("EXPIRY_DATES.EXPIRY_DATE > '%s' and ", threeMonths);
            } else if (filterOption.equals("CUSTOM")) {
                String fromDate = String.valueOf(searchParams.get("FROM_DATE"));
                String toDate = String.valueOf(searchParams.get("TO_DATE"));

                fromDate = ReportUtils.toStorageDate(fromDate);
                toDate = ReportUtils.toStorageDate(toDate);

                fromDate = ReportUtils.emptyToMinDate(fromDate);
                toDate = ReportUtils.emptyToLatestDate(toDate);

                filterBy = "EXPIRY_DATES.EXPIRY_DATE between ? and ? and ";
                customFromDate = fromDate;
                customToDate = toDate;
            }

            String supplierFilter = String.valueOf(searchParams.get("SUPPLIER"));

            // Grouping on every selected product, supplier and wish-cart column gives one row per
            // product and wish entry, with TOTAL_AMOUNT as the sum over its matching batches.
            String query = "select PRODUCTS.ID as PRODUCTS_ID, PRODUCTS.NAME as PRODUCTS_NAME, SUPPLIERS.NAME as PRODUCTS_SUPPLIER, PRODUCTS.UNIT as PRODUCTS_UNIT, PRODUCTS.STRENGTH as PRODUCTS_STRENGTH, "
                    + "PRODUCTS.CURRENT_SELLING_PRICE as PRODUCTS_CURRENT_SELLING_PRICE, PRODUCTS.LOCATION as PRODUCTS_LOCATION, "
                    + "PRODUCTS.STOCK_LOW_THRESHOLD as PRODUCTS_STOCK_LOW_THRESHOLD, "
                    + "sum(EXPIRY_DATES.AMOUNT) as TOTAL_AMOUNT, WISH_CART.ID as WISH_CART_ID "
                    + "from EXPIRY_DATES "
                    + "inner join PRODUCTS on EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID "
                    + "left join SUPPLIERS on PRODUCTS.SUPPLIER_ID=SUPPLIERS.ID "
                    + "left join WISH_CART on PRODUCTS.ID=WISH_CART.WISH_PRODUCT_ID "
                    + "where  "
                    + filterBy
                    + " PRODUCTS.SUPPLIER_ID in (select ID from SUPPLIERS where lower(NAME) like ?) "
                    + "and (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) > 0 "
                    + "and (select sum(EXPIRY_DATES.AMOUNT) from EXPIRY_DATES where EXPIRY_DATES.PRODUCT_ID=PRODUCTS.ID) < PRODUCTS.STOCK_LOW_THRESHOLD "
                    + "group by PRODUCTS.ID, PRODUCTS.NAME, SUPPLIERS.NAME, PRODUCTS.UNIT, PRODUCTS.STRENGTH, PRODUCTS.CURRENT_SELLING_PRICE,"
                    + " PRODUCTS.LOCATION, PRODUCTS.STOCK_LOW_THRESHOLD, WISH_CART.ID "
                    + "order by PRODUCTS.NAME asc ";

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement searchQueryStatement = connection.prepareStatement(query);
            // Here the expiry filter precedes the supplier clause, so when CUSTOM binds the dates
            // at 1 and 2 the supplier pattern moves to 3, the reverse of loadInventoryReport's
            // order.
            int supplierIndex = 1;
            if (customFromDate != null) {
                searchQueryStatement.setString(1, customFromDate);
                searchQueryStatement.setString(2, customToDate);
                supplierIndex = 3;
            }
            searchQueryStatement.setString(supplierIndex, String.format("%%%s%%", supplierFilter.trim().toLowerCase()));

            // Read by queryProductsWithoutExpiry, since the grouped rows carry no per-batch
            // columns.
            Map<String, Object> newRefreshedData = DatabaseAccess.queryProductsWithoutExpiry(searchQueryStatement);
            searchQueryStatement.close();
            DatabaseAccess.closeConnection(connection);
            mainFrame.fillLowStockReport(newRefreshedData, requestPanelName);
            logger.info(String.format("Loaded Inventory report:%n%s", searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Returns one row per sales transaction line in the date range, joined to its product and
     * sorted by name; nothing is summed across rows here. Gross profit per row is AMOUNT ×
     * (UNIT_PRICE − BUYING_PRICE), using the prices stored on the transaction: 4 sold at 12.50 and
     * bought at 10.00 gives 4 × 2.50 = 10.00. Blank dates are widened by emptyToMinDate and
     * emptyToLatestDate.
     */
    public final void loadProfitReport(Map<String, Object> searchParams, String requestPanelName) {
        try {

            String fromDate = String.valueOf(searchParams.get("FROM_DATE"));
            String toDate = String.valueOf(searchParams.get("TO_DATE"));

            fromDate = ReportUtils.emptyToMinDate(fromDate);
            toDate = ReportUtils.emptyToLatestDate(toDate);

            // The dates go into the SQL as quoted literals; escapeSqlLiteral doubles any single
            // quote, as the SQL literal syntax needs for a quote inside a string.
            String query = String.format("select PRODUCTS.ID as REPORT_PRODUCT_ID, PRODUCTS.NAME as REPORT_PRODUCT_NAME, PRODUCTS.UNIT as REPORT_PRODUCT_UNIT, SALES_TRANSACTIONS.UNIT_PRICE as REPORT_SELLING_PRICE, "
                    + "SALES_TRANSACTIONS.BUYING_PRICE as REPORT_BUYING_PRICE, SALES_TRANSACTIONS.AMOUNT as TOTAL_QUANTITY_SOLD, SALES_TRANSACTIONS.AMOUNT*(SALES_TRANSACTIONS.UNIT_PRICE-SALES_TRANSACTIONS.BUYING_PRICE) as TOTAL_GROSS_PROFIT "
                    + "from SALES_TRANSACTIONS join PRODUCTS on SALES_TRANSACTIONS.PRODUCT_ID=PRODUCTS.ID "
                    + "where SALES_TRANSACTIONS.TRANSACTION_DATE between '%s' and '%s' "
                    + "order by PRODUCTS.NAME asc ", escapeSqlLiteral(fromDate), escapeSqlLiteral(toDate));

            // The map is keyed by row position, and fillProfitReport receives it unchanged.
            Map<Integer, Map<String, Object>> dbReportTransactions = DatabaseAccess.queryProductSalesReport(query);

            mainFrame.fillProfitReport(dbReportTransactions, requestPanelName);
            logger.info(String.format("Loaded Profit report:%n%s", searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Picks the expense or income query by reportType and sends the result to
     * fillAccountingReport. includeOption is true whenever the INCLUDE key is present, whatever
     * its value, even false or null. Any other reportType sends the empty map created below.
     */
    public final void loadAccountingReport(Map<String, Object> searchParams, String requestPanelName, String reportType) {
        try {
            String fromDate = String.valueOf(searchParams.get("FROM_DATE"));
            String toDate = String.valueOf(searchParams.get("TO_DATE"));

            fromDate = ReportUtils.emptyToMinDate(fromDate);
            toDate = ReportUtils.emptyToLatestDate(toDate);
            boolean includeOption = searchParams.containsKey("INCLUDE");

            Map<String, Object> accountingReportTransactions = new HashMap<String, Object>();

            if (reportType.equals("expense")) {
                accountingReportTransactions = DatabaseAccess.queryExpenseReport(fromDate, toDate, includeOption);
            } else if (reportType.equals("income")) {
                accountingReportTransactions = DatabaseAccess.queryIncomeReport(fromDate, toDate, includeOption);
            }

            mainFrame.fillAccountingReport(accountingReportTransactions, requestPanelName, reportType);
            logger.info(String.format("Loaded Accounting report, report Name:%s:%n%s", reportType, searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Picks the purchase or sales dues query by reportType over the widened date range; any other
     * type fills the report from the empty map created below.
     */
    public final void loadDueReport(Map<String, Object> searchParams, String requestPanelName, String reportType) {
        try {
            String fromDate = String.valueOf(searchParams.get("FROM_DATE"));
            String toDate = String.valueOf(searchParams.get("TO_DATE"));

            fromDate = ReportUtils.emptyToMinDate(fromDate);
            toDate = ReportUtils.emptyToLatestDate(toDate);

            Map<Integer, Map<String, Object>> transactions = new HashMap<Integer, Map<String, Object>>();

            if (reportType.equals("purchase")) {
                transactions = DatabaseAccess.queryPurchaseDues(fromDate, toDate);
            } else if (reportType.equals("sales")) {
                transactions = DatabaseAccess.querySalesDues(fromDate, toDate);
            }

            mainFrame.fillDueReport(transactions, requestPanelName, reportType);
            logger.info(String.format("Loaded Due report, report Name:%s:%n%s", reportType, searchParams.toString()));

        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Writes new paid and due amounts for one invoice in the purchase or sales group table. Both
     * amounts arrive as BigDecimal and are stored as given. Exactly one matching invoice row is
     * success, which then persists the balance and refreshes the sales summary and top-products
     * panels.
     */
    public final void updateDue(Map<String, Object> dueDetails, String reportType) {
        try {
            int affectedRows = 0;
            String invoiceNumber = String.valueOf(dueDetails.get("INVOICE_NUMBER"));

            // Cast, not parsed: the map must hold BigDecimal values under these keys.
            BigDecimal newPaid = (BigDecimal) dueDetails.get("NEW_PAID_AMOUNT");
            BigDecimal newDueAmount = (BigDecimal) dueDetails.get("NEW_DUE_AMOUNT");

            String updateQuery = "";
            if (reportType.equals("purchase")) {
                updateQuery = "update PURCHASE_GROUP_TRANSACTIONS set PAID=?, DUE_AMOUNT=? where INVOICE_NUMBER=?";
            } else if (reportType.equals("sales")) {
                updateQuery = "update SALES_GROUP_TRANSACTIONS set PAID=?, DUE_AMOUNT=? where INVOICE_NUMBER=?";
            }

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement updateDueStatement = connection.prepareStatement(updateQuery);
            updateDueStatement.setBigDecimal(1, newPaid);
            updateDueStatement.setBigDecimal(2, newDueAmount);
            updateDueStatement.setString(3, invoiceNumber);
            affectedRows = DatabaseAccess.executeUpdateWithLog(updateDueStatement);
            updateDueStatement.close();
            DatabaseAccess.closeConnection(connection);

            // An invoice number matching no row, or several, counts as failure and leaves the
            // balance untouched.
            if (affectedRows == 1) {
                updateCurrentBalance();

                mainFrame.setFooterMessage("Due Updated Successfully");
                logger.info(String.format("Updating Due successful, Report Name :%s %n%s", reportType, dueDetails.toString()));
                mainFrame.refreshSalesSummary("dashboard");
                mainFrame.refreshTopProducts("dashboard");

            } else {
                mainFrame.setFooterStatus("ERROR while updating due");
                logger.warn(String.format("Updating Due failed, Report Name:%s %n%s", reportType, dueDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR while updating due");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Loads entity counts and fills the people section of the dashboard panel named by
     * resultPanelName; on error it only logs, and the panel is not filled.
     */
    public final void refreshPeopleDashboard(String resultPanelName) {
        try {
            Map<String, Object> dashTotals = DatabaseAccess.getEntityCounts();
            mainFrame.fillDashboardPeople(dashTotals, resultPanelName);
            logger.info("Updated Dashboard, Part:People");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Inventory section of the dashboard, filled from getDashboardTotals with the same log-only
     * error handling.
     */
    public final void refreshInventoryDashboard(String resultPanelName) {
        try {
            Map<String, Object> dashTotals = DatabaseAccess.getDashboardTotals();
            mainFrame.fillDashboardInventory(dashTotals, resultPanelName);
            logger.info("Updated Dashboard, Part:Inventory");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Sales and purchase section, from the daily and monthly summary.
     */
    public final void refreshSalesPurchaseDashboard(String resultPanelName) {
        try {
            Map<String, Object> dashTotals = DatabaseAccess.getDailyMonthlySummary();
            mainFrame.fillDashboardSales(dashTotals, resultPanelName);
            logger.info("Updated Dashboard, Part:Sales and Purchase");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Top- and bottom-selling products section of the dashboard.
     */
    public final void refreshTopBottomDashboard(String resultPanelName) {
        try {
            Map<String, Object> dashTotals = DatabaseAccess.getTopBottomProducts();
            mainFrame.fillDashboardTopProducts(dashTotals, resultPanelName);
            logger.info("Updated Dashboard, Part:Top and Bottom Selling Products");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Fetches the low-stock products and hands them to the frame to fill its stock-low dialog for
     * the given panel name.
     */
    public final void createStockLowDialog(String resultPanelName) {
        try {
            Map<String, Object> stockLowItems = DatabaseAccess.queryLowStockProducts();
            mainFrame.fillStockLowDialog(stockLowItems, resultPanelName);
            logger.info("Created stock low dialog");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Names of expenses whose TYPE is not 'OTHER', in ID order rather than alphabetical. Rows with
     * a NULL TYPE are excluded too, since != yields unknown for NULL in SQL.
     */
    public final void loadExpenseNames() {
        try {
            String namesQuery = "select NAME from EXPENSES where TYPE!='OTHER' order by ID asc";
            LinkedList<String> dbExpenseNames = DatabaseAccess.queryNames(namesQuery);
            String[] expenseNameArray = new String[dbExpenseNames.size()];
            for (int x = 0; x < dbExpenseNames.size(); x++) {
                expenseNameArray[x] = (dbExpenseNames.get(x));
            }
            MainFrame.expenseNames = expenseNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Only the rows named 'Others' and 'Deposit', in ID order; updateIncome looks incomes up by
     * these same names.
     */
    public final void loadIncomeNames() {
        try {
            String namesQuery = "select NAME from INCOMES where NAME in ('Others','Deposit') order by ID asc";
            LinkedList<String> dbIncomeNames = DatabaseAccess.queryNames(namesQuery);
            String[] incomeNameArray = new String[dbIncomeNames.size()];
            for (int x = 0; x < dbIncomeNames.size(); x++) {
                incomeNameArray[x] = (dbIncomeNames.get(x));
            }
            MainFrame.incomeNames = incomeNameArray;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Fills the expense panel from MonthlyReports.listExpenses; updateExpense repeats this after a
     * successful entry.
     */
    public final void loadExpenses(String resultPanelName) {
        try {
            Map<String, Object> newRefreshedData = monthlyReports.listExpenses();
            mainFrame.fillExpenses(newRefreshedData, resultPanelName);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Records one expense entry dated CURRENT_DATE against the logged-in user, then stamps the
     * expense type with the update date and user. Both statements share one connection and run in
     * sequence, and success needs each to affect exactly one row. The expense id comes from a
     * subselect on NAME, and the user id from MainFrame.getUserId parsed to int, so that static id
     * must hold a number, as login sets it. On success the balance is persisted, the list reloaded
     * and the summary refreshed.
     */
    public final void updateExpense(String resultPanelName, Map<String, Object> expenseDetails) {
        try {
            String employeeId = MainFrame.getUserId();
            Connection connection = DatabaseAccess.openConnection();
            // Parsed after the connection is opened; a non-numeric id throws here and reaches the
            // catch.
            int parsedEmployeeId = Integer.parseInt(employeeId);
            String expenseName = String.valueOf(expenseDetails.get("NAME"));
            BigDecimal expenseAmount = (BigDecimal) expenseDetails.get("AMOUNT");
            String expenseNote = String.valueOf(expenseDetails.get("NOTE"));

            PreparedStatement insertExpenseStatement = connection.prepareStatement(
                    "insert into VARIABLE_EXPENSES (EXPENSE_ID,AMOUNT,EMPLOYEE_ID,EXPENSE_DATE,NOTE) values ((select ID from EXPENSES where NAME=?),?,?,CURRENT_DATE,?)");
            insertExpenseStatement.setString(1, expenseName);
            insertExpenseStatement.setBigDecimal(2, expenseAmount);
            insertExpenseStatement.setInt(3, parsedEmployeeId);
            insertExpenseStatement.setString(4, expenseNote);
            // This method and updateIncome use executePreparedUpdate, while the other writes use
            // executeUpdateWithLog.
            int insertResult = DatabaseAccess.executePreparedUpdate(insertExpenseStatement);
            insertExpenseStatement.close();

            PreparedStatement updateExpenseStatement = connection.prepareStatement(
                    "update EXPENSES set LAST_UPDATED_ON=CURRENT_DATE, LAST_UPDATED_BY=? where NAME=?");
            updateExpenseStatement.setInt(1, parsedEmployeeId);
            updateExpenseStatement.setString(2, expenseName);
            int updateResult = DatabaseAccess.executePreparedUpdate(updateExpenseStatement);
            updateExpenseStatement.close();
            DatabaseAccess.closeConnection(connection);

            // Both counts must be 1: an EXPENSES name matching several rows would stamp more than
            // one and count as failure.
            if (updateResult == 1 && insertResult == 1) {
                // The balance is written before the list is reloaded, so the refreshed panels read
                // the stored value.
                updateCurrentBalance();
                Map<String, Object> newRefreshedData = monthlyReports.listExpenses();
                mainFrame.fillExpenses(newRefreshedData, resultPanelName);
                mainFrame.setFooterMessage("Expense Updated Successfully");
                logger.info(String.format("Updating Expense successful by Employee:%s :%n%s", MainFrame.getUserName(), expenseDetails.toString()));
                mainFrame.refreshSalesSummary("dashboard");

            } else {
                mainFrame.setFooterStatus("ERROR while updating expense");
                logger.warn(String.format("Updating Expense failed by Employee:%s :%n%s", MainFrame.getUserName(), expenseDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR while updating expense");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Fills the income panel from MonthlyReports.listIncomes.
     */
    public final void loadIncomes(String resultPanelName) {
        try {
            Map<String, Object> newRefreshedData = monthlyReports.listIncomes();
            mainFrame.fillIncomes(newRefreshedData, resultPanelName);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Income counterpart of updateExpense: inserts into VARIABLE_INCOMES with the income id
     * resolved by name and CURRENT_DATE as the date, then stamps INCOMES with the date and user.
     * Exactly one row from each statement is required before the balance is persisted and the
     * incomes list reloaded.
     */
    public final void updateIncome(String resultPanelName, Map<String, Object> incomeDetails) {
        try {
            String employeeId = MainFrame.getUserId();
            Connection connection = DatabaseAccess.openConnection();
            int parsedEmployeeId = Integer.parseInt(employeeId);
            String incomeName = String.valueOf(incomeDetails.get("NAME"));
            BigDecimal incomeAmount = (BigDecimal) incomeDetails.get("AMOUNT");
            String incomeNote = String.valueOf(incomeDetails.get("NOTE"));

            PreparedStatement insertIncomeStatement = connection.prepareStatement(
                    "insert into VARIABLE_INCOMES (INCOME_ID,AMOUNT,EMPLOYEE_ID,INCOME_DATE,NOTE) values ((select ID from INCOMES where NAME=?),?,?,CURRENT_DATE,?)");
            insertIncomeStatement.setString(1, incomeName);
            insertIncomeStatement.setBigDecimal(2, incomeAmount);
            insertIncomeStatement.setInt(3, parsedEmployeeId);
            insertIncomeStatement.setString(4, incomeNote);
            int insertResult = DatabaseAccess.executePreparedUpdate(insertIncomeStatement);
            insertIncomeStatement.close();

            PreparedStatement updateIncomeStatement = connection.prepareStatement(
                    "update INCOMES set LAST_UPDATED_ON=CURRENT_DATE, LAST_UPDATED_BY=? where NAME=?");
            updateIncomeStatement.setInt(1, parsedEmployeeId);
            updateIncomeStatement.setString(2, incomeName);
            int updateResult = DatabaseAccess.executePreparedUpdate(updateIncomeStatement);
            updateIncomeStatement.close();
            DatabaseAccess.closeConnection(connection);

            // Same rule as for expenses: one inserted entry and one stamped income row, otherwise
            // failure.
            if (updateResult == 1 && insertResult == 1) {
                updateCurrentBalance();
                Map<String, Object> newRefreshedData = monthlyReports.listIncomes();
                mainFrame.fillIncomes(newRefreshedData, resultPanelName);
                mainFrame.setFooterMessage("Income Updated Successfully");
                logger.info(String.format("Updating Income successful by Employee:%s :%n%s", MainFrame.getUserName(), incomeDetails.toString()));
                mainFrame.refreshSalesSummary("dashboard");

            } else {
                mainFrame.setFooterStatus("ERROR while Updating Income");
                logger.warn(String.format("Updating Income failed by Employee:%s :%n%s", MainFrame.getUserName(), incomeDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR while updating expense");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Replaces MainFrame.notesMap with every note, newest creation date first; addNote and
     * deleteNote call it after a change so the map follows the table.
     */
    public final void loadNotes() {
        try {
            String notesQuery = "select * from NOTES order by CREATION_DATE desc";
            Map<String, Object> dbNotes = DatabaseAccess.queryReminders(notesQuery);
            MainFrame.notesMap = dbNotes;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Inserts a note for the map's EMPLOYEE_ID, not the logged-in user, with today's creation
     * date. The reminder date is converted to storage form and, if blank, replaced by the value
     * from ReportUtils.emptyToMaxDate.
     */
    public final void addNote(Map<String, Object> reminderDetails) {
        try {
            String reminderNote = String.valueOf(reminderDetails.get("NOTE"));
            String reminderDate = String.valueOf(reminderDetails.get("REMINDER_DATE"));
            // Conversion runs before the blank check, so an empty form value reaches
            // emptyToMaxDate in its converted form.
            reminderDate = ReportUtils.emptyToMaxDate(ReportUtils.toStorageDate(reminderDate));
            int reminderEmployeeId = Integer.parseInt(String.valueOf(reminderDetails.get("EMPLOYEE_ID")));

            String insertQuery = "insert into NOTES (EMPLOYEE_ID, NOTE, CREATION_DATE, REMINDER_DATE) values (?,?, CURRENT_DATE, ?)";
            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement insertRemPstmt = connection.prepareStatement(insertQuery);
            insertRemPstmt.setInt(1, reminderEmployeeId);
            insertRemPstmt.setString(2, reminderNote);
            insertRemPstmt.setString(3, reminderDate);
            int updateResult = DatabaseAccess.executeUpdateWithLog(insertRemPstmt);
            insertRemPstmt.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("New Note Added Successfully");
                loadNotes();
                logger.info(String.format("Adding new note successful :%n%s", reminderDetails.toString()));

            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Note");
                logger.warn(String.format("Adding new note failed :%n%s", reminderDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Note");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * The id is parsed to an int and formatted with %d, so only a number reaches the statement
     * text; exactly one deleted row is success, after which the notes map is reloaded.
     */
    public final void deleteNote(Map<String, Object> reminderDetails) {
        try {
            int reminderId = Integer.parseInt(String.valueOf(reminderDetails.get("NOTE_ID")));
            String deleteQuery = String.format("delete from NOTES where ID=%d", reminderId);

            int deleteResult = DatabaseAccess.runUpdate(deleteQuery);

            boolean status = (deleteResult == 1);
            if (status) {
                mainFrame.setFooterMessage("Note Deleted Successfully");
                loadNotes();
                logger.info(String.format("Deleting new note successful :%n%s", reminderDetails.toString()));

            } else {
                mainFrame.setFooterStatus("ERROR While Deleting Note");
                logger.warn(String.format("Deleting new note failed :%n%s", reminderDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Deleting Note");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Replaces MainFrame.wishCartMap with every wish-cart entry joined to its product's name,
     * generic name, unit and strength, newest first. The inner join drops entries whose product
     * row no longer exists.
     */
    public final void loadWishCart() {
        try {
            String wishCartQuery = "select WISH_CART.ID as WISH_CART_ID, WISH_CART.WISH_PRODUCT_ID, PRODUCTS.NAME as WISH_PRODUCT_NAME, PRODUCTS.GENERIC_NAME as WISH_PRODUCT_GENERIC_NAME, PRODUCTS.UNIT as WISH_PRODUCT_UNIT, PRODUCTS.STRENGTH as WISH_PRODUCT_STRENGTH, WISH_CART.WISH_QUANTITY, WISH_CART.CREATION_DATE, WISH_CART.REMINDER_DATE from WISH_CART inner join PRODUCTS on WISH_CART.WISH_PRODUCT_ID=PRODUCTS.ID order by CREATION_DATE desc";
            Map<String, Object> dbWishCart = DatabaseAccess.queryWishList(wishCartQuery);

            MainFrame.wishCartMap = dbWishCart;
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Replaces a product's wish entry by deleting any existing row for it and inserting a fresh
     * one dated today, so re-adding a product resets its quantity and reminder date. The id comes
     * from PRODUCT_ID or, when getProductId is false, from the NAME_ID display string. Only the
     * insert's count decides success.
     */
    public final void addToWishCart(Map<String, Object> wishCartDetails, boolean getProductId) {
        try {
            int wishProductId;
            if (getProductId) {
                wishProductId = Integer.parseInt(String.valueOf(wishCartDetails.get("PRODUCT_ID")).trim());
            } else {
                String productName = String.valueOf(wishCartDetails.get("NAME_ID"));
                // Text between the last "(" and the final character with "ID_" removed: "Widget
                // (ID_7)" gives 7.
                wishProductId = Integer.parseInt(productName.substring(productName.lastIndexOf("(") + 1, productName.length() - 1).replace("ID_", "").trim());
            }

            BigDecimal wishQuantity = ReportUtils.parseMoney(String.valueOf(wishCartDetails.get("QUANTITY")));
            String wishReminderDate = String.valueOf(wishCartDetails.get("REMINDER_DATE"));

            // A blank reminder date becomes the value from emptyToMaxDate, as in addNote.
            wishReminderDate = ReportUtils.emptyToMaxDate(ReportUtils.toStorageDate(wishReminderDate));

            String deleteQuery = "delete from WISH_CART where WISH_PRODUCT_ID=?";
            String insertQuery = "insert into WISH_CART (WISH_PRODUCT_ID, WISH_QUANTITY, CREATION_DATE, REMINDER_DATE) "
                    + "values (?, ?, CURRENT_DATE, ?)";

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement deleteWishStatement = connection.prepareStatement(deleteQuery);
            deleteWishStatement.setInt(1, wishProductId);
            // Delete runs first so this method leaves one row per product; its count is not
            // checked because a product not yet in the cart deletes nothing.
            DatabaseAccess.executeUpdateWithLog(deleteWishStatement);
            deleteWishStatement.close();

            PreparedStatement insertWishStatement = connection.prepareStatement(insertQuery);
            insertWishStatement.setInt(1, wishProductId);
            insertWishStatement.setBigDecimal(2, wishQuantity);
            insertWishStatement.setString(3, wishReminderDate);
            int updateResult = DatabaseAccess.executeUpdateWithLog(insertWishStatement);
            insertWishStatement.close();
            DatabaseAccess.closeConnection(connection);

            boolean status = (updateResult == 1);
            if (status) {
                mainFrame.setFooterMessage("New Product Added to Wish Cart Successfully");
                loadWishCart();
                logger.info(String.format("Adding new Product to wish cart successful :%n%s", wishCartDetails.toString()));

            } else {
                mainFrame.setFooterStatus("ERROR While Adding New Product to wish cart");
                logger.warn(String.format("Adding new Product to wish cart failed :%n%s", wishCartDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Adding New Product to wish cart");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Deletes the wish entry for PRODUCT_ID; success requires exactly one row, so a product with
     * two entries counts as failure even though both are removed.
     */
    public final void removeFromWishCart(Map<String, Object> wishCartDetails) {
        try {

            int wishProductId = Integer.parseInt(String.valueOf(wishCartDetails.get("PRODUCT_ID")));

            String deleteQuery = String.format("delete from WISH_CART where WISH_PRODUCT_ID=%d",
                    wishProductId);

            // runUpdate takes the complete statement text; the id was parsed to an int above and
            // formatted with %d.
            int deleteResult = DatabaseAccess.runUpdate(deleteQuery);

            boolean status = (deleteResult == 1);
            if (status) {
                mainFrame.setFooterMessage("Product Removed from Wish Cart Successfully");
                loadWishCart();
                logger.info(String.format("Deleting Product from Wish Cart successful :%n%s", wishCartDetails.toString()));

            } else {
                mainFrame.setFooterStatus("ERROR While Deleting Product from Wish Cart");
                logger.warn(String.format("Deleting Product from Wish Cart failed :%n%s", wishCartDetails.toString()));
            }

        } catch (Exception e) {
            e.printStackTrace();
            mainFrame.setFooterStatus("ERROR While Deleting Product from Wish Cart");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Reads all accounting variables by name. currentBalance and newBalance both start from the
     * stored Current Balance. taxAndChargesPercentage is also set here from "Tax And Charges", and
     * loadPercentageVariables assigns the same field from another table, so whichever runs later
     * wins.
     */
    public final void loadAccountingVariables() {
        try {
            String variablesQuery = "select * from ACCOUNTING_VARIABLES";
            Map<String, Object> dbVariables = DatabaseAccess.queryAmountsByName(variablesQuery);
            MainFrame.currentBalance = (BigDecimal) dbVariables.get("Current Balance");
            MainFrame.newBalance = (BigDecimal) dbVariables.get("Current Balance");

            // A missing "Tax And Charges" row leaves this field null, overwriting any earlier
            // value.
            MainFrame.taxAndChargesPercentage = (BigDecimal) dbVariables.get("Tax And Charges");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Rereads only the Current Balance row and resets both static balance fields to it, which
     * discards any pending value in newBalance.
     */
    private void refreshCurrentBalance() {
        try {
            String variablesQuery = "select * from ACCOUNTING_VARIABLES where VARIABLE_NAME='Current Balance' ";
            Map<String, Object> dbVariables = DatabaseAccess.queryAmountsByName(variablesQuery);
            MainFrame.currentBalance = (BigDecimal) dbVariables.get("Current Balance");
            MainFrame.newBalance = (BigDecimal) dbVariables.get("Current Balance");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Persists MainFrame.newBalance through BalanceUpdater, then rereads it so currentBalance and
     * newBalance both equal the stored figure. If the write throws, the reread is skipped, the
     * footer shows an error and both fields keep their earlier values. purchaseTransactions,
     * salesTransactions, updateDue, updateExpense and updateIncome call it after a successful
     * save.
     */
    private void updateCurrentBalance() {
        try {
            balanceUpdater.updateCurrentBalance(MainFrame.newBalance);
            refreshCurrentBalance();
        } catch (Exception e) {
            mainFrame.setFooterStatus("ERROR while updating current balance");
            e.printStackTrace();
            logger.error(e.getMessage(), MainFrame.newBalance);
        }
    }

    /**
     * Reads every system variable except the CLIENT_SOFTWARE_KEY row and copies selected ones into
     * MainFrame's static string fields. String.valueOf turns a missing variable into the text
     * "null", which for INVOICE_PRINTING_ENABLED makes salesTransactions skip the print prompt.
     * appVersion takes the TRIAL_COUNTER value as stored.
     */
    public final void loadSystemVariables() {
        try {
            String variablesQuery = "select * from SYSTEM_VARIABLES where VARIABLE_NAME!='CLIENT_SOFTWARE_KEY' ";
            Map<String, Object> dbVariables = DatabaseAccess.queryVariableStrings(variablesQuery);
            MainFrame.appVersion = String.valueOf(dbVariables.get("TRIAL_COUNTER"));
            MainFrame.shopName = String.valueOf(dbVariables.get("CLIENT_SHOP_NAME"));
            MainFrame.clientId = String.valueOf(dbVariables.get("CLIENT_ID"));
            MainFrame.clientName = String.valueOf(dbVariables.get("CLIENT_NAME"));
            MainFrame.clientAddress = String.valueOf(dbVariables.get("CLIENT_ADDRESS"));
            MainFrame.clientContact = String.valueOf(dbVariables.get("CLIENT_CONTACT"));
            MainFrame.clientPolicy = String.valueOf(dbVariables.get("CLIENT_POLICY"));
            MainFrame.invoicePrintingEnabled = String.valueOf(dbVariables.get("INVOICE_PRINTING_ENABLED"));
            MainFrame.orderPrintingEnabled = String.valueOf(dbVariables.get("ORDER_PRINTING_ENABLED"));
            MainFrame.receiptPrinterName = String.valueOf(dbVariables.get("RECEIPT_PRINTER_NAME"));
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Writes the two printing flags in separate statements and adds up their counts. Each update
     * expects one row, and only a total of 2 updates the static flags, so MainFrame keeps its old
     * values when the total differs. Values are stored as the text of the map entries, and
     * salesTransactions later compares the invoice flag with "TRUE" ignoring case.
     */
    public final void updatePrintingOptions(Map<String, Object> updateMap) {
        try {
            String invoicePrinting = String.valueOf(updateMap.get("INVOICE_PRINTING"));
            String orderPrinting = String.valueOf(updateMap.get("ORDER_PRINTING"));

            int affectedRows = 0;

            Connection connection = DatabaseAccess.openConnection();
            PreparedStatement invoicePrintingStatement = connection.prepareStatement(
                    "update SYSTEM_VARIABLES set VARIABLE_VALUE=? where VARIABLE_NAME='INVOICE_PRINTING_ENABLED' ");
            invoicePrintingStatement.setString(1, invoicePrinting);
            affectedRows = affectedRows + DatabaseAccess.executeUpdateWithLog(invoicePrintingStatement);
            invoicePrintingStatement.close();

            PreparedStatement orderPrintingStatement = connection.prepareStatement(
                    "update SYSTEM_VARIABLES set VARIABLE_VALUE=? where VARIABLE_NAME='ORDER_PRINTING_ENABLED' ");
            orderPrintingStatement.setString(1, orderPrinting);
            affectedRows = affectedRows + DatabaseAccess.executeUpdateWithLog(orderPrintingStatement);
            orderPrintingStatement.close();
            DatabaseAccess.closeConnection(connection);

            if (affectedRows == 2) {
                mainFrame.setFooterMessage("Updated Printing Option Successfully");
                // The static flags are set from the same map values that were written, so memory
                // matches the table without a reload.
                MainFrame.invoicePrintingEnabled = String.valueOf(updateMap.get("INVOICE_PRINTING"));
                MainFrame.orderPrintingEnabled = String.valueOf(updateMap.get("ORDER_PRINTING"));
                logger.info(String.format("Updating Printing Option successful :%n%s", updateMap.toString()));
            } else {
                mainFrame.setFooterStatus("ERROR While Updating Printing Option");
                logger.warn(String.format("Updating Printing Option failed :%n%s", updateMap.toString()));
            }
        } catch (Exception e) {
            mainFrame.setFooterStatus("ERROR While Updating Printing Option");
            e.printStackTrace();
            logger.error(e.getMessage(), updateMap.toString());
        }
    }

    /**
     * Reads decimal settings by name; a missing name sets the field to null. This overwrites
     * taxAndChargesPercentage, which loadAccountingVariables also sets.
     */
    public final void loadPercentageVariables() {
        try {
            String variablesQuery = "select * from PERCENTAGE_VARIABLES";
            Map<String, BigDecimal> dbVariables = DatabaseAccess.queryVariableDecimals(variablesQuery);
            MainFrame.taxAndChargesPercentage = dbVariables.get("TAX_AND_CHARGES_PERCENTAGE");
            MainFrame.fixedMrpPercentage = dbVariables.get("FIXED_MRP_PERCENTAGE");
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Stores the new percentage through a single parameterised update and changes
     * MainFrame.taxAndChargesPercentage only when exactly one row changed.
     */
    public final void updateTaxPercentage(BigDecimal taxPercentage) {
        try {

            int affectedRows = 0;

            affectedRows = DatabaseAccess.runUpdate("update PERCENTAGE_VARIABLES set VARIABLE_VALUE=? where VARIABLE_NAME='TAX_AND_CHARGES_PERCENTAGE' ",
                    taxPercentage);

            if (affectedRows == 1) {
                mainFrame.setFooterMessage("Updated Tax and Charges Percentage Successfully");
                MainFrame.taxAndChargesPercentage = taxPercentage;
                // %f prints the BigDecimal with six decimal places, so 7.5 is logged as 7.500000.
                logger.info(String.format("Updating Tax and Charges Percentage successful :%n%f", taxPercentage));
            } else {
                mainFrame.setFooterStatus("ERROR While Updating Tax and Charges Percentage");
                logger.warn(String.format("Updating Tax and Charges Percentage failed :%n%f", taxPercentage));
            }
        } catch (Exception e) {
            mainFrame.setFooterStatus("ERROR While Updating Tax and Charges Percentage");
            e.printStackTrace();
            logger.error(e.getMessage(), taxPercentage);
        }
    }

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal: it's becomes
     * it''s. Null passes through as null.
     */
    private static String escapeSqlLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }
}
