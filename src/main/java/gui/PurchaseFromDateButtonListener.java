/*
 * Each click builds a new DatePickerDialog from the purchase report panel's from-date button and
 * from-date field and shows it, so the picked date lands there.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseFromDateButtonListener implements ActionListener
{

    private PurchaseReportPanel panel;

    PurchaseFromDateButtonListener(PurchaseReportPanel purchaseReportPanel)
    {
        this.panel = purchaseReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        DatePickerDialog datePickerDialog = new DatePickerDialog(null,this.panel.fromDateButton,this.panel.fromDateField);
        datePickerDialog.setVisible(true);
    }

}
