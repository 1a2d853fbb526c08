/*
 * Renders cells of a NotesDialog table with the default label, except model column 5, which is
 * drawn as the one shared JButton.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class NotesButtonCellRenderer extends DefaultTableCellRenderer {

    private JButton button;
    private NotesDialog panel;

    NotesButtonCellRenderer(NotesDialog panel, JButton button) {
        super();
        this.panel = panel;
        this.button = button;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

        // Mapping to the model index keeps the button on the same data column after the user drags
        // columns into a new order; the default component is still prepared and is simply not used
        // for column 5.
        column = table.convertColumnIndexToModel(column);
        // model column 5 shows the button
        if (column == 5) {
            return button;
        }
        return c;
    }
}
