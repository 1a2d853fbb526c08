/*
 * Validates the percentage typed into TaxChargesDialog, then passes it to the dialog's callback
 * and closes the dialog; invalid input shows a message and leaves the dialog open.
 */
package gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JOptionPane;

final class TaxChargesEditHandler implements ActionListener {
    private TaxChargesDialog dialog;

    TaxChargesEditHandler(TaxChargesDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {


        // Whitespace-only input counts as empty.
        if (this.dialog.newField.getText().trim().equals("")) {
            JOptionPane.showMessageDialog(this.dialog.dialog, "Enter value to edit");
        } else {
            BigDecimal percent = ReportUtils.parseMoney(this.dialog.newField.getText());
            // compareTo yields -1, 0 or 1, so both bounds are inclusive: 0 and 100 pass, while
            // 100.5 or -1 show the message and keep the dialog open.
            if (percent.compareTo(new BigDecimal(100)) == 1 || percent.compareTo(new BigDecimal(0)) == -1) {
                JOptionPane.showMessageDialog((Component)null, "Value must be between 0 and 100");
                return;
            }

            if (this.dialog.callback != null) {
                this.dialog.callback.handleAmount(percent);
            }

            this.dialog.dialog.dispose();
        }
    }
}
