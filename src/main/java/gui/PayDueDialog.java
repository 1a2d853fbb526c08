/*
 * Modal dialog for settling the due amount on one invoice. It shows the net total, paid and due
 * values from the map it is given, and it takes the amount being paid in payingField.
 * PayingAmountListener fills the new paid, new due and return fields as that text changes. The Pay
 * Due button hands off to PayDueActionListener, which reaches the fields, the data map, the owner
 * panel and the dialog reference through package-visible fields.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

final class PayDueDialog extends JDialog{
    /**
     * The minimum size in pixels, applied at the end of the constructor.
     */
    private final int width = 400, height = 350;

    private JLabel netTotalLabel, paidLabel, dueLabel, payingLabel, totalPaidLabel, dueLeftLabel, returnLabel;
    JTextField netTotalField, paidField, dueField, payingField, newPaidField, newDueField, returnField;
    private JButton payButton;

    /**
     * Width in text columns of the fields that start empty; the prefilled fields size to their
     * text.
     */
    private final int fieldColumns = 15;

    // stores report type, invoice no., net total price, paid amount, due amount
    Map data;

    /**
     * A reference to the dialog itself, which PayDueActionListener uses to dispose of it after a
     * payment.
     */
    JDialog dialog = this;

    /**
     * The due report panel that opened the dialog; its mode and its callback decide how a payment
     * is applied.
     */
    final DueReportPanel owner;

    public PayDueDialog(DueReportPanel owner, JFrame frame , Component relativeTo, Map data){
        // A null owner frame with the modal flag set to true makes a blocking dialog that has no
        // parent window.
        super((Frame) null, "Pay Due Amount", true);
        this.owner = owner;
        
        this.data = data;

        setLayout(new BorderLayout());
        
        JPanel payPanel = new JPanel();

        // data extraction and storing from Map
        String netTotalPrice = String.valueOf(this.data.get("NET_TOTAL_PRICE"));
        // These strings become the starting text of read-only fields, and PayingAmountListener
        // parses them again on every change.
        String paidAmount = String.valueOf(this.data.get("PAID_AMOUNT"));
        String dueAmount = String.valueOf(this.data.get("DUE_AMOUNT"));

        // component creation and setup
        netTotalLabel = new JLabel("Net Total Price : ");
        paidLabel = new JLabel("Paid So Far : ");
        dueLabel = new JLabel("Current Due : ");
        payingLabel = new JLabel("Amount Paying Now : ");
        totalPaidLabel = new JLabel("Total Paid So Far : ");
        dueLeftLabel = new JLabel("Due Left : ");
        returnLabel = new JLabel("Amount To Return : ");

        netTotalField = new JTextField(netTotalPrice);
        // Only payingField is left editable; the other fields show given values or results that
        // the listeners compute.
        netTotalField.setEditable(false);

        paidField = new JTextField(paidAmount);
        paidField.setEditable(false);

        dueField = new JTextField(dueAmount);
        dueField.setEditable(false);

        // The only editable field. The document listener attached below recomputes the three
        // result fields on each insert or removal.
        payingField = new JTextField(fieldColumns);

        newPaidField = new JTextField(fieldColumns);
        newPaidField.setEditable(false);

        newDueField = new JTextField(fieldColumns);
        newDueField.setEditable(false);
        
        returnField = new JTextField(fieldColumns);
        returnField.setEditable(false);

        // add listener to payingField
        payingField.getDocument().addDocumentListener(new PayingAmountListener(this));

        payButton = new JButton("Pay Due");
        // add listener to payButton
        payButton.addActionListener(new PayDueActionListener(this));
        
        // use GridBagLayout
        payPanel.setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // Labels are placed with weightx still 0 and no fill. The text fields are added later with
        // weightx 1 and horizontal fill, so column 1 takes all the extra width.
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 5, 5, 5);
        
        gbc.gridx = 0;
        gbc.gridy = 0;
        payPanel.add(netTotalLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        payPanel.add(paidLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 2;
        payPanel.add(dueLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 3;
        payPanel.add(payingLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 4;
        payPanel.add(totalPaidLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 5;
        payPanel.add(dueLeftLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 6;
        payPanel.add(returnLabel, gbc);

        // add payButton
        gbc.gridx = 1;
        // The button sits in row 7, below the last field, in the field column.
        gbc.gridy = 7;
        payPanel.add(payButton, gbc);

        //-----------------------Text Fields Set up-------------------//
        
        gbc.weightx = 1;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        gbc.gridx = 1;
        gbc.gridy = 0;
        payPanel.add(netTotalField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        payPanel.add(paidField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
        payPanel.add(dueField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 3;
        payPanel.add(payingField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 4;
        payPanel.add(newPaidField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 5;
        payPanel.add(newDueField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 6;
        payPanel.add(returnField, gbc);
        
        add(payPanel, BorderLayout.CENTER);
        
        setMinimumSize(new Dimension(width, height));

        // Centers the dialog over the given component, which is the due report table when
        // DuePaymentMouseListener opens it.
        setLocationRelativeTo(relativeTo);

        // The dialog is disposed of when its window is closed, the same as after a payment.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    }
}
