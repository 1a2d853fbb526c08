/*
 * Turns the sales panel's choices into a report request: it reads the report type and both dates,
 * converts the dates with ReportUtils.toStorageDate and puts them in a parameter map. It then asks
 * the panel's report listener for a "salesreport" of the matching kind; Invoice requests also
 * carry the search text.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SalesGenerateReportListener implements ActionListener {

    private SalesReportPanel owner;

    SalesGenerateReportListener(SalesReportPanel report) {
        this.owner = report;
    }

    @Override
    public final void actionPerformed(ActionEvent ae) {
        // A blank item stops with a message; a null selection becomes the text "null", matches no
        // type below and loads nothing.
        String type = String.valueOf(owner.reportTypeBox.getSelectedItem()).trim();
        String fromDate = ReportUtils.toStorageDate(owner.fromDateField.getText().trim());
        String toDate = ReportUtils.toStorageDate(owner.toDateField.getText().trim());

        if (type.equals("")) {
            JOptionPane.showMessageDialog(owner.reportTypeBox, "Select An Option");
            return;
        }

        System.out.println(String.format("Generateing %s Report From %s To %s", type, fromDate, toDate));

        Map params = new HashMap();
        params.put("FROM_DATE", fromDate);
        params.put("TO_DATE", toDate);

        // Without a report listener the request ends after the console line.
        if (owner.reportListener != null) {
            if (type.equals("Product")) {
                owner.reportListener.loadSalesReport(params, "salesreport", "product");
                return;
            }

            if (type.equals("Employee")) {
                owner.reportListener.loadSalesReport(params, "salesreport", "employee");
                return;
            }

            // Example: search text " A12 " is trimmed to "A12" and loads "invoicesearch"; blank
            // text loads "invoice", both with SEARCH_TEXT set.
            if (type.equals("Invoice")) {
                String searchText = owner.invoiceSearchField.getText().trim();
                params.put("SEARCH_TEXT", searchText);

                if (searchText.equals("")) {
                    owner.reportListener.loadSalesReport(params, "salesreport", "invoice");
                } else {
                    owner.reportListener.loadSalesReport(params, "salesreport", "invoicesearch");
                }
            }
        }
    }

}
