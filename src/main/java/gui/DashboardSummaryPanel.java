/*
 * Builds a dashboard panel and fills it from maps. It shows sales and purchase figures, top and
 * bottom selling product tables, inventory counts and people counts. The constructor lays out
 * every widget with placeholder text. The four refresh methods pass "dashboard" to the
 * RecordHandler set through setListener. The four show methods each take a map keyed by upper-case
 * names and write its values into the labels, buttons and table models. They colour some buttons
 * green or red by sign or count. showDetailDialog opens a ProductStockLowDialog on a given map.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public final class DashboardSummaryPanel extends JPanel {
    /**
     * The seven panel fields keep references to the sub-panels built in the constructor; most are
     * built in local variables first and then assigned.
     */
    private JPanel contentPanel;
    private JPanel summaryPanel;
    private JPanel salesPanel;
    private JPanel salesPurchasePanel;
    private JPanel productsPanel;
    private JPanel topSellingPanel;
    private JPanel bottomSellingPanel;
    private JPanel inventoryPanel;
    private JPanel peoplePanel;
    private ProductStockLowDialog detailDialog;
    private JLabel currentBalanceLabel;
    private JButton currentBalanceButton;
    private JLabel dailyPurchaseLabel;
    private JLabel dailySaleLabel;
    private JLabel dailyGrossProfitLabel;
    private JButton dailyPurchaseButton;
    private JButton dailySaleButton;
    private JButton dailyGrossProfitButton;
    private JLabel monthlyPurchaseLabel;
    private JLabel monthlySaleLabel;
    private JLabel monthlyGrossProfitLabel;
    private JButton monthlyPurchaseButton;
    private JButton monthlySaleButton;
    private JButton monthlyGrossProfitButton;
    private JTable topSellingTable;
    private DefaultTableModel topSellingModel;
    private JTable bottomSellingTable;
    private DefaultTableModel bottomSellingModel;
    private JLabel allProductsQuantityLabel;
    private JLabel totalStockValueCaptionLabel;
    private JLabel expiredProductsCaptionLabel;
    private JLabel totalQuantityLabel;
    private JLabel stockValueLabel;
    private JButton expiredProductsButton;
    private JLabel currentInventoryCaptionLabel;
    private JLabel totalProductCountLabel;
    private JLabel stockLowCaptionLabel;
    private JButton stockLowButton;
    private JLabel employeeNumberCaptionLabel;
    private JLabel customerNumberCaptionLabel;
    private JLabel supplierNumberCaptionLabel;
    private JLabel employeeCountLabel;
    private JLabel customerCountLabel;
    private JLabel supplierCountLabel;
    /**
     * Layout constants: the inset in pixels on every side of each grid cell, the bold font size
     * and family for value widgets, and the preferred sizes of the two product tables.
     */
    private final int padding = 5;
    private final int fontSize = 20;
    private final String fontName = "Sans";
    private final int topPaneWidth = 300;
    private final int paneHeight = 200;
    private final int bottomPaneHeight = 400;
    /**
     * Package-private receiver of the refresh requests; it stays null until setListener is called,
     * and each refresh method checks for that.
     */
    RecordHandler listener;

    /**
     * Builds the whole widget tree in a fixed order: the sales grid, the product tables, the
     * inventory and people grids, then the fonts and colours. No data is loaded here; the figures
     * keep their placeholder text until a show method runs.
     */
    public DashboardSummaryPanel() {
        setLayout(new BorderLayout());

        // Layout for content-panel
        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());
        JPanel salesArea = new JPanel();
        salesArea.setLayout(new BorderLayout());
        // Set area for sales panel
        salesPurchasePanel = new JPanel();
        currentBalanceLabel = new JLabel("Current Balance");
        // One placeholder shared by the balance button and all six daily and monthly buttons until
        // showSalesSummary replaces their text.
        String salePurchaseValueText = "VALUE";
        currentBalanceButton = new JButton(salePurchaseValueText);
        dailyPurchaseLabel = new JLabel("Today's Purchase");
        dailySaleLabel = new JLabel("Today's Sale");
        dailyGrossProfitLabel = new JLabel("Today's Gross Profit");
        dailyPurchaseButton = new JButton(salePurchaseValueText);
        dailySaleButton = new JButton(salePurchaseValueText);
        dailyGrossProfitButton = new JButton(salePurchaseValueText);
        monthlyPurchaseLabel = new JLabel("Monthly Purchase");
        monthlySaleLabel = new JLabel("Monthly Sale");
        monthlyGrossProfitLabel = new JLabel("Monthly Gross Profit");
        monthlyPurchaseButton = new JButton(salePurchaseValueText);
        monthlySaleButton = new JButton(salePurchaseValueText);
        monthlyGrossProfitButton = new JButton(salePurchaseValueText);
        salesPurchasePanel.setLayout(new GridBagLayout());
        // Current Balance
        GridBagConstraints constraints = new GridBagConstraints();
        // Caption labels get no vertical weight and no fill, so they keep their natural height.
        // The value buttons added later take weight 1 and fill BOTH, so extra space goes to them.
        constraints.weighty = 0;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.NONE;
        // The same constraints object is reused for every add. GridBagLayout copies the
        // constraints when a component is added, so changing gridx and gridy afterwards does not
        // move components already placed.
        constraints.insets = new Insets(padding, padding, padding, padding);
        // The grid uses only columns 0, 2 and 4. The balance sits alone in the middle column on
        // rows 0 and 1.
        constraints.gridx = 2;
        constraints.gridy = 0;
        salesPurchasePanel.add(currentBalanceLabel, constraints);
        // Daily Purchase
        constraints.gridx = 0;
        constraints.gridy = 2;
        salesPurchasePanel.add(dailyGrossProfitLabel, constraints);

        constraints.gridx = 2;
        constraints.gridy = 2;
        salesPurchasePanel.add(dailySaleLabel, constraints);

        constraints.gridx = 4;
        constraints.gridy = 2;
        salesPurchasePanel.add(dailyPurchaseLabel, constraints);
        // Monthly Purchase
        constraints.gridx = 0;
        constraints.gridy = 6;
        salesPurchasePanel.add(monthlyGrossProfitLabel, constraints);

        constraints.gridx = 2;
        constraints.gridy = 6;
        salesPurchasePanel.add(monthlySaleLabel, constraints);

        constraints.gridx = 4;
        constraints.gridy = 6;
        salesPurchasePanel.add(monthlyPurchaseLabel, constraints);
        // separator
        constraints.gridx = 0;
        constraints.gridy = 4;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        constraints.gridx = 2;
        constraints.gridy = 4;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        constraints.gridx = 4;
        constraints.gridy = 4;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        constraints.gridx = 0;
        constraints.gridy = 5;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        constraints.gridx = 2;
        constraints.gridy = 5;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        constraints.gridx = 4;
        constraints.gridy = 5;
        salesPurchasePanel.add(new JLabel("  "), constraints);
        // end separator
        constraints.weighty = 1;
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridx = 2;
        constraints.gridy = 1;
        // The balance button goes in row 1, under its caption in row 0.
        salesPurchasePanel.add(currentBalanceButton, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        salesPurchasePanel.add(dailyGrossProfitButton, constraints);

        constraints.gridx = 2;
        constraints.gridy = 3;
        salesPurchasePanel.add(dailySaleButton, constraints);

        constraints.gridx = 4;
        constraints.gridy = 3;
        salesPurchasePanel.add(dailyPurchaseButton, constraints);

        constraints.gridx = 0;
        constraints.gridy = 7;
        salesPurchasePanel.add(monthlyGrossProfitButton, constraints);

        constraints.gridx = 2;
        constraints.gridy = 7;
        salesPurchasePanel.add(monthlySaleButton, constraints);

        constraints.gridx = 4;
        constraints.gridy = 7;
        salesPurchasePanel.add(monthlyPurchaseButton, constraints);

        // The titled border is set after all fourteen widgets and six spacers are placed.
        salesPurchasePanel.setBorder(BorderFactory.createTitledBorder("Sales and Purchase"));
        // end sales panel
        // Set area for products panel
        JPanel productsArea = new JPanel(new BorderLayout());
        // The products area holds the two tables and is later put at the EAST edge of the sales
        // area, beside the sales grid.
        productsPanel = productsArea;
        // top selling
        topSellingPanel = new JPanel(new BorderLayout());
        // Columns are added by setupColumns before the JTable is created, so the table starts with
        // its three headers. Rows are added only by showTopProducts.
        topSellingModel = new TopSellingModel(this);
        DashboardSummaryPanel.setupColumns(topSellingModel);
        topSellingTable = new JTable(topSellingModel);
        JScrollPane canvas = new JScrollPane(topSellingTable);
        topSellingPanel.add(canvas, BorderLayout.CENTER);
        canvas.setPreferredSize(new Dimension(topPaneWidth, paneHeight));
        topSellingPanel.setBorder(BorderFactory.createTitledBorder("Top Selling Products"));
        bottomSellingPanel = new JPanel(new BorderLayout());
        bottomSellingModel = new BottomSellingModel(this);
        DashboardSummaryPanel.setupColumns(bottomSellingModel);
        bottomSellingTable = new JTable(bottomSellingModel);
        JScrollPane jScrollPane1 = new JScrollPane(bottomSellingTable);
        bottomSellingPanel.add(jScrollPane1, BorderLayout.CENTER);
        jScrollPane1.setPreferredSize(new Dimension(topPaneWidth, bottomPaneHeight));
        bottomSellingPanel.setBorder(BorderFactory.createTitledBorder("Bottom Selling Products"));
        // Top selling sits at NORTH with its preferred height, and bottom selling at CENTER takes
        // the remaining height of the products area.
        productsPanel.add(topSellingPanel, BorderLayout.NORTH);
        productsPanel.add(bottomSellingPanel, BorderLayout.CENTER);

        // Setting sales and products area
        salesArea.add(salesPurchasePanel, BorderLayout.CENTER);
        salesArea.add(productsPanel, BorderLayout.EAST);
        salesPanel = salesArea;
        // Content holds only the sales area at its CENTER; it becomes contentPanel and later fills
        // the CENTER of this dashboard.
        content.add(salesPanel, BorderLayout.CENTER);
        contentPanel = content;
        // end layout for content panel
        // initialize summary panel
        JPanel summary = new JPanel(new BorderLayout());
        inventoryPanel = new JPanel();
        allProductsQuantityLabel = new JLabel("All Products Quantity : ");
        totalStockValueCaptionLabel = new JLabel("Total Stock Value : ");
        expiredProductsCaptionLabel = new JLabel("Number of Expired Products : ");
        totalQuantityLabel = new JLabel();
        stockValueLabel = new JLabel();
        // The value widgets are created with no text; showInventory fills them. Expired and
        // stock-low counts are buttons so they can be coloured and clicked.
        expiredProductsButton = new JButton();
        currentInventoryCaptionLabel = new JLabel("Current Inventory Products : ");
        totalProductCountLabel = new JLabel();
        stockLowCaptionLabel = new JLabel("Stock Low Products : ");
        stockLowButton = new JButton();
        // The stock-low button is given a StockLowActionListener built with this panel.
        stockLowButton.addActionListener(new StockLowActionListener(this));
        inventoryPanel.setLayout(new GridBagLayout());
        // A fresh constraints object with zero weights is used, so the inventory widgets keep
        // their preferred sizes and do not stretch.
        constraints = new GridBagConstraints();
        constraints.weighty = 0;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(padding, padding, padding, padding);
        constraints.gridx = 0;
        constraints.gridy = 0;
        // Left block: captions in column 0, rows 0 to 2, with their values beside them in column
        // 1.
        inventoryPanel.add(allProductsQuantityLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        inventoryPanel.add(totalStockValueCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        inventoryPanel.add(expiredProductsCaptionLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        inventoryPanel.add(totalQuantityLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        inventoryPanel.add(stockValueLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 2;
        inventoryPanel.add(expiredProductsButton, constraints);

        // Blank labels in columns 2, 3 and 4 of row 0 form a gap between the left block and the
        // right block in columns 5 and 6.
        constraints.gridx = 2;
        constraints.gridy = 0;
        inventoryPanel.add(new JLabel("  "), constraints);

        constraints.gridx = 3;
        constraints.gridy = 0;
        inventoryPanel.add(new JLabel("  "), constraints);

        constraints.gridx = 4;
        constraints.gridy = 0;
        inventoryPanel.add(new JLabel("  "), constraints);

        constraints.gridx = 5;
        constraints.gridy = 0;
        // Right block: the product count caption and value on row 0, and the stock-low caption and
        // button on row 1.
        inventoryPanel.add(currentInventoryCaptionLabel, constraints);

        constraints.gridx = 6;
        constraints.gridy = 0;
        inventoryPanel.add(totalProductCountLabel, constraints);

        constraints.gridx = 5;
        constraints.gridy = 1;
        inventoryPanel.add(stockLowCaptionLabel, constraints);

        constraints.gridx = 6;
        constraints.gridy = 1;
        inventoryPanel.add(stockLowButton, constraints);

        inventoryPanel.setBorder(BorderFactory.createTitledBorder("Inventory"));

        JPanel people = new JPanel();
        // The three count labels show "Value" until showPeopleCounts replaces the text.
        String peopleValueText = "Value";
        employeeNumberCaptionLabel = new JLabel("Number of Employees : ");
        customerNumberCaptionLabel = new JLabel("Number of Customer : ");
        supplierNumberCaptionLabel = new JLabel("Number of Supplier : ");
        employeeCountLabel = new JLabel(peopleValueText);
        customerCountLabel = new JLabel(peopleValueText);
        supplierCountLabel = new JLabel(peopleValueText);
        peoplePanel = people;
        peoplePanel.setLayout(new GridBagLayout());
        // The people grid gets its own zero-weight constraints: captions in column 0 and counts in
        // column 1, one row each for employees, customers and suppliers.
        constraints = new GridBagConstraints();
        constraints.weighty = 0;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(padding, padding, padding, padding);
        constraints.gridx = 0;
        constraints.gridy = 0;
        peoplePanel.add(employeeNumberCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        peoplePanel.add(customerNumberCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        peoplePanel.add(supplierNumberCaptionLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 0;
        peoplePanel.add(employeeCountLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        peoplePanel.add(customerCountLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 2;
        peoplePanel.add(supplierCountLabel, constraints);

        peoplePanel.setBorder(BorderFactory.createTitledBorder("People"));
        // The summary strip has inventory on its left edge and people on its right. It is placed
        // at SOUTH of the dashboard, below the content.
        summary.add(inventoryPanel, BorderLayout.WEST);
        summary.add(peoplePanel, BorderLayout.EAST);

        summaryPanel = summary;

        // layout dashboard
        add(ReportUtils.createTitledPanel("Dashboard"), BorderLayout.NORTH);
        add(contentPanel, BorderLayout.CENTER);
        add(summaryPanel, BorderLayout.SOUTH);

        // Fonts and colours are applied after layout. Each value widget gets a new bold font using
        // fontName and fontSize, and each button has its focus painting turned off.
        currentBalanceButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        currentBalanceButton.setBackground(Color.CYAN);
        currentBalanceButton.setFocusPainted(false);

        supplierCountLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        customerCountLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        employeeCountLabel.setFont(new Font(fontName, Font.BOLD, fontSize));

        // The expired button starts in ReportUtils.getRedColor(), and the stock-low button starts
        // with its default background. showInventory recolours both once data arrives.
        expiredProductsButton.setBackground(ReportUtils.getRedColor());
        expiredProductsButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        expiredProductsButton.setFocusPainted(false);

        stockValueLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        totalQuantityLabel.setFont(new Font(fontName, Font.BOLD, fontSize));

        totalProductCountLabel.setFont(new Font(fontName, Font.BOLD, fontSize));
        stockLowButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        stockLowButton.setFocusPainted(false);

        // The starting colours are: gross profit green, sale orange, purchase light grey, for both
        // daily and monthly. showSalesSummary later recolours only the two gross profit buttons.
        monthlyGrossProfitButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        monthlyGrossProfitButton.setBackground(Color.GREEN);
        monthlyGrossProfitButton.setFocusPainted(false);

        monthlySaleButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        monthlySaleButton.setBackground(Color.ORANGE);
        monthlySaleButton.setFocusPainted(false);

        monthlyPurchaseButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        monthlyPurchaseButton.setBackground(Color.LIGHT_GRAY);
        monthlyPurchaseButton.setFocusPainted(false);

        dailyGrossProfitButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        dailyGrossProfitButton.setBackground(Color.GREEN);
        dailyGrossProfitButton.setFocusPainted(false);

        dailySaleButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        dailySaleButton.setBackground(Color.ORANGE);
        dailySaleButton.setFocusPainted(false);

        dailyPurchaseButton.setFont(new Font(fontName, Font.BOLD, fontSize));
        dailyPurchaseButton.setBackground(Color.LIGHT_GRAY);
        dailyPurchaseButton.setFocusPainted(false);

    }

    /**
     * Both product tables get the same three columns in this order. showTopProducts builds each
     * row array in the same order: name, dosage type, total.
     */
    private static void setupColumns(DefaultTableModel model) {
        model.addColumn("Name");
        model.addColumn("Dosage Type");
        model.addColumn(ReportUtils.withTkSuffix("Total"));
    }
    
    /**
     * Later calls replace the handler; passing null turns the refresh methods back into no-ops.
     */
    public final void setListener(RecordHandler listener) {
        this.listener = listener;
    }

    /**
     * Green when the flag is true; otherwise the red from ReportUtils.getRedColor().
     */
    private static void setButtonColor(JButton button, boolean green) {
        if (green) {
            button.setBackground(Color.GREEN);
        } else {
            button.setBackground(ReportUtils.getRedColor());
        }
    }

    /**
     * Passes "dashboard" to the listener's refreshPeopleDashboard. Does nothing while no listener is set.
     */
    public final void refreshPeopleCounts() {
        if (this.listener != null) {
            this.listener.refreshPeopleDashboard("dashboard");
        }
    }

    /**
     * Passes "dashboard" to the listener's refreshInventoryDashboard. Does nothing while no listener is set.
     */
    public final void refreshInventory() {
        if (this.listener != null) {
            this.listener.refreshInventoryDashboard("dashboard");
        }
    }

    /**
     * Passes "dashboard" to the listener's refreshSalesPurchaseDashboard. Does nothing while no listener is set.
     */
    public final void refreshSalesSummary() {
        if (this.listener != null) {
            this.listener.refreshSalesPurchaseDashboard("dashboard");
        }
    }

    /**
     * Passes "dashboard" to the listener's refreshTopBottomDashboard. Does nothing while no listener is set.
     */
    public final void refreshTopProducts() {
        if (this.listener != null) {
            this.listener.refreshTopBottomDashboard("dashboard");
        }
    }

    /**
     * Each value is shown through String.valueOf, so a missing key shows the text "null" instead
     * of failing.
     */
    public final void showPeopleCounts(Map map) {
        String employeeCount = String.valueOf(map.get("EMPLOYEE_NUMBER"));
        this.employeeCountLabel.setText(employeeCount);
        String customerCount = String.valueOf(map.get("CUSTOMER_NUMBER"));
        this.customerCountLabel.setText(customerCount);
        String supplierCount = String.valueOf(map.get("SUPPLIER_NUMBER"));
        this.supplierCountLabel.setText(supplierCount);
    }

    /**
     * Reads quantity and stock value as BigDecimal, the product count as Integer, and the expired
     * and stock-low counts as text parsed to int. A value of another type makes the cast throw
     * ClassCastException.
     */
    public final void showInventory(Map map) {
        BigDecimal quantitySum = (BigDecimal) map.get("TOTAL_Quantity");
        BigDecimal stockValueSum = (BigDecimal) map.get("TOTAL_STOCK_VALUE");
        String quantity = ReportUtils.toMoneyString(quantitySum);
        this.totalQuantityLabel.setText(quantity);
        String stockValue = ReportUtils.toMoneyString(stockValueSum);
        this.stockValueLabel.setText(ReportUtils.withTkPrefix(stockValue));
        // The count is parsed from its String.valueOf text. A missing key gives "null", which
        // makes Integer.parseInt throw NumberFormatException after the two labels above are
        // already updated.
        int expiredNumber = Integer.parseInt(String.valueOf(map.get("EXPIRY_DATE_OVER_NUMBER")));
        this.expiredProductsButton.setText(String.valueOf(map.get("EXPIRY_DATE_OVER_NUMBER")));
        // A count above zero turns the button red, and zero or less turns it green; for example 3
        // gives red and 0 gives green.
        if (expiredNumber > 0) {
            DashboardSummaryPanel.setButtonColor(this.expiredProductsButton, false);
        } else {
            DashboardSummaryPanel.setButtonColor(this.expiredProductsButton, true);
        }
        // A missing key leaves the cast value null, and intValue then throws NullPointerException.
        this.totalProductCountLabel.setText(String.valueOf(((Integer) map.get("TOTAL_PRODUCT_NUMBER")).intValue()));
        // Same rule as the expired count: 2 gives red, 0 gives green. Here the colour is set
        // before the text.
        int stockLowNumber = Integer.parseInt(String.valueOf(map.get("STOCK_LOW_NUMBER")));
        if (stockLowNumber > 0) {
            DashboardSummaryPanel.setButtonColor(this.stockLowButton, false);
        } else {
            DashboardSummaryPanel.setButtonColor(this.stockLowButton, true);
        }
        this.stockLowButton.setText(String.valueOf(map.get("STOCK_LOW_NUMBER")));
    }

    /**
     * The balance comes from MainFrame.currentBalance, not from the map. The other six figures are
     * BigDecimal values read from the map.
     */
    public final void showSalesSummary(Map map) {
        // The balance is read from the static MainFrame.currentBalance, so this method also
        // depends on state held outside the map.
        String balance = ReportUtils.withTkPrefix(ReportUtils.toMoneyString(MainFrame.currentBalance));
        this.currentBalanceButton.setText(balance);
        // All six values must be BigDecimal. A null daily or monthly profit fails only at the
        // compareTo below, after every button text is set.
        BigDecimal meanDailyPurchase = (BigDecimal) map.get("DAILY_PURCHASE");
        BigDecimal meanDailySale = (BigDecimal) map.get("DAILY_SALE");
        BigDecimal meanDailyProfit = (BigDecimal) map.get("DAILY_GROSS_PROFIT");
        BigDecimal meanMonthlyPurchase = (BigDecimal) map.get("MONTHLY_PURCHASE");
        BigDecimal meanMonthlySale = (BigDecimal) map.get("MONTHLY_SALE");
        BigDecimal meanMonthlyProfit = (BigDecimal) map.get("MONTHLY_GROSS_PROFIT");
        String dailyPurchase = ReportUtils.toMoneyString(meanDailyPurchase);
        this.dailyPurchaseButton.setText(ReportUtils.withTkPrefix(dailyPurchase));
        String dailySale = ReportUtils.toMoneyString(meanDailySale);
        this.dailySaleButton.setText(ReportUtils.withTkPrefix(dailySale));
        String dailyProfit = ReportUtils.toMoneyString(meanDailyProfit);
        this.dailyGrossProfitButton.setText(ReportUtils.withTkPrefix(dailyProfit));
        String monthlyPurchase = ReportUtils.toMoneyString(meanMonthlyPurchase);
        this.monthlyPurchaseButton.setText(ReportUtils.withTkPrefix(monthlyPurchase));
        String monthlySale = ReportUtils.toMoneyString(meanMonthlySale);
        this.monthlySaleButton.setText(ReportUtils.withTkPrefix(monthlySale));
        String monthlyProfit = ReportUtils.toMoneyString(meanMonthlyProfit);
        this.monthlyGrossProfitButton.setText(ReportUtils.withTkPrefix(monthlyProfit));
        // BigDecimal.compareTo returns -1, 0 or 1 and ignores scale. Only a negative profit turns
        // the button red; for example -50.00 gives red, and 0.00 or 12.5 gives green.
        if (meanDailyProfit.compareTo(new BigDecimal(0)) == -1) {
            DashboardSummaryPanel.setButtonColor(this.dailyGrossProfitButton, false);
        } else {
            DashboardSummaryPanel.setButtonColor(this.dailyGrossProfitButton, true);
        }
        if (meanMonthlyProfit.compareTo(new BigDecimal(0)) == -1) {
            DashboardSummaryPanel.setButtonColor(this.monthlyGrossProfitButton, false);
        } else {
            DashboardSummaryPanel.setButtonColor(this.monthlyGrossProfitButton, true);
        }
    }

    /**
     * Clears both tables, then refills them from the nested maps under TOP and BOTTOM. Each
     * entry's value is a map holding NAME, ID, DOSAGE_TYPE and TOTAL.
     */
    public final void showTopProducts(Map map) {
        // A missing TOP or BOTTOM entry leaves null, and the TreeMap constructor below then throws
        // NullPointerException. This happens after the tables are already emptied.
        HashMap top = (HashMap) map.get("TOP");
        HashMap bottom = (HashMap) map.get("BOTTOM");
        // The row count is read once, because each removeRow shrinks the model. Removing index 0
        // that many times empties it; for example 5 rows give five calls of removeRow(0).
        int rowCount = this.topSellingModel.getRowCount();
        for (int i = 0; i < rowCount; ++i) {
            this.topSellingModel.removeRow(0);
        }
        rowCount = this.bottomSellingModel.getRowCount();
        for (int i = 0; i < rowCount; ++i) {
            this.bottomSellingModel.removeRow(0);
        }
        // Copying into a TreeMap orders the rows by the outer map's keys in natural order. The
        // keys must be mutually comparable. Integer keys 1, 2, 10 stay in that order, while String
        // keys "1", "10", "2" sort as text.
        TreeMap sortedTop = new TreeMap<>(top);
        sortedTop.forEach((key, value) -> {
            HashMap prod = (HashMap)value;
            // The display name comes from ReportUtils.withId. ID must parse as an int, or
            // Integer.parseInt throws NumberFormatException and stops the fill part-way through.
            String name = ReportUtils.withId(String.valueOf(prod.get("NAME")), Integer.parseInt(String.valueOf(prod.get("ID"))));
            Object[] nPrdct = new Object[]{name, prod.get("DOSAGE_TYPE"), prod.get("TOTAL")};
            this.topSellingModel.addRow(nPrdct);
        });
        TreeMap sortedBottom = new TreeMap<>(bottom);
        sortedBottom.forEach((key, value) -> {
            HashMap prod = (HashMap)value;
            String name = ReportUtils.withId(String.valueOf(prod.get("NAME")), Integer.parseInt(String.valueOf(prod.get("ID"))));
            Object[] nPrdct = new Object[]{name, prod.get("DOSAGE_TYPE"), prod.get("TOTAL")};
            this.bottomSellingModel.addRow(nPrdct);
        });
    }

    /**
     * Each call builds a new ProductStockLowDialog and overwrites detailDialog with it. Any
     * earlier dialog is not closed here.
     */
    public final void showDetailDialog(Map map) {
        this.detailDialog = new ProductStockLowDialog(null, null, map);
        this.detailDialog.setVisible(true);
    }
}
