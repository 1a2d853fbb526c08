/*
 * Builds the accounting report screen: a filter strip on top (report type, From/To date fields
 * filled through picker dialogs, an include check box, clear and generate buttons), a table in the
 * middle and a total line at the bottom. Each button and the combo hand their clicks to a separate
 * listener object that gets this panel and reads its package-visible fields directly. showExpenses
 * and showIncomes each wipe the table, set up their own columns, add one row per record in
 * ascending key order and write the summed amount into the total label. The total field is shared
 * state that both show methods and reset start again from zero.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public final class AccountingReportPanel extends JPanel{
    private JPanel filterPanel;
    private JPanel tablePanel;
    private JPanel totalPanel;
    
    private JLabel reportTypeLabel;
    /**
     * Package-visible so ReportTypeListener can read the selection; its items are compared by
     * exact text there, so the entries in reportTypes and the strings in that listener must stay
     * the same.
     */
    JComboBox reportTypeCombo;
        private JLabel dateLabel;
        private JLabel fromLabel;
        private JLabel toLabel;
        /**
         * Not editable, so text only arrives through the date pickers that the From/To buttons
         * open, or is cleared; package-visible because the open-date listeners pass these fields
         * to the picker.
         */
        JTextField fromDateField;
        JTextField toDateField;
        /**
         * Its label is rewritten through setIncludeOption whenever the report type changes.
         */
        JCheckBox includeCheckBox;
        private JButton generateButton;
        JButton fromDateButton;
        JButton toDateButton;
        private JButton clearDatesButton;
    
    private JLabel totalLabel;
    private JLabel totalAmountLabel;
    /**
     * Kept as a field rather than a local because the forEach lambdas in the show methods reassign
     * it, which Java does not allow for local variables.
     */
    private BigDecimal total;
    private JTable table;
    private DefaultTableModel tableModel;
    
    private final int fieldColumns=10;
    /**
     * The empty first entry means no type chosen; reset selects it again by its text.
     */
    private final String[] reportTypes={"","Expense","Income"};
    private final String defaultIncludeText="Include ..";
    
    RecordHandler reportController;
    
    public AccountingReportPanel(){
        this.setLayout(new BorderLayout());
        
        filterPanel=new JPanel();
            reportTypeLabel=new JLabel("Report Type : ");
                dateLabel=new JLabel("Date : ");
                fromLabel=new JLabel("From:");
                toLabel=new JLabel("To:");
                includeCheckBox=new JCheckBox();
                // Must come after the check box is created on the line above, since
                // setIncludeOption calls methods on it.
                this.setIncludeOption(false, defaultIncludeText);
                fromDateField=new JTextField(fieldColumns);
                toDateField=new JTextField(fieldColumns);
                fromDateField.setEditable(false);
                toDateField.setEditable(false);
            reportTypeCombo=new JComboBox(reportTypes);
            reportTypeCombo.addActionListener(new ReportTypeListener(this));
                fromDateButton=new JButton("...");
                fromDateButton.addActionListener(new OpenFromDateListener(this));
                toDateButton=new JButton("...");
                toDateButton.addActionListener(new OpenToDateListener(this));
                clearDatesButton=new JButton("Clear Both Date Fields");
                clearDatesButton.addActionListener(new AccountingClearDatesListener(this));
            generateButton=new JButton("Generate Report");
            generateButton.addActionListener(new AccountingGenerateReportListener(this));
        // Row 0 holds the type label and combo in columns 0 to 1, the date label at 3, From at 4
        // to 6 (label, field, button), To at 7 to 9 and the clear button at 12; the check box sits
        // on row 1 and the generate button on row 2, both in column 0.
        filterPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc=new GridBagConstraints();
            gbc.weighty=0;
            gbc.weightx=0;
            gbc.fill=GridBagConstraints.NONE;
            gbc.insets=new Insets(5,5,5,5);
            gbc.gridx=0;gbc.gridy=0;
        filterPanel.add(reportTypeLabel,gbc);
            gbc.gridx=1;gbc.gridy=0;
        filterPanel.add(reportTypeCombo,gbc);
                gbc.gridx=3;gbc.gridy=0;
            filterPanel.add(dateLabel,gbc);
                gbc.gridx=4;gbc.gridy=0;
            filterPanel.add(fromLabel,gbc);
                gbc.gridx=7;gbc.gridy=0;
            filterPanel.add(toLabel,gbc);
                gbc.gridx=0;gbc.gridy=1;
            filterPanel.add(includeCheckBox,gbc);
            gbc.gridx=0;gbc.gridy=2;
        filterPanel.add(generateButton,gbc);
            gbc.gridx=6;gbc.gridy=0;
            filterPanel.add(fromDateButton,gbc);
            gbc.gridx=9;gbc.gridy=0;
            filterPanel.add(toDateButton,gbc);
            // From here on weightx is 1 with horizontal fill, so only the two date fields and the
            // clear button stretch with spare width; everything added before keeps its natural
            // size.
            gbc.weightx=1;
            gbc.fill=GridBagConstraints.HORIZONTAL;
            gbc.gridx=5;gbc.gridy=0;
            filterPanel.add(fromDateField,gbc);
            gbc.gridx=8;gbc.gridy=0;
            filterPanel.add(toDateField,gbc);
            gbc.gridx=12;gbc.gridy=0;
            filterPanel.add(clearDatesButton,gbc);
        filterPanel.setBorder(BorderFactory.createEtchedBorder());
        
        tablePanel=new JPanel(new BorderLayout());
            // The show methods and clearTable depend on DefaultTableModel's removeRow, addColumn
            // and setColumnCount.
            tableModel=new AccountingReportTableModel(this);
            table=new JTable(tableModel);
        tablePanel.add(new JScrollPane(table),BorderLayout.CENTER);
        
        totalPanel=new JPanel();
            totalLabel=new JLabel("Total Amount : ");
            // Starts at "0"; reset later sets it to an empty string instead.
            totalAmountLabel=new JLabel("0");
        totalPanel.add(totalLabel);
        totalPanel.add(totalAmountLabel);
        
        this.add(filterPanel,BorderLayout.NORTH);
        this.add(tablePanel,BorderLayout.CENTER);
        this.add(totalPanel,BorderLayout.SOUTH);
    }
    
    /**
     * Sets both tick state and text; ReportTypeListener passes false each time, so every change of
     * report type also unticks the box.
     */
    final void setIncludeOption(boolean include, String label){
        includeCheckBox.setSelected(include);
        includeCheckBox.setText(label);
    }
    
    // removes all rows and columns so a different report layout can be shown
    private void clearTable(){
        // The count is read once and row 0 is removed each time because indexes shift after every
        // removal; with 3 rows, removeRow(0) runs three times, whereas removing at index i would
        // hit an index that no longer exists.
        int rowCount=tableModel.getRowCount();
        for(int i=0;i<rowCount;++i){
            tableModel.removeRow(0);
        }
        // Dropping all columns lets the next run of addColumn calls build a fresh header for the
        // other report layout.
        tableModel.setColumnCount(0);
    }
    
    /**
     * Each value in populated maps column names to values; EX_ID must be a non-null Integer for
     * the cast, and EX_AMOUNT and VEX_AMOUNT must be BigDecimal or null.
     */
    public final void showExpenses(Map<Integer,Map<String,Object>> populated){
            this.clearTable();
            
            tableModel.addColumn("ID");
            tableModel.addColumn("Type");
            tableModel.addColumn("Name");
            tableModel.addColumn("Note");
            tableModel.addColumn(ReportUtils.withTkSuffix("AMOUNT"));
            tableModel.addColumn("Created On");
            tableModel.addColumn("Created By");
            
            // Started again from zero on every call so a previous report's sum does not carry
            // over.
            total=new BigDecimal(0);
            
            TreeMap<Integer,Map<String,Object>> rows;
            // The TreeMap copy orders rows by ascending integer key whatever order the incoming
            // map has, and leaves that map untouched.
            rows=new TreeMap<>(populated);
            
            rows.forEach((i,row)->{
                int id=(int)row.get("EX_ID");
                String name=String.valueOf(row.get("EX_NAME"));
                // String.valueOf turns a missing value into the text "null", so a record without
                // EX_TYPE takes the non-VARIABLE branch below.
                String type=String.valueOf(row.get("EX_TYPE"));
                String desc=String.valueOf(row.get("EX_DESCRIPTION"));
                BigDecimal amount=(BigDecimal)row.get("EX_AMOUNT");
                String lastUpdated=String.valueOf(row.get("EX_LAST_UPDATED_ON"));
                String createdBy=String.valueOf(row.get("EM_NAME"));
                
                // Read for every record, though only VARIABLE rows use these three values.
                BigDecimal variableAmount=(BigDecimal)row.get("VEX_AMOUNT");
                String expenseDate=String.valueOf(row.get("VEX_EXPENSE_DATE"));
                String note=String.valueOf(row.get("VEX_NOTE"));
                
                Object[] rowData=null;
                // VARIABLE rows show the variable note, amount and expense date; all other rows
                // show the description, base amount and last-updated date, each as 7 values
                // matching the 7 columns.
                if(type.equals("VARIABLE")){
                    rowData=new Object[]{id,type,name,ReportUtils.nullToEmpty(note),
                        ReportUtils.toMoneyString(variableAmount),
                        ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(expenseDate)),
                        ReportUtils.nullToEmpty(createdBy)};
                    // withdrawals are listed but left out of the total
                    if(!name.equals("Withdrawal") && variableAmount!=null){
                        // For example Fuel 100 and Withdrawal 500 (both VARIABLE) plus Rent 1000
                        // give a total of 1100.
                        total=total.add(variableAmount);
                    }
                }else{
                    rowData=new Object[]{id,type,name,ReportUtils.nullToEmpty(desc),
                        ReportUtils.toMoneyString(amount),
                        ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(lastUpdated)),
                        ReportUtils.nullToEmpty(createdBy)};
                    // A null amount still lists the row but adds nothing.
                    if(amount!=null)
                        total=total.add(amount);
                }
                tableModel.addRow(rowData);
            });
            // Overwrites the label's wording; reset does not restore "Total Amount : ".
            this.totalLabel.setText("Total Expense Amount (excluding Withdrawals) : ");
            this.totalAmountLabel.setText(ReportUtils.withTkPrefix(
                ReportUtils.toMoneyString(total)));
    }
    /**
     * Same flow as showExpenses with 6 columns, but the branch is picked by record name ("Others"
     * or "Deposit") rather than by a type column; INCMS_ID must be a non-null Integer for the
     * cast.
     */
    public final void showIncomes(Map<Integer,Map<String,Object>> populated){
            this.clearTable();
            
            tableModel.addColumn("ID");
            tableModel.addColumn("Name");
            tableModel.addColumn("Note");
            tableModel.addColumn(ReportUtils.withTkSuffix("AMOUNT"));
            tableModel.addColumn("Created On");
            tableModel.addColumn("Created By");
            
            total=new BigDecimal(0);
            
            TreeMap<Integer,Map<String,Object>> rows;
            rows=new TreeMap<>(populated);
            
            rows.forEach((i,row)->{
                int id=(int)row.get("INCMS_ID");
                String name=String.valueOf(row.get("INCMS_NAME"));
                String desc=String.valueOf(row.get("INCMS_DESCRIPTION"));
                BigDecimal amount=(BigDecimal)row.get("INCMS_AMOUNT");
                String lastUpdated=String.valueOf(row.get("INCMS_LAST_UPDATED_ON"));
                String createdBy=String.valueOf(row.get("EM_NAME"));
                
                BigDecimal variableAmount=(BigDecimal)row.get("VIN_AMOUNT");
                String incomeDate=String.valueOf(row.get("VIN_INCOME_DATE"));
                String note=String.valueOf(row.get("VIN_NOTE"));
                
                Object[] rowData=null;
                // Records named Others or Deposit use the variable note, amount and income date;
                // every other name uses the base description, amount and last-updated date.
                if(name.equals("Others") || name.equals("Deposit")){
                    rowData=new Object[]{id,name,ReportUtils.nullToEmpty(note),
                        ReportUtils.toMoneyString(variableAmount),
                        ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(incomeDate)),
                        ReportUtils.nullToEmpty(createdBy)};
                    // deposits are listed but left out of the total
                    if(!name.equals("Deposit") && variableAmount!=null){
                        // For example Others 200, Deposit 300 and Salary 1000 give a total of
                        // 1200.
                        total=total.add(variableAmount);
                    }
                }else{
                    rowData=new Object[]{id,name,ReportUtils.nullToEmpty(desc),ReportUtils.toMoneyString(amount),
                        ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(lastUpdated)),
                        ReportUtils.nullToEmpty(createdBy)};
                    // A null amount still lists the row but adds nothing.
                    if(amount!=null)
                        total=total.add(amount);
                }
                tableModel.addRow(rowData);
            });
            this.totalLabel.setText("Total Income Amount (excluding Deposits) : ");
            this.totalAmountLabel.setText(ReportUtils.withTkPrefix(
                ReportUtils.toMoneyString(total)));
        }
    
    /**
     * Stays null until this is called.
     */
    public final void setReportController(RecordHandler controller){
        this.reportController=controller;
    }
    /**
     * Returns the filters and table to an empty state; the total label keeps the wording of the
     * last report shown.
     */
    public final void reset(){
        this.reportTypeCombo.setSelectedItem("");
        this.fromDateField.setText("");
        this.toDateField.setText("");
        this.includeCheckBox.setSelected(false);
        // Cleared to empty text, not back to the constructor's "0".
        this.totalAmountLabel.setText("");
        this.total=BigDecimal.ZERO;
        // Removes columns as well, leaving a table with no header until the next report.
        clearTable();
    }
}
