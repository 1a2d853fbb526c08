/*
 * A modal dialog, with no parent frame, that hosts a SaleItemPanel built in productlateadd mode
 * for the given order and callback, with the dialog itself passed to the panel. Its public methods
 * forward filters, product data and field clearing to that panel.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class ProductLateAddDialog extends JDialog {
    private SaleItemPanel content;
    /**
     * The dialog cannot be shrunk below 800 by 600 pixels.
     */
    private final int minWidth = 800, minHeight = 600;
    private CartPanel order;

    public ProductLateAddDialog(JFrame owner, Component caller, CartPanel order, RecordHandler callback) {
        super((Frame) null, "Product Late Add Dialog", true);
        this.order = order;
        content = new SaleItemPanel("productlateadd", this.order, callback,this);
        setLayout(new BorderLayout());
        add(content, BorderLayout.CENTER);
        setMinimumSize(new Dimension(minWidth, minHeight));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Passing null centers the dialog on the screen.
        setLocationRelativeTo(null);
    }

    public final void loadItems(String[] items) {
        if(content != null) {
            this.content.setFilter(items);
        }
    }

    public final void clearItems() {
        if(content != null) {
            this.content.clearBatchFields();
        }
    }

    public final void loadData(Map items) {
        if(content != null) {
            this.content.setProduct(items);
        }
    }
}
