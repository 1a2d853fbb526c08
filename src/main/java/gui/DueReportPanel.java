/*
 * Shows outstanding dues for purchases or sales in a table, with their total below it. The top row
 * offers a type choice, read-only from and to date fields with their buttons, a clear button and a
 * generate button, each wired to a listener that receives this panel. loadPurchases and loadSales
 * each rebuild the columns, add one row per record sorted by map key, sum the dues into the total
 * label and set mode to the kind of rows shown. reset returns the filters, the total and the table
 * to their empty state.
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

public final class DueReportPanel extends JPanel {
    PayDueDialog reportData;
    private JPanel filterPanel;
    private JPanel tablePanel;
    private JPanel totalPanel;
    private JLabel titleLabel;
    /**
     * Package-visible, like the date fields and buttons, table, mode and callback, so other
     * classes in the gui package can reach them.
     */
    JComboBox typeCombo;
    private JLabel dateLabel, fromLabel, toLabel;
    JTextField fromDateField, toDateField;
    private JButton generateButton;
    JButton fromDateButton, toDateButton;
    private JButton clearDatesButton;
    private JLabel totalDueLabel;
    private JLabel totalDueValue;
    private BigDecimal totalDue;
    JTable table;
    private DefaultTableModel tableModel;
    private final int columns = 10;
    /**
     * reset selects the empty first option.
     */
    private final String[] typeOptions = {
            "",
            "Purchase",
            "Sales",
    };
    private final int columnCount = 11, defaultIndex = 0, dueColumn = 3, paidColumn = 4, amountColumn = 5;
    /**
     * Empty until a load method sets it to purchase or sales; reset empties it again.
     */
    String mode = "";
    /**
     * Stays null until setCallback is called.
     */
    RecordHandler callback;

    @SuppressWarnings({"rawtypes", "unchecked"})
    public DueReportPanel() {
        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        titleLabel = new JLabel("Due Report By : ");
        dateLabel = new JLabel("Date : ");
        fromLabel = new JLabel("From:");
        toLabel = new JLabel("To:");
        fromDateField = new JTextField(10);
        toDateField = new JTextField(10);
        // Users cannot type into these fields; their text can only be set programmatically.
        fromDateField.setEditable(false);
        toDateField.setEditable(false);
        generateButton = new JButton("Generate Report");
        generateButton.addActionListener(new ReportActionListener(this));
        typeCombo = new JComboBox<>(typeOptions);
        fromDateButton = new JButton("...");
        fromDateButton.addActionListener(new FromDateButtonListener(this));
        toDateButton = new JButton("...");
        toDateButton.addActionListener(new ToDateButtonListener(this));
        clearDatesButton = new JButton("Clear Both Date Fields");
        clearDatesButton.addActionListener(new ClearDatesListener(this));
        topPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.weighty = 0.0;
        gbc.weightx = 0.0;
        gbc.fill = GridBagConstraints.NONE;
        // One constraints object is reused for every component, so each add sets gridx and gridy;
        // weightx stays 0 and fill stays NONE until the date fields are added.
        gbc.insets = new Insets(5, 5, 5, 5);
        //First row
        gbc.gridx = 0;
        gbc.gridy = 0;
        topPanel.add(titleLabel, gbc);

        gbc.gridx = 1;
        gbc.gridy = 0;
        topPanel.add(typeCombo, gbc);

        gbc.gridx = 3;
        gbc.gridy = 0;
        topPanel.add(dateLabel, gbc);
        //Set 2nd row
        gbc.gridx = 0;
        gbc.gridy = 1;
        // The generate button is the only component on the second row.
        topPanel.add(generateButton, gbc);

        gbc.gridx = 4;
        gbc.gridy = 0;
        topPanel.add(fromLabel, gbc);

        gbc.gridx = 7;
        gbc.gridy = 0;
        topPanel.add(toLabel, gbc);

        gbc.gridx = 6;
        gbc.gridy = 0;
        topPanel.add(fromDateButton, gbc);

        gbc.gridx = 9;
        gbc.gridy = 0;
        topPanel.add(toDateButton, gbc);

        // From here on, weightx is 1.0 and fill is HORIZONTAL, so both date fields and the clear
        // button added after them stretch with the panel.
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 5;
        gbc.gridy = 0;
        topPanel.add(fromDateField, gbc);

        gbc.gridx = 8;
        gbc.gridy = 0;
        topPanel.add(toDateField, gbc);

        gbc.gridx = 12;
        gbc.gridy = 0;
        topPanel.add(clearDatesButton, gbc);

        topPanel.setBorder(BorderFactory.createEtchedBorder());

        filterPanel = topPanel;

        JPanel tableContainer = new JPanel(new BorderLayout());
        tableModel = new NonEditableTableModel(this);
        table = new JTable(tableModel);

        JButton payDue = new JButton("Pay Due");

        // The mouse listener and the renderer both receive this panel, and the renderer is also
        // given the Pay Due button.
        table.addMouseListener(new DuePaymentMouseListener(this));

        table.setDefaultRenderer(Object.class, new PayButtonCellRenderer(this, payDue));

        JScrollPane scrollPane = new JScrollPane(table);

        tableContainer.add(scrollPane, BorderLayout.CENTER);

        tablePanel = tableContainer;

        JPanel totalContainer = new JPanel();
        totalDueLabel = new JLabel("Total Due Amount : ");
        totalDueValue = new JLabel("0");
        totalContainer.add(totalDueLabel);
        totalContainer.add(totalDueValue);

        totalPanel = totalContainer;

        add(filterPanel, BorderLayout.NORTH);
        add(tablePanel, BorderLayout.CENTER);
        add(totalPanel,BorderLayout.SOUTH);
    }

    /**
     * The row count is read once and row 0 is removed that many times, since each removal shifts
     * the remaining rows up; three rows take three removals. Setting the column count to 0 then
     * drops the columns, so a load can add its own.
     */
    private void clearTable() {
        int rows = this.tableModel.getRowCount();
        for(int i=0;i<rows;i++) {
            this.tableModel.removeRow(0);
        }
        this.tableModel.setColumnCount(0);
    }

    /**
     * Each value must be a HashMap keyed by names such as INVOICE_NUMBER and DUE_AMOUNT, and its
     * amounts must be BigDecimal or null, or the casts fail.
     */
    public final void loadPurchases(Map items) {
        clearTable();

        this.tableModel.addColumn("Invoice No.");
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Discount"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Net Total Price"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Paid"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Due Amount"));
        this.tableModel.addColumn("Supplier Name");
        this.tableModel.addColumn("Supplier Phone");
        this.tableModel.addColumn("Transaction Date");
        this.tableModel.addColumn("Transaction Time");
        this.tableModel.addColumn("Employee");
        this.tableModel.addColumn("Pay Due?");

        // The total restarts at zero so that repeated loads do not add onto the previous report.
        this.totalDue = new BigDecimal(0);
        this.mode = "purchase";

        // Copying into a TreeMap orders rows by ascending key, so keys must be non-null and
        // mutually comparable.
        Map map = new TreeMap(items);

        map.forEach((k, v) -> {
            HashMap item = (HashMap) v;

            // String.valueOf turns a missing entry into the text null instead of failing.
            String invoiceNumber = String.valueOf(item.get("INVOICE_NUMBER"));

            BigDecimal totalPrice = (BigDecimal) item.get("TOTAL_PRICE");
            BigDecimal discount = (BigDecimal) item.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal) item.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal) item.get("PAID");
            BigDecimal dueAmount = (BigDecimal) item.get("DUE_AMOUNT");

            String supplierName = String.valueOf(item.get("SUPPLIER_NAME"));
            String supplierPhone = String.valueOf(item.get("SUPPLIER_PHONE"));
            String transactionDate = String.valueOf(item.get("TRANSACTION_DATE"));
            String transactionTime = String.valueOf(item.get("TRANSACTION_TIME"));
            String employeeName = String.valueOf(item.get("EMPLOYEE_NAME"));

            // Null dues are skipped: dues of 150.00, null and 25.50 give a total of 175.50.
            if(dueAmount != null)
                this.totalDue = this.totalDue.add(dueAmount);

            // The table has twelve columns but a row supplies eleven values, so the model leaves
            // the Pay Due? cell empty.
            Object[] dueRecord = {
                    invoiceNumber,
                    ReportUtils.toMoneyString(totalPrice),
                    ReportUtils.toMoneyString(discount),
                    ReportUtils.toMoneyString(netTotalPrice),
                    ReportUtils.toMoneyString(paid),
                    ReportUtils.toMoneyString(dueAmount),
                    supplierName,
                    supplierPhone,
                    ReportUtils.toDisplayDate(transactionDate),
                    transactionTime,
                    employeeName,
            };

            this.tableModel.addRow(dueRecord);
        });

        this.totalDueValue.setText(ReportUtils.withTkPrefix(ReportUtils.toMoneyString(this.totalDue)));
    }

    /**
     * Follows the same steps as loadPurchases, with customer columns in place of supplier columns
     * and mode set to sales.
     */
    public final void loadSales(Map items) {
        clearTable();

        this.tableModel.addColumn("Invoice No.");
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Discount"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Net Total Price"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Paid"));
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Due Amount"));
        this.tableModel.addColumn("Customer Name");
        this.tableModel.addColumn("Customer Phone");
        this.tableModel.addColumn("Transaction Date");
        this.tableModel.addColumn("Transaction Time");
        this.tableModel.addColumn("Employee");
        this.tableModel.addColumn("Pay Due?");

        this.totalDue = new BigDecimal(0);
        this.mode = "sales";

        Map map = new TreeMap(items);

        map.forEach((k, v) -> {
            HashMap item = (HashMap) v;

            String invoiceNumber = String.valueOf(item.get("INVOICE_NUMBER"));

            BigDecimal totalPrice = (BigDecimal) item.get("TOTAL_PRICE");
            BigDecimal discount = (BigDecimal) item.get("DISCOUNT");
            BigDecimal netTotalPrice = (BigDecimal) item.get("NET_TOTAL_PRICE");
            BigDecimal paid = (BigDecimal) item.get("PAID");
            BigDecimal dueAmount = (BigDecimal) item.get("DUE_AMOUNT");

            String customerName = String.valueOf(item.get("CUSTOMER_NAME"));
            String customerPhone = String.valueOf(item.get("CUSTOMER_PHONE"));
            String transactionDate = String.valueOf(item.get("TRANSACTION_DATE"));
            String transactionTime = String.valueOf(item.get("TRANSACTION_TIME"));
            String employeeName = String.valueOf(item.get("EMPLOYEE_NAME"));

            if(dueAmount != null)
                this.totalDue = this.totalDue.add(dueAmount);

            Object[] dueRecord = {
                    invoiceNumber,
                    ReportUtils.toMoneyString(totalPrice),
                    ReportUtils.toMoneyString(discount),
                    ReportUtils.toMoneyString(netTotalPrice),
                    ReportUtils.toMoneyString(paid),
                    ReportUtils.toMoneyString(dueAmount),
                    customerName,
                    customerPhone,
                    ReportUtils.toDisplayDate(transactionDate),
                    transactionTime,
                    employeeName,
            };

            this.tableModel.addRow(dueRecord);
        });

        this.totalDueValue.setText(ReportUtils.withTkPrefix(ReportUtils.toMoneyString(this.totalDue)));
    }

    public final void setCallback(RecordHandler callback) {
        this.callback = callback;
    }

    /**
     * Leaves the total label blank, not 0 as at construction, and removes the columns along with
     * the rows.
     */
    public final void reset() {
        this.typeCombo.setSelectedItem("");
        this.fromDateField.setText("");
        this.toDateField.setText("");
        this.totalDueValue.setText("");
        this.totalDue = BigDecimal.ZERO;
        this.mode = "";
        clearTable();
    }
}
