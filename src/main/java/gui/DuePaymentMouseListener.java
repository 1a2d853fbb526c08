/*
 * Turns a press on the pay column of the due report table into a PayDueDialog. It reads the
 * pressed row's invoice number and money columns from the table model and packs them with the
 * panel's mode into a map. It then stores the new dialog in the panel's reportData field and shows
 * it. Only mousePressed does any work; the other handlers are empty.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class DuePaymentMouseListener implements MouseListener{
    private DueReportPanel dueReportPanel;

    DuePaymentMouseListener(DueReportPanel dueReportPanel){
        this.dueReportPanel = dueReportPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent e){

    }

    @Override
    public final void mousePressed(MouseEvent e){
        // if pay button is clicked
        int r = dueReportPanel.table.rowAtPoint(e.getPoint());
        // The view column is converted to a model index so that the check against 11 still finds
        // the pay column after the user drags columns into a new order.
        int c = dueReportPanel.table.convertColumnIndexToModel(dueReportPanel.table.columnAtPoint(e.getPoint()));

        if(c == 11)
        {
            // which means pay button has been pressed
            String invoiceNo = String.valueOf(dueReportPanel.table.getModel().getValueAt(r, 0));
            // Model columns 3, 4 and 5 hold net total, paid and due; each cell is turned into text
            // and then parsed by ReportUtils.parseMoney.
            BigDecimal netTotalPrice = ReportUtils.parseMoney(String.valueOf(dueReportPanel.table.getModel().getValueAt(r, 3)));
            BigDecimal paidAmount = ReportUtils.parseMoney(String.valueOf(dueReportPanel.table.getModel().getValueAt(r, 4)));
            BigDecimal dueAmount = ReportUtils.parseMoney(String.valueOf(dueReportPanel.table.getModel().getValueAt(r, 5)));

            // create a new Map and put these data
            Map data = new HashMap();

            // These keys are the ones PayDueDialog reads back; REPORT_TYPE carries the panel's
            // current mode.
            data.put("REPORT_TYPE", dueReportPanel.mode);
            data.put("INVOICE_NUMBER", invoiceNo);
            data.put("NET_TOTAL_PRICE", netTotalPrice);
            data.put("PAID_AMOUNT", paidAmount);
            data.put("DUE_AMOUNT", dueAmount);

            // invoke the PayDueDialog
            dueReportPanel.reportData = new PayDueDialog(dueReportPanel, null, dueReportPanel.table, data);
            // The dialog is built as modal, so this call blocks until the dialog is closed.
            dueReportPanel.reportData.setVisible(true);

        }
    }

    @Override
    public final void mouseReleased(MouseEvent e){

    }

    @Override
    public final void mouseEntered(MouseEvent e){
        
    }

    @Override
    public final void mouseExited(MouseEvent e){
        
    }
}
