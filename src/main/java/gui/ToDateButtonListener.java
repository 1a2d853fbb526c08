package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a date picker for the to-date button and field. It has no owner dueReportPanel.
 */
final class ToDateButtonListener implements ActionListener{
    private DueReportPanel dueReportPanel;

    ToDateButtonListener(DueReportPanel dueReportPanel){
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        DatePickerDialog frame2 = new DatePickerDialog(null, dueReportPanel.toDateButton, dueReportPanel.toDateField);
        frame2.setVisible(true);
    }
}
