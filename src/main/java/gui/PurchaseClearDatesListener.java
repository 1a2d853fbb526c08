/*
 * Clears the from and to date fields of PurchaseReportPanel, so the next report request reads both
 * dates as empty text.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseClearDatesListener implements ActionListener
{

    private PurchaseReportPanel panel;

    PurchaseClearDatesListener(PurchaseReportPanel purchaseReportPanel)
    {
        this.panel = purchaseReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.panel.fromDateField.setText("");
        this.panel.toDateField.setText("");
    }

}
