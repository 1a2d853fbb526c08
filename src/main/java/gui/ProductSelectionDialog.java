/*
 * Modal dialog with a search field above a single-selection product list. The list starts from
 * MainFrame.productNamesWithIds, typing goes to the handler through ProductSearchListener, and
 * setProducts replaces the list contents. Picking an item fills the add-product form and closes
 * the dialog through ProductListSelectionListener.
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

final class ProductSelectionDialog extends JDialog{
    private JTextField searchField;
    private final int searchColumns=20;
    private final int dialogWidth=400;
    private final int dialogHeight=300;
    private String[] products;
    final AddProductDialog wishCartForm;
    JList productList;
    
    public ProductSelectionDialog(AddProductDialog dialog, JFrame parent,JButton openedWith) {
        // The modal flag makes setVisible block the caller until the dialog is disposed.
        super((Frame)null,"Select a Product",true);
        this.wishCartForm=dialog;
        searchField=new JTextField(searchColumns);
        searchField.getDocument().addDocumentListener(new ProductSearchListener(wishCartForm));
        
        products=MainFrame.productNamesWithIds;
        productList=new JList();
        productList.setListData(products);
        productList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        productList.addListSelectionListener(new ProductListSelectionListener(this, wishCartForm));
        JScrollPane scroll=new JScrollPane(productList);
        
        this.setLayout(new BorderLayout());
        this.add(searchField,BorderLayout.NORTH);
        this.add(scroll,BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(dialogWidth,dialogHeight));
        // Closing the window disposes it, so each dialog is used once.
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Placed near the button that opened it.
        this.setLocationRelativeTo(openedWith);
    }
    /**
     * Replaces the whole list contents at once.
     */
    public final void setProducts(String[] products){
        productList.setListData(products);
    }
}
