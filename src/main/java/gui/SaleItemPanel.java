/*
 * Builds a sales-entry panel with three areas: a product search panel on the left, read-only
 * product details above a table of that product's batches, and a cart form where quantity and
 * discounts are typed. setProduct fills the details from a product map and adds one table row per
 * batch. Helper classes in the package are each given this panel and work on its package-visible
 * widgets and state: a SaleBatchSelectionListener on the table's row selection,
 * TotalsDocumentListener instances on the four editable cart fields, and SaleAddToCartListener on
 * the button. clearProductFields, clearBatchFields and reset return the panel to empty between
 * sales.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

/**
 * Most widgets and the batch state are package-private so that the listener, model and renderer
 * classes created in the constructor with a reference to this panel can read and write them
 * directly.
 */
public final class SaleItemPanel extends JPanel {

    /**
     * Built with the same label text and parent panel as this one. Its search field and list also
     * get Ctrl shortcuts below. The RecordHandler given to the four-argument constructor or to
     * setCallback is passed to it.
     */
    ProductSearchPanel searchPanel;
    private JPanel mainPanel;
    private JPanel topPanel;
    private JPanel itemFieldsPanel;
    JPanel batchTablePanel;
    private JPanel cartFormPanel;
    private JLabel nameLabel;
    private JLabel dosageTypeLabel;
    private JLabel strengthLabel;
    private JLabel supplierLabel;
    private JLabel buyingPriceLabel;
    private JLabel locationLabel;
    private JLabel mrpLabel;
    private JLabel discMrpLabel;
    private JTextField expiryWarningField;
    private JTextField nameField;
    private JTextField dosageTypeField;
    private JTextField strengthField;
    private JTextField supplierField;
    private JTextField buyingPriceField;
    private JTextField locationField;
    /**
     * mrpField holds the undiscounted selling price set by setProduct and is read-only.
     * TotalsDocumentListener works out discount percent and discount amount against it, while
     * discMrpField holds the price actually used for the total and VAT.
     */
    JTextField mrpField;
    JTextField discMrpField;
    private JLabel quantityLabel;
    private JLabel totalLabel;
    private JLabel expiryDateLabel;
    private JLabel vatPercentLabel;
    private JLabel vatLabel;
    private JLabel discPercentLabel;
    private JLabel discLabel;
    JTextField quantityField;
    JTextField expiryDateField;
    JTextField totalPriceField;
    JTextField vatPercentField;
    JTextField vatAmountField;
    JTextField discPercentField;
    JTextField discAmountField;
    JButton addToCartButton;

    private final String EMPTY = "";
    /**
     * These are column counts for the JTextField constructors. NAME_COLUMNS is used for name,
     * supplier and the expiry warning, and FIELD_COLUMNS for every other text field.
     */
    private final int NAME_COLUMNS = 15;
    private final int FIELD_COLUMNS = 10;
    private final String PADDING = "           ";

    /**
     * This is the map last passed to setProduct. SaleAddToCartListener reads ID, NAME, UNIT, STRENGTH
     * and LOCATION from it.
     */
    Map product;
    /**
     * This is the EXPIRY_DATES entry of the current product. Each of its values must be a HashMap
     * with BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT and BUYING_PRICE, which setProduct turns
     * into one table row.
     */
    private Map expiryDates;
    JTable batchTable;
    /**
     * This is a SaleBatchTableModel held as a DefaultTableModel. Its columns are added in the
     * constructor, setProduct adds rows and clearBatchRows removes them.
     */
    private DefaultTableModel batchModel;
    /**
     * This is the preferred pixel size of the table's scroll pane. As the SOUTH part of topPanel
     * the table keeps that preferred height, and further rows scroll.
     */
    private final int TABLE_WIDTH = 250;
    private final int TABLE_HEIGHT = 150;

    // values of the selected row on the batch table
    BigDecimal availableAmount = BigDecimal.ZERO;
    /**
     * These three are set by SaleBatchSelectionListener and reset by clearBatchFields.
     * SaleAddToCartListener refuses any quantity above availableAmount, so stale values here would
     * let the wrong batch's stock limit apply.
     */
    String batchNo = EMPTY;
    BigDecimal selectedBuyingPrice = BigDecimal.ZERO;
    private final int ENTER_KEY = 10;
    /**
     * These are indexes of the batch table columns in the order they are added in the constructor.
     * Column 2, Buying Date, has no constant here.
     */
    private final int BATCH_NO_COL = 0;
    private final int EXPIRY_DATE_COL = 1;
    private final int QUANTITY_COL = 3;
    private final int BUYING_PRICE_COL = 4;
    /**
     * These key codes are combined with Ctrl in the constructor's input maps. In order, each binds
     * to a FirstSelectionAction for the search field, the result list, the batch table, quantity,
     * disc. MRP, disc. percent and disc. amount.
     */
    private final int SEARCH_KEY = 83;
    private final int LIST_KEY = 76;
    private final int TABLE_KEY = 84;
    private final int QUANTITY_KEY = 81;
    private final int DISC_MRP_KEY = 80;
    private final int DISC_PERCENT_KEY = 73;
    private final int DISC_AMOUNT_KEY = 75;

    /**
     * This is the panel passed to the constructor, which is also handed to ProductSearchPanel.
     */
    JPanel parentPanel;
    /**
     * Of the constructors shown, only the four-argument one sets this field; with the two-argument
     * one it starts null.
     */
    JDialog dialog;

    /**
     * labelText and panel go straight to ProductSearchPanel, and everything else is built here in
     * one pass. The listeners created below keep a reference to this whole panel rather than to
     * single fields.
     */
    public SaleItemPanel(String labelText, JPanel panel) {
        setLayout(new BorderLayout());
        this.parentPanel = panel;
        searchPanel = new ProductSearchPanel(labelText, panel);

        // mainPanel stacks the top area (details plus batch table) above the cart form, and sits
        // in this panel's CENTER beside searchPanel in WEST.
        mainPanel = new JPanel(new BorderLayout());
        //TOP
        topPanel = new JPanel(new BorderLayout());
        //LEFT    
        itemFieldsPanel = new JPanel(new BorderLayout());
        nameLabel = new JLabel("Name : ");
        dosageTypeLabel = new JLabel("Dosage Type : ");
        strengthLabel = new JLabel("Strength : ");
        nameField = new JTextField(NAME_COLUMNS);
        dosageTypeField = new JTextField(FIELD_COLUMNS);
        strengthField = new JTextField(FIELD_COLUMNS);

        supplierLabel = new JLabel("Supplier : ");
        buyingPriceLabel = new JLabel(ReportUtils.withTkColon("Buying Price"));
        locationLabel = new JLabel("Location : ");
        supplierField = new JTextField(NAME_COLUMNS);
        buyingPriceField = new JTextField(FIELD_COLUMNS);
        locationField = new JTextField(FIELD_COLUMNS);
        expiryWarningField = new JTextField(NAME_COLUMNS);

        itemFieldsPanel.setLayout(new GridBagLayout());
        // One constraints object is reused for every add. GridBagLayout keeps its own copy per
        // component, so later changes to gridx, fill or gridwidth only affect components added
        // after those changes.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // weighty 1.0 shares spare height between the rows. Labels keep fill NONE, so they stay at
        // preferred size in their cells.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);

        //labels
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        itemFieldsPanel.add(nameLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        itemFieldsPanel.add(supplierLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        itemFieldsPanel.add(dosageTypeLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        itemFieldsPanel.add(strengthLabel, gridBagConstraints);

        // Buying price and location labels sit at gridx 3, so rows 2 and 3 each hold two label and
        // field pairs.
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        itemFieldsPanel.add(buyingPriceLabel, gridBagConstraints);

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        itemFieldsPanel.add(locationLabel, gridBagConstraints);

        //text fields
        gridBagConstraints.weightx = 1.0;
        // From here on the fields take spare width and height of their cells, unlike the labels
        // added above.
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        itemFieldsPanel.add(dosageTypeField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        itemFieldsPanel.add(strengthField, gridBagConstraints);

        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        itemFieldsPanel.add(buyingPriceField, gridBagConstraints);

        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        itemFieldsPanel.add(locationField, gridBagConstraints);

        // the name, supplier and expiry warning fields span 4 columns
        gridBagConstraints.gridwidth = 4;

        // gridwidth is changed only after all single-cell fields are added, because it stays 4 for
        // every later add on this constraints object. These three fields reach from column 1
        // through column 4.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        itemFieldsPanel.add(nameField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        itemFieldsPanel.add(supplierField, gridBagConstraints);

        // expiryWarningField has no label. Row 4 holds only this read-only text, which setProduct
        // writes.
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        itemFieldsPanel.add(expiryWarningField, gridBagConstraints);

        //Table
        batchTablePanel = new JPanel(new BorderLayout());
        // make the whole table row noneditable
        batchModel = new SaleBatchTableModel(this);
        batchTable = new JTable(batchModel);
        // Row selection changes reach SaleBatchSelectionListener through the table's selection
        // model, so moving with the keyboard selects a batch just as a mouse click does.
        batchTable.getSelectionModel().addListSelectionListener(new SaleBatchSelectionListener(this));
        //make expired items have some color
        batchTable.setDefaultRenderer(Object.class, new SaleExpiryCellRenderer(this));

        // Other classes rely on this column order by index. SaleBatchSelectionListener reads columns
        // 0, 1, 3 and 4, and SaleExpiryCellRenderer reads column 1 for every cell.
        batchModel.addColumn("Batch No.");
        batchModel.addColumn("Expiry Date");
        batchModel.addColumn("Buying Date");
        batchModel.addColumn("Quantity");
        batchModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));
        // The scroll pane also shows the table's column header row, which a bare JTable added to a
        // panel would not display.
        JScrollPane scrollPane = new JScrollPane(batchTable);
        scrollPane.setPreferredSize(new Dimension(TABLE_WIDTH, TABLE_HEIGHT));
        batchTablePanel.add(scrollPane, BorderLayout.CENTER);

        // The detail fields take CENTER and the batch table SOUTH, so the table keeps its
        // preferred height.
        topPanel.add(itemFieldsPanel, BorderLayout.CENTER);
        topPanel.add(batchTablePanel, BorderLayout.SOUTH);

        //CENTER
        cartFormPanel = new JPanel();
        quantityLabel = new JLabel("Quantity : *");
        quantityField = new JTextField(FIELD_COLUMNS);
        quantityLabel.setDisplayedMnemonic(KeyEvent.VK_Q);

        mrpLabel = new JLabel(ReportUtils.withTkRequired("MRP"));
        mrpField = new JTextField(FIELD_COLUMNS);
        discMrpLabel = new JLabel(ReportUtils.withTkRequired("Disc. MRP"));
        discMrpField = new JTextField(FIELD_COLUMNS);
        discMrpLabel.setDisplayedMnemonic(KeyEvent.VK_P);
        totalLabel = new JLabel(ReportUtils.withTkColon("Total"));
        totalPriceField = new JTextField(FIELD_COLUMNS);

        vatPercentLabel = new JLabel("VAT (%): ");
        vatPercentField = new JTextField(FIELD_COLUMNS);
        vatLabel = new JLabel(ReportUtils.withTkColon("VAT"));
        vatAmountField = new JTextField(FIELD_COLUMNS);

        expiryDateLabel = new JLabel("Expiry Date : *");
        expiryDateField = new JTextField(FIELD_COLUMNS);

        discPercentLabel = new JLabel("Disc. (%): ");
        discPercentField = new JTextField(FIELD_COLUMNS);
        discPercentLabel.setDisplayedMnemonic(KeyEvent.VK_I);
        discLabel = new JLabel(ReportUtils.withTkColon("Disc."));
        discAmountField = new JTextField(FIELD_COLUMNS);
        discLabel.setDisplayedMnemonic(KeyEvent.VK_K);

        // Only these four user-editable fields get a TotalsDocumentListener. It tells them apart
        // by comparing documents, and setText on them from code triggers it as well, as in
        // setProduct and clearBatchFields.
        quantityField.getDocument().addDocumentListener(new TotalsDocumentListener(this));
        discMrpField.getDocument().addDocumentListener(new TotalsDocumentListener(this));
        discPercentField.getDocument().addDocumentListener(new TotalsDocumentListener(this));
        discAmountField.getDocument().addDocumentListener(new TotalsDocumentListener(this));

        addToCartButton = new JButton("Add To Cart");
        addToCartButton.addActionListener(new SaleAddToCartListener(this));

        // The cart form is a six-row grid: labels in columns 0 and 2, fields in columns 1 and 3,
        // and the Add To Cart button in column 3 of the last row.
        cartFormPanel.setLayout(new GridBagLayout());
        // A fresh constraints object is used so the gridwidth of 4 and the larger insets from
        // itemFieldsPanel do not carry over.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        cartFormPanel.add(quantityLabel, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        cartFormPanel.add(expiryDateLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        cartFormPanel.add(mrpLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        cartFormPanel.add(discPercentLabel, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        cartFormPanel.add(discLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        cartFormPanel.add(discMrpLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        cartFormPanel.add(vatPercentLabel, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        cartFormPanel.add(vatLabel, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        cartFormPanel.add(totalLabel, gridBagConstraints);
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        cartFormPanel.add(addToCartButton, gridBagConstraints);

        //text fields
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Fields added with weightx 1.0 are quantity, MRP and disc. MRP, all in column 1.
        gridBagConstraints.weightx = 1.0;

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        cartFormPanel.add(quantityField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        cartFormPanel.add(mrpField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        cartFormPanel.add(discMrpField, gridBagConstraints);

        // GridBagLayout weighs a column by its largest component weight. Column 1 therefore takes
        // all spare width, and column 3, where every component has weight 0, stays at preferred
        // width.
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        cartFormPanel.add(expiryDateField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        cartFormPanel.add(discPercentField, gridBagConstraints);

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        cartFormPanel.add(discAmountField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        cartFormPanel.add(vatPercentField, gridBagConstraints);

        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        cartFormPanel.add(vatAmountField, gridBagConstraints);

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        cartFormPanel.add(totalPriceField, gridBagConstraints);

        mainPanel.add(topPanel, BorderLayout.NORTH);
        mainPanel.add(cartFormPanel, BorderLayout.CENTER);

        // add to this panel
        add(searchPanel, BorderLayout.WEST);
        add(mainPanel, BorderLayout.CENTER);

        // disable these fields so that the user cannot modify them
        nameField.setEditable(false);
        // Only quantity, disc. MRP, disc. percent and disc. amount remain editable. The rest show
        // product data or values computed by TotalsDocumentListener.
        dosageTypeField.setEditable(false);
        strengthField.setEditable(false);
        supplierField.setEditable(false);
        buyingPriceField.setEditable(false);
        locationField.setEditable(false);
        expiryWarningField.setEditable(false);
        expiryDateField.setEditable(false);
        totalPriceField.setEditable(false);
        vatPercentField.setEditable(false);
        vatAmountField.setEditable(false);
        mrpField.setEditable(false);

        //Keyboard shortcuts, Ctrl + key moves the focus to the component
        JTextField searchField = searchPanel.getSearchField();
        JList list = searchPanel.getList();
        // WHEN_IN_FOCUSED_WINDOW makes a Ctrl binding fire while any component in the window has
        // focus. That is what lets the shortcut reach a component that does not hold focus itself.
        InputMap searchFieldInputMap = searchField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        searchFieldInputMap.put(KeyStroke.getKeyStroke(SEARCH_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        // All seven bindings share the action name getFocus without clashing, because each name is
        // looked up in its own component's ActionMap.
        searchField.getActionMap().put("getFocus", new FirstSelectionAction(searchField));
        //list
        InputMap listInputMap = list.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        listInputMap.put(KeyStroke.getKeyStroke(LIST_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        list.getActionMap().put("getFocus", new FirstSelectionAction(list));
        //Table
        InputMap batchTableInputMap = batchTable.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        batchTableInputMap.put(KeyStroke.getKeyStroke(TABLE_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        batchTable.getActionMap().put("getFocus", new FirstSelectionAction(batchTable));
        //quantity
        InputMap quantityFieldInputMap = quantityField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        quantityFieldInputMap.put(KeyStroke.getKeyStroke(QUANTITY_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        quantityField.getActionMap().put("getFocus", new FirstSelectionAction(quantityField));
        //discMrpField
        InputMap discMrpFieldInputMap = discMrpField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        discMrpFieldInputMap.put(KeyStroke.getKeyStroke(DISC_MRP_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        discMrpField.getActionMap().put("getFocus", new FirstSelectionAction(discMrpField));
        //discPercentField
        InputMap discPercentFieldInputMap = discPercentField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        discPercentFieldInputMap.put(KeyStroke.getKeyStroke(DISC_PERCENT_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        discPercentField.getActionMap().put("getFocus", new FirstSelectionAction(discPercentField));
        //discAmountField
        InputMap discAmountFieldInputMap = discAmountField.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
        discAmountFieldInputMap.put(KeyStroke.getKeyStroke(DISC_AMOUNT_KEY, InputEvent.CTRL_DOWN_MASK), "getFocus");
        discAmountField.getActionMap().put("getFocus", new FirstSelectionAction(discAmountField));

        quantityField.addKeyListener(new SaleAddToCartKeyListener(this));
        discMrpField.addKeyListener(new SaleAddToCartKeyListener(this));
        discPercentField.addKeyListener(new SaleAddToCartKeyListener(this));
        discAmountField.addKeyListener(new SaleAddToCartKeyListener(this));

        //Set font
        quantityField.setFont(ReportUtils.getDefaultFont());
        discMrpField.setFont(ReportUtils.getDefaultFont());
        discPercentField.setFont(ReportUtils.getDefaultFont());
        discAmountField.setFont(ReportUtils.getDefaultFont());
        mrpField.setFont(ReportUtils.getDefaultFont());
        totalPriceField.setFont(ReportUtils.getDefaultFont());

        //Set color
        quantityField.setBackground(ReportUtils.getPurpleColor());
        // Purple marks quantity and disc. MRP, pink marks the two discount fields, and light grey
        // marks read-only copied or computed values.
        discMrpField.setBackground(ReportUtils.getPurpleColor());
        discPercentField.setBackground(Color.PINK);
        discAmountField.setBackground(Color.PINK);

        expiryDateField.setBackground(Color.LIGHT_GRAY);
        mrpField.setBackground(Color.LIGHT_GRAY);
        vatPercentField.setBackground(Color.LIGHT_GRAY);
        vatAmountField.setBackground(Color.LIGHT_GRAY);
        totalPriceField.setBackground(Color.LIGHT_GRAY);
    }

    /**
     * The full build runs first, so searchPanel exists before the callback is handed to it.
     */
    public SaleItemPanel(String labelText, JPanel panel, RecordHandler callback, JDialog dialog) {
        this(labelText, panel);
        searchPanel.setListener(callback);
        this.dialog = dialog;
    }

    /**
     * This clears only the read-only product details. The batch table, the cart fields and the
     * product map keep their contents.
     */
    public final void clearProductFields() {
        nameField.setText(EMPTY);
        dosageTypeField.setText(EMPTY);
        strengthField.setText(EMPTY);
        supplierField.setText(EMPTY);
        buyingPriceField.setText(EMPTY);
        locationField.setText(EMPTY);
        expiryWarningField.setText(EMPTY);
    }

    /**
     * The order matters because clearing a field can fire TotalsDocumentListener. Each change
     * rewrites the next field: disc. percent rewrites disc. amount, disc. amount rewrites disc.
     * MRP, and disc. MRP rewrites the total. So each field is cleared before the one it rewrites,
     * and totalPriceField is cleared after discMrpField. The three selected-batch values then go
     * back to zero and empty.
     */
    public final void clearBatchFields() {
        quantityField.setText(EMPTY);
        vatPercentField.setText(EMPTY);
        discPercentField.setText(EMPTY);
        discAmountField.setText(EMPTY);
        mrpField.setText(EMPTY);
        discMrpField.setText(EMPTY);
        totalPriceField.setText(EMPTY);
        expiryDateField.setText(EMPTY);
        availableAmount = BigDecimal.ZERO;
        batchNo = EMPTY;
        selectedBuyingPrice = BigDecimal.ZERO;
    }

    /**
     * The order is product details, cart fields, then batch rows. Next the search panel gets an
     * empty item list, and finally its clearSearch runs.
     */
    public final void reset() {
        clearProductFields();
        clearBatchFields();
        clearBatchRows();
        setFilter(new String[0]);
        this.searchPanel.clearSearch();
    }

    public final void setCallback(RecordHandler callback) {
        searchPanel.setListener(callback);
    }

    /**
     * The array goes unchanged to searchPanel.setItems; reset passes an empty array.
     */
    public final void setFilter(String[] filter) {
        this.searchPanel.setItems(filter);
    }

    //expiry mandatory msg
    private static String expiryMandatoryMessage(String response) {
        // For example, "YES" gives "Expiry Date Mandatory : YES".
        return "Expiry Date Mandatory : " + response;
    }

    /**
     * Unlike reset, this only calls clearSelection on the search panel; fields and table stay as
     * they are.
     */
    public final void resetSearch() {
        searchPanel.clearSelection();
    }

    //clear the rows of the batch table
     void clearBatchRows() {
        // The row count is read once and row 0 is removed that many times. Testing getRowCount in
        // the loop while i counts up would stop halfway: with 4 rows, it removes at i=0 and i=1,
        // then 2<2 fails and 2 rows remain.
        int r = batchModel.getRowCount();
        for (int i = 0; i < r; i++) {
            batchModel.removeRow(0);
        }
    }

    //Fills the fields and the batch table with the selected product
    public final void setProduct(Map product) {
        // The map is kept for SaleAddToCartListener and must have an EXPIRY_DATES HashMap. If that
        // entry is missing, the forEach below throws NullPointerException; if it is another type,
        // the cast throws ClassCastException. Text details use String.valueOf, so a missing NAME
        // or UNIT shows as the text null. The price keys are cast to BigDecimal.
        this.product = product;
        this.expiryDates = (HashMap) product.get("EXPIRY_DATES");
        nameField.setText(String.valueOf(product.get("NAME")));
        dosageTypeField.setText(String.valueOf(product.get("UNIT")));
        strengthField.setText(String.valueOf(product.get("STRENGTH")));
        supplierField.setText(String.valueOf(product.get("SUPPLIER_NAME")));
        buyingPriceField.setText(ReportUtils.toMoneyString((BigDecimal) product.get("CURRENT_BUYING_PRICE")));
        locationField.setText(String.valueOf(product.get("LOCATION")));
        // VAT percent is filled before the MRP fields because setting discMrpField fires
        // TotalsDocumentListener, which reads vatPercentField to compute the VAT amount.
        vatPercentField.setText(ReportUtils.toMoneyString((BigDecimal) product.get("VAT")));
        String currentSellingPriceString = ReportUtils.toMoneyString((BigDecimal) product.get("CURRENT_SELLING_PRICE"));
        mrpField.setText(currentSellingPriceString);
        // Disc. MRP starts equal to MRP, meaning no discount. Discount edits later recompute it
        // from mrpField.
        discMrpField.setText(currentSellingPriceString);
        String expiryMandatory = String.valueOf(product.get("EXPIRY_DATE_MANDATORY"));
        // Only the text TRUE, in any letter case, counts as mandatory. A missing key gives "null"
        // and so shows NO.
        boolean isExpiryDateMandatory = expiryMandatory.equalsIgnoreCase("TRUE");
        if (!isExpiryDateMandatory) {
            expiryWarningField.setText(expiryMandatoryMessage("NO"));
        } else {
            expiryWarningField.setText(expiryMandatoryMessage("YES"));
        }

        // Old rows are removed first so a newly set product never shows the previous product's
        // batches. New rows follow the HashMap's iteration order, not batch or expiry order.
        clearBatchRows();
        expiryDates.forEach((batch, ob) -> {
            HashMap hashMap = (HashMap) ob;
            // Values follow the constructor's column order. The two dates pass through
            // ReportUtils.toDisplayDate; batch number, amount and buying price are stored as
            // given.
            Object[] row = new Object[]{
                hashMap.get("BATCH_NO"),
                ReportUtils.toDisplayDate(String.valueOf(hashMap.get("EXPIRY_DATE"))),
                ReportUtils.toDisplayDate(String.valueOf(hashMap.get("BUYING_DATE"))),
                hashMap.get("AMOUNT"), // available amount
                hashMap.get("BUYING_PRICE")
            };
            batchModel.addRow(row);
        });
    }

}
