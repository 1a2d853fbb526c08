/*
 * Opens a date picker bound to the purchase panel's expiry date button and field. It passes null
 * as the parent.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenItemSearchListener implements ActionListener {

    private PurchasePanel owner;

    OpenItemSearchListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DatePickerDialog picker = new DatePickerDialog(null, owner.expiryDateButton, owner.expiryDateField);
        picker.setVisible(true);
    }
}
