/*
 * Makes the invoice search field editable only while "Invoice" is the chosen report type.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SalesReportTypeListener implements ActionListener {

    private SalesReportPanel owner;

    SalesReportTypeListener(SalesReportPanel report) {
        this.owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        String selectedType = String.valueOf(owner.reportTypeBox.getSelectedItem());

        if (selectedType.equals("Invoice")) {
            owner.invoiceSearchField.setEditable(true);
        } else {
            // Clearing before locking leaves no hidden search text, so a later Invoice report
            // starts as the blank-search kind.
            owner.invoiceSearchField.setText("");
            owner.invoiceSearchField.setEditable(false);
        }
    }

}
