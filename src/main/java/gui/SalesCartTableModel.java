/*
 * Holds the sales cart's rows in a DefaultTableModel whose cells can't be edited, and keeps the
 * cart panel it was built for.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class SalesCartTableModel extends DefaultTableModel {
    private SalesCartPanel cartPanel;

    SalesCartTableModel(SalesCartPanel cartPanel) {
        // The no-argument DefaultTableModel constructor starts with zero rows and zero columns.
        super();
        this.cartPanel = cartPanel;
    }

    /**
     * Always false, so every cell is read-only.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
    
}
