/*
 * Builds the product-return screen and holds the state its listeners share. A SearchPanel sidebar
 * sits on the west. The centre holds a read-only details grid, a batch table and a form for the
 * selected batch. setProduct fills the details and rebuilds the table from the product's
 * EXPIRY_DATES map. BatchSelectionListener then copies a selected row into the form and into
 * selectedBatchNo, returnedAmount and selectedBuyingPrice, TotalUpdateListener watches the current
 * and returned quantity fields, and UpdateQuantityListener handles the button.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

final class ProductReturnPanel extends JPanel {

    /**
     * The sidebar is built with this panel and the key "productreturn"; setProducts fills its item
     * list.
     */
    SearchPanel sidebar;

    private JPanel contentPanel;
    private JPanel headerPanel;
    private JPanel detailsPanel;
    private JPanel batchPanel;
    private JPanel batchFormPanel;
    
    private JLabel nameLabel;
    private JLabel dosageTypeLabel;
    private JLabel strengthLabel;
    private JLabel supplierLabel;
    private JLabel sellingPriceLabel;
    private JLabel locationLabel;
    private JTextField nameField;
    private JTextField unitField;
    private JTextField strengthField;
    private JTextField supplierField;
    private JTextField sellingPriceField;
    private JTextField locationField;
    
    private JLabel batchNoLabel;
    JTextField batchNoField;
    
    private JLabel currentQuantityLabel;
    JTextField currentQuantityField;
    
    private JLabel returnedQuantityLabel;
    private JLabel totalQuantityLabel;
    private JLabel expiryDateLabel;
    JTextField returnedQuantityField;
    JTextField totalQuantityField;
    JTextField expiryDateField;
    private JTextField notesField;
    private JButton updateQuantityButton;

    /**
     * These column counts set preferred field widths: 20 for name, supplier, notes and the batch
     * form fields, and 15 for unit, strength, selling price and location.
     */
    private final int textColumns = 20;
    private final int narrowColumns = 15;
    private final String emptyText = "";
    private final String padding = "          ";

    ActionHandler product;
    Map productData;
    private Map expiryDates;

    /**
     * Holds the selected batch's current quantity as parsed by BatchSelectionListener; it stays
     * zero until a row is picked.
     */
    BigDecimal returnedAmount = new BigDecimal(0);
    /**
     * Stays "" until a row is selected, and selectedBuyingPrice stays null until then.
     */
    String selectedBatchNo = "";
    BigDecimal selectedBuyingPrice;

    // table
    JTable batchTable;
    /**
     * Holds a ReturnBatchTableModel under the DefaultTableModel type so that setProduct can add
     * and remove rows.
     */
    private DefaultTableModel batchModel;
    /**
     * These indexes follow the addColumn order below. BatchSelectionListener reads columns 0, 1,
     * 3 and 4 by literal value, so a reorder must change both places.
     */
    private final int batchNoColumn = 0;

    private final int expiryDateColumn = 1;
    private final int quantityColumn = 3;
    /**
     * The batch table's scroll pane asks for 300 by 150 pixels.
     */
    private final int tableWidth = 300;
    private final int tableHeight = 150;
    private final int listHeight = 150;
    private final int maxWidth = 400;
    private final int gap = 10;
    private final int gridWidth = 1;

    /**
     * The owning ProductReturnDialog, fixed at construction.
     */
    final ProductReturnDialog dialog;

    public ProductReturnPanel(ProductReturnDialog dialog, ActionHandler product) {
        super();
        this.dialog = dialog;
        this.product = product;
        setLayout(new BorderLayout());

        // The sidebar is created first but added to the WEST region only at the end of the
        // constructor.
        this.sidebar = new SearchPanel(this, "productreturn");

        // init content panel
        JPanel contentPanel = new JPanel(new BorderLayout());

        // init header panel
        final JPanel headerPanel = new JPanel(new BorderLayout());
        final JPanel detailsPanel = new JPanel(new BorderLayout());

        nameLabel = new JLabel("Name : ");
        dosageTypeLabel = new JLabel("Dosage Type : ");
        strengthLabel = new JLabel("Strength : ");

        nameField = new JTextField(textColumns);
        unitField = new JTextField(narrowColumns);
        strengthField = new JTextField(narrowColumns);

        supplierLabel = new JLabel("Supplier : ");
        sellingPriceLabel = new JLabel(ReportUtils.withTkColon("Selling Price"));
        locationLabel = new JLabel("Location : ");

        supplierField = new JTextField(textColumns);
        sellingPriceField = new JTextField(narrowColumns);
        locationField = new JTextField(narrowColumns);

        notesField = new JTextField(textColumns);

        // Labels go in grid columns 0 and 3 and fields in columns 1 and 4; the name, supplier and
        // notes rows use fields that span four columns.
        detailsPanel.setLayout(new GridBagLayout());
        GridBagConstraints dgbc = new GridBagConstraints();
        // weighty 1.0 shares any spare height evenly across the grid rows.
        dgbc.weighty = 1.0;
        dgbc.insets = new Insets(10, 10, 10, 10);

        // 1st column (Name, Supplier, Dosage Type, Strength) - LABELS
        dgbc.weightx = 0.0;
        // Labels keep their natural size (weight 0, no fill); the fields added later get weightx 1
        // and fill BOTH, so extra width goes to the fields.
        dgbc.fill = GridBagConstraints.NONE;

        dgbc.gridx = 0;
        dgbc.gridy = 0;
        detailsPanel.add(nameLabel, dgbc);

        dgbc.gridx = 0;
        dgbc.gridy = 1;
        detailsPanel.add(supplierLabel, dgbc);

        dgbc.gridx = 0;
        dgbc.gridy = 2;
        detailsPanel.add(dosageTypeLabel, dgbc);

        dgbc.gridx = 0;
        dgbc.gridy = 3;
        detailsPanel.add(strengthLabel, dgbc);

        // 4th column (Selling Price, Location) - LABELS
        dgbc.gridx = 3;
        dgbc.gridy = 2;
        detailsPanel.add(sellingPriceLabel, dgbc);

        dgbc.gridx = 3;
        dgbc.gridy = 3;
        detailsPanel.add(locationLabel, dgbc);

        // make JTextFields fill the space
        dgbc.weightx = 1.0;
        dgbc.fill = GridBagConstraints.BOTH;

        // 2nd column (Unit, Strength) - FIELDS only
        dgbc.gridx = 1;
        dgbc.gridy = 2;
        detailsPanel.add(unitField, dgbc);

        dgbc.gridx = 1;
        dgbc.gridy = 3;
        detailsPanel.add(strengthField, dgbc);

        // 5th column (Selling Price Field ,Location Field ) - FIELDS only
        dgbc.gridx = 4;
        dgbc.gridy = 2;
        detailsPanel.add(sellingPriceField, dgbc);

        dgbc.gridx = 4;
        dgbc.gridy = 3;
        detailsPanel.add(locationField, dgbc);

        // Supplier, Name and Notes fields
        dgbc.gridwidth = 4;

        dgbc.gridx = 1;
        dgbc.gridy = 0;
        detailsPanel.add(nameField, dgbc);

        dgbc.gridx = 1;
        dgbc.gridy = 1;
        detailsPanel.add(supplierField, dgbc);

        dgbc.gridx = 1;
        dgbc.gridy = 4;
        // The notes field in row 4 has no label beside it.
        detailsPanel.add(notesField, dgbc);

        // Every details field is display-only, and setProduct writes them.
        nameField.setEditable(false);
        unitField.setEditable(false);
        strengthField.setEditable(false);
        supplierField.setEditable(false);
        sellingPriceField.setEditable(false);
        locationField.setEditable(false);
        notesField.setEditable(false);

        this.detailsPanel = detailsPanel;

        // init batch panel
        final JPanel batchPanel = new JPanel(new BorderLayout());
        // The model, the selection listener and the renderer all receive this panel so they can
        // reach its fields.
        this.batchModel = new ReturnBatchTableModel(this);
        this.batchTable = new JTable(this.batchModel);
        // Selecting a row runs BatchSelectionListener, which fills the batch form built below.
        this.batchTable.getSelectionModel().addListSelectionListener(new BatchSelectionListener(this));
        // ExpiryCellRenderer becomes the default renderer for columns whose class is Object.
        this.batchTable.setDefaultRenderer(Object.class, new ExpiryCellRenderer(this));

        // init Batch table model
        this.batchModel.addColumn("Batch No.");
        this.batchModel.addColumn("Expiry Date");
        this.batchModel.addColumn("Buying Date");
        this.batchModel.addColumn("Quantity");
        this.batchModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));

        // config batch table
        JScrollPane scrollPane = new JScrollPane(this.batchTable);
        scrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));
        batchPanel.add(scrollPane, BorderLayout.CENTER);

        // assign to class fields
        this.batchPanel = batchPanel;

        // setup header panel
        headerPanel.add(this.detailsPanel, BorderLayout.CENTER);
        headerPanel.add(this.batchPanel, BorderLayout.SOUTH);

        this.headerPanel = headerPanel;

        // init batch form panel
        final JPanel batchFormPanel = new JPanel();

        batchNoLabel = new JLabel("Batch No. : ");
        batchNoField = new JTextField(textColumns);
        batchNoField.setEditable(false);

        currentQuantityLabel = new JLabel("Current Quantity : ");
        currentQuantityField = new JTextField(textColumns);
        currentQuantityField.setEditable(false);

        returnedQuantityLabel = new JLabel("Returned Quantity : *");
        // The returned quantity is the only editable field in the batch form; the * marks the
        // labels of required entries.
        returnedQuantityField = new JTextField(textColumns);

        totalQuantityLabel = new JLabel("Total Quantity (After Returned) : ");
        totalQuantityField = new JTextField(textColumns);
        totalQuantityField.setEditable(false);

        expiryDateLabel = new JLabel("Expiry Date : *");
        expiryDateField = new JTextField(emptyText);
        expiryDateField.setEditable(false);

        // Each quantity field gets its own TotalUpdateListener, so edits to either one notify it,
        // including the setText calls made by BatchSelectionListener.
        currentQuantityField.getDocument().addDocumentListener(new TotalUpdateListener(this));
        returnedQuantityField.getDocument().addDocumentListener(new TotalUpdateListener(this));
        updateQuantityButton = new JButton("Update Quantity");
        updateQuantityButton.addActionListener(new UpdateQuantityListener(this));

        batchFormPanel.setLayout(new GridBagLayout());
        GridBagConstraints bgbc = new GridBagConstraints();
        bgbc.weighty = 1.0;
        bgbc.fill = GridBagConstraints.NONE;
        bgbc.insets = new Insets(5, 5, 5, 5);

        bgbc.gridx = 0;
        bgbc.gridy = 0;
        batchFormPanel.add(this.batchNoLabel, bgbc);

        bgbc.gridx = 0;
        bgbc.gridy = 1;
        batchFormPanel.add(this.expiryDateLabel, bgbc);

        bgbc.gridx = 0;
        bgbc.gridy = 2;
        batchFormPanel.add(this.currentQuantityLabel, bgbc);

        bgbc.gridx = 0;
        bgbc.gridy = 3;
        batchFormPanel.add(this.returnedQuantityLabel, bgbc);

        bgbc.gridx = 0;
        bgbc.gridy = 4;
        batchFormPanel.add(this.totalQuantityLabel, bgbc);

        bgbc.gridx = 3;
        bgbc.gridy = 4;
        // The button is added while fill is NONE, so it keeps its natural size in column 3 of row
        // 4.
        batchFormPanel.add(this.updateQuantityButton, bgbc);

        // make JTextFields fill their cells
        bgbc.weightx = gridWidth;
        bgbc.fill = GridBagConstraints.HORIZONTAL;

        // put all JTextFields in the 2nd column
        bgbc.gridx = 1;
        bgbc.gridy = 0;
        batchFormPanel.add(this.batchNoField, bgbc);

        bgbc.gridx = 1;
        bgbc.gridy = 1;
        batchFormPanel.add(this.expiryDateField, bgbc);

        bgbc.gridx = 1;
        bgbc.gridy = 2;
        batchFormPanel.add(this.currentQuantityField, bgbc);

        bgbc.gridx = 1;
        bgbc.gridy = 3;
        batchFormPanel.add(this.returnedQuantityField, bgbc);

        bgbc.gridx = 1;
        bgbc.gridy = 4;
        batchFormPanel.add(this.totalQuantityField, bgbc);

        // assign to class field
        this.batchFormPanel = batchFormPanel;
        
        // The header goes north and the batch form takes the remaining centre space.
        contentPanel.add(this.headerPanel, BorderLayout.NORTH);
        contentPanel.add(this.batchFormPanel, BorderLayout.CENTER);

        this.contentPanel = contentPanel;
        add(this.sidebar, BorderLayout.WEST);
        add(this.contentPanel, BorderLayout.CENTER);
    }

    /**
     * The map must hold EXPIRY_DATES as a HashMap whose values are HashMaps, and
     * CURRENT_SELLING_PRICE must be a BigDecimal, or the casts below fail.
     */
    public final void setProduct(Map product) {
        this.productData = product;
        this.expiryDates = (HashMap) product.get("EXPIRY_DATES");

        // update display
        nameField.setText(String.valueOf(product.get("NAME")));
        // String.valueOf turns a missing key into the text "null" rather than throwing.
        unitField.setText(String.valueOf(product.get("UNIT")));
        strengthField.setText(String.valueOf(product.get("STRENGTH")));
        supplierField.setText(String.valueOf(product.get("SUPPLIER_NAME")));
        locationField.setText(String.valueOf(product.get("LOCATION")));
        sellingPriceField.setText(ReportUtils.toMoneyString((BigDecimal) product.get("CURRENT_SELLING_PRICE")));

        // clear old table
        // The row count is taken once, and row 0 is removed on each pass. With 3 rows, row 0 is
        // removed three times.
        final int rows = this.batchModel.getRowCount();
        for (int i = 0; i < rows; i++) {
            this.batchModel.removeRow(0);
        }

        // populate new table
        this.expiryDates.forEach((k, v) -> {
            HashMap map = (HashMap) v;
            Object[] row = {
                map.get("BATCH_NO"),
                ReportUtils.toDisplayDate(String.valueOf(map.get("EXPIRY_DATE"))),
                ReportUtils.toDisplayDate(String.valueOf(map.get("BUYING_DATE"))),
                map.get("AMOUNT"),
                map.get("BUYING_PRICE")
            };
            this.batchModel.addRow(row);
        });

    }

    public final void setProducts(String[] products) {
        // The names are only passed to the sidebar; the details and the batch table are not
        // changed.
        sidebar.setItems(products);
    }

    // clears the batch form fields
    void clearBatchForm() {
        // Only the text fields are reset. selectedBatchNo, returnedAmount and selectedBuyingPrice
        // keep the last selection's values, and the table selection is untouched.
        currentQuantityField.setText("");
        returnedQuantityField.setText("");
        totalQuantityField.setText("");
        expiryDateField.setText("");
        batchNoField.setText("");
    }

}
