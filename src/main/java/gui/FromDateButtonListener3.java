package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Each click builds a new dialog with no owner frame. It is given the from button and field.
 */
final class FromDateButtonListener3 implements ActionListener
{

    private PurchaseReportPanel panel;

    FromDateButtonListener3(PurchaseReportPanel purchaseReportPanel)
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
