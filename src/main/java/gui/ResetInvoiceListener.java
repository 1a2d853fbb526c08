/*
 * Clears the purchase invoice by delegating entirely to the owner's resetCart.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ResetInvoiceListener implements ActionListener {

    private PurchasePanel owner;

    ResetInvoiceListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.resetCart();
    }
}
