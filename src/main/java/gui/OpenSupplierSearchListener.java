/*
 * Opens a date picker bound to the purchase date button and field. It passes null as the parent.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSupplierSearchListener implements ActionListener {

    private PurchasePanel owner;

    OpenSupplierSearchListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DatePickerDialog picker = new DatePickerDialog(null, owner.selectDateButton, owner.selectDateField);
        picker.setVisible(true);
    }
}
