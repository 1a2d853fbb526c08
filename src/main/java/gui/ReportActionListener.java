/*
 * Requests a due report for the type chosen in the panel's combo and the dates in its two fields.
 * The dates are converted with ReportUtils.toStorageDate and put in a map under FROM_DATE and
 * TO_DATE. That map goes to the panel's callback with the report name and a lowercase mode,
 * "purchase" or "sales". Nothing is sent when no callback is set.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class ReportActionListener implements ActionListener{
    private DueReportPanel dueReportPanel;
    
    ReportActionListener(DueReportPanel dueReportPanel){
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        // selected report type
        String reportType = String.valueOf(dueReportPanel.typeCombo.getSelectedItem()).trim();

        // dates converted to storage format
        String fromDate = ReportUtils.toStorageDate(dueReportPanel.fromDateField.getText().trim());
        // Both dates are converted before the type is checked, so the conversion runs even when
        // the request is refused.
        String toDate = ReportUtils.toStorageDate(dueReportPanel.toDateField.getText().trim());

        // check if a report type is selected
        if(reportType.equals(""))
        {
            // A blank selection stops here, and nothing reaches the callback.
            JOptionPane.showMessageDialog(dueReportPanel.typeCombo, "Select An Option");
        }
        else
        {
            //DEBUG
            System.out.println(String.format("Generateing %s Report From %s To %s", reportType, fromDate, toDate));

            Map locRecord = new HashMap();

            // Add From Date
            locRecord.put("FROM_DATE", fromDate);
            // Add To Date
            locRecord.put("TO_DATE", toDate);
            
            // invoke the loadDueReport method as per mode selected
            if(reportType.equals("Purchase"))
            {
                // Only the exact labels "Purchase" and "Sales" match; any other selection sends no
                // request.
                if(dueReportPanel.callback != null)
                    dueReportPanel.callback.loadDueReport(locRecord, "duereport", "purchase");
            }

            else if(reportType.equals("Sales"))
            {
                if(dueReportPanel.callback != null)
                    dueReportPanel.callback.loadDueReport(locRecord, "duereport", "sales");
            }
        }
    }
}
