package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Empties both date fields. The selected report type is kept.
 */
final class ClearDatesListener implements ActionListener{
    private DueReportPanel frame;

    ClearDatesListener(DueReportPanel frame){
        this.frame = frame;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        frame.fromDateField.setText("");
        frame.toDateField.setText("");
    }
}
