/*
 * Swing panel that shows purchase reports in three areas: controls at the top for report type,
 * date range and invoice search, a table in the middle, and read-only summary totals at the
 * bottom. The constructor passes the panel itself to each control's listener. The public show
 * methods fill the view from a map whose values are row maps. Each one rebuilds the table columns,
 * blanks the summary fields and zeroes the running totals, then walks the map in key order, adding
 * one table row per entry, and finally writes the totals out. clearForm puts every control back to
 * its blank state.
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

public final class PurchaseReportPanel extends JPanel 
{
    private JPanel topPanel;
    private JPanel tablePanel;
    private JPanel summaryPanel;

    private JLabel typeLabel;
    /**
     * Package-private rather than private, so other classes in the gui package can read the
     * selected report type directly.
     */
    JComboBox reportTypeBox;

    private JLabel dateLabel;
    private JLabel fromLabel;
    private JLabel toLabel;
    /**
     * The date fields are created non-editable, so text reaches them only through setText calls,
     * such as the ones in clearForm.
     */
    JTextField fromDateField;
    JTextField toDateField;
    private JButton generateButton;
    JButton fromDateButton;
    JButton toDateButton;
    private JButton clearDatesButton;

    private JLabel invoiceSearchLabel;
    JTextField invoiceSearchField;

    private JLabel totalBoughtLabel;
    private JTextField totalBoughtField;
    private JLabel discountLabel;
    private JTextField discountField;
    private JLabel netLabel;
    private JTextField netField;
    private JLabel paidLabel;
    private JTextField paidField;
    private JLabel dueLabel;
    private JTextField dueField;

    private JTable reportTable;
    private DefaultTableModel tableModel;

    /**
     * Running sums behind the summary fields. They stay null until resetTotals runs, which is why
     * every show method resets before it adds anything.
     */
    private BigDecimal totalAmount;
    private BigDecimal totalDiscount;
    private BigDecimal totalNet;
    private BigDecimal totalPaid;
    private BigDecimal totalDue;
    /**
     * Column counts only set the preferred width of the text fields; they do not limit how many
     * characters a field holds.
     */
    private final int DATE_FIELD_COLUMNS = 10;
    private final int SEARCH_FIELD_COLUMNS = 15;
    /**
     * The leading empty string is the blank choice that clearForm selects with
     * setSelectedItem(""); the other entries name the report kinds.
     */
    private final String[] REPORT_TYPES = {"","Invoice","Product","Employee"};

    /**
     * Assigned only through setReportLoader; package-private so classes in the same package can
     * reach it.
     */
    RecordHandler reportLoader;

    public PurchaseReportPanel()
    {
        // BorderLayout lets the table panel in CENTER take all the space that the top and bottom
        // panels leave.
        setLayout(new BorderLayout());
        //==========================================< BUILDING TOP PANEL >===========================================================
        JPanel tempPanel = new JPanel();

        typeLabel = new JLabel("Purchase Report By : ");
        dateLabel = new JLabel("Date : ");
        fromLabel = new JLabel("From:");
        toLabel = new JLabel("To:");
        fromDateField = new JTextField(DATE_FIELD_COLUMNS);
        toDateField = new JTextField(DATE_FIELD_COLUMNS);
        fromDateField.setEditable(false);
        toDateField.setEditable(false);
        invoiceSearchLabel = new JLabel("Invoice Search : ");
        invoiceSearchField = new JTextField(SEARCH_FIELD_COLUMNS);
        // Like the date fields, the invoice search field cannot be typed into here.
        invoiceSearchField.setEditable(false);
        generateButton = new JButton("Generate Report");
        // Each listener gets this panel, so it can reach the package-private fields and the public
        // show and clear methods.
        generateButton.addActionListener(new PurchaseGenerateReportListener(this));
        reportTypeBox = new JComboBox(this.REPORT_TYPES);
        reportTypeBox.addActionListener(new PurchaseReportTypeListener(this));
        fromDateButton = new JButton("...");
        toDateButton = new JButton("...");
        fromDateButton.addActionListener(new PurchaseFromDateButtonListener(this));
        toDateButton.addActionListener(new PurchaseToDateButtonListener(this));
        clearDatesButton = new JButton("Clear Both Date Fields");
        clearDatesButton.addActionListener(new PurchaseClearDatesListener(this));

        tempPanel.setLayout(new GridBagLayout());
        // One constraints object is reused for every add. GridBagLayout stores a copy at each add,
        // so later changes to weightx or fill affect only the components added after them.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(5,5,5,5);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.typeLabel,gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.reportTypeBox,gridBagConstraints);

        // Row 0 runs from the type selector to the clear button, ending at gridx 12. Columns 10
        // and 11 hold nothing, so GridBagLayout gives them no width.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.dateLabel,gridBagConstraints);

        // The generate button sits alone on row 2, below the invoice search row.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        tempPanel.add(generateButton,gridBagConstraints);

        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.fromLabel,gridBagConstraints);

        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.toLabel,gridBagConstraints);

        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        tempPanel.add(fromDateButton,gridBagConstraints);

        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        tempPanel.add(toDateButton,gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.invoiceSearchLabel,gridBagConstraints);

        // From here on, components get weightx 1 and stretch horizontally, so spare width goes to
        // the text fields. The labels and buttons added earlier keep their natural size.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        tempPanel.add(fromDateField,gridBagConstraints);

        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        tempPanel.add(toDateField,gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.invoiceSearchField,gridBagConstraints);

        // The clear button inherits weightx 1 and HORIZONTAL fill from the text fields above, so
        // it stretches too.
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 0;
        tempPanel.add(clearDatesButton,gridBagConstraints);

        tempPanel.setBorder(BorderFactory.createEtchedBorder());

        topPanel = tempPanel;
        //==========================================< BUILDING CENTER PANEL >===========================================================
        tempPanel = new JPanel(new BorderLayout());
        // The model receives the panel. The show methods add and remove both rows and columns
        // through it, so the table starts with whatever columns the model sets up.
        tableModel = new PurchaseReportTableModel(this);
        reportTable = new JTable(this.tableModel);
        tempPanel.add(new JScrollPane(reportTable),BorderLayout.CENTER);
        tablePanel = tempPanel;
        //==========================================< BUILDING BOTTOM PANEL >===========================================================
        tempPanel = new JPanel();
        // Bottom grid: Total Bought and Discount label/field pairs on row 0, and Net, Paid and Due
        // pairs on row 1. Labels go in even columns and fields in the odd column to their right.
        totalBoughtLabel = new JLabel(ReportUtils.withTkColon("Total Bought"));
        totalBoughtField = new JTextField(10);
        discountLabel = new JLabel(ReportUtils.withTkColon("Discount Received"));
        discountField = new JTextField(10);
        netLabel = new JLabel(ReportUtils.withTkColon("Net"));
        netField = new JTextField(10);
        paidLabel = new JLabel(ReportUtils.withTkColon("Paid"));
        paidField = new JTextField(10);
        dueLabel = new JLabel(ReportUtils.withTkColon("Due"));
        dueField = new JTextField(10);

        tempPanel.setLayout(new GridBagLayout());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(5,5,5,5);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.totalBoughtLabel,gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.discountLabel,gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.netLabel,gridBagConstraints);

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.paidLabel,gridBagConstraints);

        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.dueLabel,gridBagConstraints);

        // As in the top panel, only the summary fields get extra width; the labels were added
        // while weightx was still 0.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.totalBoughtField,gridBagConstraints);

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        tempPanel.add(this.discountField,gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.netField,gridBagConstraints);

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.paidField,gridBagConstraints);

        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        tempPanel.add(this.dueField,gridBagConstraints);

        // The summary fields only show totals computed by the show methods; users cannot edit
        // them.
        totalBoughtField.setEditable(false);
        discountField.setEditable(false);
        netField.setEditable(false);
        paidField.setEditable(false);
        dueField.setEditable(false);

        summaryPanel = tempPanel;

        add(topPanel,BorderLayout.NORTH);
        add(tablePanel,BorderLayout.CENTER);
        add(summaryPanel,BorderLayout.SOUTH);
    }

    /**
     * Blanks all five summary fields. The product and employee reports fill only Total Bought, so
     * this keeps the other four from showing numbers left over from an earlier invoice report.
     */
    private void clearSummaryFields()
    {
        totalBoughtField.setText("");
        discountField.setText("");
        netField.setText("");
        paidField.setText("");
        dueField.setText("");
    }

    /**
     * Must run before any add. The totals start out null, and BigDecimal.add on null would throw.
     */
    private void resetTotals()
    {
        totalAmount = BigDecimal.ZERO;
        totalDiscount = BigDecimal.ZERO;
        totalNet = BigDecimal.ZERO;
        totalPaid = BigDecimal.ZERO;
        totalDue = BigDecimal.ZERO;
    }

    /**
     * Null amounts are skipped, not treated as errors. For example, totals of 100.50, null and 20
     * give 120.50.
     */
    private void addToTotal(BigDecimal amount)
    {
        if(amount!=null)
        {
            this.totalAmount = this.totalAmount.add(amount);
        }
    }

    /**
     * Used by the product and employee reports, which track only the bought amount; the other four
     * fields stay blank.
     */
    private void showTotalBought()
    {
        totalBoughtField.setText(ReportUtils.toMoneyString(totalAmount));
    }

    /**
     * Writes all five totals, including any that are still zero because every value for them was
     * null.
     */
    private void showTotals()
    {
        totalBoughtField.setText(ReportUtils.toMoneyString(totalAmount));
        discountField.setText(ReportUtils.toMoneyString(totalDiscount));
        netField.setText(ReportUtils.toMoneyString(totalNet));
        paidField.setText(ReportUtils.toMoneyString(totalPaid));
        dueField.setText(ReportUtils.toMoneyString(totalDue));
    }

    /**
     * Removes every row and then every column, so the next report can set up its own headers from
     * scratch.
     */
    private void clearTable()
    {
        int rowCount = tableModel.getRowCount();
        // The row count is read once before the loop, and row 0 is removed each time. Indexing by
        // count would skip rows because the model shrinks on every removal.
        for(int count = 0; count < rowCount; ++count)
        {
            tableModel.removeRow(0);
        }

        // Dropping the columns means each report must add its own headers before adding rows, or
        // the rows would have no columns to show in.
        tableModel.setColumnCount(0);
    }

    /**
     * Shared by both product reports. The ten headers match the order of the ten values those
     * reports put in each row.
     */
    private void setProductColumns()
    {
        clearTable();

        this.tableModel.addColumn("Invoice No.");
        this.tableModel.addColumn("Product ID");
        this.tableModel.addColumn("Product Name");
        this.tableModel.addColumn("Batch No.");
        this.tableModel.addColumn("Transaction Date");
        this.tableModel.addColumn("Transaction Time");
        this.tableModel.addColumn("Quantity");
        this.tableModel.addColumn("Dosage Type");
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Unit Price"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
    }

    /**
     * Fills the table with one line per transaction and sums each row's total price into Total
     * Bought.
     */
    public final void showProductReport(Map map)
    {
        setProductColumns();
        clearSummaryFields();
        resetTotals();

        // Copying into a TreeMap orders rows by the natural order of the keys. Keys must be
        // mutually comparable and non-null, or the copy throws.
        TreeMap sortedMap = new TreeMap(map);
        sortedMap.forEach((key, value) -> {
            HashMap row = (HashMap)value;

            // The unboxing casts throw NullPointerException if a row lacks the product or employee
            // ID. Missing text values become the string "null" through String.valueOf instead.
            int productId = (Integer)row.get("TRANSACTIONS_PRODUCT_ID");
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String invoiceNumber = String.valueOf(row.get("TRANSACTIONS_INVOICE_NUMBER"));
            String batchNo = String.valueOf(row.get("TRANSACTIONS_BATCH_NO"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            // A missing amount or price stays null here. addToTotal skips a null total price, so
            // the row still gets added.
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            int emplyoeeId = (Integer)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));

            PurchaseReportPanel.this.addToTotal(totalPrice);
            // The transaction amount goes into the Quantity column as a money string. Unit and
            // total price go in as BigDecimal objects, and the date goes through
            // ReportUtils.toDisplayDate.
            Object[] newRow = new Object[]{invoiceNumber,productId,productName,batchNo,ReportUtils.toDisplayDate(transactionDate),transactionTime,ReportUtils.toMoneyString(amount),unit,unitPrice,totalPrice};
            tableModel.addRow(newRow);
        });
        this.showTotalBought();
    }

    /**
     * Same flow as the product report but grouped by employee. Only the bought total is summed and
     * shown.
     */
    public final void showEmployeeReport(Map map)
    {
        clearTable();

        // Nine headers, matching the nine values in each row built below. Adding or removing one
        // means changing both places.
        tableModel.addColumn("Employee ID");
        tableModel.addColumn("Employee Name");
        tableModel.addColumn("Product Name");
        tableModel.addColumn("Transaction Date");
        tableModel.addColumn("Transaction Time");
        tableModel.addColumn("Quantity");
        tableModel.addColumn("Dosage Type");
        tableModel.addColumn(ReportUtils.withTkSuffix("Unit Price"));
        tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));

        this.clearSummaryFields();
        this.resetTotals();
        TreeMap sortedMap = new TreeMap(map);
        sortedMap.forEach((key, value) -> {
            HashMap row = (HashMap)value;

            int employeeId = (Integer)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String employeeName = String.valueOf(row.get("EMPLOYEES_NAME"));
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));

            PurchaseReportPanel.this.addToTotal(totalPrice);
            // The row array must keep the header order: ID, name, product, date, time, quantity,
            // unit, then the two prices.
            Object[] newRow = new Object[]{employeeId,employeeName,productName,ReportUtils.toDisplayDate(transactionDate),transactionTime,ReportUtils.toMoneyString(amount),unit,unitPrice,totalPrice};
            tableModel.addRow(newRow);
        });
        this.showTotalBought();
    }

    /**
     * Invoice-level report. Each row carries all five money figures, and each figure is summed
     * into its own total, so all five summary fields get filled.
     */
    public final void showInvoiceReport(Map map)
    {
        clearTable();

        tableModel.addColumn("Invoice No.");
        tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        tableModel.addColumn(ReportUtils.withTkSuffix("Discount"));
        tableModel.addColumn(ReportUtils.withTkSuffix("Net Total Price"));
        tableModel.addColumn(ReportUtils.withTkSuffix("Paid"));
        tableModel.addColumn(ReportUtils.withTkSuffix("Due Amount"));
        tableModel.addColumn("Supplier Name");
        tableModel.addColumn("Supplier Phone");
        tableModel.addColumn("Transaction Date");
        tableModel.addColumn("Transaction Time");
        tableModel.addColumn("Employee");

        this.clearSummaryFields();
        this.resetTotals();
        TreeMap sortedMap = new TreeMap(map);
        sortedMap.forEach((key, value) -> {
            HashMap row = (HashMap)value;

            // These keys have no TRANSACTIONS_ prefix, unlike the other reports; the row maps for
            // this report use a different set of column names.
            String invoiceNumber = String.valueOf(row.get("INVOICE_NUMBER"));
            BigDecimal totalPrice = (BigDecimal)row.get("TOTAL_PRICE");
            BigDecimal discount = (BigDecimal)row.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal)row.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal)row.get("PAID");
            BigDecimal dueAmount = (BigDecimal)row.get("DUE_AMOUNT");
            String supplierName = String.valueOf(row.get("SUPPLIER_NAME"));
            String supplierPhone = String.valueOf(row.get("SUPPLIER_PHONE"));
            String transactionDate = String.valueOf(row.get("TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTION_TIME"));
            String employeeName = String.valueOf(row.get("EMPLOYEE_NAME"));

            BigDecimal resolvedTotalPrice = totalPrice;
            BigDecimal resolvedDiscount = discount;
            BigDecimal resolvedNetTotal = netTotalPrice;
            BigDecimal resolvedPaid = paid;
            BigDecimal resolvedDueAmount = dueAmount;

            // Each figure is summed on its own, skipping nulls. For example, two invoices with
            // discounts 5 and null give a total discount of 5, while their paid amounts still add
            // up in full.
            if(resolvedTotalPrice!=null)
            {                
                PurchaseReportPanel.this.totalAmount = PurchaseReportPanel.this.totalAmount.add(totalPrice);
            }

            if(resolvedDiscount!=null)
            {
                PurchaseReportPanel.this.totalDiscount = PurchaseReportPanel.this.totalDiscount.add(discount);
            }

            if(resolvedNetTotal!=null)
            {
                PurchaseReportPanel.this.totalNet = PurchaseReportPanel.this.totalNet.add(netTotalPrice);
            }

            if(resolvedPaid!=null)
            {
                PurchaseReportPanel.this.totalPaid = PurchaseReportPanel.this.totalPaid.add(paid);
            }

            if(resolvedDueAmount!=null)
            {
                PurchaseReportPanel.this.totalDue = PurchaseReportPanel.this.totalDue.add(dueAmount);
            }

            // Every money value here goes through toMoneyString, unlike the product rows, which
            // put raw BigDecimal prices in the price columns.
            Object[] newRow = new Object[]{invoiceNumber,ReportUtils.toMoneyString(totalPrice),ReportUtils.toMoneyString(discount),ReportUtils.toMoneyString(netTotalPrice),ReportUtils.toMoneyString(paid),ReportUtils.toMoneyString(dueAmount),supplierName,supplierPhone,ReportUtils.toDisplayDate(transactionDate),transactionTime,employeeName};
            tableModel.addRow(newRow);
        });
        // All five totals are shown, even when the map was empty and they are still zero.
        this.showTotals();
    }
    
    /**
     * Same columns and rows as showProductReport, but the summary fields come from PGT_ values
     * carried on each row rather than from summing row prices.
     */
    public final void showProductTotalsReport(Map map)
    {
        setProductColumns();
        clearSummaryFields();
        resetTotals();

        // The map is sorted by key, so it is the key order that decides which row's PGT values end
        // up displayed.
        TreeMap sortedMap = new TreeMap(map);
        sortedMap.forEach((key, value) -> {
            HashMap row = (HashMap)value;

            int productId = (Integer)row.get("TRANSACTIONS_PRODUCT_ID");
            String productName = String.valueOf(row.get("PRODUCTS_NAME"));
            String invoiceNumber = String.valueOf(row.get("TRANSACTIONS_INVOICE_NUMBER"));
            String batchNo = String.valueOf(row.get("TRANSACTIONS_BATCH_NO"));
            String unit = String.valueOf(row.get("PRODUCTS_UNIT"));
            BigDecimal amount = (BigDecimal)row.get("TRANSACTIONS_AMOUNT");
            BigDecimal unitPrice = (BigDecimal)row.get("TRANSACTIONS_UNIT_PRICE");
            BigDecimal totalPrice = (BigDecimal)row.get("TRANSACTIONS_TOTAL_PRICE");
            int emplyoeeId = (Integer)row.get("TRANSACTIONS_EMPLOYEE_ID");
            String transactionDate = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_DATE"));
            String transactionTime = String.valueOf(row.get("TRANSACTIONS_TRANSACTION_TIME"));
            // The PGT_ values are read from every row. Unlike the other reports, they replace the
            // totals instead of being added to them.
            BigDecimal pgtTotalPrice = (BigDecimal)row.get("PGT_TOTAL_PRICE");
            BigDecimal pgtDiscount = (BigDecimal)row.get("PGT_DISCOUNT");
            BigDecimal pgtNetTotalPrice = (BigDecimal)row.get("PGT_NET_TOTAL_PRICE");
            BigDecimal pgtPaid = (BigDecimal)row.get("PGT_PAID");
            BigDecimal pgtDueAmount = (BigDecimal)row.get("PGT_DUE_AMOUNT");

            BigDecimal resolvedPgtTotalPrice = pgtTotalPrice;
            BigDecimal resolvedPgtDiscount = pgtDiscount;
            BigDecimal resolvedPgtNetTotal = pgtNetTotalPrice;
            BigDecimal resolvedPgtPaid = pgtPaid;
            BigDecimal resolvedPgtDueAmount = pgtDueAmount;

            // the grand totals come with every row; the last non-null value wins
            if(resolvedPgtTotalPrice!=null)
            {                
                // Plain assignment, not addition. If rows carry 300, null and 450 as
                // PGT_TOTAL_PRICE in key order, Total Bought shows 450. If every row has null, the
                // zero from resetTotals remains.
                PurchaseReportPanel.this.totalAmount = pgtTotalPrice;
            }

            if(resolvedPgtDiscount!=null)
            {
                PurchaseReportPanel.this.totalDiscount = pgtDiscount;
            }

            if(resolvedPgtNetTotal!=null)
            {
                PurchaseReportPanel.this.totalNet = pgtNetTotalPrice;
            }

            if(resolvedPgtPaid!=null)
            {
                PurchaseReportPanel.this.totalPaid = pgtPaid;
            }

            if(resolvedPgtDueAmount!=null)
            {
                PurchaseReportPanel.this.totalDue = pgtDueAmount;
            }

            // The row array is built exactly as in showProductReport, so both reports share the
            // headers from setProductColumns.
            Object[] newRow = new Object[]{invoiceNumber,productId,productName,batchNo,ReportUtils.toDisplayDate(transactionDate),transactionTime,ReportUtils.toMoneyString(amount),unit,unitPrice,totalPrice};
            tableModel.addRow(newRow);
        });
        // Shows all five totals; a total no row supplied stays at zero rather than blank.
        this.showTotals();
    }

    /**
     * Replaces any earlier loader; passing null is accepted as is.
     */
    public final void setReportLoader(RecordHandler handler)
    {
        this.reportLoader = handler;
    }

    /**
     * Resets the controls, summary fields and totals, then clears the table's rows and columns.
     * The next report must go through a show method to rebuild its headers.
     */
    public final void clearForm()
    {
        // Selecting "" matches the blank first entry in REPORT_TYPES.
        this.reportTypeBox.setSelectedItem("");
        this.fromDateField.setText("");
        this.toDateField.setText("");
        this.invoiceSearchField.setText("");
        this.clearSummaryFields();
        this.resetTotals();
        // After this the table has no columns, not just no rows.
        this.clearTable();
    }

}
