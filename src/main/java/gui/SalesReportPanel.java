/*
 * Builds a sales report screen with three strips: a filter strip (report type, date range, invoice
 * search), a read-only results table, and money totals. Button and combo box events go to listener
 * objects that are handed this panel and can reach its package-private fields. Each of the four
 * public show methods rebuilds the table's columns, zeroes the running BigDecimal totals, adds one
 * row per record in key order, and then writes totals into the read-only fields. resetForm returns
 * the filters, totals and table to their starting state.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

@SuppressWarnings("serial")
public final class SalesReportPanel extends JPanel {

    private JPanel filterPanel;
    private JPanel tablePanel;
    private JPanel totalsPanel;

    private JLabel salesReportByLabel;
    /**
     * Package-private, like the date fields, date buttons and search field, so same-package
     * listener classes that receive this panel can reach them directly.
     */
    JComboBox reportTypeBox;
    private JLabel dateLabel;
    private JLabel fromLabel;
    private JLabel toLabel;
    JTextField fromDateField;
    JTextField toDateField;
    private JButton generateButton;
    JButton fromDateButton;
    JButton toDateButton;
    private JButton clearDatesButton;
    private JLabel invoiceSearchLabel;
    JTextField invoiceSearchField;

    private JLabel totalSoldLabel;
    private JTextField totalSoldField;
    private JLabel totalVatLabel;
    private JTextField totalVatField;
    private JLabel taxLabel;
    private JTextField taxField;
    private JLabel discountLabel;
    private JTextField discountField;
    private JLabel netSoldLabel;
    private JTextField netSoldField;
    private JLabel paidLabel;
    private JTextField paidField;
    private JLabel dueLabel;
    private JTextField dueField;

    private JTable reportTable;
    /**
     * Declared as DefaultTableModel but holds a ReportTableModel, so the table stays read-only
     * while columns are swapped for each report.
     */
    private DefaultTableModel reportTableModel;

    /**
     * Running totals for the totals strip. They are null until resetTotals first runs, so every
     * show method calls resetTotals before adding to them.
     */
    private BigDecimal totalPrice;
    private BigDecimal totalVat;
    private BigDecimal totalTax;
    private BigDecimal totalDiscount;
    private BigDecimal netTotalPrice;
    private BigDecimal totalPaid;
    private BigDecimal totalDue;

    private final int dateFieldColumns = 10;
    private final int searchFieldColumns = 15;
    /**
     * The empty first entry is the blank, no-report choice; resetForm selects it again.
     */
    private final String[] reportTypes = {"", "Invoice", "Product", "Employee"};

    /**
     * Set through setReportListener; package-private so same-package classes can read it.
     */
    RecordHandler reportListener;


    public SalesReportPanel() {
        setLayout(new BorderLayout());

        JPanel filter = new JPanel();
        salesReportByLabel = new JLabel("Sales Report By : ");
        dateLabel = new JLabel("Date : ");
        fromLabel = new JLabel("From:");
        toLabel = new JLabel("To:");
        fromDateField = new JTextField(dateFieldColumns);
        toDateField = new JTextField(dateFieldColumns);

        // Users cannot type dates here; the text changes only through code, such as resetForm
        // clearing both fields.
        fromDateField.setEditable(false);
        toDateField.setEditable(false);

        invoiceSearchLabel = new JLabel("Invoice Search : ");
        invoiceSearchField = new JTextField(searchFieldColumns);
        // Read-only until Invoice is chosen in the type box; SalesReportTypeListener toggles it.
        invoiceSearchField.setEditable(false);
        generateButton = new JButton("Generate Report");
        // Each listener gets this panel, so it can read and change the package-private filter
        // fields declared above.
        generateButton.addActionListener(new SalesGenerateReportListener(this));
        // Built from reportTypes, so JComboBox starts with the empty string selected.
        reportTypeBox = new JComboBox(reportTypes);
        reportTypeBox.addActionListener(new SalesReportTypeListener(this));
        fromDateButton = new JButton("...");
        fromDateButton.addActionListener(new SalesFromDateButtonListener(this));
        toDateButton = new JButton("...");
        toDateButton.addActionListener(new SalesToDateButtonListener(this));
        clearDatesButton = new JButton("Clear Both Date Fields");
        clearDatesButton.addActionListener(new SalesClearDatesListener(this));

        filter.setLayout(new GridBagLayout());
        // Panel Default Settings
        GridBagConstraints constraints = new GridBagConstraints();
        // One constraints object is reused for every add. GridBagLayout copies it on each add, so
        // changing gridx and gridy afterwards only affects the next component.
        constraints.weighty = 0;
        constraints.weightx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5);
        // Components Layout Settings
        constraints.gridx = 0;
        constraints.gridy = 0;
        filter.add(salesReportByLabel, constraints);  // 0, 0
        constraints.gridx = 1;
        constraints.gridy = 0;
        filter.add(reportTypeBox, constraints);  // 1, 0
        constraints.gridx = 3;
        constraints.gridy = 0;
        filter.add(dateLabel, constraints);  // 3, 0
        constraints.gridx = 4;
        constraints.gridy = 0;
        filter.add(fromLabel, constraints);  // 4, 0
        constraints.gridx = 7;
        constraints.gridy = 0;
        filter.add(toLabel, constraints);  // 7, 0
        constraints.gridx = 0;
        constraints.gridy = 2;
        filter.add(generateButton, constraints);  // 0, 2
        constraints.gridx = 6;
        constraints.gridy = 0;
        filter.add(fromDateButton, constraints);  // 6, 0
        constraints.gridx = 9;
        constraints.gridy = 0;
        filter.add(toDateButton, constraints);  // 9, 0
        constraints.gridx = 0;
        constraints.gridy = 1;
        filter.add(invoiceSearchLabel, constraints);  // 0, 1
        // From here on, weightx 1 and horizontal fill apply to every later add. So only the two
        // date fields, the search field and the clear button stretch with the panel width; moving
        // an add above this line makes it keep its preferred size.
        constraints.weightx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 5;
        constraints.gridy = 0;
        filter.add(fromDateField, constraints);  // 5, 0
        constraints.gridx = 8;
        constraints.gridy = 0;
        filter.add(toDateField, constraints);  // 8, 0
        constraints.gridx = 1;
        constraints.gridy = 1;
        filter.add(invoiceSearchField, constraints);  // 1, 1
        constraints.gridx = 12;
        constraints.gridy = 0;
        filter.add(clearDatesButton, constraints);  // 12, 0

        filter.setBorder(BorderFactory.createEtchedBorder());

        this.filterPanel = filter;

        JPanel table = new JPanel(new BorderLayout());

        // The model is given this panel as its owner; using ReportTableModel keeps every cell
        // read-only.
        reportTableModel = new ReportTableModel(this);
        reportTable = new JTable(reportTableModel);

        table.add(new JScrollPane(reportTable), BorderLayout.CENTER);

        this.tablePanel = table;

        JPanel totals = new JPanel();
        totalSoldLabel = new JLabel(ReportUtils.withTkColon("Total Sold"));
        totalSoldField = new JTextField(10);
        totalVatLabel = new JLabel(ReportUtils.withTkColon("Total VAT"));
        totalVatField = new JTextField(10);
        taxLabel = new JLabel(ReportUtils.withTkColon("Tax & Charges"));
        taxField = new JTextField(10);
        discountLabel = new JLabel(ReportUtils.withTkColon("Discount"));
        discountField = new JTextField(10);
        netSoldLabel = new JLabel(ReportUtils.withTkColon("Net Sold"));
        netSoldField = new JTextField(10);
        paidLabel = new JLabel(ReportUtils.withTkColon("Paid"));
        paidField = new JTextField(10);
        dueLabel = new JLabel(ReportUtils.withTkColon("Due"));
        dueField = new JTextField(10);

        // Labels go in even columns and their fields in the next odd column, giving four
        // label-field pairs on row 0 and three on row 1.
        totals.setLayout(new GridBagLayout());
        // Panel Default Settings
        GridBagConstraints totalsConstraints = new GridBagConstraints();
        totalsConstraints.weighty = 0;
        totalsConstraints.weightx = 0;
        totalsConstraints.fill = GridBagConstraints.NONE;
        totalsConstraints.insets = new Insets(5, 5, 5, 5);
        // Components Layout Settings
        totalsConstraints.gridx = 0;
        totalsConstraints.gridy = 0;
        totals.add(totalSoldLabel, totalsConstraints);  // 0, 0
        totalsConstraints.gridx = 2;
        totalsConstraints.gridy = 0;
        totals.add(totalVatLabel, totalsConstraints);  // 2, 0
        totalsConstraints.gridx = 4;
        totalsConstraints.gridy = 0;
        totals.add(taxLabel, totalsConstraints);  // 4, 0
        totalsConstraints.gridx = 6;
        totalsConstraints.gridy = 0;
        totals.add(discountLabel, totalsConstraints);  // 6, 0
        totalsConstraints.gridx = 0;
        totalsConstraints.gridy = 1;
        totals.add(netSoldLabel, totalsConstraints);  // 0, 1
        totalsConstraints.gridx = 2;
        totalsConstraints.gridy = 1;
        totals.add(paidLabel, totalsConstraints);  // 2, 1
        totalsConstraints.gridx = 4;
        totalsConstraints.gridy = 1;
        totals.add(dueLabel, totalsConstraints);  // 4, 1

        // Only the fields added after this stretch, so the labels stay at preferred width.
        totalsConstraints.weightx = 1;
        totalsConstraints.fill = GridBagConstraints.HORIZONTAL;
        totalsConstraints.gridx = 1;
        totalsConstraints.gridy = 0;
        totals.add(totalSoldField, totalsConstraints);  // 1, 0
        totalsConstraints.gridx = 3;
        totalsConstraints.gridy = 0;
        totals.add(totalVatField, totalsConstraints);  // 3, 0
        totalsConstraints.gridx = 5;
        totalsConstraints.gridy = 0;
        totals.add(taxField, totalsConstraints);  // 5, 0
        totalsConstraints.gridx = 7;
        totalsConstraints.gridy = 0;
        totals.add(discountField, totalsConstraints);  // 7, 0
        totalsConstraints.gridx = 1;
        totalsConstraints.gridy = 1;
        totals.add(netSoldField, totalsConstraints);  // 1, 1
        totalsConstraints.gridx = 3;
        totalsConstraints.gridy = 1;
        totals.add(paidField, totalsConstraints);  // 3, 1
        totalsConstraints.gridx = 5;
        totalsConstraints.gridy = 1;
        totals.add(dueField, totalsConstraints);  // 5, 1

        // Totals are display-only: the show methods write them and clearTotalFields blanks them.
        totalSoldField.setEditable(false);
        totalVatField.setEditable(false);
        taxField.setEditable(false);
        discountField.setEditable(false);
        netSoldField.setEditable(false);
        paidField.setEditable(false);
        dueField.setEditable(false);

        this.totalsPanel = totals;

        // Add
        this.add(filterPanel, BorderLayout.NORTH);
        this.add(tablePanel, BorderLayout.CENTER);
        this.add(totalsPanel, BorderLayout.SOUTH);
    }

    /**
     * Blanks the seven totals fields but leaves the running BigDecimal values as they are, so
     * callers pair it with resetTotals.
     */
    private void clearTotalFields() {
        totalSoldField.setText("");
        totalVatField.setText("");
        taxField.setText("");
        discountField.setText("");
        netSoldField.setText("");
        paidField.setText("");
        dueField.setText("");
    }

    /**
     * Sets all seven running totals to zero. Must run before addToTotal or the add calls in
     * showInvoiceSummaries, which would otherwise fail on the initial null values.
     */
    private void resetTotals() {
        totalPrice = BigDecimal.ZERO;
        totalVat = BigDecimal.ZERO;
        totalTax = BigDecimal.ZERO;
        totalDiscount = BigDecimal.ZERO;
        netTotalPrice = BigDecimal.ZERO;
        totalPaid = BigDecimal.ZERO;
        totalDue = BigDecimal.ZERO;
    }

    /**
     * Adds a line's price to the Total Sold sum and skips null amounts, so a missing price counts
     * as zero: 10.50, null and 2.25 give 12.75.
     */
    private void addToTotal(BigDecimal amount) {
        if (amount != null) {
            this.totalPrice = this.totalPrice.add(amount);
        }
    }

    /**
     * Writes only Total Sold; the other six fields stay blank from clearTotalFields, so item-level
     * reports show just that one total.
     */
    private void showTotalPrice() {
        totalSoldField.setText(ReportUtils.toMoneyString(this.totalPrice));
    }

    private void showAllTotals() {
        totalSoldField.setText(ReportUtils.toMoneyString(this.totalPrice));
        totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
        taxField.setText(ReportUtils.toMoneyString(this.totalTax));
        discountField.setText(ReportUtils.toMoneyString(this.totalDiscount));
        netSoldField.setText(ReportUtils.toMoneyString(this.netTotalPrice));
        paidField.setText(ReportUtils.toMoneyString(this.totalPaid));
        dueField.setText(ReportUtils.toMoneyString(this.totalDue));
    }

    /**
     * Removes index 0 once per starting row, because each removal shifts the remaining rows up.
     * Then it drops all columns so the next show method can add its own header set.
     */
    private void clearTable() {
        int rows = this.reportTableModel.getRowCount();

        for (int i = 0; i < rows; i++) {
            this.reportTableModel.removeRow(0);
        }

        this.reportTableModel.setColumnCount(0);
    }

    /**
     * Clears the table and installs the eleven item columns shared by showInvoiceItems and
     * showSgtInvoiceItems. Each row array they build must list values in this same order.
     */
    private void setInvoiceColumns() {
        clearTable();
        reportTableModel.addColumn("Invoice No.");
        reportTableModel.addColumn("Product ID");
        reportTableModel.addColumn("Product Name");
        reportTableModel.addColumn("Batch No.");
        reportTableModel.addColumn("Transaction Date");
        reportTableModel.addColumn("Transaction Time");
        reportTableModel.addColumn("Quantity");
        reportTableModel.addColumn("Dosage Type");
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Unit Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total VAT"));
    }

    /**
     * Shows one row per invoice line item with only Total Sold filled. Steps run in order:
     * columns, blank fields, zeroed totals, rows, then the total.
     */
    public final void showInvoiceItems(Map records) {
        setInvoiceColumns();
        clearTotalFields();
        resetTotals();

        // Copying into a TreeMap orders rows by the natural order of the record keys, so the keys
        // must be mutually comparable; keys of mixed types throw ClassCastException.
        TreeMap sorted = new TreeMap(records);
        sorted.forEach((k, v) -> {
            // Each value must be a HashMap keyed by column name. The int casts unbox Integer
            // values and throw if a key is missing or holds another type, while String.valueOf
            // turns a missing value into the text null.
            Map row = (HashMap)v;
            int productId = (int)row.get("TRANSACTIONS_PRODUCT_ID");
            String invoiceNumber = String.valueOf(row.get("TRANSACTIONS_INVOICE_NUMBER"));
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            String batchNo = String.valueOf(row.get("TRANSACTIONS_BATCH_NO"));
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            BigDecimal totalVat = (BigDecimal)row.get("TRANSACTIONS_ITEM_VAT_AMOUNT");
            int employeeId = (int)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));

            // The local totalPrice shadows the field; this line adds the line's price into the
            // field through addToTotal.
            this.addToTotal(totalPrice);

            // Eleven values in setInvoiceColumns order. The Quantity column gets the formatted
            // amount and Dosage Type gets the product unit, while the three price columns hold the
            // raw BigDecimal values.
            Object[] rowData = {invoiceNumber, productId, productName, batchNo,
                                ReportUtils.toDisplayDate(transactionDate), transactionTime,
                                ReportUtils.toMoneyString(amount), unit, unitPrice, totalPrice, totalVat};
            // addRow appends at the end, so table rows follow the TreeMap key order.
            reportTableModel.addRow(rowData);
        });

        this.showTotalPrice();
    }

    /**
     * Builds its own ten employee columns instead of calling setInvoiceColumns, then fills the
     * rows and Total Sold the same way as showInvoiceItems.
     */
    public final void showEmployeeSales(Map records) {
        clearTable();
        reportTableModel.addColumn("Employee ID");
        reportTableModel.addColumn("Employee Name");
        reportTableModel.addColumn("Product Name");
        reportTableModel.addColumn("Transaction Date");
        reportTableModel.addColumn("Transaction Time");
        reportTableModel.addColumn("Quantity");
        reportTableModel.addColumn("Dosage Type");
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Unit Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total VAT"));

        clearTotalFields();
        resetTotals();

        TreeMap sorted = new TreeMap(records);
        sorted.forEach((k, v) -> {
            Map row = (HashMap)v;
            int employeeId = (int)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String employeeName = String.valueOf(row.get("EMPLOYEES_NAME"));
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            BigDecimal totalVat = (BigDecimal)row.get("TRANSACTIONS_ITEM_VAT_AMOUNT");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));

            this.addToTotal(totalPrice);

            // Ten values matching the ten columns added above, in the same order.
            Object[] rowData = {employeeId, employeeName, productName,
                                ReportUtils.toDisplayDate(transactionDate), transactionTime,
                                ReportUtils.toMoneyString(amount), unit,
                                unitPrice, totalPrice, totalVat};
            reportTableModel.addRow(rowData);
        });

        this.showTotalPrice();
    }

    /**
     * Shows one row per invoice across thirteen columns and sums all seven money values over the
     * invoices, so every totals field is filled.
     */
    public final void showInvoiceSummaries(Map records) {
        clearTable();
        reportTableModel.addColumn("Invoice No.");
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Total VAT"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Tax & Charges"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Discount"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Net Total Price"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Paid"));
        reportTableModel.addColumn(ReportUtils.withTkSuffix("Due Amount"));
        reportTableModel.addColumn("Customer Name");
        reportTableModel.addColumn("Customer Phone");
        reportTableModel.addColumn("Transaction Date");
        reportTableModel.addColumn("Transaction Time");
        reportTableModel.addColumn("Employee");

        clearTotalFields();
        resetTotals();

        TreeMap sorted = new TreeMap(records);
        sorted.forEach((k, v) -> {
            Map row = (HashMap)v;
            String invoiceNumber = String.valueOf(row.get("INVOICE_NUMBER"));
            BigDecimal totalPrice = (BigDecimal)row.get("TOTAL_PRICE");
            BigDecimal totalVat = (BigDecimal)row.get("TOTAL_VAT_AMOUNT");
            BigDecimal tax = (BigDecimal)row.get("TAX_AND_CHARGES");
            BigDecimal discount = (BigDecimal)row.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal)row.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal)row.get("PAID");
            BigDecimal dueAmount = (BigDecimal)row.get("DUE_AMOUNT");
            String customerName = String.valueOf(row.get("CUSTOMER_NAME"));
            String customerPhone = String.valueOf(row.get("CUSTOMER_PHONE"));
            String transactionDate = String.valueOf(row.get("TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTION_TIME"));
            String employeeName = String.valueOf(row.get("EMPLOYEE_NAME"));

            // Each sum skips null values; this.totalPrice is the field, while plain totalPrice is
            // this row's value.
            if (totalPrice != null) {
                this.totalPrice = this.totalPrice.add(totalPrice);
            }

            if (totalVat != null) {
                this.totalVat = this.totalVat.add(totalVat);
            }

            if (tax != null) {
                this.totalTax = this.totalTax.add(tax);
            }

            if (discount != null) {
                this.totalDiscount = this.totalDiscount.add(discount);
            }

            if (netTotalPrice != null) {
                this.netTotalPrice = this.netTotalPrice.add(netTotalPrice);
            }

            // For two invoices paying 100 and 40, totalPaid becomes 140 and the Paid field shows
            // that sum.
            if (paid != null) {
                this.totalPaid = this.totalPaid.add(paid);
            }

            if (dueAmount != null) {
                this.totalDue = this.totalDue.add(dueAmount);
            }

            // Money values are formatted with toMoneyString here, unlike the item reports, which
            // put raw BigDecimal prices in their table.
            Object[] rowData = {invoiceNumber, ReportUtils.toMoneyString(totalPrice), ReportUtils.toMoneyString(totalVat), ReportUtils.toMoneyString(tax),
                                ReportUtils.toMoneyString(discount), ReportUtils.toMoneyString(netTotalPrice), ReportUtils.toMoneyString(paid),
                                ReportUtils.toMoneyString(dueAmount), customerName, customerPhone,
                                ReportUtils.toDisplayDate(transactionDate), transactionTime, employeeName};
            reportTableModel.addRow(rowData);
        });

        // Writes all seven sums, each formatted with toMoneyString.
        this.showAllTotals();
    }

    /**
     * Uses the same item rows and columns as showInvoiceItems, but fills the totals strip from the
     * SGT_ values carried on each record rather than summing the lines.
     */
    public final void showSgtInvoiceItems(Map records) {
        setInvoiceColumns();
        clearTotalFields();
        resetTotals();

        TreeMap sorted = new TreeMap(records);
        sorted.forEach((k, v) -> {
            Map row = (HashMap)v;
            int productId = (int)row.get("TRANSACTIONS_PRODUCT_ID");
            String invoiceNumber = String.valueOf(row.get("TRANSACTIONS_INVOICE_NUMBER"));
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            String batchNo = String.valueOf(row.get("TRANSACTIONS_BATCH_NO"));
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            BigDecimal totalVat = (BigDecimal)row.get("TRANSACTIONS_ITEM_VAT_AMOUNT");
            int employeeId = (int)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));

            BigDecimal sgtTotalPrice = (BigDecimal)row.get("SGT_TOTAL_PRICE");
            BigDecimal sgtTotalVat = (BigDecimal)row.get("SGT_TOTAL_VAT_AMOUNT");
            BigDecimal sgtTax = (BigDecimal)row.get("SGT_TAX_AND_CHARGES");
            BigDecimal sgtDiscount = (BigDecimal)row.get("SGT_DISCOUNT");
            BigDecimal sgtNetTotalPrice = (BigDecimal)row.get("SGT_NET_TOTAL_PRICE");
            BigDecimal sgtPaid = (BigDecimal)row.get("SGT_PAID");
            BigDecimal sgtDueAmount = (BigDecimal)row.get("SGT_DUE_AMOUNT");

            // These assign instead of adding, so each totals field ends with the last non-null
            // value in key order. Rows with SGT_PAID 50 then 80 show 80 as Paid, and a field that
            // is null on every row stays at zero from resetTotals.
            if (sgtTotalPrice != null) {
                this.totalPrice = sgtTotalPrice;
            }

            if (sgtTotalVat != null) {
                this.totalVat = sgtTotalVat;
            }

            if (sgtTax != null) {
                totalTax = sgtTax;
            }

            if (sgtDiscount != null) {
                totalDiscount = sgtDiscount;
            }

            if (sgtNetTotalPrice != null) {
                netTotalPrice = sgtNetTotalPrice;
            }

            if (sgtPaid != null) {
                totalPaid = sgtPaid;
            }

            if (sgtDueAmount != null) {
                totalDue = sgtDueAmount;
            }

            // Row layout is identical to showInvoiceItems; the line prices themselves are not
            // added to any total here.
            Object[] rowData = {invoiceNumber, productId, productName, batchNo,
                                ReportUtils.toDisplayDate(transactionDate), transactionTime,
                                ReportUtils.toMoneyString(amount), unit, unitPrice, totalPrice, totalVat};
            reportTableModel.addRow(rowData);
        });

        // All seven fields are shown, not only Total Sold.
        this.showAllTotals();
    }

    /**
     * Replaces any earlier handler, so only one is kept.
     */
    public final void setReportListener(RecordHandler listener) {
        this.reportListener = listener;
    }

    /**
     * Clears filters, totals and table. The totals fields end blank while the running totals hold
     * zero, and the table has no columns until a show method runs again.
     */
    public final void resetForm() {
        // Selects the blank first entry of reportTypes.
        this.reportTypeBox.setSelectedItem("");
        this.fromDateField.setText("");
        this.toDateField.setText("");
        this.invoiceSearchField.setText("");

        clearTotalFields();
        resetTotals();
        clearTable();
    }

}
