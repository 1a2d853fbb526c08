/*
 * Builds the profit report screen. A top strip holds read-only from/to date fields with "..."
 * buttons, a Generate button and a Clear button, each listener receiving this panel. The centre
 * table and the bottom total are filled by showReport. That method rebuilds the columns, adds one
 * row per product in key order and sums the profit. reset empties the dates, the total and the
 * table. The handler set through setHandler is kept in a package-visible field where those
 * listeners can reach it.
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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public final class ProfitReportPanel extends JPanel
{
	private JPanel filterPanel, tablePanel, summaryPanel;
	
    private JLabel reportTitleLabel, dateLabel, fromLabel, toLabel;
	
	/**
	 * Package-visible so the date and clear listeners can set and empty them.
	 */
	JTextField fromDateField,toDateField;
	
	private JButton generateButton,clearDatesButton;
	
	JButton fromDateButton,toDateButton;
	
	private JLabel totalProfitLabel,totalProfitValue;
	
	private final int dateFieldColumns = 10;
	
	private JTable reportTable;
	
	private DefaultTableModel reportTableModel;
	
	/**
	 * Kept as a field because the forEach lambda in showReport cannot reassign a local variable.
	 */
	private BigDecimal totalProfit;
	
	RecordHandler handler;
	
	
	public ProfitReportPanel()
	{
	setLayout(new BorderLayout());
	/*-------------------------------Filter Panel---------------------------*/
	JPanel fPanel = new JPanel();
	
	reportTitleLabel  = new JLabel("Profit Report ");
	dateLabel = new JLabel("Date : ");

	fromLabel = new JLabel("From:");
	toLabel = new JLabel("To:");
	
	fromDateField = new JTextField(dateFieldColumns);
	fromDateField.setEditable(false);
	
	toDateField = new JTextField(dateFieldColumns);
	toDateField.setEditable(false);
	
	generateButton  = new JButton("Generate Report");
	generateButton.addActionListener(new ProfitReportListener(this));
	
	fromDateButton  = new JButton("...");
	fromDateButton.addActionListener(new OpenListListener(this));
	
	toDateButton  = new JButton("...");
	toDateButton.addActionListener(new OpenSecondListListener(this));
	
	clearDatesButton = new JButton("Clear Both Date Fields");
	clearDatesButton.addActionListener(new ClearFieldsListener(this));
	
	fPanel.setLayout(new GridBagLayout());
    GridBagConstraints g = new GridBagConstraints();
    
    // Fixed-size controls are placed first. weightx and fill are then changed so the date fields
    // and the clear button absorb extra width.
    g.weighty = 0; g.weightx = 0; g.fill = GridBagConstraints.NONE;
    
    g.insets = new Insets(5, 5, 5, 5);
    
    g.gridx = 0; g.gridy = 0; fPanel.add(reportTitleLabel, g);
    
    g.gridx = 3; g.gridy = 0; fPanel.add(dateLabel, g);        
    
    g.gridx = 4; g.gridy = 0; fPanel.add(fromLabel, g);      
    
    g.gridx = 7; g.gridy = 0; fPanel.add(toLabel, g);   
    
    g.gridx = 0; g.gridy = 1; fPanel.add(generateButton, g);   
    
    g.gridx = 6; g.gridy = 0; fPanel.add(fromDateButton, g);
    
    g.gridx = 9; g.gridy = 0; fPanel.add(toDateButton, g);
    
    g.weightx = 1; g.fill = GridBagConstraints.HORIZONTAL;
    
    g.gridx = 5; g.gridy = 0; fPanel.add(fromDateField, g);
    
    g.gridx = 8; g.gridy = 0; fPanel.add(toDateField, g);
    
    g.gridx = 12; g.gridy = 0; fPanel.add(clearDatesButton, g);
    
	fPanel.setBorder(BorderFactory.createEtchedBorder());
	//-----------------------------------------------------------------------
	
	filterPanel = fPanel;
	
	/*-----------------------------Table Panel------------------------------*/
	JPanel tPanel = new JPanel(new BorderLayout());
	
	reportTableModel = new ProfitReportTableModel(this);
	
	reportTable = new JTable(reportTableModel);
	
	tPanel.add(new JScrollPane(reportTable), BorderLayout.CENTER);
	
	tablePanel = tPanel;
	//------------------------------------------------------------------------
	
	/*--------------------------Summary Panel---------------------------------*/
	JPanel sPanel = new JPanel();
	
	totalProfitLabel = new JLabel("Total Profit Amount : ");
	
	// Shows "0" until the first report replaces it.
	totalProfitValue = new JLabel("0");
	
	sPanel.add(totalProfitLabel);sPanel.add(totalProfitValue);
	
	summaryPanel = sPanel;
	//------------------------------------------------------------------------
	
	add(filterPanel, BorderLayout.NORTH);
	
	add(tablePanel, BorderLayout.CENTER);
	
	add(summaryPanel, BorderLayout.SOUTH);
	
	}
	
	/**
	 * Removes row 0 once per original row, because each removal shifts the rest up; three rows
	 * take three removals of index 0. The column count is then set to zero, so the next showReport
	 * can add its seven columns without duplicating them.
	 */
	private void clearTable()
	{
		int reportTabledRowCount = reportTableModel.getRowCount();
		
		for(int i = 0; i < reportTabledRowCount; i++)
		{
			reportTableModel.removeRow(0);
		}
		
		reportTableModel.setColumnCount(0);
	}
	
	/**
	 * Each map value must be a HashMap whose REPORT_PRODUCT_ID is a non-null Integer and whose
	 * quantity, price and profit entries are BigDecimal, since the casts and unboxing below
	 * require those types.
	 */
	public final void showReport(Map items)
	{
		clearTable();
		
		reportTableModel.addColumn("Product ID"); //00
		reportTableModel.addColumn("Product Name");//01
		reportTableModel.addColumn("Dosage Type");//02
		reportTableModel.addColumn("Total Quantity Sold");//03
		reportTableModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));//04
		reportTableModel.addColumn(ReportUtils.withTkSuffix("Selling Price"));//05
		reportTableModel.addColumn(ReportUtils.withTkSuffix("Profit"));//06
		
		// Restarted on each call so totals do not carry over between reports.
		totalProfit = new BigDecimal(0);
	
		Map sortedSalesItems = new TreeMap(items);

		sortedSalesItems.forEach((k,v) ->
		{
			HashMap aMap = (HashMap)v;
			
			int productId = (Integer)aMap.get("REPORT_PRODUCT_ID");
			
			String productName = String.valueOf(aMap.get("REPORT_PRODUCT_NAME"));
			
			String productType = String.valueOf(aMap.get("REPORT_PRODUCT_UNIT"));
			
			BigDecimal quantitySold = (BigDecimal)aMap.get("TOTAL_QUANTITY_SOLD");
			
			BigDecimal buyingPrice = (BigDecimal)aMap.get("REPORT_BUYING_PRICE");
			
			BigDecimal sellingPrice = (BigDecimal)aMap.get("REPORT_SELLING_PRICE");
			
			BigDecimal profit = (BigDecimal)aMap.get("TOTAL_GROSS_PROFIT");
			
			// A null profit is left out of the sum, but its row is still added. Profits 10.00,
			// 5.50 and null give 15.50.
			if(profit != null)
			{
				totalProfit = totalProfit.add(profit);
			}
	
			Object [] rowValue = { productId, productName, productType, ReportUtils.toMoneyString(quantitySold),
			
			ReportUtils.toMoneyString(buyingPrice), ReportUtils.toMoneyString(sellingPrice), ReportUtils.toMoneyString(profit)};
			
			reportTableModel.addRow(rowValue);
		
		});
		
		// The total is formatted like the table values and given the Tk prefix.
		totalProfitValue.setText(ReportUtils.withTkPrefix(ReportUtils.toMoneyString(totalProfit)));	
	}
	
	public final void setHandler(RecordHandler handler)
	{
		this.handler = handler;
	}
	
	/**
	 * The total label is emptied rather than set back to "0", and clearTable also removes the
	 * columns.
	 */
	public final void reset()
	{
		fromDateField.setText("");
		
		toDateField.setText("");
		
		totalProfitValue.setText("");
		
		totalProfit = BigDecimal.ZERO;
		
		clearTable();
	}
}
