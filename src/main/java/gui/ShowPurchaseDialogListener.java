/*
 * Opens a new purchase cart details dialog each time it is clicked, showing the owner's live
 * cartItems map. The reference kept in owner.cartDialog is replaced on every click.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowPurchaseDialogListener implements ActionListener {

    private PurchasePanel owner;

    ShowPurchaseDialogListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        owner.cartDialog = new CartDetailsDialog(null, null, "PURCHASE", owner.cartItems);
        owner.cartDialog.setVisible(true);
    }
}
