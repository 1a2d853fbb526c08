/*
 * Builds a purchase report request from PurchaseReportPanel. It reads the report type and both
 * date fields, turns the dates into storage form with toStorageDate, and hands FROM_DATE and
 * TO_DATE in a map to the panel's reportLoader under "purchasereport", with a sub-type chosen by
 * the report type.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class PurchaseGenerateReportListener implements ActionListener
{
    //RESPONSIBLE FOR REQUESTING THE CHOSEN REPORT
    private PurchaseReportPanel panel;

    PurchaseGenerateReportListener(PurchaseReportPanel purchaseReportPanel)
    {
        this.panel = purchaseReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        // String.valueOf turns a null selection into "null", not empty text, so only a blank combo
        // item reaches the check below.
        String reportType = String.valueOf(this.panel.reportTypeBox.getSelectedItem()).trim();
        String fromDate = ReportUtils.toStorageDate(this.panel.fromDateField.getText().trim());
        String toDate = ReportUtils.toStorageDate(this.panel.toDateField.getText().trim());

        if(reportType.equals(""))
        {
            JOptionPane.showMessageDialog(this.panel.reportTypeBox,"Select An Option");
            return;
        }

        System.out.println(String.format("Generateing %s Report From %s To %s",reportType,fromDate,toDate));

        Map searchMap = new HashMap();
        searchMap.put("FROM_DATE",fromDate);
        searchMap.put("TO_DATE",toDate);

        // With no loader set, nothing loads after the log line.
        if(this.panel.reportLoader!=null)
        {
            // Each matched type returns straight away, so at most one load runs per click.
            if(reportType.equals("Product"))
            {
                this.panel.reportLoader.loadPurchaseReport(searchMap,"purchasereport","product");
                return;
            }

            if(reportType.equals("Employee"))
            {
                this.panel.reportLoader.loadPurchaseReport(searchMap,"purchasereport","employee");
                return;
            }

            // Invoice always adds SEARCH_TEXT, even when blank; blank text asks for "invoice" and
            // any other text for "invoicesearch". An unmatched type loads nothing.
            if(reportType.equals("Invoice"))
            {
                String searchText = this.panel.invoiceSearchField.getText().trim();

                searchMap.put("SEARCH_TEXT",searchText);

                if(searchText.equals(""))
                {
                    this.panel.reportLoader.loadPurchaseReport(searchMap,"purchasereport","invoice");
                    return;
                }

                this.panel.reportLoader.loadPurchaseReport(searchMap,"purchasereport","invoicesearch");
            }
        }
    }

}
