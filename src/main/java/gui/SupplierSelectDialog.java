/*
 * Modal supplier picker with a search field above a single-selection list that starts with
 * MainFrame.supplierNames. Typing in the search field notifies a SupplierSearchFieldListener for
 * the product panel, and setSuppliers replaces what the list shows. Picking an entry lets
 * SupplierSelectionListener write it into the given supplier field and close the dialog.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

final class SupplierSelectDialog extends JDialog
{
    
    private JTextField searchField;
    JList supplierList;
    private String[] suppliers;
    private ProductPanel productPanel;
    
    public SupplierSelectDialog(ProductPanel productPanel,JFrame parent,JButton openButton,JTextField supplierField)
    {
        // The dialog has no owner frame, is modal, and opens positioned relative to openButton.
        super((Frame)null,"Select Supplier",true);
        this.productPanel=productPanel;
        this.searchField=new JTextField(20);
        this.searchField.getDocument().addDocumentListener(new SupplierSearchFieldListener(productPanel));
        
        this.suppliers=MainFrame.supplierNames;
        this.supplierList=new JList();
        // The list first shows MainFrame.supplierNames.
        this.supplierList.setListData(suppliers);
        this.supplierList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.supplierList.addListSelectionListener(new SupplierSelectionListener(this,productPanel,supplierField));
        
        JScrollPane scrollPane=new JScrollPane(this.supplierList);
        
        setLayout(new BorderLayout());
        add(searchField,BorderLayout.NORTH);
        add(scrollPane,BorderLayout.CENTER);
        setMinimumSize(new Dimension(300,250));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLocationRelativeTo(openButton);
    }
    
    public final void setSuppliers(String[] suppliers)
    {
        // Only the list contents change; the suppliers field keeps the array it was given at
        // construction.
        this.supplierList.setListData(suppliers);
    }
    
}
