package gui;

import javax.swing.table.DefaultTableModel;

final class CartTableModel3 extends DefaultTableModel {
    private CartPanel2 cartPanel;

    CartTableModel3(CartPanel2 cartPanel2) {
        super();
        this.cartPanel = cartPanel2;
    }

    /**
     * Always false, so every cell is read-only.
     */
    @Override
    public final boolean isCellEditable(int row, int column) {
        return false;
    }
    
}
