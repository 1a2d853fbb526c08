package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens a date picker for the to-date button and field. It has no owner frame.
 */
final class ToDateButtonListener implements ActionListener{
    private DueReportPanel frame;

    ToDateButtonListener(DueReportPanel frame){
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        DatePickerDialog frame2 = new DatePickerDialog(null, frame.toDateButton, frame.toDateField);
        frame2.setVisible(true);
    }
}
