/*
 * Gathers the six report panels as tabs under a titled "Report" header. setController hands one
 * RecordHandler to every panel through each panel's own setter, resetReports clears all six in
 * turn, and the getters give callers direct access to each panel.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class ReportsPanel extends JPanel {
    private SalesReportPanel salesReport;
    private PurchaseReportPanel purchaseReport;
    private InventoryReportPanel inventoryReport;
    private ProfitReportPanel profitReport;
    private AccountingReportPanel accountingReport;
    private DueReportPanel dueReport;
    private JTabbedPane tabbedPane;
    
    public ReportsPanel(){
       this.setLayout(new BorderLayout());
       salesReport=new SalesReportPanel();
       purchaseReport=new PurchaseReportPanel();
       inventoryReport=new InventoryReportPanel();
       profitReport=new ProfitReportPanel();
       accountingReport=new AccountingReportPanel();
       dueReport=new DueReportPanel();
       // Tabs appear in the order they are added below.
       tabbedPane=new JTabbedPane(JTabbedPane.TOP);
       tabbedPane.addTab("Sales Report", salesReport);
       tabbedPane.addTab("Purchase Report",purchaseReport);
       tabbedPane.addTab("Inventory Report",inventoryReport);
       tabbedPane.addTab("Profit Report",profitReport);
       tabbedPane.addTab("Accounting Report",accountingReport);
       tabbedPane.addTab("Due Report", dueReport);
       
       JPanel titled=ReportUtils.createTitledPanel("Report");
       this.add(titled,BorderLayout.NORTH);
       this.add(tabbedPane,BorderLayout.CENTER);
    }
    
    /**
     * Every panel is created in the constructor, so this can be called at any point after
     * construction; panels have no controller until it is.
     */
    public final void setController(RecordHandler controller){
        salesReport.setReportListener(controller);
        purchaseReport.setReportLoader(controller);
        inventoryReport.setReportListener(controller);
        profitReport.setHandler(controller);
        accountingReport.setReportController(controller);
        dueReport.setCallback(controller); 
    }
    public final SalesReportPanel getSalesReport() {
        return salesReport;
    }
    public final PurchaseReportPanel getPurchaseReport(){
        return purchaseReport;
    }
    public final InventoryReportPanel getInventoryReport(){
        return inventoryReport;
    }
    public final ProfitReportPanel getProfitReport(){
        return profitReport;
    }
    public final AccountingReportPanel getAccountingReport(){
        return accountingReport;
    }
    public final DueReportPanel getDueReport(){
        return dueReport;
    }
    
    /**
     * Calls each panel's own clearing method.
     */
    public final void resetReports(){
        salesReport.resetForm();
        purchaseReport.clearForm();
        inventoryReport.clearFilters();
        profitReport.reset();
        accountingReport.reset();
        dueReport.reset();
    }
    
}
