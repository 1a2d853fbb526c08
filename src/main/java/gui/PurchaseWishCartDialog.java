/*
 * Shows the purchase wish cart in a modal dialog. It is filled once at construction from
 * MainFrame.wishCartMap in key order. The ninth column, "Delete?", is painted by
 * WishCartButtonCellRenderer with an "X" button, and presses on it are handled by
 * DeleteProductMouseListener. A selection listener watches rows, and "Add Product to Cart" opens
 * an AddProductDialog stored in addProductDialog. onProductsSelected forwards chosen values to
 * that dialog's productSelectionDialog.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public final class PurchaseWishCartDialog extends JDialog
{
	private JButton addProductButton;
	
	/**
	 * Package-visible so DeleteProductMouseListener can read row values and remove rows.
	 */
	JTable wishTable;
	
	private DefaultTableModel wishTableModel;
	
	private final int dialogWidth = 800;
	
	private final int dialogHeight = 300;
	
	/**
	 * DeleteProductMouseListener uses the literal indices 0, 1 and 8, so a change to the column
	 * order must be made there as well.
	 */
	private final int productIdColumn = 0;
	
	private final int productNameColumn = 1;
	
	private final int deleteColumnIndex = 8;
	
	/**
	 * Replaced by OpenAddProductListener on every click of the add button, and null before the
	 * first click.
	 */
	AddProductDialog addProductDialog;
	
	/**
	 * May be null; the delete listener checks for that before removing from the cart.
	 */
	RecordHandler handler;
	
	JDialog dialog;
	
	public PurchaseWishCartDialog(JFrame parent, JButton newMarkButton, RecordHandler thisRecordHandler)
	{
		
		// Modal and owned by the parent frame, unlike AddProductDialog, which is given no Swing
		// owner.
		super(parent,"Purchase Wish Cart",true);
	
		this.handler = thisRecordHandler;
		
		this.dialog = this;
	
		this.setLayout(new BorderLayout());
		//---------------------------------------------------------------------------------------
		/*---------------------------------------Wish Table----------------------------*/
		JPanel wTablePanel = new JPanel(new BorderLayout());
		
		wishTableModel = new WishTableModel(this);
		
		wishTable = new JTable(wishTableModel);
		
		// One button instance serves as the painted image for every row. A renderer's component
		// only paints, so the clicks are caught by the mouse listener above.
		JButton deleteButton = new JButton("X");
		
		wishTable.addMouseListener(new DeleteProductMouseListener(this));
		
		wishTable.getSelectionModel().addListSelectionListener((new WishCartProductSelectionListener(this)));
		
		TableCellRenderer buttonCellRenderer = new WishCartButtonCellRenderer(this,deleteButton);

		// DefaultTableModel reports Object for every column, so this renderer draws every cell,
		// not only the delete column.
		wishTable.setDefaultRenderer(Object.class, buttonCellRenderer);
		
		wishTableModel.addColumn("Product ID");
		
		wishTableModel.addColumn("Product Name"); 	
		
		wishTableModel.addColumn("Generic Name"); 	
		
		wishTableModel.addColumn("Dosage Type");	
		
		wishTableModel.addColumn("Strength");	
		
		wishTableModel.addColumn("Quantity");	
		
		wishTableModel.addColumn("Added On");	
		
		wishTableModel.addColumn("Reminder on");	
		
		wishTableModel.addColumn("Delete?");
		
		JScrollPane pane2 = new JScrollPane(wishTable);
		
		pane2.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
		
		wTablePanel.add(pane2,BorderLayout.CENTER);
		
		this.add(wTablePanel, BorderLayout.CENTER);
		//--------------------------------------------------------------------------------
		
		/*--------------------------------Filter panel--------------------------------*/
		
		JPanel filterPanel = new JPanel();
		
		addProductButton = new JButton("Add Product to Cart");
		
		addProductButton.addActionListener(new OpenAddProductListener(this));
		
		filterPanel.add(addProductButton);
	    
		this.add(filterPanel, BorderLayout.SOUTH); 
		
		//---------------------------------------------------------------------------------
	    
	    updateWishTable();
	    
		setMinimumSize(new Dimension(dialogWidth,dialogHeight));
		
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		
		this.setLocationRelativeTo(null);
		
	}

	
	@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
	private void updateWishTable()
	{
		// With no map, the table stays empty. The TreeMap copy orders the rows by key.
		if(MainFrame.wishCartMap != null)
		{
		Map wishItems = new TreeMap(MainFrame.wishCartMap);

		wishItems.forEach((k,v) ->
		{
			HashMap aMap = (HashMap)v;
			
			// WISH_PRODUCT_ID must be a non-null Integer and WISH_QUANTITY a BigDecimal, or the
			// cast and unboxing fail.
			int purchaseProductId = (Integer)aMap.get("WISH_PRODUCT_ID");
			
			String productName = String.valueOf(aMap.get("WISH_PRODUCT_NAME"));
			
			String genericName = String.valueOf(aMap.get("WISH_PRODUCT_GENERIC_NAME"));
			
			String productType = String.valueOf(aMap.get("WISH_PRODUCT_UNIT"));

			String productStrength = String.valueOf(aMap.get("WISH_PRODUCT_STRENGTH"));	
			
			BigDecimal wishQuantity = (BigDecimal)aMap.get("WISH_QUANTITY");
			
			String wishAddedDate = String.valueOf(aMap.get("CREATION_DATE"));
			
			String wishPickedDate = String.valueOf(aMap.get("REMINDER_DATE"));
			
			// Only eight values are given, so the ninth, "Delete?", cell has no value and is left
			// to the renderer.
			Object [] rowValue = { purchaseProductId, productName, genericName, productType, productStrength,
			
			ReportUtils.toMoneyString(wishQuantity), ReportUtils.toDisplayDate(wishAddedDate), ReportUtils.toDisplayDate(wishPickedDate)};

			wishTableModel.addRow(rowValue);
		});
		}
	}
	
	/*-----------------------------------------------------------------*/
	public final void onProductsSelected(String[] values) 
	{
		addProductDialog.productSelectionDialog.setProducts(values);

	}
	
}
