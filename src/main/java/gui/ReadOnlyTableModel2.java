package gui;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel2 extends DefaultTableModel {

    private PurchasePanel owner;

    ReadOnlyTableModel2(PurchasePanel owner) {
        this.owner = owner;

    }

    /**
     * No cell can be edited in place; rows change only through code.
     */
    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }
}
