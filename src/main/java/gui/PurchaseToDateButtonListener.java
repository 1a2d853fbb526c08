/*
 * Each click builds a new DatePickerDialog from the purchase report panel's to-date button and
 * to-date field and shows it, so the picked date lands there.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PurchaseToDateButtonListener implements ActionListener
{

    private PurchaseReportPanel panel;

    PurchaseToDateButtonListener(PurchaseReportPanel purchaseReportPanel)
    {
        this.panel = purchaseReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        DatePickerDialog datePickerDialog = new DatePickerDialog(null,this.panel.toDateButton,this.panel.toDateField);
        datePickerDialog.setVisible(true);
    }

}
