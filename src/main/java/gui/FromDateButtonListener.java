package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a date picker for the from-date button and field. It has no owner frame.
 */
final class FromDateButtonListener implements ActionListener{
    private DueReportPanel frame;

    FromDateButtonListener(DueReportPanel frame){
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        DatePickerDialog frame2 = new DatePickerDialog(null, frame.fromDateButton, frame.fromDateField);
        frame2.setVisible(true);
    }
}
