/*
 * Builds one sales cart: a top form for date, invoice and customer, a read-only table of cart
 * lines, and a bottom form of money fields with Close and Sell buttons. The data behind the table
 * is cartItems, a map from string keys to per-line HashMaps. addItem and loadCart fill the map and
 * the table together, and the helper listeners in this package read and change these
 * package-private fields directly. totalPrice and totalVat are running sums kept in step with
 * their text fields, which SellListener later parses back. Product lists from outside reach the
 * add-item dialog only after one has been opened.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public final class CartPanel extends JPanel {

	JPanel topPanel;
	JPanel tablePanel;
	private JPanel bottomPanel;
	
	/**
	 * Replaced by AddItemListener on each Add New Item press; while it is null, addProducts,
	 * clearProducts and updateProduct do nothing.
	 */
	ProductLateAddDialog itemDialog;
	
	private JLabel dateLabel;
	JTextField dateField;
	JButton dateButton;
	
	private JLabel invoiceLabel;
	private JLabel invoiceValueLabel;
	String invoiceNumber;
	
	private JLabel customerNameLabel;
	private JLabel phoneLabel;
	JTextField customerNameField;
	JTextField phoneField;
	
	private JButton addItemButton;
	
	private JLabel totalPriceLabel;
	JTextField totalPriceField;
	private JLabel totalVatLabel;
	JTextField totalVatField;
	private JLabel taxLabel;
	JTextField taxField;
	private JLabel discountLabel;
	JTextField discountField;
	private JLabel netPayableLabel;
	JTextField netPayableField;
	private JLabel amountPaidLabel;
	JTextField amountPaidField;
	private JLabel dueLabel;
	JTextField dueField;
	private JLabel returnLabel;
	JTextField returnField;
	
	private JButton closeButton;
	JButton sellButton;
	
	/**
	 * Running sums: addItem adds each line's ITEM_TOTAL_PRICE and ITEM_VAT_AMOUNT,
	 * CartMouseListener subtracts them on removal, and the matching text field is rewritten each
	 * time.
	 */
	BigDecimal totalPrice = new BigDecimal(0);
	BigDecimal totalVat = new BigDecimal(0);

	/**
	 * Counts keys handed out, not current lines: keys come from ++itemCount, and the count returns
	 * to 0 only when the cart is emptied or cleared. At zero, SellListener refuses to sell.
	 */
	int itemCount = 0;
	private int selectedIndex;
	
	/**
	 * Maps the string keys built from itemCount to item records keyed by names such as PRODUCT_ID,
	 * EXPIRY_DATE and BUYING_PRICE; it is null after clearCart until the next addItem or loadCart.
	 */
	Map cartItems;
	
	JTable cartTable;
	private DefaultTableModel cartModel;
	
	private final int tableWidth = 750;
	private final int tableHeight = 200;
	private final int panelGap = 15;
	private final int innerGap = 10;
	private final String blankCell = "           ";
	private final int firstColumn = 0;
	private final int secondColumn = 1;
	private final int nameColumnWidth = 150;
	
	private final int fourthColumn = 4; 
	
	private final int fifthColumn = 5; 
	/**
	 * Index of the last model column, X; ButtonCellRenderer and CartMouseListener test the same
	 * index as a literal, so all three must change together.
	 */
	private final int actionColumn = 11; 
	/**
	 * A field rather than a local, because findCartKey assigns it from inside a lambda.
	 */
	private String matchedKey;
	/**
	 * Written by CartMouseListener during its search; it holds the removed entry's total price and
	 * VAT, or null when nothing is to be removed.
	 */
	Map matchedItemTotals;
	
	/**
	 * These only underline a letter on the labels; no labelFor is set, so the Ctrl+D and Ctrl+M
	 * focus moves come from the key bindings at the end of the constructor.
	 */
	private final int labelMnemonicDiscount = KeyEvent.VK_D;
	private final int labelMnemonicAmountPaid = KeyEvent.VK_M;
	
	/**
	 * Handed to each add-item dialog and given the finished sale by SellListener; when it is null,
	 * a sale only clears the cart.
	 */
	RecordHandler saleListener;
	
	SalesTabbedPanel navigator;
	public CartPanel(SalesTabbedPanel navigator) {
		
		this.navigator = navigator;
		
		setLayout(new BorderLayout());
		
//===========================Top Panel=======================================
		
			JPanel tp = new JPanel();
			
			//labels
			invoiceLabel = new JLabel("Invoice No. : ");
			
			invoiceValueLabel = new JLabel(); 
			invoiceNumber = "";
			
			customerNameLabel = new JLabel("Customer Name : ");
			phoneLabel = new JLabel("Phone: ");
			//fields
			customerNameField = new JTextField(10);
			phoneField = new JTextField(10);
			
			//button
			addItemButton = new JButton("Add New Item");
			addItemButton.addActionListener(new AddItemListener(this));
			
			//date picker
			dateLabel = new JLabel("Select Date : ");
			dateField = new JTextField(10);
			dateField.setEditable(false);
			dateButton = new JButton("...");
			dateButton.addActionListener(new DatePickerListener(this));
				
		    // Create a new panel inside JPanel for top panel
			tp.setLayout(new GridBagLayout());
			
			// One constraints object is reused for every add, and GridBagLayout copies it on each
			// call. Components added before weightx and fill change below therefore keep their
			// natural size, and only the fields added afterwards stretch.
			GridBagConstraints gbc = new GridBagConstraints();
						
			gbc.weighty = 1;
			gbc.weightx = 0;

			gbc.fill = GridBagConstraints.NONE; 
			gbc.insets = new Insets(2, 2, 2, 2);
			gbc.gridx = 0; 
			gbc.gridy = 0; 
			tp.add(dateLabel, gbc);
			
			gbc.gridx = 2; 
			gbc.gridy = 0; 
			tp.add(dateButton, gbc);

			gbc.gridx = 0; 
			gbc.gridy = 1; 
			tp.add(invoiceLabel, gbc);

			gbc.gridx = 1; 
			gbc.gridy = 1; 
			tp.add(invoiceValueLabel, gbc);
			
			gbc.gridx = 0; 
			gbc.gridy = 2;
			tp.add(customerNameLabel, gbc);
			
			gbc.gridx = 0; 
			gbc.gridy = 3;
			tp.add(phoneLabel, gbc);
			
			
			gbc.gridx = 1; 
			gbc.gridy = 4; 
			tp.add(addItemButton, gbc);
			
			gbc.weightx = 1;       // allow layout manager to manage horizontal spaces
			gbc.fill = GridBagConstraints.HORIZONTAL; 
			gbc.gridx = 1; 
			gbc.gridy = 0; 
			tp.add(dateField, gbc);

			gbc.gridx = 1; 
			gbc.gridy = 2; 
			tp.add(customerNameField, gbc);
			
			gbc.gridx = 1; 
			gbc.gridy = 3; 
			tp.add(phoneField, gbc);
			
			topPanel = tp;
			
//============================================Table Panel============================================================
		
			JPanel tp2 = new JPanel(new BorderLayout());

			// Columns are added in the order addRowToTable fills them; CartMouseListener reads ID,
			// Name, Buying Price and Expiry Date at indexes 0, 1, 4 and 5.
			cartModel = new CartTableModel(this);
			cartTable = new JTable(cartModel);
						
			cartModel.addColumn("ID");
			cartModel.addColumn("Name");
			cartModel.addColumn("Dosage Type");
			cartModel.addColumn("Strength");
			cartModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));
			cartModel.addColumn("Expiry Date");
			
			cartModel.addColumn("Qty");
			cartModel.addColumn(ReportUtils.withTkSuffix("Selling Price"));
			cartModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
			cartModel.addColumn(ReportUtils.withTkSuffix("Total VAT"));
			cartModel.addColumn("Location");
			cartModel.addColumn("X");
			
			// A single button is drawn in every row's X cell; presses on that cell are handled by
			// CartMouseListener.
			JButton deleteFromCartButton = new JButton("X");
			
			TableColumn nameColumn = cartTable.getColumnModel().getColumn(secondColumn);
			nameColumn.setPreferredWidth(nameColumnWidth);
			cartTable.addMouseListener(new CartMouseListener(this));
			
			
			// Registered for Object.class, which DefaultTableModel reports for every column, so
			// all cells pass through this renderer.
			cartTable.setDefaultRenderer(Object.class, new ButtonCellRenderer(this, deleteFromCartButton));

			
			JScrollPane sp = new JScrollPane(cartTable);
			sp.setPreferredSize(new Dimension(tableWidth, tableHeight));
			
			tp2.add(sp, BorderLayout.CENTER);
			
			tablePanel = tp2;
			
//=============================================Bottom Panel==============================================================
			
			JPanel bp = new JPanel(new BorderLayout());
				
				totalPriceLabel = new JLabel(ReportUtils.withTkColon("Total Price"));
				totalPriceField = new JTextField();
				totalPriceField.setEditable(false);
				
				totalVatLabel = new JLabel(ReportUtils.withTkColon("Total VAT"));
				totalVatField = new JTextField();
				totalVatField.setEditable(false);
				
				taxLabel = new JLabel(ReportUtils.withTkColon("Tax & Charges"));
				taxField = new JTextField();
				taxField.setEditable(false);
				
				discountLabel = new JLabel(ReportUtils.withTkColon("Discount"));
				discountField = new JTextField();
				discountLabel.setDisplayedMnemonic(labelMnemonicDiscount);
				
				netPayableLabel = new JLabel(ReportUtils.withTkColon("Net Payable Price"));
				netPayableField = new JTextField();
				netPayableField.setEditable(false);
				netPayableField.setFont(ReportUtils.getDefaultFont());
				
				amountPaidLabel = new JLabel(ReportUtils.withTkRequired("Amount Paid"));
				amountPaidField = new JTextField();
				amountPaidLabel.setDisplayedMnemonic(labelMnemonicAmountPaid);
				
				dueLabel = new JLabel(ReportUtils.withTkColon("Due"));
				dueField = new JTextField();
				dueField.setEditable(false);

				returnLabel = new JLabel(ReportUtils.withTkColon("Amount To Return"));
				returnField = new JTextField();
				returnField.setEditable(false);
				
				// Each of these four fields gets its own AmountSyncListener, so edits to total
				// price, discount, net payable or amount paid are reported to the cart.
				totalPriceField.getDocument().addDocumentListener(new AmountSyncListener(this));
				discountField.getDocument().addDocumentListener(new AmountSyncListener(this));
				netPayableField.getDocument().addDocumentListener(new AmountSyncListener(this));
				amountPaidField.getDocument().addDocumentListener(new AmountSyncListener(this));
								
				closeButton = new JButton("Close");
				closeButton.addActionListener(new CloseOrderListener(this));
				
				sellButton = new JButton("Sell");
				sellButton.addActionListener(new SellListener(this));
				
				//bottom panel
				bp.setLayout(new GridBagLayout());

				GridBagConstraints bpc = new GridBagConstraints();
							
				bpc.weighty = 1;
				
				bpc.fill = GridBagConstraints.NONE; 
				bpc.insets = new Insets(5, 5, 5, 5);
				
				bpc.gridx = 0; 
				bpc.gridy = 1; 
				bp.add(totalPriceLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 2; 
				bp.add(totalVatLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 3; 
				bp.add(taxLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 4; 
				bp.add(discountLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 5; 
				bp.add(netPayableLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 6; 
				bp.add(amountPaidLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 7; 
				bp.add(dueLabel, bpc);

				bpc.gridx = 0; 
				bpc.gridy = 8; 
				bp.add(returnLabel, bpc);
				
				bpc.gridx = 0; 
				bpc.gridy = 10; 
				bp.add(closeButton, bpc);

				bpc.gridx = 1; 
				bpc.gridy = 10; 
				bp.add(sellButton, bpc);

				bpc.weightx = 1;       // allow layout manager to manage horizontal spaces
				bpc.fill = GridBagConstraints.HORIZONTAL; 
				bpc.gridx = 1; 
				bpc.gridy = 1; 
				bp.add(totalPriceField, bpc);
				
				bpc.gridx = 1; 
				bpc.gridy = 2; 
				bp.add(totalVatField, bpc);
				
				
				bpc.gridx = 1; 
				bpc.gridy = 3; 
				bp.add(taxField, bpc);
				
				bpc.gridx = 1; 
				bpc.gridy = 4; 
				bp.add(discountField, bpc);
				
				bpc.gridx = 1; 
				bpc.gridy = 5; 
				bp.add(netPayableField, bpc);
				
				bpc.gridx = 1; 
				bpc.gridy = 6; 
				bp.add(amountPaidField, bpc);
				
				bpc.gridx = 1; 
				bpc.fill = GridBagConstraints.HORIZONTAL;//each text field will be resized with the column width
				bpc.gridy = 7; 
				bp.add(dueField, bpc);

				bpc.gridx = 1; 
				bpc.gridy = 8; 
				bp.add(returnField, bpc);
				
				
			bottomPanel = bp;
						
//=================================Add all panels======================================================================
			
			add(topPanel, BorderLayout.NORTH);
			add(tablePanel, BorderLayout.CENTER);
			add(bottomPanel, BorderLayout.SOUTH);
			
			setBorder(BorderFactory.createTitledBorder("Products Cart"));
			
			//make discount field focused when Ctrl+D is pressed
			InputMap im = this.discountField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			
			im.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK), "getFocus");
			this.discountField.getActionMap().put("getFocus", new FirstSelectionAction(this.discountField));
			
			//make amount paid field focused when Ctrl+M is pressed
			InputMap im2 = this.amountPaidField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
			im2.put(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK), "getFocus");
			this.amountPaidField.getActionMap().put("getFocus", new FirstSelectionAction(this.amountPaidField));
			
			// Enter in either editable money field acts as a press of Sell.
			this.discountField.addKeyListener(new EnterKeyListener(this));			
			this.amountPaidField.addKeyListener(new EnterKeyListener(this));
			
			this.discountField.setFont(ReportUtils.getDefaultFont());
			this.amountPaidField.setFont(ReportUtils.getDefaultFont());
			
			this.discountField.setBackground(Color.PINK);
			this.amountPaidField.setBackground(ReportUtils.getPurpleColor());
			
			this.totalPriceField.setBackground(Color.LIGHT_GRAY);
			this.totalVatField.setBackground(Color.LIGHT_GRAY);
			this.taxField.setBackground(Color.LIGHT_GRAY);
			this.netPayableField.setBackground(Color.LIGHT_GRAY);
			this.dueField.setBackground(Color.LIGHT_GRAY);
			this.returnField.setBackground(Color.LIGHT_GRAY);

			
	}
	
	/**
	 * Scans every entry and returns the key of the one with the same product id, expiry text and
	 * buying price, or null if none matches. The scan does not stop early; addItem refuses
	 * duplicates, so at most one entry should match. cartItems must be non-null.
	 */
	final String findCartKey(int id, String expiry, BigDecimal buyingPrice){
		
		matchedKey = null;

		cartItems.forEach((k, v) -> {
			HashMap product = (HashMap)v;
			
			int productId = (int)product.get("PRODUCT_ID");
 			String expiryDate = String.valueOf(product.get("EXPIRY_DATE"));
			BigDecimal saleBuyingPrice = (BigDecimal)product.get("BUYING_PRICE");
			
			if(productId == id && expiryDate.equals(expiry) && saleBuyingPrice.compareTo(buyingPrice) == 0) {
				matchedKey = String.valueOf(k);
			}
		});
		
		return matchedKey;
    }
	
	/**
	 * Resets the cart for a new sale: it empties the table and the item map, restarts the key
	 * count, and zeroes both running totals and their fields. The tax, net payable, due and return
	 * fields are not written here.
	 */
	public final void clearCart() {
		customerNameField.setText("");
		phoneField.setText("");
		
		// The row count is read once because each removal shrinks the model; removing row 0 that
		// many times empties the table.
		int rowCount = cartModel.getRowCount();
		for(int i=0; i < rowCount; i++) {
			cartModel.removeRow(firstColumn);
		}
		
		// Set to null rather than emptied, so addItem creates a new map for the next first item
		// and a map already handed to the sale listener is left intact.
		cartItems = null;
		itemCount = 0;
		invoiceNumber = "";
		invoiceValueLabel.setText(blankCell);
		dateField.setText("");
		totalPrice = new BigDecimal(0);
		totalVat = new BigDecimal(0);
		totalVatField.setText(ReportUtils.toMoneyString(totalVat));
		totalPriceField.setText(ReportUtils.toMoneyString(totalPrice));
		discountField.setText("");
		amountPaidField.setText("");
	}
	
	/**
	 * Formats one item map as a row in column order, using toMoneyString for money and for AMOUNT
	 * in the Qty column, and toDisplayDate for expiry. Only eleven values are given, so the X
	 * column stays empty and the renderer draws the button there.
	 */
	private void addRowToTable(Map item) {
		Object[] items = {
			item.get("PRODUCT_ID"),
			item.get("NAME"),
			item.get("PRODUCT_DOSAGE_TYPE"),
			item.get("PRODUCT_STRENGTH"),
			ReportUtils.toMoneyString((BigDecimal)item.get("BUYING_PRICE")),
			ReportUtils.toDisplayDate(String.valueOf(item.get("EXPIRY_DATE"))),
			ReportUtils.toMoneyString((BigDecimal)item.get("AMOUNT")),
			ReportUtils.toMoneyString((BigDecimal)item.get("UNIT_PRICE")),
			ReportUtils.toMoneyString((BigDecimal)item.get("ITEM_TOTAL_PRICE")),
			ReportUtils.toMoneyString((BigDecimal)item.get("ITEM_VAT_AMOUNT")),		
			item.get("ITEM_LOCATION")
		};
		cartModel.addRow(items);

	}
	
	public final void setCustomerInfo(String name, String phone) {
		customerNameField.setText(name);
		phoneField.setText(phone);
		
	}
	
	/**
	 * Replaces the running VAT sum rather than adding to it, and shows the new value, so later
	 * addItem calls add on top of this amount.
	 */
	public final void setTotalVat(BigDecimal amount) {
		totalVat = amount; 
		totalVatField.setText(ReportUtils.toMoneyString(totalVat));
	}
	
	public final void setTotalPrice(BigDecimal amount) {
		totalPrice = amount;
		totalPriceField.setText(ReportUtils.toMoneyString(totalPrice));
	}
	
	public final void setDiscount(String amount) {
		discountField.setText(amount);
	}
	
	public final void setAmountPaid(String amount) {
		amountPaidField.setText(amount);
	}
	
	public final void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
		invoiceValueLabel.setText(invoiceNumber);
	}
	
	public final void setDate(String date) {
		dateField.setText(date);
	}
	
	/**
	 * Adopts a ready-made item map and key count and appends one row per entry, leaving the
	 * running totals to setTotalPrice and setTotalVat. The count should be at least the highest
	 * numeric key, or a later addItem could overwrite an entry.
	 */
	public final void loadCart(int count, Map items) {
		itemCount = count;
		cartItems = items;

		// Sorting a copy orders the rows without changing cartItems; string keys sort as text, so
		// keys 1, 2 and 10 give rows in the order 1, 10, 2.
		Map sorted = new TreeMap(cartItems);
		sorted.forEach((k, v)-> {
			HashMap item = (HashMap)v;
			addRowToTable(item);
		});
	}
	
	public final void setSelectedIndex(int index) {
		selectedIndex = index;
	}
	
	public final void setSaleListener(RecordHandler listener) {
		saleListener = listener;
	}
	
	/**
	 * Adds one line unless the cart already holds the same product with the same expiry and buying
	 * price, in which case only a message is shown. For example, with both totals at 0, an item
	 * with ITEM_TOTAL_PRICE 120 and ITEM_VAT_AMOUNT 18 is stored under key 1, gets a row, and the
	 * fields show 120 and 18 in money format.
	 */
	public final void addItem(Map item) {
		BigDecimal vatAmount = (BigDecimal)item.get("ITEM_VAT_AMOUNT");
		// This local shadows the field, so the field is reached through this below.
		BigDecimal totalPrice = (BigDecimal)item.get("ITEM_TOTAL_PRICE");
		String expiryDate = String.valueOf(item.get("EXPIRY_DATE"));
		
		// A zero count means the cart is empty, so the duplicate search is skipped and a missing
		// map is created; once the count is above zero, cartItems must already exist.
		if(itemCount == 0) {
			item.put("INVOICE_NUMBER", invoiceNumber);
			if(cartItems == null) {
				cartItems = new HashMap();
			}
			// Pre-increment starts keys at 1, and no key repeats while the count keeps rising.
			cartItems.put(String.valueOf(++itemCount), item);
			
			addRowToTable(item);

			this.totalVat = this.totalVat.add(vatAmount);
			this.totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
			
			this.totalPrice = this.totalPrice.add(totalPrice);
			this.totalPriceField.setText(ReportUtils.toMoneyString(this.totalPrice));
			 
		}else {
			String key;
			if((key = findCartKey((int)item.get("PRODUCT_ID"), expiryDate, (BigDecimal)item.get("BUYING_PRICE"))) !=null ) {			
				JOptionPane.showMessageDialog(this.tablePanel, "This item (same Expiry Date & Buying Price) is already added in cart");
			}else {
				item.put("INVOICE_NUMBER", invoiceNumber);
				cartItems.put(String.valueOf(++itemCount), item);
				
				addRowToTable(item);
				
				this.totalVat = this.totalVat.add(vatAmount);
				this.totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
				
				this.totalPrice = this.totalPrice.add(totalPrice);
				this.totalPriceField.setText(ReportUtils.toMoneyString(this.totalPrice));

			}

		}
	}
	
	/**
	 * Before the first Add New Item press there is no dialog, so the list is dropped.
	 */
	public final void addProducts(String[] items) {
		if(itemDialog != null) {
			itemDialog.loadItems(items);
		}
	}
	
	public final void clearProducts() {
		if(itemDialog != null) {
			itemDialog.clearItems();
		}
	}
	
	public final void updateProduct(Map product) {
		if(itemDialog != null) {
			itemDialog.loadData(product);
		}
	}
	
	/**
	 * A role of USER, in any letter case, disables the date picker button; any other role enables
	 * it.
	 */
	public final void applyUserAccess() {
		
		boolean isUserRole = MainFrame.getUserRole().equalsIgnoreCase("USER");
		
        this.dateButton.setEnabled(!isUserRole);
    
	}
}
