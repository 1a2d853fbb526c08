/*
 * Colours batch table cells by the expiry date in model column 1 of the row being drawn, and sets
 * a tooltip with the days left. Every cell of a row gets the same colour.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class SaleExpiryCellRenderer extends DefaultTableCellRenderer{

    private SaleItemPanel saleItemPanel;

    SaleExpiryCellRenderer(SaleItemPanel saleItemPanel){
        this.saleItemPanel = saleItemPanel;
    }
    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // The cast requires that column to hold a String.
        String expiryDate = (String) table.getModel().getValueAt(row, 1);
        boolean isExpired = ReportUtils.isExpiredOrInvalid(expiryDate);
        long daysToExpire = ReportUtils.daysUntil(expiryDate);
        String toolTip = String.format("%d days to expire", daysToExpire);
        setToolTipText(toolTip);

        // The checks run in order: selection wins over every other state, then an expired or
        // invalid date shows red, and fewer than 90 days left shows yellow. For example, 30 days
        // gives yellow and 120 days gives white.
        if (isSelected) {
            c.setBackground(Color.CYAN);
        } else if (isExpired) {
            c.setBackground(Color.RED);
        } else if (daysToExpire < 0) {
            c.setBackground(Color.GRAY);
        } else if (daysToExpire < 90) {
            c.setBackground(Color.YELLOW);
        } else {
            c.setBackground(Color.WHITE);
        }
        return c;
    }   
}
