/*
 * Clears both date fields of the due report panel when its action fires, so the next report
 * request starts with empty from and to dates.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearDatesListener implements ActionListener{
    private DueReportPanel dueReportPanel;

    ClearDatesListener(DueReportPanel dueReportPanel){
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        dueReportPanel.fromDateField.setText("");
        dueReportPanel.toDateField.setText("");
    }
}
