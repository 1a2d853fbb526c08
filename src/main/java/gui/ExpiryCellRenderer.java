/*
 * Colours each table cell by the expiry date stored in column 1 of its row, and sets the days left
 * until expiry as the tooltip.
 */
package gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ExpiryCellRenderer extends DefaultTableCellRenderer {
    private ProductReturnPanel owner;

    ExpiryCellRenderer(ProductReturnPanel productReturnPanel) {
        super();
        this.owner = productReturnPanel;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean iss, boolean hasf, int row, int col) {
        Component cellComponent = super.getTableCellRendererComponent(table, value, iss, hasf, row, col);
        // Column 1 is a model index, so moving view columns does not change which value is read.
        // The value must be a String or the cast throws.
        String expiryDateString = (String) table.getModel().getValueAt(row, 1);
        boolean expired = ReportUtils.isExpiredOrInvalid(expiryDateString);
        long daysLeft = ReportUtils.daysUntil(expiryDateString);
        String toolTipText = String.format("%d days to expire", daysLeft);
        setToolTipText(toolTipText);
        // The checks run in order, so selection overrides every expiry colour. For an unexpired
        // date, 30 days left gives yellow, 120 gives white and a negative count gives gray.
        if (iss) {
            cellComponent.setBackground(Color.CYAN);
        } else if (expired) {
            cellComponent.setBackground(Color.RED);
        } else if (daysLeft < 0) {
            cellComponent.setBackground(Color.GRAY);
        } else if (daysLeft < 90) {
            cellComponent.setBackground(Color.YELLOW);
        } else {
            cellComponent.setBackground(Color.WHITE);
        }
        return cellComponent;
    }
}
