/*
 * Builds the purchase screen and holds its state. The product search sits on the left, the product
 * details, read-only batch table and batch entry form sit in the middle, and the cart with
 * invoice, supplier and totals sits on the right. setProduct hands the record handler to the
 * search panel. loadProduct fills the details and batch table from one product map. addCartRow and
 * findCartKey work on the cart table and the cartItems map, and resetForm and resetCart return
 * everything to empty. Package-private fields (fields, buttons, totals, cartItems, matchedBatchNo)
 * are reachable from other gui classes, such as the listeners, each of which is constructed with
 * this panel.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public final class PurchasePanel extends JPanel
{
	/**
	 * Created with "purchase" and this panel. Its search field and list get the Ctrl+S and Ctrl+L
	 * focus bindings at the end of the constructor.
	 */
	ProductSearchPanel 	searchPanel;
	private JPanel		mainPanel, productPanel, productDetailsPanel;
	JPanel				batchTablePanel;
	private JPanel		batchEntryPanel;
	JPanel				cartPanel;
	JPanel				invoicePanel;
	private JPanel		cartTablePanel, cartSummaryPanel;
	
	private JLabel		nameLabel, dosageTypeLabel, strengthLabel, supplierLabel, buyingPriceLabel, sellingPriceLabel, locationLabel;
	private JTextField	nameField, dosageTypeField, strengthField, supplierField, sellingPriceField, locationField, 
						expiryMandatoryField;
	JTextField			buyingPriceField;
	
	private JLabel		batchNoLabel;
	JTextField			batchNoField;
	private JLabel		quantityLabel, totalLabel, expiryDateLabel;
	JTextField			quantityField, totalField, expiryDateField;
	JButton				addToCartButton, expiryDateButton;
	
	private JLabel		selectDateLabel;
	JTextField			selectDateField;
	JButton				selectDateButton;

	private JLabel		invoiceNoLabel;
	JTextField			invoiceNoField;
	private JButton		autoInvoiceButton;
	
	private JLabel 		supplierNameLabel, phoneLabel;
	JTextField			supplierNameField;
	JTextField			phoneField;
	
	private JButton		cartDetailsButton;
	
	private JLabel      totalPriceLabel;
	JTextField          totalPriceField;
	
	private JLabel		discountLabel;
	JTextField			discountField;
	
	private JLabel		netPriceLabel;
	JTextField			netPriceField;
	
	private JLabel		amountPaidLabel;
	JTextField			amountPaidField;

	private JLabel		dueLabel;
	JTextField			dueField;

	private JButton		clearAllButton;
	JButton				purchaseButton;
	
	/**
	 * Preferred column counts passed to the JTextField constructors: 20 for the wide fields and 15
	 * for the narrow ones.
	 */
	private final int 	wideColumns = 20, narrowColumns = 15;
	private final String emptyText = "", spacerText = "           ";
	
	/**
	 * Stays null until setProduct is called, which also passes it on to the search panel.
	 */
	RecordHandler	 			product;
	/**
	 * The map last given to loadProduct. Its NAME, UNIT, STRENGTH, SUPPLIER_NAME, LOCATION, price,
	 * EXPIRY_DATE_MANDATORY and EXPIRY_DATES entries feed the product fields and the batch table.
	 */
	Map						selectedProduct;
	/**
	 * The EXPIRY_DATES entry of the selected product. It maps a batch key to a detail map, and
	 * each detail map becomes one batch table row.
	 */
	private Map				expiryDates;
	JTable 						batchTable;
	private DefaultTableModel	batchTableModel;

	/**
	 * Cart entries keyed by the value findCartKey returns. Each entry is a map read for
	 * PRODUCT_ID, EXPIRY_DATE and UNIT_PRICE. resetCart sets this to null, so it must be assigned
	 * a map before findCartKey runs, because forEach on null throws.
	 */
	Map						cartItems;
	/**
	 * Running cart amounts, shown formatted in totalPriceField and netPriceField. resetCart
	 * replaces all three with fresh zero values.
	 */
	BigDecimal				totalPrice = new BigDecimal(0), discountAmount = new BigDecimal(0), 
							netPrice = new BigDecimal(0);
	int						itemCount = 0;
	JTable					cartTable;
	DefaultTableModel		cartTableModel;
	
	/**
	 * Both tables' scroll panes get a preferred size of 300 by 150. The product details grid uses
	 * 10 px insets, and the other grids use half that, 5 px.
	 */
	private final int	    tableWidth = 300, tableHeight = 150, panelPadding = 10;
	/**
	 * Named constants used for grid positions and the hidden cart column index. The key codes
	 * drive the label mnemonics and the Ctrl shortcuts: S for search field, L for list, B for
	 * batch no., Q for quantity, P for buying price, D for discount, M for amount paid.
	 */
	private final int       one = 1, zero = 0, columnOne = 1, columnFive = 5, columnSix = 6, columnSeven = 7, columnEight = 8, 
							keyS = KeyEvent.VK_S, keyL = KeyEvent.VK_L, keyB = KeyEvent.VK_B, keyQ = KeyEvent.VK_Q,
							keyP = KeyEvent.VK_P, keyD = KeyEvent.VK_D, keyM = KeyEvent.VK_M;

	/**
	 * Scratch result for findCartKey. matchCartEntry writes the key of a matching cart entry here
	 * during iteration.
	 */
	String					matchedBatchNo;
	CartDetailsDialog       cartDialog;
	
	/**
	 * Builds every component, so all fields are non-null once construction ends. The search, main
	 * and cart regions are built first, then the keyboard bindings and key listeners are attached.
	 */
	public PurchasePanel()
	{
		setLayout(new BorderLayout());

		searchPanel = new ProductSearchPanel("purchase", this);
	
		mainPanel = new JPanel(new BorderLayout());
		{
			productPanel = new JPanel(new BorderLayout());
			{
				productDetailsPanel = new JPanel(new BorderLayout());
				{
					nameLabel = new JLabel("Name : ");
					dosageTypeLabel = new JLabel("Dosage Type : ");
					strengthLabel = new JLabel("Strength : ");
					
					nameField = new JTextField(wideColumns);
					dosageTypeField = new JTextField(narrowColumns);
					strengthField = new JTextField(narrowColumns);
					
					supplierLabel = new JLabel("Supplier : ");
					sellingPriceLabel = new JLabel(ReportUtils.withTkColon("Selling Price"));
					locationLabel = new JLabel("Location : ");
					
					supplierField = new JTextField(wideColumns);
					sellingPriceField = new JTextField(narrowColumns);
					locationField = new JTextField(narrowColumns);
					
					expiryMandatoryField = new JTextField(wideColumns);
				
					// The BorderLayout given when the panel was created is replaced by a
					// GridBagLayout. Labels go in columns 0 and 3, and their fields go in columns
					// 1 and 4.
					productDetailsPanel.setLayout(new GridBagLayout());
					GridBagConstraints constraints = new GridBagConstraints();
					constraints.weighty = one;
					constraints.insets = new Insets(panelPadding, panelPadding, panelPadding, panelPadding);
					
					{
						// Labels get no extra width and keep their natural size. Only the fields
						// added in the next block stretch.
						constraints.weightx = zero;
						constraints.fill = GridBagConstraints.NONE;
						
						constraints.gridx = zero;
						constraints.gridy = zero;
						productDetailsPanel.add(nameLabel, constraints);
						
						constraints.gridx = zero;
						constraints.gridy = one;
						productDetailsPanel.add(supplierLabel, constraints);
							
						constraints.gridx = zero;
						constraints.gridy = 2;
						productDetailsPanel.add(dosageTypeLabel, constraints);
						
						constraints.gridx = zero;
						constraints.gridy = 3;
						productDetailsPanel.add(strengthLabel, constraints);
						
						constraints.gridx = 3;
						constraints.gridy = 2;
						productDetailsPanel.add(sellingPriceLabel, constraints);
						
						constraints.gridx = 3;
						constraints.gridy = 3;
						productDetailsPanel.add(locationLabel, constraints);
					}
					
					{
						// With weightx 1 and fill BOTH, these fields share any spare space in the
						// grid.
						constraints.weightx = one;
						constraints.fill = GridBagConstraints.BOTH;
						
						constraints.gridx = one;
						constraints.gridy = 2;
						productDetailsPanel.add(dosageTypeField, constraints);
						
						constraints.gridx = one;
						constraints.gridy = 3;
						productDetailsPanel.add(strengthField, constraints);
						
						constraints.gridx = 4;
						constraints.gridy = 2;
						productDetailsPanel.add(sellingPriceField, constraints);
						
						constraints.gridx = 4;
						constraints.gridy = 3;
						productDetailsPanel.add(locationField, constraints);
					}
					
					// Applies to the three adds that follow: name, supplier and the unlabelled
					// expiry-mandatory line in row 4. Each spans four columns starting at column
					// 1, across both field columns.
					constraints.gridwidth = 4;
					
					constraints.gridx = one;
					constraints.gridy = zero;
					productDetailsPanel.add(nameField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = one;
					productDetailsPanel.add(supplierField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 4;
					productDetailsPanel.add(expiryMandatoryField, constraints);
					
					// All product detail fields are display-only. Only loadProduct fills them and
					// clearProductFields empties them.
					nameField.setEditable(false);
					dosageTypeField.setEditable(false);
					strengthField.setEditable(false);
					supplierField.setEditable(false);
					sellingPriceField.setEditable(false);
					locationField.setEditable(false);
					expiryMandatoryField.setEditable(false);
				}
				
				batchTablePanel = new JPanel(new BorderLayout());
				{
					// BatchTableModel answers false for every cell, so the batch table cannot be
					// edited. Row selection is reported to PurchaseProductSelectionListener.
					batchTableModel = new BatchTableModel(this);
					batchTable = new JTable(batchTableModel);
					batchTable.getSelectionModel().addListSelectionListener(new PurchaseProductSelectionListener(this));
					// DefaultTableModel reports Object as every column's class, so this renderer
					// paints every batch cell.
					batchTable.setDefaultRenderer(Object.class, new PurchaseExpiryCellRenderer(this));
					
					// This order must match the row array built in loadProduct: batch no., expiry
					// date, buying date, amount, buying price.
					batchTableModel.addColumn("Batch No.");
					batchTableModel.addColumn("Expiry Date");
					batchTableModel.addColumn("Buying Date");
					batchTableModel.addColumn("Quantity");
					batchTableModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));

					JScrollPane scrollPane = new JScrollPane(batchTable);
					scrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));
					batchTablePanel.add(scrollPane, BorderLayout.CENTER);
				}
				
				productPanel.add(productDetailsPanel, BorderLayout.CENTER);
				productPanel.add(batchTablePanel, BorderLayout.SOUTH);
			}

			batchEntryPanel = new JPanel();
			{
				batchNoLabel = new JLabel("Batch No. : ");
				batchNoField = new JTextField(wideColumns);
				// Underlines B in the label to match the Ctrl+B focus binding set at the end of
				// the constructor. Q and P below follow the same pattern.
				batchNoLabel.setDisplayedMnemonic(keyB);
				
				quantityLabel = new JLabel("Quantity : *");
				quantityField = new JTextField(wideColumns);
				quantityLabel.setDisplayedMnemonic(keyQ);
				
				buyingPriceLabel = new JLabel(ReportUtils.withTkRequired("Buying Price"));
				buyingPriceField = new JTextField(wideColumns);
				buyingPriceLabel.setDisplayedMnemonic(keyP);
				
				totalLabel = new JLabel(ReportUtils.withTkColon("Total"));
				totalField = new JTextField(wideColumns);
				// Total is output only. Quantity and buying price edits reach
				// AmountDocumentListener through the document listeners below.
				totalField.setEditable(false);
				
				expiryDateButton = new JButton("...");
				expiryDateButton.addActionListener(new OpenItemSearchListener(this));
				
				expiryDateLabel = new JLabel("Expiry Date : *");
				expiryDateField = new JTextField(emptyText);
				// Read-only, so the expiry date arrives only through the "..." button's listener
				// or from loadProduct.
				expiryDateField.setEditable(false);
				
				quantityField.getDocument().addDocumentListener(new AmountDocumentListener(this));
				buyingPriceField.getDocument().addDocumentListener(new AmountDocumentListener(this));
				
				addToCartButton = new JButton("Add To Cart");
				addToCartButton.addActionListener(new AddToCartListener(this));
				
				// Labels go in column 0 and fields in column 1. The "..." button sits in column 2
				// beside the expiry field, and Add To Cart sits in column 3 on the total row.
				batchEntryPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.weighty = one;
				constraints.fill = GridBagConstraints.NONE;
				constraints.insets = new Insets(panelPadding / 2, panelPadding / 2, panelPadding / 2, panelPadding / 2);
				
				{
					constraints.gridx = zero;
					constraints.gridy = zero;
					batchEntryPanel.add(batchNoLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = one;
					batchEntryPanel.add(expiryDateLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 2;
					batchEntryPanel.add(quantityLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 3;
					batchEntryPanel.add(buyingPriceLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 4;
					batchEntryPanel.add(totalLabel, constraints);
					
					constraints.gridx = 2;
					constraints.gridy = one;
					batchEntryPanel.add(expiryDateButton, constraints);
					
					constraints.gridx = 3;
					constraints.gridy = 4;
					batchEntryPanel.add(addToCartButton, constraints);
					
					// Set after the non-stretching labels and buttons, so only the fields added
					// next widen with the panel.
					constraints.weightx = one;
					constraints.fill = GridBagConstraints.HORIZONTAL;
					
					constraints.gridx = one;
					constraints.gridy = zero;
					batchEntryPanel.add(batchNoField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = one;
					batchEntryPanel.add(expiryDateField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 2;
					batchEntryPanel.add(quantityField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 3;
					batchEntryPanel.add(buyingPriceField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 4;
					batchEntryPanel.add(totalField, constraints);
					
				}
			}
			
			mainPanel.add(productPanel, BorderLayout.NORTH);
			mainPanel.add(batchEntryPanel, BorderLayout.CENTER);
		}
		
		cartPanel = new JPanel(new BorderLayout());
		{
			invoicePanel = new JPanel();
			{
				invoiceNoLabel = new JLabel("Invoice No. : ");
				invoiceNoField = new JTextField(narrowColumns);
				autoInvoiceButton = new JButton("Auto");
				autoInvoiceButton.addActionListener(new GenerateInvoiceNumberListener(this));
				
				supplierNameLabel = new JLabel("Supplier Name : ");
				phoneLabel = new JLabel("Phone: ");
				
				supplierNameField = new JTextField(narrowColumns);
				phoneField = new JTextField(narrowColumns);
				
				selectDateLabel = new JLabel("Select Date : ");
				selectDateField = new JTextField(narrowColumns);	
				// Read-only, filled through the "..." button. applyUserPermissions disables that
				// button for the USER role.
				selectDateField.setEditable(false);
				selectDateButton = new JButton("...");
				selectDateButton.addActionListener(new OpenSupplierSearchListener(this));
	
				invoicePanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.weighty = 1.0;
				constraints.weightx = 0.0;
				constraints.fill = GridBagConstraints.NONE;
				constraints.insets = new Insets(panelPadding / 2, panelPadding / 2, panelPadding / 2, panelPadding / 2);
				
				{
					constraints.gridx = zero;
					constraints.gridy = zero;
					invoicePanel.add(selectDateLabel, constraints);
					
					constraints.gridx = 2;
					constraints.gridy = zero;
					invoicePanel.add(selectDateButton, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = one;
					invoicePanel.add(invoiceNoLabel, constraints);
					
					constraints.gridx = 2;
					constraints.gridy = one;
					invoicePanel.add(autoInvoiceButton, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 2;
					invoicePanel.add(supplierNameLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 3;
					invoicePanel.add(phoneLabel, constraints);
					
					constraints.weightx = 1.0;
					constraints.fill = GridBagConstraints.HORIZONTAL;
					
					constraints.gridx = one;
					constraints.gridy = zero;
					invoicePanel.add(selectDateField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 1;
					invoicePanel.add(invoiceNoField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 2;
					invoicePanel.add(supplierNameField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 3;
					invoicePanel.add(phoneField, constraints);
				}
			}
			
			cartTablePanel = new JPanel(new BorderLayout());
			{
				cartTableModel = new PurchaseCartTableModel(this);
				cartTable = new JTable(cartTableModel);
				JButton xButton = new JButton("X");

				// The renderer is given the single "X" button instance to paint. Clicks on the
				// table go to CartRemoveMouseListener.
				cartTable.addMouseListener(new CartRemoveMouseListener(this));
				cartTable.setDefaultRenderer(Object.class, new PurchaseButtonCellRenderer(this, xButton));
				
				// Column order must match the row array in addCartRow. Index 7 ("X") is the column
				// PurchaseButtonCellRenderer paints as a button, and index 8 is hidden below.
				cartTableModel.addColumn("ID");
				cartTableModel.addColumn("Name");
				cartTableModel.addColumn("Dosage Type");
				cartTableModel.addColumn("Strength");
				cartTableModel.addColumn("Qty");
				cartTableModel.addColumn(ReportUtils.withTkSuffix("B. Price"));
				cartTableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
				cartTableModel.addColumn("X");
				cartTableModel.addColumn("Inv. Exp. Date");

				// The expiry date column stays in the model but is hidden from the view
				TableColumn hideColumn = cartTable.getColumnModel().getColumn(columnEight);
				// The removed column is the last one, so view indexes 0 to 7 still equal model
				// indexes 0 to 7. Code reading the model can still use index 8 for the expiry
				// date.
				cartTable.removeColumn(hideColumn);

				JScrollPane scrollPane = new JScrollPane(cartTable);
				scrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));
				cartTablePanel.add(scrollPane, BorderLayout.CENTER);
			}
			
			cartSummaryPanel = new JPanel(new BorderLayout());
			{
				totalPriceLabel = new JLabel(ReportUtils.withTkColon("Total Price"));
				totalPriceField = new JTextField(narrowColumns);
				totalPriceField.setEditable(false);
				// Both computed fields start by showing the formatted zero value of their totals.
				totalPriceField.setText(ReportUtils.toMoneyString(totalPrice));

				discountLabel = new JLabel(ReportUtils.withTkColon("Discount"));
				discountField = new JTextField(narrowColumns);
				discountLabel.setDisplayedMnemonic(keyD);
				
				netPriceLabel = new JLabel(ReportUtils.withTkColon("Net Price"));
				netPriceField = new JTextField(narrowColumns);
				netPriceField.setEditable(false);
				netPriceField.setText(ReportUtils.toMoneyString(netPrice));
				
				amountPaidLabel = new JLabel(ReportUtils.withTkRequired("Amount Paid"));
				amountPaidField = new JTextField(narrowColumns);
				amountPaidLabel.setDisplayedMnemonic(keyM);
				
				dueLabel = new JLabel(ReportUtils.withTkColon("Due"));
				dueField = new JTextField(narrowColumns);
				dueField.setEditable(false);
				
				// totalPriceField and netPriceField are read-only, but setText still fires
				// document events. Program updates to them therefore reach AmountDocumentListener
				// too.
				totalPriceField.getDocument().addDocumentListener(new AmountDocumentListener(this));
				discountField.getDocument().addDocumentListener(new AmountDocumentListener(this));
				netPriceField.getDocument().addDocumentListener(new AmountDocumentListener(this));
				amountPaidField.getDocument().addDocumentListener(new AmountDocumentListener(this));

				clearAllButton = new JButton("Clear All");
				clearAllButton.addActionListener(new ResetInvoiceListener(this));
				
				purchaseButton = new JButton("Purchase");
				purchaseButton.addActionListener(new SavePurchaseListener(this));

				cartDetailsButton = new JButton("Cart Details");
				cartDetailsButton.addActionListener(new ShowPurchaseDialogListener(this));
				
				// The Cart Details button sits alone on row 0. Labels fill column 0 and fields
				// column 1 for rows 1 to 5, and Clear All and Purchase share row 6.
				cartSummaryPanel.setLayout(new GridBagLayout());
				GridBagConstraints constraints = new GridBagConstraints();
				constraints.weighty = 1;
				constraints.fill = GridBagConstraints.NONE;
				constraints.insets = new Insets(panelPadding / 2, panelPadding / 2, panelPadding / 2, panelPadding / 2);
				
				{
					constraints.gridx = one;
					constraints.gridy = zero;
					cartSummaryPanel.add(cartDetailsButton, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = one;
					cartSummaryPanel.add(totalPriceLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 2;
					cartSummaryPanel.add(discountLabel, constraints);
	
					constraints.gridx = zero;
					constraints.gridy = 3;
					cartSummaryPanel.add(netPriceLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 4;
					cartSummaryPanel.add(amountPaidLabel, constraints);
					
					constraints.gridx = zero;
					constraints.gridy = 5;
					cartSummaryPanel.add(dueLabel, constraints);
	
					constraints.gridx = zero;
					constraints.gridy = 6;
					cartSummaryPanel.add(clearAllButton, constraints);
	
					constraints.gridx = one;
					constraints.gridy = 6;
					cartSummaryPanel.add(purchaseButton, constraints);
					
					constraints.weightx = 1.0;
					constraints.fill = GridBagConstraints.HORIZONTAL;
					
					constraints.gridx = one;
					constraints.gridy = one;
					cartSummaryPanel.add(totalPriceField, constraints);
	
					constraints.gridx = one;
					constraints.gridy = 2;
					cartSummaryPanel.add(discountField, constraints);
	
					constraints.gridx = one;
					constraints.gridy = 3;
					cartSummaryPanel.add(netPriceField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 4;
					cartSummaryPanel.add(amountPaidField, constraints);
					
					constraints.gridx = one;
					constraints.gridy = 5;
					cartSummaryPanel.add(dueField, constraints);
				}
			}
			
			cartPanel.add(invoicePanel, BorderLayout.NORTH);
			cartPanel.add(cartTablePanel, BorderLayout.CENTER);
			cartPanel.add(cartSummaryPanel, BorderLayout.SOUTH);
			cartPanel.setBorder(BorderFactory.createTitledBorder("Products Cart"));
		}
		
		// The title goes north, search west, product and batch entry in the centre, and the cart
		// east.
		add(ReportUtils.createTitledPanel("Purchase"), BorderLayout.NORTH);
		add(searchPanel, BorderLayout.WEST);
		add(mainPanel, BorderLayout.CENTER);
		add(cartPanel, BorderLayout.EAST);

		// WHEN_IN_FOCUSED_WINDOW lets each Ctrl+key fire wherever focus is in the window. Every
		// component uses its own InputMap and ActionMap, so the shared "getFocus" name never
		// clashes. The seven keystrokes are all distinct.
		JTextField productIdField = searchPanel.getSearchField();
		JList list = searchPanel.getList();
		
		// Ctrl + key shortcuts move the focus to the matching component
		productIdField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyS, InputEvent.CTRL_DOWN_MASK), "getFocus");
		productIdField.getActionMap().put("getFocus", new FocusFirstItemAction(this, productIdField));
		
		list.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyL, InputEvent.CTRL_DOWN_MASK), "getFocus");
		list.getActionMap().put("getFocus", new FocusFirstItemAction(this, list));
		
		batchNoField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyB, InputEvent.CTRL_DOWN_MASK), "getFocus");
		batchNoField.getActionMap().put("getFocus", new FocusFirstItemAction(this, batchNoField));
		
		quantityField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyQ, InputEvent.CTRL_DOWN_MASK), "getFocus");
		quantityField.getActionMap().put("getFocus", new FocusFirstItemAction(this, quantityField));
		
		buyingPriceField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyP, InputEvent.CTRL_DOWN_MASK), "getFocus");
		buyingPriceField.getActionMap().put("getFocus", new FocusFirstItemAction(this, buyingPriceField));
		
		discountField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyD, InputEvent.CTRL_DOWN_MASK), "getFocus");
		discountField.getActionMap().put("getFocus", new FocusFirstItemAction(this, discountField));
		
		amountPaidField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyM, InputEvent.CTRL_DOWN_MASK), "getFocus");
		amountPaidField.getActionMap().put("getFocus", new FocusFirstItemAction(this, amountPaidField));
		
		// Key presses in the three batch entry fields go to the add-to-cart key listener. The
		// discount and amount paid fields go to the purchase key listener.
		batchNoField.addKeyListener(new PurchaseAddToCartKeyListener(this));
		quantityField.addKeyListener(new PurchaseAddToCartKeyListener(this));
		buyingPriceField.addKeyListener(new PurchaseAddToCartKeyListener(this));
		
		discountField.addKeyListener(new PurchaseButtonKeyListener(this));
		amountPaidField.addKeyListener(new PurchaseButtonKeyListener(this));
	}
	
	/**
	 * The role is compared ignoring case. Only "USER" loses the select-date button, and any other
	 * role gets it enabled. getUserRole must not return null here.
	 */
	public final void applyUserPermissions()
	{
		boolean isUser = MainFrame.getUserRole().equalsIgnoreCase("USER");
		selectDateButton.setEnabled(!isUser);
	}
	
	/**
	 * Clears the product fields, batch fields and batch table, then the cart and supplier data,
	 * and last empties the search list and search text.
	 */
	public final void resetForm()
	{
		clearProductFields();
		clearBatchFields();
		clearBatchTable();
		
		resetCart();

		this.updateSearch(new String[]{});
		searchPanel.clearSearch();
	}
	
	private void setExpiryDateButtonEnabled(boolean enabled)
	{
		expiryDateButton.setEnabled(enabled);
	}

	private void clearSupplierFields()
	{
		supplierNameField.setText(emptyText);
		phoneField.setText(emptyText);
	}

	/**
	 * The row count is taken once before the loop because each removeRow shrinks the model. With 3
	 * rows, row 0 is removed three times.
	 */
	private void clearCartTable()
	{		
		int rowCount = cartTableModel.getRowCount();
		for (int row = zero; row < rowCount; row += one)
		{
			cartTableModel.removeRow(zero);
		}
	}
	
	public final void setProduct(RecordHandler product)
	{
		this.product = product;
		searchPanel.setListener(this.product);
	}
	
	/**
	 * The map must hold EXPIRY_DATES as a HashMap and both CURRENT_ prices as BigDecimal, or the
	 * casts throw. For other keys, a missing entry becomes the text "null" through String.valueOf.
	 */
	public final void loadProduct(Map selectedProduct)
	{
		this.selectedProduct = selectedProduct;
		this.expiryDates = (HashMap) selectedProduct.get("EXPIRY_DATES");

		nameField.setText(String.valueOf(selectedProduct.get("NAME")));
		dosageTypeField.setText(String.valueOf(selectedProduct.get("UNIT")));
		strengthField.setText(String.valueOf(selectedProduct.get("STRENGTH")));
		supplierField.setText(String.valueOf(selectedProduct.get("SUPPLIER_NAME")));
		locationField.setText(String.valueOf(selectedProduct.get("LOCATION")));
		sellingPriceField.setText(ReportUtils.toMoneyString((BigDecimal) selectedProduct.get("CURRENT_SELLING_PRICE")));
		
		// String.valueOf turns a missing or null entry into "null", so isTrue never receives null
		// from this call.
		String isEditable = String.valueOf(selectedProduct.get("EXPIRY_DATE_MANDATORY"));
		
		// Any value other than "TRUE" (ignoring case), including a missing key, counts as not
		// mandatory. The batch number and expiry are then fixed values and the date button is
		// disabled. Otherwise both are cleared for this product's own batch.
		if (!isTrue(isEditable))
		{
			setExpiryDateButtonEnabled(false);
			batchNoField.setText("N/A");
			expiryDateField.setText(ReportUtils.toDisplayDate("2100-12-30"));
			expiryMandatoryField.setText(buildExpiryMandatoryLabel("NO"));
		}
		
		else
		{
			setExpiryDateButtonEnabled(true);
			batchNoField.setText(emptyText);
			expiryDateField.setText(emptyText);
			expiryMandatoryField.setText(buildExpiryMandatoryLabel("YES"));
		}
		
		// Runs after either branch, so the buying price is always prefilled from the product's
		// current buying price.
		buyingPriceField.setText(ReportUtils.toMoneyString((BigDecimal) selectedProduct.get("CURRENT_BUYING_PRICE")));
		
		// Old rows are cleared first so no rows remain from a previously loaded product. Rows then
		// follow the map's iteration order.
		clearBatchTable();
		expiryDates.forEach((batchNo, batchDetail) ->
		{
			// Each batch detail must be a HashMap. Dates are converted for display, while AMOUNT
			// and BUYING_PRICE go into the row unformatted.
			HashMap batch = (HashMap) batchDetail;
			
			Object[] row = new Object[] {
				batch.get("BATCH_NO"),
				ReportUtils.toDisplayDate(String.valueOf(batch.get("EXPIRY_DATE"))),
				ReportUtils.toDisplayDate(String.valueOf(batch.get("BUYING_DATE"))),
				batch.get("AMOUNT"),
				batch.get("BUYING_PRICE")
			};
			
			batchTableModel.addRow(row);
		});
	}

	/**
	 * For "YES" this returns "Expiry Date Mandatory : YES".
	 */
	private static String buildExpiryMandatoryLabel(String mandatory)
	{
		StringBuilder builder = new StringBuilder();
		
		builder.append("Expiry Date Mandatory : ");
		builder.append(mandatory);
		
		return builder.toString();
	}
	
	/**
	 * Accepts "true" in any letter case: "TRUE" and "True" give true, while "yes", "1" and "null"
	 * give false. A null argument throws, so callers must pass a string.
	 */
	static boolean isTrue(String expiryDateMandatory)
	{
		if (expiryDateMandatory.equalsIgnoreCase("TRUE"))
		{
			return true;
		}
		
		return false;
	}

	/**
	 * Same row-zero removal loop as clearCartTable. It is package-private, so other gui classes
	 * can call it.
	 */
	final void clearBatchTable()
	{		
		int rowCount = batchTableModel.getRowCount();
		for (int row = zero; row < rowCount; row += one)
		{
			batchTableModel.removeRow(zero);
		}
	}
	
	/**
	 * resetForm passes an empty array here to empty the search list.
	 */
	public final void updateSearch(String[] items)
	{
		searchPanel.setItems(items);
	}
	
	public final void clearProductFields()
	{
		nameField.setText(emptyText);
		dosageTypeField.setText(emptyText);
		strengthField.setText(emptyText);
		supplierField.setText(emptyText);
		sellingPriceField.setText(emptyText);
		locationField.setText(emptyText);
		expiryMandatoryField.setText(emptyText);
	}
	
	public final void clearBatchFields()
	{
		quantityField.setText(emptyText);
		buyingPriceField.setText(emptyText);
		totalField.setText(emptyText);
		expiryDateField.setText(emptyText);
		batchNoField.setText(emptyText);
	}
	
	/**
	 * Only clears the search panel's selection. The product fields and tables are left as they
	 * are.
	 */
	public final void reloadProducts()
	{
		searchPanel.clearSelection();
	}
	
	/**
	 * Clears the supplier fields and cart rows, nulls cartItems, and zeroes itemCount and the
	 * three totals. The zero totals are written back to their fields, while the discount and
	 * amount paid fields are left blank.
	 */
	public final void resetCart()
	{
		clearSupplierFields();
		clearCartTable();
		
		cartItems = null;
		itemCount = 0;
		
		invoiceNoField.setText(emptyText);
		selectDateField.setText(emptyText);
		
		totalPrice = new BigDecimal(0);
		totalPriceField.setText(ReportUtils.toMoneyString(totalPrice));

		discountAmount = new BigDecimal(0);
		discountField.setText(emptyText);
		
		netPrice = new BigDecimal(0);
		netPriceField.setText(ReportUtils.toMoneyString(netPrice));
		amountPaidField.setText(emptyText);
	}
	
	/**
	 * An entry matches only when product id, expiry date and unit price all agree. PRODUCT_ID is
	 * unboxed, so it must be a non-null Integer. Expiry dates are compared as exact strings.
	 * Prices use compareTo, so scale is ignored: 10.0 matches 10.00, although BigDecimal.equals
	 * would reject that pair.
	 */
	private void matchCartEntry(int productId, String expiryDate, BigDecimal salePrice,
	                            Object matchedKey, Object matchedValue)
	{
		HashMap value = (HashMap) matchedValue;
		
		int productIdFromCart = (int) value.get("PRODUCT_ID");
		String expiryDateFromCart = String.valueOf(value.get("EXPIRY_DATE"));
		BigDecimal salePriceFromCart = (BigDecimal) value.get("UNIT_PRICE");
		
		if (productIdFromCart == productId && expiryDateFromCart.equals(expiryDate) && 
		    salePriceFromCart.compareTo(salePrice) == 0)
		{
			// A later match overwrites an earlier one, so with duplicates the last entry in map
			// iteration order wins.
			matchedBatchNo = String.valueOf(matchedKey);
		}
	}
	
	/**
	 * AMOUNT, UNIT_PRICE and ITEM_TOTAL_PRICE must be BigDecimal for the money formatting. "n/a"
	 * fills column 7, which the renderer paints as the X button. EXPIRY_DATE lands in the hidden
	 * column 8.
	 */
	void addCartRow(Map item)
	{
		Object[] row = new Object[] {
			item.get("PRODUCT_ID"),
			item.get("NAME"),
			item.get("PRODUCT_DOSAGE_TYPE"),
			item.get("PRODUCT_STRENGTH"),
			ReportUtils.toMoneyString((BigDecimal) item.get("AMOUNT")),
			ReportUtils.toMoneyString((BigDecimal) item.get("UNIT_PRICE")),
			ReportUtils.toMoneyString((BigDecimal) item.get("ITEM_TOTAL_PRICE")),
			"n/a",
			item.get("EXPIRY_DATE")
		};
		
		cartTableModel.addRow(row);
	}
	
	// Returns the key of the cart entry with the same product, expiry date and unit price, or null
	String findCartKey(int productId, String expiryDate, BigDecimal salePrice)
	{
		// The field is reset first so a result from an earlier call is not returned. A lambda
		// cannot assign a captured local, so the match travels back through this field.
		matchedBatchNo = null;
		cartItems.forEach((key, value) -> matchCartEntry(productId, expiryDate, salePrice, key, value));
		return matchedBatchNo;
	}
}
