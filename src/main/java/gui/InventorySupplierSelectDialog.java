/*
 * Dialog for picking one supplier name into a report text field, with a search box above a
 * single-selection list first filled from MainFrame.supplierNames. Choosing a row goes to
 * InventorySupplierSelectionListener, which writes the name into the given field and disposes this
 * dialog. Typing in the search box goes to SearchDocumentListener, which gets the report panel
 * rather than this dialog. New rows come back through setSupplierNames.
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

final  class InventorySupplierSelectDialog extends JDialog
{
    JList supplierList;
    private String supplierNames[];
    private JTextField searchField=new JTextField(20);
    private InventoryReportPanel panel;
public InventorySupplierSelectDialog(InventoryReportPanel panel, JFrame parent ,JButton caller,JTextField field)
    {
        // Passing true makes the dialog modal, so a caller's setVisible(true) blocks until the
        // dialog is disposed by a pick or by closing it.
        super((Frame) null, "Select Supplier", true);
        this.panel=panel;
        searchField.getDocument().addDocumentListener(new SearchDocumentListener(panel));
        
        // The initial list comes from MainFrame.supplierNames.
        supplierNames=MainFrame.supplierNames;
        
        supplierList=new JList();
        supplierList.setListData(supplierNames);
        supplierList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        supplierList.addListSelectionListener(new InventorySupplierSelectionListener(this,panel,field));
        JScrollPane pane=new JScrollPane(supplierList);
        
        this.setLayout(new BorderLayout());
        this.add(searchField,BorderLayout.NORTH);
        this.add(pane,BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(300,250));
      
       this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
      // Centres the dialog over the button that opened it.
      this.setLocationRelativeTo(caller);
    }//end customized constructor
    
    /**
     * Replaces only what the list shows; the supplierNames field keeps pointing at the first
     * array.
     */
    public final void setSupplierNames(String[] rows)
    {
        supplierList.setListData(rows);
    }//end setSupplierNames() method
            
}//InventorySupplierSelectDialog class ends here
