/*
 * Shows a cart's items in a modal, read-only table. The type argument, compared ignoring case,
 * selects the column set: nine columns for "PURCHASE" and eleven for "SALES". The items map holds
 * one HashMap per row. It is copied into a TreeMap so rows appear in key order, and each row pulls
 * fixed keys in the same order as its columns.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public final class CartDetailsDialog extends JDialog
{
	/**
	 * Sets both the scroll pane's preferred size and the dialog's minimum size.
	 */
	private final int tableWidth = 700;
	
	private final int tableHeight = 400;
	
	private JTable cartTable;
	
	private DefaultTableModel cartTableModel;
	
	@SuppressWarnings("rawtypes")
	public CartDetailsDialog(JFrame parent, Component relativeTo, String type, Map items)
	{
		super((Frame)null, "Cart Details", true);
		
		setLayout(new BorderLayout());
		
		/*--------------------------------------------------------------------------*/
		JPanel panel1 = new JPanel(new BorderLayout());
		
		// The table is built on the model before any columns exist and picks them up as addColumn
		// is called.
		cartTableModel = new CartDetailsTableModel(this);
		
		cartTable = new JTable(cartTableModel);

		if(type.equalsIgnoreCase("PURCHASE"))
		{
		cartTableModel.addColumn("ID"); //00
		
		cartTableModel.addColumn("Name"); 	//01
		
		cartTableModel.addColumn("Dosage Type"); //02
		
		cartTableModel.addColumn("Strength");	//03
		
		cartTableModel.addColumn("Expiry Date"); //04
		
		cartTableModel.addColumn("Qty"); 	//05
		
		cartTableModel.addColumn(ReportUtils.withTkSuffix("Buying Price")); 	//06
		
		cartTableModel.addColumn(ReportUtils.withTkSuffix("Total Price")); 	//07
		
		cartTableModel.addColumn("Location"); 	//08
		}
		else if(type.equalsIgnoreCase("SALES"))
		{
			cartTableModel.addColumn("ID"); //00
			
			cartTableModel.addColumn("Name"); 	//01
			
			cartTableModel.addColumn("Dosage Type"); //02
			
			cartTableModel.addColumn("Strength");	//03
			
			cartTableModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));	//04
			
			cartTableModel.addColumn("Expiry Date"); //05
			
			cartTableModel.addColumn("Qty"); 		//06
			
			cartTableModel.addColumn(ReportUtils.withTkSuffix("Selling Price")); 	//07
			
			cartTableModel.addColumn(ReportUtils.withTkSuffix("Total Price")); 		//08
			
			cartTableModel.addColumn(ReportUtils.withTkSuffix("Total VAT")); 		//09
			
			cartTableModel.addColumn("Location"); 	//10
		}
		
		// Both known types put Name at index 1; this widens it for long product names.
		TableColumn column1 = null;
        
        column1 = cartTable.getColumnModel().getColumn(1);
		
		column1.setPreferredWidth(150);
		
		JScrollPane pane = new JScrollPane(cartTable);
		
		pane.setPreferredSize(new Dimension(tableWidth, tableHeight));
		
		panel1.add(pane, BorderLayout.CENTER);
		
		add(panel1, BorderLayout.CENTER);
		/*-----------------------------------------------------------------------------------------*/
		
		if(items != null)
		{
		if(type.equalsIgnoreCase("PURCHASE"))
		{
		// A TreeMap orders rows by the map keys' natural order, so the keys must be mutually
		// comparable.
		Map sorted = new TreeMap(items);
		
		sorted.forEach((k,v) ->
		{
			HashMap aMap = (HashMap)v;
			
			// The order must match the PURCHASE columns above. The expiry date passes through
			// String.valueOf, so a missing value reaches toDisplayDate as "null".
			Object [] rowValue = { aMap.get("PRODUCT_ID") ,aMap.get("NAME") ,aMap.get("PRODUCT_DOSAGE_TYPE"),
			
			aMap.get("PRODUCT_STRENGTH"),ReportUtils.toDisplayDate(String.valueOf(aMap.get("EXPIRY_DATE"))),aMap.get("AMOUNT"),
					
			aMap.get("UNIT_PRICE"), aMap.get("ITEM_TOTAL_PRICE"), aMap.get("ITEM_LOCATION")};

			cartTableModel.addRow(rowValue);
		});
		}
		else if(type.equalsIgnoreCase("SALES"))
		{
			Map sorted = new TreeMap(items);
			
			sorted.forEach((k,v) ->
			{
				HashMap aMap = (HashMap)v;
				
				// In SALES the buying price comes before the expiry date, matching columns 4 and
				// 5.
				Object [] rowValue = { aMap.get("PRODUCT_ID") ,aMap.get("NAME") ,aMap.get("PRODUCT_DOSAGE_TYPE"),
				
				aMap.get("PRODUCT_STRENGTH"),aMap.get("BUYING_PRICE"),ReportUtils.toDisplayDate(String.valueOf(aMap.get("EXPIRY_DATE"))),aMap.get("AMOUNT"),
						
				aMap.get("UNIT_PRICE"), aMap.get("ITEM_TOTAL_PRICE"), aMap.get("ITEM_VAT_AMOUNT"), aMap.get("ITEM_LOCATION")};

				cartTableModel.addRow(rowValue);
			});
		}
		}
		
		// The minimum size equals the table size, so the dialog cannot shrink below the table's
		// preferred area.
		setMinimumSize(new Dimension(tableWidth,tableHeight));
		
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		this.setLocationRelativeTo(null);
	}
}
