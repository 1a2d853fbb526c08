/*
 * Modal dialog with two check boxes, for invoice printing and for order/token printing, preloaded
 * from MainFrame's static flags. Pressing Save hands control to PrintingOptionSaveHandler, which
 * reads the check boxes, callback and dialog fields directly, so those stay package-private.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class PrintingOptionDialog extends JDialog {
     private JButton saveButton;
     private final int width = 300;
     private final int height = 300;
     private final int margin = 15;
     /**
      * May be null; the save handler then skips it but still closes the dialog.
      */
     MapHandler callback;

    JCheckBox invoiceCheckBox;
    JCheckBox orderCheckBox;

    /**
     * Self-reference the save handler disposes through.
     */
    JDialog dialog;

    public PrintingOptionDialog(JFrame frame, Component parent, MapHandler callback) {
        // No owner frame; being modal, setVisible(true) blocks the caller until the dialog is
        // disposed.
        super((Frame)null, "Edit Printing Option Dialog", true);
        this.callback = callback;
        this.dialog = this;
        this.setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        this.invoiceCheckBox = new JCheckBox("Enable Invoice Receipt Printing");

        // Only the text TRUE in any letter case checks the box; any other value leaves it
        // unchecked, and a null flag throws NullPointerException.
        if (MainFrame.invoicePrintingEnabled.equalsIgnoreCase("TRUE")) this.invoiceCheckBox.setSelected(true);
        else this.invoiceCheckBox.setSelected(false);

        this.orderCheckBox= new JCheckBox("Enable Order & Token Receipt Printing");
        if (MainFrame.orderPrintingEnabled.equalsIgnoreCase("TRUE")) this.orderCheckBox.setSelected(true);
        else this.orderCheckBox.setSelected(false);

        this.saveButton = new JButton("Save");
        this.saveButton.addActionListener(new PrintingOptionSaveHandler(this));

        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        // weighty spreads the three rows over the dialog's height, and fill NONE keeps each
        // control at its preferred size in a single column.
        constraints.weighty = 1.0D;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(this.invoiceCheckBox, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        panel.add(this.orderCheckBox, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        panel.add(this.saveButton, constraints);
        this.add(panel, BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(300, 300));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // A null reference component centres the dialog on screen.
        this.setLocationRelativeTo((Component)null);
    }

}
