/*
 * Shows the return panel in a modal window with no owner frame. The window is centred on screen
 * through setLocationRelativeTo(null) and is at least 800 by 600 pixels.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * This modal dialog wraps ProductReturnPanel and forwards product data and search results to it.
 */
public final class ProductReturnDialog extends JDialog {

    private ProductReturnPanel panel;
    private final int width = 800;
    private final int height = 600;

    public ProductReturnDialog(JFrame parent, Component openButton, ActionHandler product) {
        // The null owner and the true flag make the dialog modal, so setVisible(true) blocks the
        // caller until the dialog closes.
        super((Frame) null, "Product Return Dialog", true);
        this.panel = new ProductReturnPanel(this, product);
        setLayout(new BorderLayout());
        add(panel, BorderLayout.CENTER);

        // dialog configuration
        setMinimumSize(new Dimension(width, height));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setLocationRelativeTo(null);
    }

    public final void setProduct(Map product) {
        panel.setProduct(product);
    }

    public final void setProducts(String[] products) {
        panel.setProducts(products);
    }

}
