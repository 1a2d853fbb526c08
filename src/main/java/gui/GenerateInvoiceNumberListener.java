/*
 * Fills the purchase invoice number field with a timestamped name prefixed "P", replacing any
 * existing text.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GenerateInvoiceNumberListener implements ActionListener {

    private PurchasePanel owner;

    GenerateInvoiceNumberListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.invoiceNoField.setText(ReportUtils.timestampedName("P"));
    }
}
