/*
 * Modal dialog showing the current tax-and-charges percentage read-only beside a field for a new
 * one. The Edit button passes control to TaxChargesEditHandler, which reads newField, callback and
 * dialog directly, so those three members are package-private.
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
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class TaxChargesDialog extends JDialog {
    private JLabel currentLabel;
    private JLabel newLabel;
    private JTextField currentField;
    JTextField newField;
    private JButton editButton;
    private final int width = 300;
    private final int height = 300;
    private final int margin = 15;
    /**
     * May be null; the edit handler then validates and closes without passing the value on.
     */
    AmountListener callback;
    JDialog dialog;

    public TaxChargesDialog(JFrame frame, Component parent, AmountListener callback) {
        // Ownerless and modal: showing it blocks the caller until the handler or the close button
        // disposes it.
        super((Frame)null, "Edit Tax and Charges Dialog", true);
        this.callback = callback;
        this.dialog = this;
        this.setLayout(new BorderLayout());
        JPanel panel = new JPanel();
        this.currentLabel = new JLabel("Current Tax & Charges (%) : ");
        this.newLabel = new JLabel("New (%) : ");
        this.currentField = new JTextField(15);
        this.currentField.setEditable(false);
        // Formatted from MainFrame's static percentage once, when the dialog is built; later
        // changes to that value do not refresh it.
        this.currentField.setText(ReportUtils.toMoneyString(MainFrame.taxAndChargesPercentage));
        this.newField = new JTextField(15);
        this.editButton = new JButton("Edit");
        this.editButton.addActionListener(new TaxChargesEditHandler(this));
        // Grid: labels in column 0, rows 0 and 1; fields beside them in column 1; the Edit button
        // below the fields in column 1, row 2.
        panel.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weighty = 1.0D;
        constraints.fill = GridBagConstraints.NONE;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.gridx = 0;
        constraints.gridy = 0;
        panel.add(this.currentLabel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        panel.add(this.newLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        panel.add(this.editButton, constraints);
        // GridBagLayout copies the constraints at each add, so setting weightx and HORIZONTAL fill
        // only now makes the two text fields alone stretch across the width; moved earlier, the
        // labels and button would stretch too.
        constraints.weightx = 1.0D;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx = 1;
        constraints.gridy = 0;
        panel.add(this.currentField, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        panel.add(this.newField, constraints);
        this.add(panel, BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(300, 300));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Centres the dialog on screen.
        this.setLocationRelativeTo((Component)null);
    }




}
