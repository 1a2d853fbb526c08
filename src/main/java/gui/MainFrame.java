/*
 * Main application window and holder of shared global state. The constructor creates a
 * ShopController, has it load names, notes, the wish cart and accounting, percentage and system
 * values, then builds the body and status panels, refreshes the dashboard and shows the maximized
 * window; an exception is printed and logged, and if it comes before setVisible the window is not
 * shown. Public static fields hold session, client and lookup data that other classes read
 * directly, and static path getters choose Windows or Linux locations. Each route and fill method
 * finds a panel in bodyPanel by key, casts it to the expected type and hands it the rows.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.File;
import java.math.BigDecimal;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import app2.ShopController;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MainFrame extends JFrame {
    private static Logger logger;

    public static String appVersion;

    // Software Validity Information Variables
    public static String validTill = "";
    /**
     * These client fields, together with validTill above, start as empty strings and are read by
     * AboutDialog's client panel when it is built; clientPolicy and the two printing flags are not
     * read in this class.
     */
    public static String shopName = "";
    public static String clientId = "";
    public static String clientName = "";
    public static String clientContact = "";
    public static String clientAddress = "";
    public static String clientPolicy = "";
    public static String invoicePrintingEnabled = "";
    public static String orderPrintingEnabled = "";

    // Application Location Constants
    public final static String osName = System.getProperty("os.name");
    /**
     * Per-user data folder: on Linux directly under the home directory, on Windows under
     * AppData\Local. Every path field named with a Linux or Windows suffix below is built from one
     * of these two, so moving the folder means changing only these two values.
     */
    private final static String dataDirLinux = System.getProperty("user.home") + File.separator + "acmesoft" + File.separator;
    private final static String dataDirWindows = System.getProperty("user.home") + File.separator + "AppData" + File.separator + "Local" + File.separator + "acmesoft" + File.separator;

    /**
     * The base folders equal the data folders, so the license file sits beside the config file and
     * database.
     */
    private final static String baseDirLinux = dataDirLinux;
    private final static String baseDirWindows = dataDirWindows;
    private final static String licenseFileLinux = baseDirLinux + "license.txt";
    private final static String licenseFileWindows = baseDirWindows + "license.txt";
    private final static String configFileLinux = dataDirLinux + "config.txt";
    private final static String configFileWindows = dataDirWindows + "config.txt";

    /**
     * Path of the java launcher inside the running runtime's java.home, built from system
     * properties rather than looked up on PATH.
     */
    static final String javaBinary =  System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    private final static String updaterJarLinux = dataDirLinux + "Updater.jar";
    private final static String updaterJarWindows = dataDirWindows + "Updater.jar";

    private final static String databaseLinux = dataDirLinux + "IMSDB";
    private final static String databaseWindows = dataDirWindows + "IMSDB";

    private final static String logDirLinux = dataDirLinux + "log" + File.separator;
    private final static String logDirWindows = dataDirWindows + "log" + File.separator;

    private final static String backupDirLinux = dataDirLinux + "backup" + File.separator;
    private final static String backupDirWindows = dataDirWindows + "backup" + File.separator;
    /**
     * The current user's Desktop folder, the same on both platforms; it is the root of the
     * secondary backup.
     */
    static final String desktopDir = System.getProperty("user.home") + File.separator + "Desktop" + File.separator;


    private final static String testReportLinux = dataDirLinux + "testreport.jasper";
    private final static String testReportWindows = dataDirWindows + "testreport.jasper";

    private final static String receiptLinux = dataDirLinux + "orderreceipt.jasper";
    private final static String receiptWindows = dataDirWindows + "orderreceipt.jasper";

    private final static String receiptDirLinux = dataDirLinux + "receipt" + File.separator;
    private final static String receiptDirWindows = dataDirWindows + "receipt" + File.separator;

    public static String receiptPrinterName = "";
    public static String userName;
    public static String userId;
    public static String userRole;

    /**
     * Percentage and balance values are BigDecimal for exact decimal arithmetic and are null until
     * something assigns them.
     */
    public static BigDecimal taxAndChargesPercentage;
    public static BigDecimal fixedMrpPercentage;
    public static BigDecimal currentBalance;

    public static BigDecimal newBalance;

    // Main Panels Users Interact After Logging In
    private MainPanel bodyPanel;
    /**
     * Set in the constructor; every route, fill and refresh method goes through bodyPanel, so
     * those methods work only once construction has reached that point.
     */
    private StatusPanel footerPanel;
    FaqDialog faqDialog;
    AboutDialog aboutDialog;
    /**
     * productReturnDialog is not assigned in this class; the route methods check it for null
     * before using it.
     */
    ProductReturnDialog productReturnDialog;
    TaxChargesDialog taxChargesDialog;
    PrintingOptionDialog printingOptionDialog;

    // Main Controller
    ShopController appController;
    /**
     * Objects passed to addLoginObserver wait here until a successful applyMenuBar(true) notifies them.
     */
    private ObserverList loginObservers;

    /**
     * Lookup arrays and maps shared through static fields; this class declares them but does not
     * fill them itself.
     */
    public static String[] productNames;
    public static String[] productNamesWithIds;
    public static String[] genericNames;
    public static String[] categoryNames;
    public static String[] employeeNames;
    public static String[] customerNames;
    public static String[] supplierNames;
    public static String[] expenseNames;
    public static String[] incomeNames;

    public static Map notesMap;
    public static Map wishCartMap;

    public MainFrame() {
        try {
            // The logger is obtained first inside the try so the catch can use it for any later
            // failure.
            logger = LogManager.getLogger(MainFrame.class);
            setLayout(new BorderLayout());
            // The controller receives this frame before any panel exists; all the load calls that
            // follow run before bodyPanel is created.
            appController = new ShopController(this);
            loginObservers = new ObserverList();
            System.out.println("Loading category names");
            appController.loadCategoryNames();
            System.out.println("Loading inventory product and generic names");
            appController.loadProductSearchIndex();
            System.out.println("Loading employee names");
            appController.loadEmployeeNames();
            System.out.println("Loading customer names");
            appController.loadCustomerNames();
            System.out.println("Loading supplier names");
            appController.loadSupplierNames();
            System.out.println("Loading expense names");
            appController.loadExpenseNames();
            System.out.println("Loading income names");
            appController.loadIncomeNames();
            System.out.println("Loading notes");
            appController.loadNotes();
            System.out.println("Loading wish cart");
            appController.loadWishCart();
            System.out.println("Loading accounting variables");
            appController.loadAccountingVariables();
            System.out.println("Loading percentage variables");
            appController.loadPercentageVariables();
            System.out.println("Loading client info");
            appController.loadSystemVariables();
            // Hands the controller a request object that carries this frame.
            appController.processRequest(new MainFrameCloseHandler(this));

            System.out.println("Creating body panel");
            bodyPanel = new MainPanel(this);
            System.out.println("Creating footer panel");
            footerPanel = new StatusPanel();
            // Each of the three callbacks is built with this frame as its target.
            bodyPanel.setLoginData(new PairCallback(this));
            bodyPanel.setHeaderData(new ValueCallback(this));
            bodyPanel.setListener(new ForwardingCallback(this));

            System.out.println("Updating dashboard");
            String panelKey = "dashboard";
            // This cast assumes "dashboard" maps to a DashboardSummaryPanel. Otherwise it throws
            // ClassCastException, the catch below handles it, and the window is never shown.
            DashboardSummaryPanel dashboardPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
            // These four refresh calls fill the dashboard before the window first appears.
            dashboardPanel.refreshPeopleCounts();
            dashboardPanel.refreshInventory();
            dashboardPanel.refreshSalesSummary();
            dashboardPanel.refreshTopProducts();

            // Closing the window does nothing by itself, so any response to the close button must
            // come from ExitWindowListener.
            setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            addWindowListener(new ExitWindowListener(this));
            add(bodyPanel, BorderLayout.CENTER);
            add(footerPanel, BorderLayout.SOUTH);
            // Both dialogs are built once here and kept in fields; AboutDialog copies the static
            // client fields at this moment, so it shows whatever they hold now.
            faqDialog = new FaqDialog(this);

            // About Page Information
            aboutDialog = new AboutDialog(this);

            // Joins the two literals with one space to form the window title.
            setTitle(String.format("%s %s", "Haal-Khata++", "0.9"));
            setMinimumSize(new Dimension(800, 500));
            // The window opens maximized; the 800 by 500 minimum applies when the user restores
            // and resizes it.
            setExtendedState(MAXIMIZED_BOTH);
            pack();
            setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * clearBody and resetBody are separate MainPanel operations, and this frame only forwards to
     * them.
     */
    public final void refreshBody() {
        bodyPanel.clearBody();
    }

    public final void reloadBody() {
        bodyPanel.resetBody();
    }

    /**
     * These getters read static fields, so they return null until those fields are assigned.
     */
    public static String getUserId() {
        return userId;
    }

    public static String getUserRole() {
        return userRole;
    }

    public static String getUserName() {
        return userName;
    }

    /**
     * The object is only queued and is notified on the next applyMenuBar(true).
     */
    public final void addLoginObserver(Object objectToUpdate) {
        loginObservers.addObserver(objectToUpdate);
    }

    /**
     * setFooterMessage shows a normal message and setFooterStatus shows a warning; both need
     * footerPanel, which is created in the constructor.
     */
    public final void setFooterMessage(String message) {
        footerPanel.showNormalMessage(message);
    }

    public final void setFooterStatus(String status) {
        footerPanel.showWarningMessage(status);
    }

    /**
     * Chooses the path by a case-insensitive substring test on os.name, checking Windows first:
     * "Linux" lowercases to "linux" and gets the Linux path, while "Mac OS X" matches neither and
     * gets an empty string. Every path getter below uses the same test, so callers must handle the
     * empty result on other systems.
     */
    public static String getDatabasePath() {
        if(osName.toLowerCase().contains("windows")) {
            return databaseWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return databaseLinux;
        } else {
            return "";
        }
    }

    public static String getLicenseFilePath() {
        if(osName.toLowerCase().contains("windows")) {
            return licenseFileWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return licenseFileLinux;
        } else {
            return "";
        }
    }

    public static String getConfigFilePath() {
        if(osName.toLowerCase().contains("windows")) {
            return configFileWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return configFileLinux;
        } else {
            return "";
        }
    }

    public static String getTestReportPath() {
        if(osName.toLowerCase().contains("windows")) {
            return testReportWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return testReportLinux;
        } else {
            return "";
        }
    }

    public static String getReceiptTemplatePath() {
        if(osName.toLowerCase().contains("windows")) {
            return receiptWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return receiptLinux;
        } else {
            return "";
        }
    }

    public static String getUpdaterPath() {
        if(osName.toLowerCase().contains("windows")) {
            return updaterJarWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return updaterJarLinux;
        } else {
            return "";
        }
    }

    /**
     * Parent folder of nearly every other path here; empty on systems that are neither Windows nor
     * Linux.
     */
    public static String getDataDirectory() {
        if(osName.toLowerCase().contains("windows")) {
            return dataDirWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return dataDirLinux;
        } else {
            return "";
        }
    }

    public static String getLogDirectory() {
        if(osName.toLowerCase().contains("windows")) {
            return logDirWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return logDirLinux;
        } else {
            return "";
        }
    }

    public static String getBackupDirectory() {
        if(osName.toLowerCase().contains("windows")) {
            return backupDirWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return backupDirLinux;
        } else {
            return "";
        }
    }

    public static String getReceiptDirectory() {
        if(osName.toLowerCase().contains("windows")) {
            return receiptDirWindows;
        } else if(osName.toLowerCase().contains("linux")) {
            return receiptDirLinux;
        } else {
            return "";
        }
    }

    /**
     * The second backup root: a folder of its own on the user's Desktop, since backupAndClean
     * deletes every other folder under the root it is given.
     */
    public static String getSecondaryBackupDirectory(MainFrame frame) {
        return desktopDir + "acmesoft backup" + File.separator;
    }

    /**
     * The second backup is made only where the user has a Desktop folder.
     */
    public static boolean isSecondaryBackupEnabled(MainFrame frame) {
        // Checked on each call, so creating a Desktop folder later turns the secondary backup on
        // without a restart.
        return new File(desktopDir).isDirectory();
    }

    /**
     * Sends a single-record result to the panel named by panelKey, which displays or loads it;
     * keys not listed are ignored. Each cast assumes the key maps to that panel type in bodyPanel,
     * and a mismatch throws ClassCastException to the caller. For "productlateadd" the target is
     * the caller's diaInstance rather than a body panel, and it is used only when it is a
     * CartPanel.
     */
    public final void routeMapToPanel(Map dbResult, String panelKey, JPanel diaInstance) {
        if(panelKey.equals("product")) {
            ProductPanel productPanel = (ProductPanel) bodyPanel.getPanel("product");
            productPanel.showProduct(dbResult);
        } else if(panelKey.equals("purchase")) {
            PurchasePanel purchasePanel = (PurchasePanel) bodyPanel.getPanel("purchase");
            purchasePanel.loadProduct(dbResult);
        } else if(panelKey.equals("salesandreturn")) {
            SalesTabbedPanel salesTabbedPanel = (SalesTabbedPanel) bodyPanel.getPanel("salesandreturn");
            salesTabbedPanel.addSale(dbResult);
        } else if(panelKey.equals("employee")) {
            EmployeePanel employeePanel = (EmployeePanel) bodyPanel.getPanel("employee");
            employeePanel.showEmployee(dbResult);
        } else if(panelKey.equals("customer")) {
            CustomerPanel customerPanel = (CustomerPanel) bodyPanel.getPanel("customer");
            customerPanel.showRecord(dbResult);
        } else if(panelKey.equals("supplier")) {
            SupplierPanel supplierPanel = (SupplierPanel) bodyPanel.getPanel("supplier");
            supplierPanel.showSupplier(dbResult);
        } else if(panelKey.equals("productreturn")) {
            // While productReturnDialog is null the result is dropped.
            if(productReturnDialog != null) {
                productReturnDialog.setProduct(dbResult);
            }
        } else if(panelKey.equals("productlateadd")) {
            if(diaInstance != null) {
                if(diaInstance instanceof CartPanel) {
                    CartPanel cartPanel = (CartPanel) diaInstance;
                    cartPanel.updateProduct(dbResult);
                }
            }
        }
    }

    /**
     * With available true, builds a fresh menu bar, switches the body to the "bodytb" card and
     * notifies the queued login observers with this frame. With false, removes the menu bar,
     * switches to the "login" card and clears the login form. Calling it with true twice builds a
     * second bar that replaces the first.
     */
    public final void applyMenuBar(boolean available) {
        if(available) {
            // Main Menu Bar
            JMenuBar mainMenuBar = new JMenuBar();

            // File Menu
            JMenu fileMenu = new JMenu("File");
            // Every menu item's listener is constructed with this frame, so each action runs
            // against this window.
            JMenuItem exitMenuItem = new JMenuItem("Quit");
            fileMenu.add(exitMenuItem);
            exitMenuItem.addActionListener(new QuitActionListener(this));

            // Sales & Return Menu
            JMenu salesReturnMenu = new JMenu("Sales & Return");
            JMenuItem returnMenuItem = new JMenuItem("Return...");
            salesReturnMenu.add(returnMenuItem);
            returnMenuItem.addActionListener(new OpenProductReturnDialogListener(this));

            // Settings Menu
            JMenu settingsMenu = new JMenu("Settings");
            JMenuItem softwareUpdateMenuItem = new JMenuItem("Update...");
            softwareUpdateMenuItem.addActionListener(new UpdateActionListener(this));
            settingsMenu.add(softwareUpdateMenuItem);

            JMenuItem backupMenuItem = new JMenuItem("Backup Database");
            backupMenuItem.addActionListener(new BackupActionListener(this));
            settingsMenu.add(backupMenuItem);

            // The separator splits update and backup from the two dialog-based settings.
            settingsMenu.addSeparator();

            JMenuItem taxAndChargesMenuItem = new JMenuItem("Edit Tax and Charges...");
            settingsMenu.add(taxAndChargesMenuItem);
            taxAndChargesMenuItem.addActionListener(new OpenTaxChargesDialogListener(this));

            JMenuItem printingOptionsMenuItem = new JMenuItem("Edit Printing Options...");
            settingsMenu.add(printingOptionsMenuItem);
            printingOptionsMenuItem.addActionListener(new OpenPrintingOptionDialogListener(this));

            // Help Menu
            JMenu helpMenu = new JMenu("Help");

            JMenuItem aboutMenuItem = new JMenuItem("About...");
            helpMenu.add(aboutMenuItem);
            aboutMenuItem.addActionListener(new ShowAboutDialogListener(this));

            JMenuItem faqMenuItem = new JMenuItem("FAQ...");
            helpMenu.add(faqMenuItem);
            faqMenuItem.addActionListener(new ShowFaqDialogListener(this));

            // Build Menu
            mainMenuBar.add(fileMenu);
            mainMenuBar.add(salesReturnMenu);
            mainMenuBar.add(settingsMenu);
            mainMenuBar.add(helpMenu);

            setJMenuBar(mainMenuBar);
            bodyPanel.showCard("bodytb");
            // Observers are notified last, after the menu bar and the main card are in place.
            loginObservers.notifyObservers(this);
        } else {
            setJMenuBar(null);
            bodyPanel.showCard("login");
            bodyPanel.clearLogin();
        }
    }

    /**
     * Sends a list of rows, chosen by panelKey, to a panel's search or selection list.
     * "purchasewishcart" targets bodyPanel's header, cast to DashboardPanel, instead of a body
     * card. Unknown keys are ignored, and a null productReturnDialog or a diaInstance that is not
     * a CartPanel drops the rows.
     */
    public final void routeArraysToPanel(String[] someRows, String panelKey, JPanel diaInstance) {
        if(panelKey.equals("product")) {
            ProductPanel productPanel = (ProductPanel) bodyPanel.getPanel("product");
            productPanel.setSearchItems(someRows);
        } else if(panelKey.equals("purchase")) {
            PurchasePanel purchasePanel = (PurchasePanel) bodyPanel.getPanel("purchase");
            purchasePanel.updateSearch(someRows);
        } else if(panelKey.equals("salesandreturn")) {
            SalesTabbedPanel salesPanel = (SalesTabbedPanel) bodyPanel.getPanel("salesandreturn");
            salesPanel.applySearch(someRows);
        } else if(panelKey.equals("purchasewishcart")) {
            DashboardPanel header = (DashboardPanel) bodyPanel.getHeader();
            header.updatePurchaseItems(someRows);
        } else if(panelKey.equals("productreturn")) {
            if(productReturnDialog != null) {
                productReturnDialog.setProducts(someRows);
            }
        } else if(panelKey.equals("productlateadd")) {
            if(diaInstance != null) {
                if(diaInstance instanceof CartPanel) {
                    CartPanel cartPanel = (CartPanel) diaInstance;
                    cartPanel.addProducts(someRows);
                }
            }
        }
    }

    /**
     * Only "product" and "inventoryreport" receive supplier names; any other key does nothing.
     */
    public final void routeSupplierNames(String[] rowItems, String panelKey) {
        if(panelKey.equals("product")) {
            ProductPanel productPanel = (ProductPanel) bodyPanel.getPanel("product");
            productPanel.setSupplierNames(rowItems);
        } else if(panelKey.equals("inventoryreport")) {
            InventoryReportPanel inventoryReportPanel = (InventoryReportPanel) bodyPanel.getPanel("inventoryreport");
            inventoryReportPanel.setSupplierNames(rowItems);
        }
    }
    /**
     * Routes a people list to the employee, customer or supplier panel, each of which uses its own
     * method name for the same step.
     */
    public final void routeArraysToPeople(String[] rowItems, String panelKey) {
        if(panelKey.equals("employee")) {
            EmployeePanel employeePanel = (EmployeePanel) bodyPanel.getPanel("employee");
            employeePanel.setListItems(rowItems);
        } else if(panelKey.equals("customer")) {
            CustomerPanel customerPanel = (CustomerPanel) bodyPanel.getPanel("customer");
            customerPanel.updateList(rowItems);
        } else if(panelKey.equals("supplier")) {
            SupplierPanel supplierPanel = (SupplierPanel) bodyPanel.getPanel("supplier");
            supplierPanel.setSearchResults(rowItems);
        }
    }

    /**
     * panelKey picks which SalesReportPanel to fill and parentKey picks the view: "product" gives
     * invoice items, "employee" employee sales and "invoice" invoice summaries. "invoicesearch"
     * sits in a separate if, but it matches none of the first three values, so at most one branch
     * runs per call; any other parentKey does nothing.
     */
    public final void fillSalesReport(Map rowItems, String panelKey, String parentKey) {
        if(parentKey.equals("product")) {
            SalesReportPanel salesPanel = (SalesReportPanel) bodyPanel.getPanel(panelKey);
            salesPanel.showInvoiceItems(rowItems);
        } else if(parentKey.equals("employee")) {
            SalesReportPanel salesPanel = (SalesReportPanel) bodyPanel.getPanel(panelKey);
            salesPanel.showEmployeeSales(rowItems);
        } else if(parentKey.equals("invoice")) {
            SalesReportPanel salesPanel = (SalesReportPanel) bodyPanel.getPanel(panelKey);
            salesPanel.showInvoiceSummaries(rowItems);
        }

        if(parentKey.equals("invoicesearch")) {
            SalesReportPanel salesPanel = (SalesReportPanel) bodyPanel.getPanel(panelKey);
            salesPanel.showSgtInvoiceItems(rowItems);
        }
    }

    /**
     * Same pattern as fillSalesReport, but panelKey must name a PurchaseReportPanel.
     */
    public final void fillPurchaseReport(Map rowItems, String panelKey, String parentKey) {
        if(parentKey.equals("product")) {
            PurchaseReportPanel purchasePanel = (PurchaseReportPanel) bodyPanel.getPanel(panelKey);
            purchasePanel.showProductReport(rowItems);
        } else if(parentKey.equals("employee")) {
            PurchaseReportPanel purchasePanel = (PurchaseReportPanel) bodyPanel.getPanel(panelKey);
            purchasePanel.showEmployeeReport(rowItems);
        } else if(parentKey.equals("invoice")) {
            PurchaseReportPanel purchasePanel = (PurchaseReportPanel) bodyPanel.getPanel(panelKey);
            purchasePanel.showInvoiceReport(rowItems);
        }

        if(parentKey.equals("invoicesearch")) {
            PurchaseReportPanel purchasePanel = (PurchaseReportPanel) bodyPanel.getPanel(panelKey);
            purchasePanel.showProductTotalsReport(rowItems);
        }
    }

    /**
     * The inventory report has two views: expiry rows here and low-stock rows in
     * fillLowStockReport, both on the panel named by panelKey.
     */
    public final void fillInventoryReport(Map rowItems, String panelKey) {
        InventoryReportPanel inventoryPanel = (InventoryReportPanel) bodyPanel.getPanel(panelKey);
        inventoryPanel.showExpiryRows(rowItems);
    }

    public final void fillLowStockReport(Map rowItems, String panelKey) {
        InventoryReportPanel inventoryPanel = (InventoryReportPanel) bodyPanel.getPanel(panelKey);
        inventoryPanel.showLowStockRows(rowItems);
    }

    public final void fillProfitReport(Map rowItems, String panelKey) {
        ProfitReportPanel profitPanel = (ProfitReportPanel) bodyPanel.getPanel(panelKey);
        profitPanel.showReport(rowItems);
    }

    /**
     * parentKey "expense" or "income" picks the view; other values are ignored.
     */
    public final void fillAccountingReport(Map rowItems, String panelKey, String parentKey) {
        if(parentKey.equals("expense")) {
            AccountingReportPanel accountingPanel = (AccountingReportPanel) bodyPanel.getPanel(panelKey);
            accountingPanel.showExpenses(rowItems);
        } else if(parentKey.equals("income")) {
            AccountingReportPanel accountingPanel = (AccountingReportPanel) bodyPanel.getPanel(panelKey);
            accountingPanel.showIncomes(rowItems);
        }
    }

    /**
     * parentKey "purchase" loads purchase dues and "sales" loads sales dues into the same
     * DueReportPanel.
     */
    public final void fillDueReport(Map rowItems, String panelKey, String parentKey) {
        if(parentKey.equals("purchase")) {
            DueReportPanel duePanel = (DueReportPanel) bodyPanel.getPanel(panelKey);
            duePanel.loadPurchases(rowItems);
        } else if(parentKey.equals("sales")) {
            DueReportPanel duePanel = (DueReportPanel) bodyPanel.getPanel(panelKey);
            duePanel.loadSales(rowItems);
        }
    }

    /**
     * Each of these four methods fills one dashboard section on the DashboardSummaryPanel named by
     * panelKey.
     */
    public final void fillDashboardPeople(Map rowItems, String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.showPeopleCounts(rowItems);
    }

    public final void fillDashboardInventory(Map rowItems, String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.showInventory(rowItems);
    }

    public final void fillDashboardSales(Map rowItems, String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.showSalesSummary(rowItems);
    }

    public final void fillDashboardTopProducts(Map rowItems, String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.showTopProducts(rowItems);
    }

    /**
     * These four methods repeat, one step each, the dashboard calls made in the constructor.
     * panelKey must name a DashboardSummaryPanel.
     */
    public final void refreshPeopleCounts(String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.refreshPeopleCounts();
    }

    public final void refreshInventory(String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.refreshInventory();
    }

    public final void refreshSalesSummary(String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.refreshSalesSummary();
    }

    public final void refreshTopProducts(String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.refreshTopProducts();
    }

    public final void fillStockLowDialog(Map dbResult, String panelKey) {
        DashboardSummaryPanel dashPanel = (DashboardSummaryPanel) bodyPanel.getPanel(panelKey);
        dashPanel.showDetailDialog(dbResult);
    }

    /**
     * Expense and income lists go to their own panels, each looked up by panelKey and cast without
     * a type check.
     */
    public final void fillExpenses(Map expenses, String panelKey) {
        ExpensePanel expensePanel = (ExpensePanel) bodyPanel.getPanel(panelKey);
        expensePanel.loadExpenses(expenses);
    }

    public final void fillIncomes(Map incomes, String panelKey) {
        IncomePanel incomePanel = (IncomePanel) bodyPanel.getPanel(panelKey);
        incomePanel.displayIncomes(incomes);
    }
}
