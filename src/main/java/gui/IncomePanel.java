/*
 * Builds the income screen from a control area with the current month, a Show Incomes button and a
 * running total, an entry form for adding an income, and a read-only table of incomes. The button
 * listeners read this panel's package-private fields and call the shared RecordHandler.
 * displayIncomes fills the table and the total from a map of records. reset returns the form,
 * table and total to their empty state.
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

@SuppressWarnings("unchecked")
public final class IncomePanel extends JPanel {
    
    private JPanel controlPanel;
    private JPanel showPanel;
    private JPanel addPanel;
    private JPanel tablePanel;
    
    private JButton showButton;
    private JLabel monthLabel;
    private JLabel totalLabel;
    /**
     * Sum of the AMOUNT values shown in the table, rebuilt from zero by each displayIncomes call.
     */
    private BigDecimal total;
    
    private JLabel nameLabel;
    private JLabel amountLabel;
    private JLabel noteLabel;
    /**
     * Package-private so AddIncomeListener can read and clear them.
     */
    JComboBox incomeBox;
    JTextField amountField;
    JTextField noteField;
    private JButton addButton;
    
    private final int noteColumns = 30;
    private final int amountColumns = 15;
    private final int padding = 25;
    
    /**
     * The listeners also use the table as the parent component for their message dialogs.
     */
    JTable table;
    private DefaultTableModel tableModel;
    RecordHandler listener;
   
    
    public IncomePanel() {
        this.setLayout(new BorderLayout());
        // showPanel() must run before addPanel(), because addPanel puts both the show panel and
        // the add panel into the container that showPanel() returned; tablePanel() does not depend
        // on them.
        controlPanel = showPanel();
        addPanel();
        tablePanel = tablePanel();
        
        this.add(controlPanel, BorderLayout.NORTH);
        this.add(tablePanel, BorderLayout.CENTER);
    }
    
    /**
     * Returns an empty BorderLayout container and fills the showPanel field separately; addPanel
     * later places showPanel inside the returned container.
     */
    private JPanel showPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        showPanel = new JPanel();
        
        showButton = new JButton("Show Incomes");
        showButton.addActionListener(new ShowIncomesListener(this));
        
        monthLabel = new JLabel("");
        Calendar date = Calendar.getInstance();
        // %tB and %tY give the full month name and four-digit year of the current date, fixed when
        // the panel is built.
        monthLabel.setText(String.format("Month : %tB, %tY", date, date));
        
        totalLabel = new JLabel();
        // The total label starts with an empty amount until incomes are shown.
        totalLabel.setText(formatTotal(""));
        
        
        showPanel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weighty = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(padding, padding, padding, padding);
        
        c.gridx = 0; c.gridy = 0;
        showPanel.add(monthLabel, c);
        c.gridx = 1; c.gridy = 0;
        showPanel.add(showButton, c);
        c.gridx = 2; c.gridy = 0;
        showPanel.add(totalLabel, c);
        
        showPanel.setBorder(BorderFactory.createEtchedBorder());
        return panel;
    }
    
    private void addPanel() {
        JPanel panel = new JPanel();
        
        addButton = new JButton("Add to Income");
        
        nameLabel = new JLabel("Select Income Name : ");
        amountLabel = new JLabel(ReportUtils.withTkColon("Amount"));
        noteLabel = new JLabel("Note : ");
        
        amountField = new JTextField(amountColumns);
        noteField = new JTextField(noteColumns);
        
        // The combo box lists MainFrame.incomeNames as they are when the panel is built. It starts
        // with nothing selected so the add listener can tell that no choice was made.
        this.incomeBox = new JComboBox(MainFrame.incomeNames);
        this.incomeBox.setSelectedIndex(-1);
        
        addButton.addActionListener(new AddIncomeListener(this));
        
        panel.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.weighty = 1;
        c.weightx = 0;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(5, 5, 5, 5);
        
        c.gridx = 0; c.gridy = 0;
        panel.add(nameLabel, c);
        c.gridx = 1; c.gridy = 0;
        panel.add(incomeBox, c);
        c.gridx = 0; c.gridy = 1;
        panel.add(amountLabel, c);
        c.gridx = 0; c.gridy = 2;
        panel.add(noteLabel, c);
        c.gridx = 1; c.gridy = 3;
        panel.add(addButton, c);
        // Only the two text fields stretch to fill their cells; the labels, combo box and button
        // keep their preferred size.
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 1; c.gridy = 1;
        panel.add(amountField, c);
        c.gridx = 1; c.gridy = 2;
        panel.add(noteField, c);
        
        addPanel = panel;
        
        controlPanel.add(showPanel, BorderLayout.NORTH);
        controlPanel.add(addPanel, BorderLayout.CENTER);
        controlPanel.setBorder(BorderFactory.createEtchedBorder());
    }
    
    private JPanel tablePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        
        // IncomeTableModel makes every cell read-only; the six columns must match the order of the
        // row arrays built in displayIncomes.
        tableModel = new IncomeTableModel(this);
        table = new JTable(tableModel);
        tableModel.addColumn("ID");
        tableModel.addColumn("Name");
        tableModel.addColumn("Description");
        tableModel.addColumn(ReportUtils.withTkSuffix("Amount"));
        tableModel.addColumn("Last Updated On");
        tableModel.addColumn("Last Updated By");
        
        panel.add(new JScrollPane(table), BorderLayout.CENTER);
        return panel;
    }
    
    private void clearTable() {
        int rowCount = this.tableModel.getRowCount();
        
        // Removing index 0 rowCount times empties the table, because each removal shifts the
        // remaining rows up; the count is read once before the loop.
        for(int i = 0;i < rowCount;i++)
            this.tableModel.removeRow(0);
        
    }
    
    /**
     * Replaces the table contents with one row per map entry, in the map's iteration order, and
     * then shows the new total.
     */
    public final void displayIncomes(Map orderedIncomes) {
        clearTable();
        
        total = new BigDecimal(0);
        orderedIncomes.forEach((k, v) -> {
            HashMap inprops = (HashMap) v;
            
            // Each value must be a HashMap whose ID is a non-null Integer, or the cast or unboxing
            // throws.
            int id = (int) inprops.get("ID");
            String name = String.valueOf(inprops.get("NAME"));
            String description = String.valueOf(inprops.get("DESCRIPTION"));
            BigDecimal amount = (BigDecimal) inprops.get("AMOUNT");
            // A null amount adds nothing; amounts 100 and 50.25 give a total of 150.25.
            if(amount != null) total = total.add(amount);
            String lastUpdatedOn = ReportUtils.nullToEmpty(String.valueOf(inprops.get("LAST_UPDATED_ON")));
            String lastUpdatedBy = ReportUtils.nullToEmpty(String.valueOf(inprops.get("LAST_UPDATED_BY")));
            
            String money = ReportUtils.toMoneyString(amount);
            String date = ReportUtils.toDisplayDate(lastUpdatedOn);
            
            Object[] row = {id, name, description, money, date, lastUpdatedBy};
            this.tableModel.addRow(row);
        });
        
        this.totalLabel.setText(formatTotal(ReportUtils.toMoneyString(total)));
    }
    
    private static String formatTotal(String total) {
        return String.format("Total Income : %s", ReportUtils.withTkPrefix(total));
    }
    
    public final void setListener(RecordHandler listener) {
        this.listener = listener;
    }
    
    /**
     * Clears the selection, the text fields, the total label and the table without calling the
     * listener.
     */
    public final void reset() {
        total = BigDecimal.ZERO;
        
        incomeBox.setSelectedIndex(-1);
        amountField.setText("");
        noteField.setText("");
        totalLabel.setText(formatTotal(""));
        clearTable();
    }

}
