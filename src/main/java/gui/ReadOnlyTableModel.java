/*
 * Table model whose cells all refuse editing, so a double-click never opens a cell editor.
 */
package gui;

import javax.swing.table.DefaultTableModel;

final class ReadOnlyTableModel extends DefaultTableModel {

    private NotesDialog owner;

    ReadOnlyTableModel(NotesDialog panel) {
        super();
        this.owner = panel;
    }

    @Override
    public final boolean isCellEditable(int row, int col) {
        return false;
    }
}
