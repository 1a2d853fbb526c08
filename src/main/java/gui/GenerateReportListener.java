/*
 * Turns the filter controls of InventoryReportPanel into an options map and hands it to the
 * panel's RecordHandler. Each combo box text maps to a short code: "Less than 3 months" becomes
 * EXPIRY_FILTER_OPTION "LT3", and "Greater than" becomes QUANTITY_FILTER_OPTION "GT". The quantity
 * choice also sets the panel's stockLowMode. That flag picks the loader here and later steers the
 * delete prompt and scope in ProductTableMouseListener.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;

final  class GenerateReportListener implements ActionListener
{
    private InventoryReportPanel panel;
    GenerateReportListener(InventoryReportPanel panel){this.panel=panel;}
  @Override  
    public final void actionPerformed(ActionEvent e)
    {
        //supplier
        HashMap reportOptions=new HashMap();
        String supplier=panel.supplierField.getText();
        // SUPPLIER goes into the map on every run; an empty field gives an empty string.
        reportOptions.put("SUPPLIER", supplier);
        
        //expiryDate Filtering Option
        String expiryOption=String.valueOf(panel.expiryFilterBox.getSelectedItem());
        if(expiryOption.equals("Expired"))
            reportOptions.put("EXPIRY_FILTER_OPTION","EXPIRED");
        else if(expiryOption.equals("Less than 3 months"))
             reportOptions.put("EXPIRY_FILTER_OPTION","LT3");
        else if(expiryOption.equals("More than 3 months"))
            reportOptions.put("EXPIRY_FILTER_OPTION","MT3");
        else if(expiryOption.equals("Custom"))
        {
            reportOptions.put("EXPIRY_FILTER_OPTION","CUSTOM");
            
            // The dates go as shown; the controller turns them into storage form. Blank date
            // fields trim to an empty string.
            String fromDate=panel.fromDateField.getText().trim();
            String toDate=panel.toDateField.getText().trim();
            reportOptions.put("FROM_DATE",fromDate);
            reportOptions.put("TO_DATE",toDate);
        }
        else
          reportOptions.put("EXPIRY_FILTER_OPTION",""); 
        
        // Resetting first means that a run which is not Stock Low clears the mode a previous Stock
        // Low run set.
        panel.stockLowMode=false;
        String quantityOption=String.valueOf(panel.quantityFilterBox.getSelectedItem());
         if(quantityOption.equals("Less than"))
         {
             reportOptions.put("QUANTITY_FILTER_OPTION","LT");
             // AMOUNT is added only for LT and GT. It is parsed from the quantity field with the
             // same routine the panel uses for money columns.
             BigDecimal amount=ReportUtils.parseMoney(panel.quantityField.getText().trim());
             reportOptions.put("AMOUNT",amount);
         }
         else if(quantityOption.equals("Greater than"))
         {
              reportOptions.put("QUANTITY_FILTER_OPTION","GT");
             BigDecimal amount=ReportUtils.parseMoney(panel.quantityField.getText().trim());
             reportOptions.put("AMOUNT",amount);
         }
         else if(quantityOption.equals("Stock Low"))
         {
             reportOptions.put("QUANTITY_FILTER_OPTION","SL");
             panel.stockLowMode=true;
         }
         else
             reportOptions.put("QUANTITY_FILTER_OPTION","");
        
         //report
         if(panel.reportListener!=null)
         {
             // Stock-low reports go through loadLowStockReport, all others through loadInventoryReport. Both
             // use the "inventoryreport" tag.
             if(panel.stockLowMode)
                panel.reportListener.loadLowStockReport(reportOptions,"inventoryreport");
             else//normal report
                panel.reportListener.loadInventoryReport(reportOptions,"inventoryreport");
         }
        
    }
            
}//GenerateReportListener class ends here
