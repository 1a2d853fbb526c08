package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties only the two date fields. The type, search text, table and totals stay.
 */
final class ClearDatesListener4 implements ActionListener
{

    private PurchaseReportPanel panel;

    ClearDatesListener4(PurchaseReportPanel purchaseReportPanel)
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
