/*
 * Lets the invoice search field be edited only while Invoice is the chosen report type. Choosing
 * any other type empties the field and locks it.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseReportTypeListener implements ActionListener
{

    private PurchaseReportPanel panel;

    PurchaseReportTypeListener(PurchaseReportPanel purchaseReportPanel)
    {
        this.panel = purchaseReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        String reportType = String.valueOf(this.panel.reportTypeBox.getSelectedItem());

        if(reportType.equals("Invoice"))
        {
            this.panel.invoiceSearchField.setEditable(true);
            return;
        }

        // Emptying the field first means no earlier invoice text is left in the locked field.
        this.panel.invoiceSearchField.setText("");
        this.panel.invoiceSearchField.setEditable(false);
    }

}
