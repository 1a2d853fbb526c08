/*
 * Builds the inventory report screen: a filter form at the top, a fourteen-column table in the
 * centre and a total-quantity line at the bottom. The listener classes read and change its
 * package-private fields directly. GenerateReportListener collects the filters and calls the
 * RecordHandler. Rows come back through showExpiryRows or showLowStockRows, which rebuild the
 * table and its total. The renderer, the mouse listener and the row arrays all rely on the column
 * order fixed in the constructor.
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

public final  class InventoryReportPanel extends JPanel
{
     private final int FIELD_COLUMNS=10;
    /**
     * The listeners match these texts literally, so renaming one changes which branch runs. The
     * leading empty string is the no-filter choice that clearFilters selects.
     */
    private final String EXPIRY_OPTIONS[]={"","Expired", "Less than 3 months", "More than 3 months", "Custom"};
    private final String QUANTITY_OPTIONS[]={"","Less than", "Greater than", "Stock Low"};

    JPanel filterPanel;
    JComboBox expiryFilterBox, quantityFilterBox;
    private JLabel fromLabel, toLabel, filterResultLabel, expiryOptionLabel, quantityOptionLabel, quantityLabel, supplierLabel;
     private JPanel tablePanel, totalPanel;
    
    JTextField supplierField,fromDateField,toDateField,quantityField;
    /**
     * Ten spaces. The date fields start with this text, and GenerateReportListener's trim turns it
     * back into an empty string.
     */
    private final String BLANK_DATE_TEXT="          ";
    JButton supplierSelectButton, fromDateButton, toDateButton;
    InventorySupplierSelectDialog supplierDialog; 

    private JButton clearSupplierButton, clearDatesButton, generateReportButton;
    /**
     * Model indexes that match the addColumn order below: 8 is Expiry Date, 11 Buying Price, 12
     * Add To Wish Cart, 13 Delete?.
     */
    private final int EXPIRY_COLUMN=8;
    private final int BUYING_PRICE_COLUMN=11;
    private final int WISH_CART_COLUMN=12;
    private final int DELETE_COLUMN=13;
    private final int ID_COLUMN=0, NAME_COLUMN=1;
    private final int DEFAULT_GAP=20;
    private final int DIALOG_WIDTH=300, DIALOG_HEIGHT=250;
    private JLabel totalQuantityLabel;
    private JLabel  totalAmountLabel;
    /**
     * Sum of the quantity column for the rows on screen; each show method rebuilds it.
     */
    private BigDecimal totalAmount;
    /**
     * Set by GenerateReportListener. It decides the delete prompt, the scope flag passed to
     * deleteBatch, and whether loadLowStockReport or loadInventoryReport runs.
     */
    boolean stockLowMode=false;
    
    
    private DefaultTableModel tableModel;
    JTable table;
    /**
     * The shown callers check this for null, so until setReportListener runs, report, delete,
     * wish-cart and search requests are built and then dropped.
     */
    RecordHandler reportListener;
            
            
            
    public InventoryReportPanel()
    {
        this.setLayout(new BorderLayout());    
        
        JPanel frontPanel=new JPanel();
        fromLabel=new JLabel("From:");
        toLabel=new JLabel("To:");
        
        
        fromDateField=new JTextField(FIELD_COLUMNS);
        toDateField=new JTextField(FIELD_COLUMNS);
        fromDateField.setEditable(false);
        fromDateField.setText(BLANK_DATE_TEXT);
        toDateField.setEditable(false);
        toDateField.setText(BLANK_DATE_TEXT);


        
        filterResultLabel=new JLabel("Filter Result : ");
        expiryOptionLabel=new JLabel("Expiry Date Filtering Option : ");
        quantityOptionLabel=new JLabel("Quantity Filtering Option : ");
        quantityLabel=new JLabel("Quantity : ");
        quantityField=new JTextField(FIELD_COLUMNS);
        
        expiryFilterBox=new JComboBox(EXPIRY_OPTIONS);
        expiryFilterBox.addActionListener(new ExpiryFilterListener(this));
        quantityFilterBox=new JComboBox(QUANTITY_OPTIONS);
        quantityFilterBox.addActionListener(new QuantityFilterListener(this));
        generateReportButton=new JButton("Generate Report");
        generateReportButton.addActionListener(new GenerateReportListener(this));
        fromDateButton=new JButton("...");
        fromDateButton.addActionListener(new InventoryFromDateButtonListener(this));
        toDateButton=new JButton("...");
        toDateButton.addActionListener(new InventoryToDateButtonListener(this));
        clearDatesButton=new JButton("Clear Both Date Fields");
        clearDatesButton.addActionListener(new InventoryClearDatesListener(this));
        supplierLabel=new JLabel("Select Supplier : ");
        supplierField=new JTextField(FIELD_COLUMNS);
        supplierField.setEditable(false);
        
        supplierSelectButton=new JButton("...");
        supplierSelectButton.addActionListener(new SupplierButtonListener(this));
        
        clearSupplierButton=new JButton("Clear");
        clearSupplierButton.addActionListener(new ClearSupplierListener(this));
        // These calls must stay after the components they touch are created: setDateFieldsEnabled
        // reaches the date buttons made above. Both groups start disabled because each combo box
        // starts on its empty option.
        setDateFieldsEnabled(false);
        setQuantityFieldsEnabled(false);
        GridBagLayout layout=new GridBagLayout();
        frontPanel.setLayout(layout);
       
        // One constraints object is reused for every add. GridBagLayout copies it on each add, so
        // each component gets the gridx, gridy and weight values set just before its call.
        GridBagConstraints  c=new GridBagConstraints();
        c.weighty=0;
        c.weightx=0;
        c.fill=GridBagConstraints.NONE;
        c.insets=new Insets(5,5,5,5);
        
        c.gridx=0;c.gridy=0;
        frontPanel.add(filterResultLabel,c);
        
   
        
        c.gridx=0;c.gridy=1;
        frontPanel.add(expiryOptionLabel,c);
        c.gridx=1;c.gridy=1;
        frontPanel.add(expiryFilterBox,c);
        c.gridx=5;c.gridy=1;
        frontPanel.add(fromLabel,c);
        c.gridx=8;c.gridy=1;
        frontPanel.add(toLabel,c);
        
        
        
        c.gridx=0;c.gridy=2;
        frontPanel.add(quantityOptionLabel,c);
        c.gridx=1;c.gridy=2;
        frontPanel.add(quantityFilterBox,c);
        c.gridx=5;c.gridy=2;
        frontPanel.add(quantityLabel,c);
        
        
        c.gridx=11;c.gridy=1;
        frontPanel.add(clearDatesButton,c);
      
        c.gridx=7;c.gridy=1;
        frontPanel.add(fromDateButton,c);
        c.gridx=10;c.gridy=1;
        frontPanel.add(toDateButton,c);
        
        c.gridx=0;c.gridy=3;
        frontPanel.add(supplierLabel,c);
        c.gridx=5;c.gridy=3;
        frontPanel.add(supplierSelectButton,c);
        c.gridx=6;c.gridy=3;
        frontPanel.add(clearSupplierButton,c);
        
        
        
        //work on fields weightx attribute to make them get resized
        c.weightx=1;
        c.fill=GridBagConstraints.HORIZONTAL;
        c.gridx=6;c.gridy=1;
        frontPanel.add(fromDateField,c);
        c.gridx=9;c.gridy=1;
        frontPanel.add(toDateField,c);
        c.gridx=6;c.gridy=2;
        frontPanel.add(quantityField,c);
        c.gridx=1;c.gridy=3;
        frontPanel.add(supplierField,c);
     
      
        
          
        // The constraints still carry weightx 1 and horizontal fill, so the Generate Report button
        // also stretches across its grid column.
        c.gridx=0;c.gridy=4;
        frontPanel.add(generateReportButton,c);
        
        frontPanel.setBorder(BorderFactory.createEtchedBorder());
        filterPanel=frontPanel;
        
        
        
        // The renderer only paints these two buttons. Clicks land on the table and are handled in
        // ProductTableMouseListener.mousePressed.
        JButton deleteButton=new JButton("X");
        JButton addToCartButton=new JButton("Add To Cart");
        
        //Jpanel containing jtable    
        JPanel tempPanel3=new JPanel(new BorderLayout());
       
        
        tableModel=new InventoryReportTableModel(this);
        table=new JTable(tableModel);
        table.addMouseListener(new ProductTableMouseListener(this)); 
        ExpiryHighlightRenderer renderer=new ExpiryHighlightRenderer(this,deleteButton,addToCartButton);
        table.setDefaultRenderer(Object.class, renderer);
        
        // This addColumn order fixes the model indexes used by the renderer, the mouse listener
        // and the row arrays in both show methods.
        tableModel.addColumn("Product ID");
        tableModel.addColumn("Product Name");
        tableModel.addColumn("Batch No.");
        
        tableModel.addColumn("Supplier");
        tableModel.addColumn("Strength");
        tableModel.addColumn("Location");
        tableModel.addColumn(ReportUtils.withTkSuffix("Current Selling Price"));
        tableModel.addColumn("Buying Date");
        tableModel.addColumn("Expiry Date");
        tableModel.addColumn("Quantity");
        tableModel.addColumn("Dosage Type");
        tableModel.addColumn(ReportUtils.withTkSuffix("Buying Price"));
        tableModel.addColumn("Add To Wish Cart");
        tableModel.addColumn("Delete?");
        tempPanel3.add(new JScrollPane(table),BorderLayout.CENTER);
        tablePanel=tempPanel3;
        
        JPanel tempPanel4=new JPanel();
        totalQuantityLabel=new JLabel("Total Quantity : ");
        totalAmountLabel=new JLabel("0");
        tempPanel4.add(totalQuantityLabel);
        tempPanel4.add(totalAmountLabel);
        totalPanel=tempPanel4;
        
        
        
        this.add(filterPanel,BorderLayout.NORTH);
        
        this.add(tablePanel,BorderLayout.CENTER);
        this.add(totalPanel,BorderLayout.SOUTH);
        
        
    }//end constructor
    void setDateFieldsEnabled(boolean bool)
    {
        fromDateField.setEnabled(bool);
        toDateField.setEnabled(bool);
        fromLabel.setEnabled(bool);
        toLabel.setEnabled(bool);
        fromDateButton.setEnabled(bool);
        toDateButton.setEnabled(bool);
        
    }
    /**
     * This always clears the quantity text, even when enabling, so switching from "Less than" to
     * "Greater than" starts with an empty field.
     */
    void setQuantityFieldsEnabled(boolean bool)
    {
        quantityField.setText("");
        quantityField.setEnabled(bool);
        quantityLabel.setEnabled(bool);
    }
    /**
     * The count is read once, because each removal shrinks getRowCount and shifts the next row to
     * index 0. Example: 3 rows give three removeRow(0) calls.
     */
    private void clearRows()
    {
        int rows=tableModel.getRowCount();
        for(int i=0;i<rows;i++)
        {
            tableModel.removeRow(0);
        }//end for loop
    }//clearRows() method ends here
    /**
     * Replaces the table with one row per map entry, ordered by key through a TreeMap copy, so the
     * keys must be mutually comparable. Each value must be a HashMap with an Integer PRODUCTS_ID,
     * since unboxing a missing one throws NullPointerException. Non-null quantities are summed, so
     * 5 and 7 show 12 in the total label.
     */
    public final void showExpiryRows(Map productOptions)
    {
        clearRows();
        totalAmount=new BigDecimal(0);
       TreeMap map=new TreeMap(productOptions);
       map.forEach((key,value)->{
           HashMap options=(HashMap)value;
            int productId=(Integer)options.get("PRODUCTS_ID");
            String productName=String.valueOf(options.get("PRODUCTS_NAME"));
            String supplier=String.valueOf(options.get("PRODUCTS_SUPPLIER"));
            String dosage=String.valueOf(options.get("PRODUCTS_UNIT"));
            String strength=String.valueOf(options.get("PRODUCTS_STRENGTH"));
            BigDecimal sellingPrice=(BigDecimal)options.get("PRODUCTS_CURRENT_SELLING_PRICE");
            String location=String.valueOf(options.get("PRODUCTS_LOCATION"));
            BigDecimal quantity=(BigDecimal)options.get("EXPIRY_DATES_AMOUNT");
            String buyingDate=String.valueOf(options.get("EXPIRY_DATES_BUYING_DATE"));
            String expiryDate=String.valueOf(options.get("EXPIRY_DATES_EXPIRY_DATE"));
            String batchNo=String.valueOf(options.get("EXPIRY_DATES_BATCH_NO"));
            BigDecimal buyingPrice=(BigDecimal)options.get("EXPIRY_DATES_BUYING_PRICE");
            String onWishCart=String.valueOf(options.get("WISH_CART_ID"));
   
            if(quantity!=null){totalAmount=totalAmount.add(quantity);}
            
            // Thirteen values for fourteen columns: the Delete? cell gets no value and is painted
            // as a button. A missing field reaches nullToEmpty as the text "null", because
            // String.valueOf turns null into that text.
            Object rowData[]={productId,productName,ReportUtils.nullToEmpty(batchNo),
                ReportUtils.nullToEmpty(supplier),ReportUtils.nullToEmpty(strength),
                ReportUtils.nullToEmpty(location),ReportUtils.toMoneyString(sellingPrice),
                ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(buyingDate)),
                ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(expiryDate)),
                ReportUtils.toMoneyString(quantity),
                ReportUtils.nullToEmpty(dosage),ReportUtils.toMoneyString(buyingPrice),onWishCart};
            tableModel.addRow(rowData);
       }); 
       totalAmountLabel.setText(ReportUtils.toMoneyString(totalAmount));
    }//end showExpiryRows(HashMap) method
    
    /**
     * Works the same way as showExpiryRows, except that the quantity column and the total come
     * from TOTAL_AMOUNT instead of EXPIRY_DATES_AMOUNT.
     */
    public final void showLowStockRows(Map productOptions)
    {
        clearRows();
        totalAmount=new BigDecimal(0);
       TreeMap map=new TreeMap(productOptions);
       map.forEach((key,value)->{
           HashMap options=(HashMap)value;
            int productId=(Integer)options.get("PRODUCTS_ID");
           String productName=String.valueOf(options.get("PRODUCTS_NAME"));
           String supplier=String.valueOf(options.get("PRODUCTS_SUPPLIER"));
           String dosage=String.valueOf(options.get("PRODUCTS_UNIT"));
             String strength=String.valueOf(options.get("PRODUCTS_STRENGTH"));
           BigDecimal sellingPrice=(BigDecimal)options.get("PRODUCTS_CURRENT_SELLING_PRICE");
            String location=String.valueOf(options.get("PRODUCTS_LOCATION"));
           BigDecimal quantity=(BigDecimal)options.get("TOTAL_AMOUNT");
           String expiryDate=String.valueOf(options.get("EXPIRY_DATES_EXPIRY_DATE"));
           String batchNo=String.valueOf(options.get("EXPIRY_DATES_BATCH_NO"));
           String buyingDate=String.valueOf(options.get("EXPIRY_DATES_BUYING_DATE"));
           BigDecimal buyingPrice=(BigDecimal)options.get("EXPIRY_DATES_BUYING_PRICE");  
           String onWishCart=String.valueOf(options.get("WISH_CART_ID"));
            if(quantity!=null){totalAmount=totalAmount.add(quantity);}
            Object rowData[]={productId,productName,ReportUtils.nullToEmpty(batchNo),ReportUtils.nullToEmpty(supplier), ReportUtils.nullToEmpty(strength), ReportUtils.nullToEmpty(location), ReportUtils.toMoneyString(sellingPrice),
                ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(buyingDate)), ReportUtils.toDisplayDate(ReportUtils.nullToEmpty(expiryDate)),ReportUtils.toMoneyString(quantity),
                ReportUtils.nullToEmpty(dosage),ReportUtils.toMoneyString(buyingPrice),onWishCart};
            tableModel.addRow(rowData);
       }); 
         totalAmountLabel.setText(ReportUtils.toMoneyString(totalAmount));
        
    }//showLowStockRows() method
    
    public final void setReportListener(RecordHandler rl){reportListener=rl;}
    /**
     * supplierDialog stays null until the supplier button is first pressed. This forwards the
     * names to the dialog from the latest press.
     */
    public final void setSupplierNames(String[] names){supplierDialog.setSupplierNames(names);}
    /**
     * The date fields become empty text, not BLANK_DATE_TEXT. stockLowMode returns to false, so
     * the next delete prompt is the single-batch one.
     */
    public final void clearFilters()
    {
        quantityField.setText("");
        supplierField.setText("");
        fromDateField.setText("");
        toDateField.setText("");
        totalAmountLabel.setText("");
        totalAmount=BigDecimal.ZERO;
        expiryFilterBox.setSelectedItem("");
        quantityFilterBox.setSelectedItem("");
        stockLowMode=false;
        clearRows();
    }
   
}
