/*
 * Save-button listener that turns the dialog's two check boxes into a map of 'TRUE'/'FALSE'
 * strings under INVOICE_PRINTING and ORDER_PRINTING, passes it to the callback if one exists, then
 * disposes the dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

final class PrintingOptionSaveHandler implements ActionListener {
    private PrintingOptionDialog dialog;

    PrintingOptionSaveHandler(PrintingOptionDialog dialog) {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event) {
        Map options = new HashMap();
        options.put("INVOICE_PRINTING", this.dialog.invoiceCheckBox.isSelected()?"TRUE":"FALSE");
        options.put("ORDER_PRINTING", this.dialog.orderCheckBox.isSelected()?"TRUE":"FALSE");


        if (this.dialog.callback != null) {
            this.dialog.callback.handleMap(options);
        }

        // Runs whether or not a callback was given.
        this.dialog.dialog.dispose();
    }
}
