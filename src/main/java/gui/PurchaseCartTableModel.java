/*
 * Purchase cart model that refuses every cell edit, so cart rows change only through code, never
 * through the table editor.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class PurchaseCartTableModel extends DefaultTableModel {

    private PurchasePanel owner;

    PurchaseCartTableModel(PurchasePanel owner) {
        this.owner = owner;

    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }
}
