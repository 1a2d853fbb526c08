/*
 * Renders cells of a JTable: each column gets the default label rendering except model column 6,
 * where the one button passed to the constructor is returned for every row, so all rows in that
 * column show the same button instance.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ButtonColumnRenderer extends DefaultTableCellRenderer {
    private JButton columnButton;
    private SalesCartPanel cartPanel;
    
    ButtonColumnRenderer(SalesCartPanel cartPanel, JButton columnButton) {
        super();
        this.cartPanel = cartPanel;
        this.columnButton = columnButton;
    }
    
    @Override
    public final Component getTableCellRendererComponent(JTable jTable, 
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component tableCellRendererComponent = super.getTableCellRendererComponent(jTable, value, isSelected, hasFocus, row, column);
        // model column 6 is drawn as the remove button
        if (jTable.convertColumnIndexToModel(column) == 6) {
            return this.columnButton;
        }
        return tableCellRendererComponent;
    }
    
}
