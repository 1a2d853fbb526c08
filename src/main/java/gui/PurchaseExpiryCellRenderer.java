/*
 * Colours every cell of a PurchasePanel table by the expiry date string in model column 1 and sets
 * a days-to-expire tooltip.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PurchaseExpiryCellRenderer extends DefaultTableCellRenderer {

    private PurchasePanel owner;

    PurchaseExpiryCellRenderer(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        // Column 1 must hold a String; any other type makes this cast throw.
        String date = (String) table.getModel().getValueAt(row, 1);
        boolean invalid = ReportUtils.isExpiredOrInvalid(date);
        long days = ReportUtils.daysUntil(date);

        setToolTipText(String.format("%d days to expire", days));

        // color by expiry state
        if (isSelected) {
            c.setBackground(Color.CYAN);
        } else {
            if (invalid) {
                c.setBackground(Color.RED);
            } else if (days < 0) {
                c.setBackground(Color.GRAY);
            } else if (days < 90) {
                c.setBackground(Color.YELLOW);
            } else {
                c.setBackground(Color.WHITE);
            }
        }

        return c;
    }
}
