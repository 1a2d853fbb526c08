/*
 * Builds a Swing panel for looking up, adding and editing product records. It holds a search list
 * on the left, a toolbar with add and edit toggles and buttons, a two-column form and a table of
 * the shown product's batches. Its fields are package-visible, so listener classes in the same
 * package read and change them directly. SaveAddListener and SaveEditListener validate the form
 * and pass a map to the shared productListener. showProduct fills the form and table and records
 * the map in productData, which the edit listener needs before it saves.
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/*
Panel to add, edit and view products and their batches.
*/

public final class ProductPanel extends JPanel{
    /**
     * Search list at the left; setProductListener gives it the same RecordHandler that is stored
     * in productListener.
     */
    ProductSearchPanel searchPanel;
    /**
     * Only setSupplierNames reads it, and the constructor leaves it null, so it has to be assigned
     * before that method runs.
     */
    SupplierSelectDialog supplierDialog;
    /**
     * Holds the toolbar, form and batch table; the save listeners also use it as the parent of
     * their message dialogs.
     */
    JPanel mainPanel;
    private JPanel toolbarPanel,formPanel,
            leftFormPanel,rightFormPanel,
            tablePanel;
    /**
     * setEditMode always unchecks the add toggle, and both save listeners end with add checked and
     * edit unchecked.
     */
    JCheckBox addCheckBox, editCheckBox;
    private JLabel nameLabel;
    JTextField nameField;
    private JLabel genericNameLabel;
    JTextField genericNameField;
    private JLabel dosageTypeLabel;
    JTextField dosageTypeField;
    private JLabel strengthLabel;
    JTextField strengthField;
    private JLabel sizeLabel;
    JTextField sizeField;
    private JLabel originLabel;
    JComboBox originComboBox;
    private JLabel locationLabel;
    JTextField locationField;    
    private JLabel supplierLabel;
    JTextField supplierField;
    JButton supplierButton;
    private JLabel categoryLabel;
    JComboBox categoryComboBox;
    private JLabel buyingPriceLabel;
    JTextField buyingPriceField;
    /**
     * Shows the result of ReportUtils.formatPercent beside the buying price when a Medicinals
     * product is shown, and is empty otherwise.
     */
    JLabel messageLabel;
    private JLabel sellingPriceLabel;
    JTextField sellingPriceField;
    private JLabel noteLabel;
    JTextField noteField;
    private JLabel vatLabel;
    JTextField vatField;
    private JLabel stockLowLabel;
    JTextField stockLowField;
    /**
     * Choices for originComboBox; showProduct selects the stored ORIGIN text, which must equal one
     * of these to take effect because the combo box is not editable.
     */
    private final String[] originOptions = {"Local","Imported"};
    /**
     * Column counts only set preferred widths; fields added with fill BOTH may stretch beyond
     * them.
     */
    private final int wideFieldColumns = 20;
    private final int narrowFieldColumns = 10;
    private final int gapSize = 5;
    private final int tableWidth = 300;
    private final int tableHeight = 250;
    private final int formWidth = 400;
    private final int listWidth = 300;
    private final int paneWidth = 300, paneHeight = 250;
    private final int gridStep = 1;
    private final int gridInset = 4;
    private final int gridPadding = 5;
    JCheckBox expiryMandatoryCheckBox;
    JButton addButton,editButton;
    JTable batchTable;
    /**
     * The column order set in the constructor must match the order of the values that loadBatches
     * builds for each row.
     */
    private DefaultTableModel batchTableModel;
    /**
     * Receives the add and update maps from the save listeners, which skip the call while it is
     * null.
     */
    RecordHandler productListener;
    /**
     * Map of the product last passed to showProduct, or null when none is shown; SaveEditListener
     * does nothing while it is null and reads its ID key.
     */
    Map productData;
    /**
     * Builds every component first and calls setFieldsEditable(false) only once all fields exist,
     * so the form starts read-only.
     */
    public ProductPanel(){
        setLayout(new BorderLayout());
        searchPanel = new ProductSearchPanel("product", this);
/*Panel at top, containing:
1) Add CheckBox => Control addButton
2) addButton
3) Edit CheckBox => Control editButton
4) editButton
 */
        JPanel toolbarPanel = new JPanel();        
        //toggles
        addCheckBox = new JCheckBox("");
        editCheckBox = new JCheckBox("");
        //buttons
        addButton = new JButton("ADD");
        // Both buttons start disabled; setEditMode and the save listeners enable them.
        addButton.setEnabled(false);
        editButton = new JButton("EDIT");
        editButton.setEnabled(false);
        //listeners
        addCheckBox.addActionListener(
                new ProductAddToggleListener(this));
        editCheckBox.addActionListener(new ProductEditToggleListener(this));
        editButton.addActionListener(
                new SaveEditListener(this));
        addButton.addActionListener(
                new SaveAddListener(this));
        toolbarPanel.add(addCheckBox);
        toolbarPanel.add(addButton);
        toolbarPanel.add(editCheckBox);
        toolbarPanel.add(editButton);

        // The local toolbarPanel shadows the field, so it is copied into the field here;
        // formPanel, leftFormPanel, rightFormPanel and tablePanel follow the same pattern.
        this.toolbarPanel = toolbarPanel;
        //set fields first
        JPanel formPanel = new JPanel(new BorderLayout());
        JPanel leftFormPanel = new JPanel();
        categoryLabel = new JLabel("Category : *");
        categoryComboBox = new JComboBox(MainFrame.categoryNames);
        // No category is selected at first; this runs before the listener is added two lines
        // below, so the listener is not called for it.
        categoryComboBox.setSelectedIndex(-1);
        categoryComboBox.setEditable(false);        
        // JComboBox fires an action event on every setSelectedItem, so setSelectedItem in
        // showProduct and setSelectedIndex(-1) in clearForm also reach this listener.
        categoryComboBox.addActionListener(new ProductSearchButtonListener(this));

        nameLabel = new JLabel("Name : ");
        genericNameLabel = new JLabel("Generic Name : ");
        dosageTypeLabel = new JLabel("Dosage Type : ");
        strengthLabel = new JLabel("Strength : ");
        originLabel = new JLabel("Origin : ");
        locationLabel = new JLabel("Location : ");        
        
        nameField = new JTextField(wideFieldColumns);
        genericNameField = new JTextField(wideFieldColumns);
        dosageTypeField = new JTextField(wideFieldColumns);
        strengthField = new JTextField(wideFieldColumns);        
        originComboBox = new JComboBox(originOptions);
        // Origin also starts unselected, so the save listeners send the text "null" for it unless
        // a choice is made.
        originComboBox.setSelectedIndex(-1);
        originComboBox.setEditable(false);
        locationField = new JTextField(wideFieldColumns);
        leftFormPanel.setLayout(new GridBagLayout());
         GridBagConstraints c;
         // One constraints object is reused for every cell; GridBagLayout copies the constraints
         // on each add, so changing gridx and gridy afterwards does not move components already
         // added.
         c= new GridBagConstraints();
         c.weighty = gridStep;
        //Each component should be surrounded by padding
        c.insets = new Insets(gapSize,gapSize,gapSize,gapSize);        
        //First column
        c.weightx = 0.0d;
        c.fill = GridBagConstraints.NONE;
        c.gridx=0;
        c.gridy=1;
        leftFormPanel.add(categoryLabel,c);
        
        c.gridx=1;   
        c.gridy=1;
        leftFormPanel.add(categoryComboBox,c);
        
        c.gridx=0;
        c.gridy=2;
        leftFormPanel.add(nameLabel,c);
        
        c.gridx=0;
        c.gridy=3;
        leftFormPanel.add(genericNameLabel,c);
        
         c.gridx=0;
        c.gridy=4;
        leftFormPanel.add(dosageTypeLabel,c);
        
        c.gridx=0;
        c.gridy=5;
        leftFormPanel.add(strengthLabel,c);        
        
        c.gridx=0;
        c.gridy=6;
        leftFormPanel.add(originLabel,c);
        
        // The origin combo box sits in the field column but keeps fill NONE and weight 0, because
        // it is added before those settings change.
        c.gridx=1;
        c.gridy=6;
        leftFormPanel.add(originComboBox,c);
        
        c.gridx=0;
        c.gridy=7;
        leftFormPanel.add(locationLabel,c);
        
        //Second column
        c.weightx = 1.0d;
        c.gridx=1;
        c.gridy = 2;
        c.fill = GridBagConstraints.BOTH;//fill horizontally and vertically
        leftFormPanel.add(nameField,c);
        
        c.gridx=1;
        c.gridy = 3;
        leftFormPanel.add(genericNameField,c);
        
        c.gridx=1;
        c.gridy = 4;
        leftFormPanel.add(dosageTypeField,c);
        
        c.gridx=1;
        c.gridy = 5;
        leftFormPanel.add(strengthField,c);
        
        c.gridx=1;
        c.gridy = 7;
        leftFormPanel.add(locationField,c);
        this.leftFormPanel = leftFormPanel;
        //initalize field objects for right panel
        supplierLabel = new JLabel("Supplier : ");
        buyingPriceLabel = new JLabel(ReportUtils.withTkColon("Buying Price"));        
        sellingPriceLabel = new JLabel(ReportUtils.withTkColon("Selling Price"));
        sizeLabel = new JLabel("Size : ");
        noteLabel = new JLabel("Note : ");
        vatLabel = new JLabel("VAT(%) during Sales : ");
        stockLowLabel = new JLabel("Stock Low Quantity : ");
        supplierField = new JTextField(wideFieldColumns);
        // setFieldsEditable never touches supplierField, so it stays read-only in every mode and
        // only supplierButton is switched on and off.
        supplierField.setEditable(false);
        buyingPriceField = new JTextField(wideFieldColumns);
        messageLabel = new JLabel();        
        messageLabel.setText("");
        sellingPriceField = new JTextField(wideFieldColumns);
      
        sizeField = new JTextField(wideFieldColumns);
        noteField = new JTextField(wideFieldColumns);
        vatField = new JTextField(narrowFieldColumns);
        stockLowField = new JTextField(narrowFieldColumns);
        // Starts disabled like the other inputs; setFieldsEditable enables it together with the
        // text fields.
        expiryMandatoryCheckBox = new JCheckBox("Is Expiry Date Mandatory?");
        expiryMandatoryCheckBox.setEnabled(false);
        supplierButton = new JButton("...");        
        supplierButton.addActionListener(new OpenSupplierDialogListener(this));
        // The listener is on the selling price document, so it is notified on every insert and
        // removal, including the setText calls in showProduct and clearForm.
        sellingPriceField.getDocument().addDocumentListener(new PriceChangeListener(this));        
        //add contents to right panel
        JPanel rightFormPanel = new JPanel();
        rightFormPanel.setLayout(new GridBagLayout());        
        GridBagConstraints d;
        d= new GridBagConstraints();
        d.weighty = gridStep;
        d.insets = new Insets(gridPadding,gridPadding,gridPadding,gridPadding);
        
        //First column
        d.weightx = 0.0d;
        d.fill = GridBagConstraints.NONE;
        d.gridx = 0;
        d.gridy = 0;
        // An empty label fills row 0, column 0 of the right grid.
        rightFormPanel.add(new JLabel(), d);//placeholder label
        
        d.gridx=0;
        d.gridy = 1;
        rightFormPanel.add(supplierLabel, d);
        
        d.gridx=0;
        d.gridy = 2;
        rightFormPanel.add(buyingPriceLabel, d);
        
        // messageLabel sits in column 2 of the buying-price row, the same column as supplierButton
        // one row above.
        d.gridx=2;
        d.gridy = 2;
        rightFormPanel.add(messageLabel,d);
        
        d.gridx=0;
        d.gridy = 3;
        rightFormPanel.add(sellingPriceLabel, d);
        
        d.gridx=0;
        d.gridy = 4;
        rightFormPanel.add(sizeLabel, d);
      
        d.gridx=0;
        d.gridy = 5;
        rightFormPanel.add(vatLabel, d);
        
        d.gridx=0;
        d.gridy = 6;
        rightFormPanel.add(stockLowLabel, d);
        
        d.gridx=0;
        d.gridy = 7;
        rightFormPanel.add(noteLabel, d);
                
        d.gridx=2;
        d.gridy = 1;
        rightFormPanel.add(supplierButton,d);
        
        // From here on cells use weight 1 and fill BOTH, so column 1 stretches while the column 2
        // items, added earlier with weight 0, keep their preferred width.
        d.weightx = 1.0d;
        d.fill = GridBagConstraints.BOTH;//fill horizontally and vertically
        d.gridx = 1;
        d.gridy = 1;
        rightFormPanel.add(supplierField,d);
        
        d.gridx=1;
        d.gridy = 2;
        rightFormPanel.add(buyingPriceField, d);
        
        d.gridx=1;
        d.gridy = 3;
        rightFormPanel.add(sellingPriceField, d);
        
        d.gridx=1;
        d.gridy = 4;
        rightFormPanel.add(sizeField, d);
        
        d.gridx=1;
        d.gridy = 5;
        rightFormPanel.add(vatField, d);
        
        d.gridx=1;
        d.gridy = 6;
        rightFormPanel.add(stockLowField, d);
        
        d.gridx=1;
        d.gridy = 7;
        rightFormPanel.add(noteField, d);
        
        d.gridx=1;
        d.gridy = 8;
        rightFormPanel.add(expiryMandatoryCheckBox, d);
        this.rightFormPanel = rightFormPanel;
        formPanel.add(leftFormPanel,BorderLayout.WEST);
        formPanel.add(rightFormPanel,BorderLayout.EAST);
        // The category and origin combo boxes are not part of this call, so a category can still
        // be chosen while the form is read-only.
        setFieldsEditable(false);
        formPanel.setBorder(BorderFactory.createEtchedBorder());
        this.formPanel = formPanel;
        //add batch table
        JPanel tablePanel = new JPanel(new BorderLayout());

        // This button is handed to the cell renderer only and is never added to a container here.
        JButton xButton = new JButton("X");
        batchTableModel = new ReadOnlyBatchTableModel(this);
        batchTable = new JTable(batchTableModel);
        batchTable.addMouseListener(
        new BatchDeleteMouseListener(this));
        
        batchTable.setDefaultRenderer(Object.class, new ProductExpiryCellRenderer(this, xButton));
        // Six columns are defined but loadBatches supplies five values per row; DefaultTableModel
        // pads each added row to the column count, so the Delete? cell starts as null.
        batchTableModel.addColumn("Batch No.");
        batchTableModel.addColumn("Expiry Date");
        batchTableModel.addColumn("Buying Date");
        batchTableModel.addColumn("Quantity");
        batchTableModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));
        batchTableModel.addColumn("Delete?");
        JScrollPane tableScrollPane = new JScrollPane(batchTable);
        // Sets the preferred batch area to tableWidth by tableHeight pixels; in the SOUTH slot of
        // mainPanel that height is kept.
        tableScrollPane.setPreferredSize(new Dimension(tableWidth, tableHeight));
        tablePanel.add(tableScrollPane,BorderLayout.CENTER);
        this.tablePanel = tablePanel;
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(this.toolbarPanel, BorderLayout.NORTH);
        mainPanel.add(this.formPanel, BorderLayout.CENTER);
        mainPanel.add(this.tablePanel, BorderLayout.SOUTH);            
        this.mainPanel = mainPanel;
        add(ReportUtils.createTitledPanel("Product"), BorderLayout.NORTH);
        add(this.searchPanel, BorderLayout.WEST);
        add(this.mainPanel, BorderLayout.CENTER);
    }
    /**
     * Produces the upper-case text sent as NEW_IS_EXPIRY_DATE_MANDATORY; showProduct reads the
     * stored value back with Boolean.valueOf, which ignores case, so "TRUE" becomes true.
     */
    static String toBooleanString(boolean b){
        return b? "TRUE":"FALSE";
    }  
    /**
     * Switches the typed inputs between editable and read-only; the two combo boxes and
     * supplierField are left as they are.
     */
    final void setFieldsEditable(boolean b){
            nameField.setEditable(b);
            genericNameField.setEditable(b);
            dosageTypeField.setEditable(b);
            strengthField.setEditable(b);
            locationField.setEditable(b);
            supplierButton.setEnabled(b);
            buyingPriceField.setEditable(b);
            sellingPriceField.setEditable(b);
            sizeField.setEditable(b);
            vatField.setEditable(b);
            stockLowField.setEditable(b);
            noteField.setEditable(b);
            expiryMandatoryCheckBox.setEnabled(b);
    }
    /**
     * Removes the background colour from every field the two highlight methods may tint, so the
     * next highlight starts with no pink left over.
     */
    private void clearHighlights(){
        nameField.setBackground(null);
        genericNameField.setBackground(null);
        dosageTypeField.setBackground(null);
        strengthField.setBackground(null);
        sellingPriceField.setBackground(null);
        supplierField.setBackground(null);
        sizeField.setBackground(null);
    }    
    /**
     * Tints exactly the fields the save listeners require for Medicinals: name, generic name,
     * supplier, dosage type, strength and selling price.
     */
    final void highlightMedicinalFields(){
        clearHighlights();
        nameField.setBackground(ReportUtils.getPinkColor());
        genericNameField.setBackground(ReportUtils.getPinkColor());
        supplierField.setBackground(ReportUtils.getPinkColor());
        dosageTypeField.setBackground(ReportUtils.getPinkColor());
        strengthField.setBackground(ReportUtils.getPinkColor());
        sellingPriceField.setBackground(ReportUtils.getPinkColor());
    }    
    /**
     * Tints the fields required for the other categories: name, supplier, selling price and size;
     * clearing first removes pink left from the medicinal set.
     */
    final void highlightNonMedicinalFields(){
        clearHighlights();
        nameField.setBackground(ReportUtils.getPinkColor());
        supplierField.setBackground(ReportUtils.getPinkColor());
        sellingPriceField.setBackground(ReportUtils.getPinkColor());
        sizeField.setBackground(ReportUtils.getPinkColor());
    }   
    //called when the edit toggle changes
    public final void setEditMode(boolean b){
        // Either way the add button is disabled and its toggle cleared, so edit and add mode are
        // never both active after this call.
        editButton.setEnabled(b);
        editCheckBox.setSelected(b);
        addButton.setEnabled(false);
        addCheckBox.setSelected(false);
        setFieldsEditable(b);
        if(b){
            // With no category selected, String.valueOf gives "null", which is not "Medicinals";
            // an empty form in edit mode therefore tints name, supplier, selling price and size.
            String category = String.valueOf(categoryComboBox.getSelectedItem());
            if(!category.equals("Medicinals")){
                highlightNonMedicinalFields();
                return;
            }
            highlightMedicinalFields();
            return;
        }
        // Leaving edit mode removes all highlights; the fields were already made read-only above.
        clearHighlights();
    }
    /**
     * Empties every input and sets both combo boxes to no selection; it leaves the batch table and
     * productData alone, which reset and the save listeners clear separately.
     */
    public final void clearForm(){
            clearHighlights();
            //clear fields
            nameField.setText("");
            genericNameField.setText("");
            dosageTypeField.setText("");
            strengthField.setText("");
            originComboBox.setSelectedIndex(-1);
            locationField.setText("");
            supplierField.setText("");
            categoryComboBox.setSelectedIndex(-1);            
            buyingPriceField.setText("");
            messageLabel.setText("");
            sellingPriceField.setText("");            
            sizeField.setText("");
            vatField.setText("");
            stockLowField.setText("");
            noteField.setText("");
            expiryMandatoryCheckBox.setSelected(false);
    } 
    /**
     * Removes row 0 once for each original row, because every removal shifts the rest up; with 3
     * rows the indexes 0, 0, 0 empty the table, while removing index i would skip rows and run
     * past the end.
     */
    final void clearBatchRows(){
        int rowCount = batchTableModel.getRowCount();
        for(int i=0; i<rowCount;i++)
            batchTableModel.removeRow(0);
    }
    /**
     * Each value in map must be a HashMap with BATCH_NO, EXPIRY_DATE, BUYING_DATE, AMOUNT and
     * BUYING_PRICE; the keys of map are ignored and rows follow its iteration order.
     */
    private void loadBatches(Map map){        
        clearBatchRows();
        map.forEach((key,value)->{
            Object[] columns;
            HashMap hm = (HashMap) value;            
            // AMOUNT and BUYING_PRICE are cast to BigDecimal, so any other type there throws
            // ClassCastException; AMOUNT fills the Quantity column.
            columns = new Object[]{hm.get("BATCH_NO"), ReportUtils.toDisplayDate(String.valueOf(hm.get("EXPIRY_DATE"))),
            ReportUtils.toDisplayDate(String.valueOf(hm.get("BUYING_DATE"))),ReportUtils.toMoneyString((BigDecimal) hm.get("AMOUNT")),ReportUtils.toMoneyString((BigDecimal) hm.get("BUYING_PRICE"))};
            batchTableModel.addRow(columns);
        }
        );
    }
    /**
     * Stores the handler for the save listeners and gives the same one to the search panel.
     */
    public final void setProductListener(RecordHandler recordHandler){
        productListener = recordHandler;
        searchPanel.setListener(recordHandler);        
    }
    /**
     * Stores map as productData first, then rebuilds the batch table from its EXPIRY_DATES entry
     * and copies each value into the form.
     */
    public final void showProduct(Map map){
        productData = map;
        // EXPIRY_DATES must be present and a HashMap; a missing entry fails at size() on the next
        // line.
        Map hashmap = (HashMap) map.get("EXPIRY_DATES");
        System.out.println(map.get("NAME")+" has "+hashmap.size() + " Expiry Dates");
        //populate table
        loadBatches(hashmap);
        
        // String.valueOf turns a missing key into the text "null", and that text is then shown in
        // the field.
        nameField.setText(String.valueOf(map.get("NAME")));
        genericNameField.setText(String.valueOf(map.get("GENERIC_NAME")));
        supplierField.setText(String.valueOf(map.get("SUPPLIER_NAME")));
        dosageTypeField.setText(String.valueOf(map.get("UNIT")));
        strengthField.setText(String.valueOf(map.get("STRENGTH")));
        // Prices, VAT and the stock-low value are expected as BigDecimal and are shown through
        // toMoneyString.
        buyingPriceField.setText(ReportUtils.toMoneyString(
                (BigDecimal) map.get("CURRENT_BUYING_PRICE")));
        sellingPriceField.setText(ReportUtils.toMoneyString(
                (BigDecimal) map.get("CURRENT_SELLING_PRICE")));
        sizeField.setText(String.valueOf(map.get("SIZE")));
        locationField.setText(String.valueOf(map.get("LOCATION")));
        noteField.setText(
                String.valueOf(map.get("PRODUCT_NOTE")));        
        String categoryName = String.valueOf(map.get("CATEGORY_NAME"));
        // The combo box is not editable, so a name missing from MainFrame.categoryNames leaves the
        // selection unchanged; the call also fires the combo box's action listener.
        categoryComboBox.setSelectedItem(
                categoryName);
        // This test ignores case, while setEditMode and the save listeners compare the category
        // with exact case.
        if(categoryName.equalsIgnoreCase("Medicinals"))
            messageLabel.setText(ReportUtils.formatPercent());
        else
            messageLabel.setText("");            
        originComboBox.setSelectedItem(String.valueOf(map.get("ORIGIN")));
        vatField.setText(ReportUtils.toMoneyString(
                (BigDecimal) map.get("VAT")));
        stockLowField.setText(ReportUtils.toMoneyString(
                (BigDecimal) map.get("STOCK_LOW_THRESHOLD")));
        // Boolean.valueOf is true only for the text "true" in any case, so a missing key gives
        // "null" and leaves the box unchecked.
        expiryMandatoryCheckBox.setSelected(Boolean.valueOf(
                String.valueOf(map.get("EXPIRY_DATE_MANDATORY"))));
    }
    public final void setSearchItems(String[] items){
        searchPanel.setItems(items);
    }
    public final void setSupplierNames(String[] items){
        supplierDialog.setSuppliers(items);
    }
    /**
     * Returns the panel to an empty state by clearing the form, batch table, shown product and
     * search list; the add and edit toggles keep their state.
     */
    public final void reset(){ 
        clearForm();
        clearBatchRows();
        productData = null;
        setSearchItems(new String[]{});
        searchPanel.clearSearch();
    }
}
