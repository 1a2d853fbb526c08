package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a date picker for the from-date button and field. It has no owner dueReportPanel.
 */
final class FromDateButtonListener implements ActionListener{
    private DueReportPanel dueReportPanel;

    FromDateButtonListener(DueReportPanel dueReportPanel){
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        DatePickerDialog frame2 = new DatePickerDialog(null, dueReportPanel.fromDateButton, dueReportPanel.fromDateField);
        frame2.setVisible(true);
    }
}
