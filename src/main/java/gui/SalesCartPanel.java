/*
 * Builds the sales cart panel: a header for date, invoice number, customer and phone, a table of
 * cart lines, and a totals area with action buttons. Cart state is kept in cartItems, which maps
 * string keys "1", "2" and so on to item maps, along with itemCount and the running totalPrice and
 * totalVat. addItem opens an invoice on the first line and refuses a line whose product id, expiry
 * date and buying price are already present. SalesCartMouseListener removes lines, and clearCart
 * resets everything. The derived amounts are recomputed by SalesCartAmountSyncListener whenever a
 * total field's text is set.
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

public final class SalesCartPanel extends JPanel {
    JPanel topPanel;
    JPanel tablePanel;
    JPanel totalsPanel;
    private JLabel dateLabel;
    JTextField dateField;
    JButton dateButton;
    private JLabel invoiceLabel;
    private JLabel invoiceValue;
    /**
     * Stays empty until the first addItem, which sets it; clearCart sets it back to empty.
     */
    String invoiceNumber;
    private JLabel customerLabel;
    private JLabel phoneLabel;
    JTextField customerField;
    JTextField phoneField;
    private JButton cartDetailsButton;
    private JLabel totalPriceLabel;
    JTextField totalPriceField;
    private JLabel totalVatLabel;
    JTextField totalVatField;
    private JLabel taxLabel;
    JTextField taxField;
    private JLabel discountLabel;
    private JTextField discountPercentField;
    private JLabel discountAmountLabel;
    JTextField discountField;
    private JLabel netPriceLabel;
    JTextField netPriceField;
    private JLabel amountPaidLabel;
    JTextField amountPaidField;
    private JLabel dueLabel;
    JTextField dueField;
    private JLabel returnLabel;
    JTextField returnField;
    JButton holdButton;
    JButton clearAllButton;
    JButton sellButton;
    /**
     * Running sum of ITEM_TOTAL_PRICE over the cart lines, shown in totalPriceField. addItem adds
     * to it and the mouse listener subtracts from it.
     */
    BigDecimal totalPrice = BigDecimal.ZERO;
    /**
     * Running sum of ITEM_VAT_AMOUNT over the cart lines, shown in totalVatField and kept in step
     * with totalPrice.
     */
    BigDecimal totalVat = BigDecimal.ZERO;
    /**
     * When this is 0, addItem starts a new invoice and a new map; otherwise it is the last key
     * number handed out.
     */
    int itemCount = 0;
    /**
     * Null before the first addItem and again after clearCart, so findCartKey must not be called
     * in either state.
     */
    Map cartItems;
    JTable cartTable;
    private DefaultTableModel tableModel;
    private final int tableWidth = 360;
    private final int tableHeight = 150;
    private final int gapSize = 15;
    private final int inputColumns = 10;
    private final String blankInvoiceText = "           ";
    /**
     * Model column indices, matching the order of the addColumn calls; the remove column index
     * agrees with the literal 6 in SalesCartMouseListener.
     */
    private final int columnId = 0;
    private final int columnName = 1;
    private final int columnQuantity = 5;
    private final int columnRemove = 6;
    private final int columnExpiry = 7;
    private final int columnBuyingPrice = 8;
    /**
     * Holds findCartKey's result across its lambda, which cannot assign a local variable.
     */
    private String matchedKey;
    /**
     * Set by SalesCartMouseListener during its scan; it keeps only the total price and VAT of the
     * line being removed.
     */
    Map matchedItem;
    /**
     * The same value is both the label's underlined mnemonic and the key code of the Ctrl shortcut
     * that focuses the field, so changing it moves both together.
     */
    private final int discountMnemonic = 68;
    private final int amountPaidMnemonic = 77;
    /**
     * Disposed by clearCart when it is not null.
     */
    CartDetailsDialog detailsDialog;
    SalesTabbedPanel parent;
    RecordHandler session;

    public SalesCartPanel(SalesTabbedPanel salesTabbedPanel) {
        this.parent = salesTabbedPanel;
        setLayout(new BorderLayout());
        JPanel headerPanel = new JPanel();
        this.invoiceLabel = new JLabel("Invoice No. : ");
        this.invoiceValue = new JLabel();
        // An empty invoice number marks a cart that has not started an invoice.
        this.invoiceNumber = "";
        this.customerLabel = new JLabel("Customer Name : ");
        this.phoneLabel = new JLabel("Phone: ");
        this.customerField = new JTextField(inputColumns);
        this.phoneField = new JTextField(inputColumns);
        this.dateLabel = new JLabel("Select Date : ");
        this.dateField = new JTextField(inputColumns);
        // The date can only be set through the date picker that the "..." button opens.
        this.dateField.setEditable(false);
        this.dateButton = new JButton("...");
        this.dateButton.addActionListener(new DatePickerAction(this));
        headerPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        // No fill with weightx 0 keeps labels and the button at natural size. The fields added
        // later switch to horizontal fill and take the spare width.
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        headerPanel.add(this.dateLabel, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        headerPanel.add(this.dateButton, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        headerPanel.add(this.invoiceLabel, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        headerPanel.add(this.invoiceValue, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        headerPanel.add(this.customerLabel, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        headerPanel.add(this.phoneLabel, gridBagConstraints);
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        headerPanel.add(this.dateField, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        headerPanel.add(this.customerField, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        headerPanel.add(this.phoneField, gridBagConstraints);
        this.topPanel = headerPanel;
        JPanel tableContainer = new JPanel(new BorderLayout());
        // SalesCartTableModel receives this panel, and the column headers are added to it below.
        this.tableModel = new SalesCartTableModel(this);
        this.cartTable = new JTable(this.tableModel);
        JButton jButton = new JButton("X");
        this.cartTable.addMouseListener(new SalesCartMouseListener(this));
        // Every column whose class is reported as Object is drawn by ButtonColumnRenderer, which
        // is given the X button.
        this.cartTable.setDefaultRenderer(Object.class, new ButtonColumnRenderer(this, jButton));
        // The header order must match the row array in addRowToTable and the indices read by
        // SalesCartMouseListener: ID 0, Name 1, total 5, remove 6, expiry 7, buying price 8.
        this.tableModel.addColumn("ID");
        this.tableModel.addColumn("Name");
        this.tableModel.addColumn("Dosage Type");
        this.tableModel.addColumn("Strength");
        this.tableModel.addColumn("Qty");
        this.tableModel.addColumn(ReportUtils.withTkSuffix("Total Price"));
        this.tableModel.addColumn("X");
        this.tableModel.addColumn("Inv. Exp. Date");
        this.tableModel.addColumn("Inv. B. Price");
        // expiry date and buying price stay in the model but are hidden from view
        TableColumn column = this.cartTable.getColumnModel().getColumn(8);
        // Column 8 is hidden before column 7. Hiding 7 first would leave only view indices 0 to 7,
        // so getColumn(8) would throw.
        this.cartTable.removeColumn(column);
        TableColumn column2 = this.cartTable.getColumnModel().getColumn(7);
        this.cartTable.removeColumn(column2);
        JScrollPane jScrollPane = new JScrollPane(this.cartTable);
        jScrollPane.setPreferredSize(new Dimension(tableWidth, this.tableHeight));
        tableContainer.add(jScrollPane, BorderLayout.CENTER);
        this.tablePanel = tableContainer;
        JPanel totalsContainer = new JPanel(new BorderLayout());
        this.totalPriceLabel = new JLabel(ReportUtils.withTkColon("Total Price"));
        this.totalPriceField = new JTextField();
        // Totals, tax, net price, due and return are computed rather than typed, so they are
        // read-only.
        this.totalPriceField.setEditable(false);
        this.totalVatLabel = new JLabel(ReportUtils.withTkColon("Total VAT"));
        this.totalVatField = new JTextField();
        this.totalVatField.setEditable(false);
        this.taxLabel = new JLabel(ReportUtils.withTkColon("Tax & Charges"));
        this.taxField = new JTextField();
        this.taxField.setEditable(false);
        this.discountLabel = new JLabel(String.format("%s (%s) :", "Discount", "%"));
        this.discountPercentField = new JTextField();
        this.discountAmountLabel = new JLabel(ReportUtils.withTkColon("Discount"));
        this.discountField = new JTextField();
        this.discountAmountLabel.setDisplayedMnemonic(discountMnemonic);
        this.netPriceLabel = new JLabel(ReportUtils.withTkColon("Net Price"));
        this.netPriceField = new JTextField();
        this.netPriceField.setEditable(false);
        this.netPriceField.setFont(ReportUtils.getDefaultFont());
        this.amountPaidLabel = new JLabel(ReportUtils.withTkRequired("Amount Paid"));
        this.amountPaidField = new JTextField();
        this.amountPaidLabel.setDisplayedMnemonic(amountPaidMnemonic);
        this.dueLabel = new JLabel(ReportUtils.withTkColon("Due"));
        this.dueField = new JTextField();
        this.dueField.setEditable(false);
        this.returnLabel = new JLabel(ReportUtils.withTkColon("Return"));
        this.returnField = new JTextField();
        this.returnField.setEditable(false);
        // Each of the four documents gets its own listener instance. The listener picks its branch
        // by comparing the event's document with the owner's fields.
        this.totalPriceField.getDocument().addDocumentListener(new SalesCartAmountSyncListener(this));
        this.discountField.getDocument().addDocumentListener(new SalesCartAmountSyncListener(this));
        this.netPriceField.getDocument().addDocumentListener(new SalesCartAmountSyncListener(this));
        this.amountPaidField.getDocument().addDocumentListener(new SalesCartAmountSyncListener(this));
        this.cartDetailsButton = new JButton("Cart Details");
        this.cartDetailsButton.addActionListener(new CartDetailsAction(this));
        this.holdButton = new JButton("Hold");
        // Hold, Clear All and Sell each get a separate CheckoutListener bound to this panel.
        this.holdButton.addActionListener(new CheckoutListener(this));
        this.clearAllButton = new JButton("Clear All");
        this.clearAllButton.addActionListener(new CheckoutListener(this));
        this.sellButton = new JButton("Sell");
        this.sellButton.addActionListener(new CheckoutListener(this));
        // The layout is replaced before any component is added, so the BorderLayout passed to the
        // constructor has no effect.
        totalsContainer.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.NONE;
        gridBagConstraints2.insets = new Insets(2, 2, 2, 2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 0;
        // The Cart Details button sits alone in row 0, over the field column.
        totalsContainer.add(this.cartDetailsButton, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        totalsContainer.add(this.totalPriceLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        totalsContainer.add(this.totalVatLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 3;
        totalsContainer.add(this.taxLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 4;
        totalsContainer.add(this.discountAmountLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 5;
        totalsContainer.add(this.netPriceLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 6;
        totalsContainer.add(this.amountPaidLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 7;
        totalsContainer.add(this.dueLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 8;
        totalsContainer.add(this.returnLabel, gridBagConstraints2);
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 10;
        // Clear All and Sell share row 10 and are added while fill is still NONE, so they keep
        // their natural size.
        totalsContainer.add(this.clearAllButton, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 10;
        totalsContainer.add(this.sellButton, gridBagConstraints2);
        // From here on, the value fields in column 1 fill and take up the spare width next to
        // their labels.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        totalsContainer.add(this.totalPriceField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 2;
        totalsContainer.add(this.totalVatField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 3;
        totalsContainer.add(this.taxField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 4;
        totalsContainer.add(this.discountField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 5;
        totalsContainer.add(this.netPriceField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 6;
        totalsContainer.add(this.amountPaidField, gridBagConstraints2);
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 7;
        totalsContainer.add(this.dueField, gridBagConstraints2);
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 8;
        totalsContainer.add(this.returnField, gridBagConstraints2);
        // Hold spans both columns in row 9, above Clear All and Sell.
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 9;
        totalsContainer.add(this.holdButton, gridBagConstraints2);
        this.totalsPanel = totalsContainer;
        add(this.topPanel, BorderLayout.NORTH);
        add(this.tablePanel, BorderLayout.CENTER);
        add(this.totalsPanel, BorderLayout.SOUTH);
        setBorder(javax.swing.BorderFactory.createTitledBorder("Products Cart"));
        // Ctrl+mnemonic focuses the field, Shift+Enter holds the order, Enter sells
        InputMap inputMap = this.discountField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        // WHEN_IN_FOCUSED_WINDOW lets Ctrl plus the mnemonic reach the field from any component in
        // the window.
        inputMap.put(KeyStroke.getKeyStroke(discountMnemonic, KeyEvent.CTRL_DOWN_MASK), "getFocus");
        this.discountField.getActionMap().put("getFocus", new FirstSelectionAction(this.discountField));
        // WHEN_FOCUSED bindings act only while the discount field has focus, so Shift+Enter and
        // Enter elsewhere do not trigger hold or sell.
        InputMap inputMap2 = this.discountField.getInputMap(JComponent.WHEN_FOCUSED);
        inputMap2.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK), "sendtohold");
        this.discountField.getActionMap().put("sendtohold", new PrintOrderAction(this));
        // Plain Enter and Shift+Enter are separate keystrokes, so each keeps its own action.
        this.discountField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ENTER"), "sellbutton");
        this.discountField.getActionMap().put("sellbutton", new CompleteSaleAction(this));
        // The amount paid field gets the same three bindings as the discount field, using its own
        // mnemonic.
        InputMap inputMap3 = this.amountPaidField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        inputMap3.put(KeyStroke.getKeyStroke(amountPaidMnemonic, KeyEvent.CTRL_DOWN_MASK), "getFocus");
        this.amountPaidField.getActionMap().put("getFocus", new FirstSelectionAction(this.amountPaidField));
        InputMap inputMap4 = this.amountPaidField.getInputMap(JComponent.WHEN_FOCUSED);
        inputMap4.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, KeyEvent.SHIFT_DOWN_MASK), "sendtohold");
        this.amountPaidField.getActionMap().put("sendtohold", new PrintOrderAction(this));
        this.amountPaidField.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ENTER"), "sellbutton");
        this.amountPaidField.getActionMap().put("sellbutton", new CompleteSaleAction(this));
        this.discountField.setFont(ReportUtils.getDefaultFont());
        this.amountPaidField.setFont(ReportUtils.getDefaultFont());
        // The two editable money fields get distinct colours; the computed fields are grey.
        this.discountField.setBackground(Color.PINK);
        this.amountPaidField.setBackground(ReportUtils.getPurpleColor());
        this.totalPriceField.setBackground(Color.LIGHT_GRAY);
        this.totalVatField.setBackground(Color.LIGHT_GRAY);
        this.taxField.setBackground(Color.LIGHT_GRAY);
        this.netPriceField.setBackground(Color.LIGHT_GRAY);
        this.dueField.setBackground(Color.LIGHT_GRAY);
        this.returnField.setBackground(Color.LIGHT_GRAY);
    }
    
    /**
     * Scans every cart entry and returns the key of the last one whose product id, expiry text and
     * buying price all match, or null if none does. Buying prices are compared with compareTo, so
     * 10.5 matches 10.50. PRODUCT_ID must be an Integer and BUYING_PRICE a BigDecimal, or the
     * casts throw. cartItems must not be null.
     */
    final String findCartKey(int key1, String key2, BigDecimal key3) {
        // Reset so a key from an earlier call is never returned when nothing matches.
        this.matchedKey =  null;
        this.cartItems.forEach((o, o1) -> {
            HashMap cartItem = (HashMap) o1;
            int productId = (int) cartItem.get("PRODUCT_ID");
            String expiryDate = String.valueOf(cartItem.get("EXPIRY_DATE"));
            BigDecimal buyingPrice = (BigDecimal)  cartItem.get("BUYING_PRICE");
            if(productId == key1 && expiryDate.equals(key2) && buyingPrice.compareTo(key3) == 0) {
                this.matchedKey = String.valueOf(o);
            }
        });
        return this.matchedKey;
    }

    /**
     * Empties the cart and resets the form for a new sale. Table rows are removed one at a time
     * from index 0 until the row count taken at the start is reached. The cart map, item count and
     * invoice are then reset, so the next addItem opens a new invoice.
     */
    public final void clearCart() {
        this.customerField.setText("");
        this.phoneField.setText("");
        int rowCount = this.tableModel.getRowCount();
        int removed = 0;
        while (true) {
            if (removed >= rowCount) {
                this.cartItems = null;
                this.itemCount = 0;
                this.invoiceNumber = "";
                this.invoiceValue.setText("           ");
                this.dateField.setText("");
                this.totalPrice = new BigDecimal(0);
                this.totalVat = new BigDecimal(0);
                // Setting the total fields fires SalesCartAmountSyncListener, which refreshes tax,
                // net price, due and return from the zero totals.
                this.totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
                this.totalPriceField.setText(ReportUtils.toMoneyString(this.totalPrice));
                this.discountField.setText("");
                this.amountPaidField.setText("");
                if (this.detailsDialog != null) {
                    this.detailsDialog.dispose();
                }
                return;
            }
            this.tableModel.removeRow(0);
            ++removed;
        }
    }

    /**
     * Builds a table row in the order of the column headers. Quantity and prices become money
     * strings and the remove column gets a placeholder. SalesCartMouseListener parses the buying
     * price back, so a removal matches only while the formatted text parses to a value equal to
     * the stored one.
     */
    private void addRowToTable(Map map) {
        Object[] row;
        row = new Object[] {map.get("PRODUCT_ID"), map.get("NAME"), map.get("PRODUCT_DOSAGE_TYPE"),map.get("PRODUCT_STRENGTH"), ReportUtils.toMoneyString((BigDecimal) map.get("AMOUNT")),
            ReportUtils.toMoneyString((BigDecimal) map.get("ITEM_TOTAL_PRICE")), "n/a", map.get("EXPIRY_DATE"), ReportUtils.toMoneyString((BigDecimal) map.get("BUYING_PRICE"))};
        this.tableModel.addRow(row);
    }

    /**
     * Adds one sale line to the cart, updates the running totals and shows the line in the table.
     * It also writes INVOICE_NUMBER into the caller's map. Keys come from ++itemCount: after
     * adding three lines and removing "2", the next line gets key "4", so keys never repeat within
     * an invoice.
     */
    public final void addItem(Map map) {
        BigDecimal vatAmount = (BigDecimal) map.get("ITEM_VAT_AMOUNT");
        BigDecimal itemTotalPrice = (BigDecimal) map.get("ITEM_TOTAL_PRICE");
        String expiryDate = String.valueOf(map.get("EXPIRY_DATE"));
        // The first line of an invoice creates the invoice number and a fresh map, and skips the
        // duplicate check because the cart is empty.
        if (this.itemCount == 0) {
            this.invoiceNumber = ReportUtils.timestampedName("S");
            this.invoiceValue.setText(this.invoiceNumber);
            map.put("INVOICE_NUMBER", this.invoiceNumber);
            this.cartItems = new HashMap();
            this.cartItems.put(String.valueOf(++this.itemCount), map);
            this.addRowToTable(map);
            this.totalVat = this.totalVat.add(vatAmount);
            // Each total change goes through the field's setText, which fires
            // SalesCartAmountSyncListener.
            this.totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
            this.totalPrice = this.totalPrice.add(itemTotalPrice);
            this.totalPriceField.setText(ReportUtils.toMoneyString(this.totalPrice));
        } else {
            // A line counts as a duplicate only when product id, expiry date and buying price all
            // match. The same product from another batch or at another price is added as a
            // separate line.
            String key = this.findCartKey((int) map.get("PRODUCT_ID"), expiryDate, (BigDecimal) map.get("BUYING_PRICE"));
            if (key != null) {
                JOptionPane.showMessageDialog(this.tablePanel, "This item (same Expiry Date & Buying Price) is already added in cart");
            } else {
                map.put("INVOICE_NUMBER", this.invoiceNumber);
                this.cartItems.put(String.valueOf(++this.itemCount), map);
                this.addRowToTable(map);
                this.totalVat = this.totalVat.add(vatAmount);
                this.totalVatField.setText(ReportUtils.toMoneyString(this.totalVat));
                this.totalPrice = this.totalPrice.add(itemTotalPrice);
                this.totalPriceField.setText(ReportUtils.toMoneyString(this.totalPrice));
            }
        }
    }

    /**
     * Stores the record handler that this panel and its listeners can reach through the session
     * field.
     */
    public final void setSession(RecordHandler session) {
        this.session = session;
    }
    
    /**
     * Disables the date button when the role equals "USER", ignoring case; for any other role it
     * is enabled, so the sale date can be changed.
     */
    public final void applyPermissions() {
        boolean user = MainFrame.getUserRole().equalsIgnoreCase("USER");
        this.dateButton.setEnabled(!user);
    }
    
}
