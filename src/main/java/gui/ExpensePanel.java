/*
 * Builds the expense screen: a top area with the current month, a show button and a total label, a
 * form for adding an expense, and a table of expense records below. Button presses go to
 * ExpenseButtonListener and ExpenseAddListener, which are given the panel itself. The
 * package-visible fields (combo, text fields, table and callback) are what such code can reach.
 * loadExpenses replaces the table rows from a map of records and sums their amounts into the total
 * label, while reset empties the form, the table and the total.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public final class ExpensePanel extends JPanel {
    //------------------------------------Field Declaration Start-----------------------------------//
    private JPanel topPanel, searchPanel, addPanel, tablePanel;
    private JLabel monthLabel;
    private JButton showButton;
    private JLabel totalLabel;
    // total amount of current  month's expense
    private BigDecimal total;

    private JLabel expenseLabel, amountLabel, noteLabel;
    /**
     * Visible within the package, so listeners built with this panel can read the chosen expense
     * name, the amount and the note.
     */
    JComboBox expenseCombo;
    JTextField amountField, noteField;
    private JButton addButton;
    private DefaultTableModel tableModel;
    JTable table;

    /**
     * The first two are widths in text columns for the note and amount fields; gapSize is the
     * pixel inset around each cell of the search row.
     */
    private final int noteColumns = 30, amountColumns = 15, gapSize = 25;

    // handler for record operations
    RecordHandler callback;
    //---------------------------------Field Declaration End----------------------------------------------//

    //---------------------------------Constructor Start--------------------------------------------------//
    public ExpensePanel(){
        setLayout(new BorderLayout());
        //--------------------------------Top Area Start---------------------------------------------------//
        
        // this panel contains two panels vertically placed
        JPanel locTopPanel = new JPanel(new BorderLayout());
        
        //------------------------------Search Panel Start-------------------------------------------//
        
        JPanel locSearchPanel = new JPanel();
        
        showButton = new JButton("Show Expenses");
        
        // attach listener
        showButton.addActionListener(new ExpenseButtonListener(this));
        
        // get today's date
        monthLabel = new JLabel("");
        Calendar calendar = Calendar.getInstance();
        // Both %tB and %tY read the same Calendar, giving the full name of the current month and
        // its year.
        monthLabel.setText(String.format("Month : %tB, %tY", calendar, calendar));
        
        totalLabel = new JLabel();
        // The label starts with no amount; loadExpenses and reset rewrite it later.
        totalLabel.setText(formatTotal(""));

        locSearchPanel.setLayout(new GridBagLayout());
        
        // use gridBagLayout
        
        GridBagConstraints gbc = new GridBagConstraints();
        
        // weighty 1 spreads spare height across the row, while weightx 0 and fill NONE keep each
        // component at its preferred size.
        gbc.weighty = 1;
        gbc.weightx = 0;
        
        gbc.fill = GridBagConstraints.NONE;

        // The same gapSize inset is applied on all four sides of each of the three cells in the
        // search row.
        gbc.insets = new Insets(gapSize, gapSize, gapSize, gapSize);
        
        // -----------To Get Today Date-----------//

        gbc.gridx = 0;
        gbc.gridy = 0;
        
        locSearchPanel.add(monthLabel, gbc);
        
        gbc.gridx = 1;
        gbc.gridy = 0;
        
        locSearchPanel.add(showButton, gbc);
        
        
        gbc.gridx = 2;
        gbc.gridy = 0;
        
        locSearchPanel.add(totalLabel, gbc);


        locSearchPanel.setBorder(BorderFactory.createEtchedBorder());
        
        searchPanel = locSearchPanel;
        //------------------------------Search Panel End---------------------------------------------//
        //------------------------------Add Panel Start----------------------------------------------//
        
        
        JPanel locAddPanel = new JPanel();

        addButton = new JButton("Add to Expense");
        
        expenseLabel = new JLabel("Select Expense Name : ");
        amountLabel = new JLabel(ReportUtils.withTkColon("Amount"));
        noteLabel = new JLabel("Note : ");

        amountField = new JTextField(amountColumns);
        noteField = new JTextField(noteColumns);
        
        // The combo takes its choices from MainFrame.expenseNames when the panel is built.
        expenseCombo = new JComboBox(MainFrame.expenseNames);
        // reset so no index is selected by default
       	expenseCombo.setSelectedIndex(-1);
        
        addButton.addActionListener(new ExpenseAddListener(this));

        // The add form is a grid with labels in column 0 for rows 0 to 2, their inputs in column
        // 1, and the add button in column 1, row 3, under the inputs.
        locAddPanel.setLayout(new GridBagLayout());
        
        GridBagConstraints locGbc = new GridBagConstraints();
        
        locGbc.weighty = 1;
        locGbc.weightx = 0;
        
        locGbc.fill = GridBagConstraints.NONE;

        // The add form uses a tighter 5-pixel inset than the search row.
        locGbc.insets = new Insets(5, 5, 5, 5);
        

        locGbc.gridx = 0;
        locGbc.gridy = 0;
        
        locAddPanel.add(expenseLabel, locGbc);
        
        locGbc.gridx = 1;
        locGbc.gridy = 0;
        
        locAddPanel.add(expenseCombo, locGbc);
        
        locGbc.gridx = 0;
        locGbc.gridy = 1;
        
        locAddPanel.add(amountLabel, locGbc);
        
        locGbc.gridx = 0;
        locGbc.gridy = 2;

        locAddPanel.add(noteLabel, locGbc);
        
        locGbc.gridx = 1;
        locGbc.gridy = 3;

        locAddPanel.add(addButton, locGbc);
        
        // Fill changes only after the labels, the combo and the button are placed, so only the two
        // text fields added next stretch to fill their cells.
        locGbc.fill = GridBagConstraints.BOTH;

        locGbc.gridx = 1;
        locGbc.gridy = 1;

        locAddPanel.add(amountField, locGbc);
        
        locGbc.gridx = 1;
        locGbc.gridy = 2;

        locAddPanel.add(noteField, locGbc);
        
        addPanel = locAddPanel;
        //------------------------------Add Panel End-----------------------------------------//
        
        // add these two panels vertically

        locTopPanel.add(searchPanel, BorderLayout.NORTH);
        locTopPanel.add(addPanel, BorderLayout.CENTER);

        locTopPanel.setBorder(BorderFactory.createEtchedBorder());

        topPanel = locTopPanel;
        //--------------------------Top Area End---------------------------------------------------//
        
        //--------------------------Bottom Area Start----------------------------------------------//
        
        JPanel locTablePanel = new JPanel(new BorderLayout());
        
        // second panel which contains the table
        
        tableModel = new ExpenseTableModel(this);
        // The columns are added after the JTable is created; the table picks them up through the
        // model's structure events.
        table = new JTable(tableModel);
        
        // The row arrays built in loadExpenses must follow this order of seven columns.
        tableModel.addColumn("ID");
        tableModel.addColumn("Type");
        tableModel.addColumn("Name");
        tableModel.addColumn("Description");
        tableModel.addColumn(ReportUtils.withTkSuffix("Amount"));
        tableModel.addColumn("Last Updated On");
        tableModel.addColumn("Last Updated By");

        locTablePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        
        tablePanel = locTablePanel;
        //---------------------------Bottom Area End-----------------------------------------------//
        
        // add these two panels vertically to ExpensePanel
        
    	add(topPanel, BorderLayout.NORTH);
    	add(tablePanel, BorderLayout.CENTER);
    }
    //---------------------------------Constructor End---------------------------------------------//
    
    // helper function to clear the table
    private void clearTable(){
        // The count is read once and row 0 is removed each time. Removing by the loop index would
        // skip rows, because the remaining rows shift up after each removal.
        int r = tableModel.getRowCount();
        for(int i = 0; i < r; i++){
            tableModel.removeRow(0);
        }
    }

    // Method to load expenses into table
    public final void loadExpenses(Map expTable){
        // clear the table first
        clearTable();

        // assume there is no expense in this month
        total = new BigDecimal(0);
        
        // loop through the expTable and add rows
        expTable.forEach((key, value) -> {
            // let expRecord be key's corresponding HashMap
            HashMap expRecord = (HashMap) value;

            // convert all to string accepted type
            int id = (int) expRecord.get("ID");
            // Each value must be a HashMap holding these keys. A missing key becomes the text
            // "null" through String.valueOf, not an empty string.
            String type = String.valueOf(expRecord.get("TYPE"));
            String name = String.valueOf(expRecord.get("NAME"));
            String des = String.valueOf(expRecord.get("DESCRIPTION"));
            // AMOUNT must be a BigDecimal or absent; an absent amount is left out of the total.
            BigDecimal amount = (BigDecimal) expRecord.get("AMOUNT");
            
            if(amount != null){
                // total is a field, so the lambda may reassign it. For example, amounts 150.00 and
                // 49.50 give a total of 199.50.
                total = total.add(amount);
            }

            String lastUpdatedOn = ReportUtils.nullToEmpty(String.valueOf(expRecord.get("LAST_UPDATED_ON")));
            String lastUpdatedBy = ReportUtils.nullToEmpty(String.valueOf(expRecord.get("LAST_UPDATED_BY")));
            // create an Object array for the table row
            Object[] row = {id, type, name, des, ReportUtils.toMoneyString(amount), ReportUtils.toDisplayDate(lastUpdatedOn), lastUpdatedBy};
            // add the row
            tableModel.addRow(row);
        });

        // set total expense done in this month
        totalLabel.setText(formatTotal(ReportUtils.toMoneyString(total)));
    }

    // helper function to format totalLabel text
    private static String formatTotal(String total){
        // Used both for the empty starting label and for the loaded total, so both share the same
        // wording and prefix.
        return String.format("Total Expense : %s", ReportUtils.withTkPrefix(total));
    }

    public final void setCallback(RecordHandler callback){
        this.callback = callback;
    }

    // Helper function to clear all fields and model
    public final void reset(){
        // Returns the panel to the state it had after construction: no expense selected, empty
        // fields, a label with no amount and an empty table.
        total = BigDecimal.ZERO;
        expenseCombo.setSelectedIndex(-1);
        amountField.setText("");
        noteField.setText("");
        totalLabel.setText(formatTotal(""));
        clearTable();
    }
}
