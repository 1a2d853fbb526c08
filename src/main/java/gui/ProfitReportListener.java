/*
 * Converts the panel's from and to dates from display form "MMM dd, yyyy" to storage form
 * "yyyy-MM-dd". It then asks the panel's handler, if one is set, to load the "profitreport" report
 * with these dates as FROM_DATE and TO_DATE.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

final class ProfitReportListener implements ActionListener
{

    private ProfitReportPanel view;

    ProfitReportListener(ProfitReportPanel pnl)
    {
        view = pnl;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        // Text that fails to parse becomes "" through toStorageDate, and "N/A" in any case passes
        // through as "N/A".
        String from = ReportUtils.toStorageDate(view.fromDateField.getText().trim());
        String to = ReportUtils.toStorageDate(view.toDateField.getText().trim());



        System.out.println(String.format("Generateing Profit Report From %s To %s",
                from, to));

        //set the params
        Map params = new HashMap<>();
        params.put("FROM_DATE", from);
        params.put("TO_DATE", to);
        if (view.handler != null)
        {
            view.handler.loadProfitReport(params, "profitreport");
        }

    }

}
