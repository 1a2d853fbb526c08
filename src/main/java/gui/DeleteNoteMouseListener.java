/*
 * Deletes a note when its row's delete cell is pressed and the user confirms. It tells the
 * NotesDialog callback and removes the row from the table model.
 */
package gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

final class DeleteNoteMouseListener implements MouseListener {

    private NotesDialog panel;

    DeleteNoteMouseListener(NotesDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void mouseClicked(MouseEvent me) {
    }

    /**
     * Acts on mouse press rather than click, so the prompt appears as soon as the button goes
     * down.
     */
    @Override
    public final void mousePressed(MouseEvent me) {
        JTable p = panel.notesTable;
        int row = p.rowAtPoint(me.getPoint());
        int col = p.columnAtPoint(me.getPoint());
        // Maps the view column to the model column, so the check still holds if the user reorders
        // columns.
        int computeIndex = p.convertColumnIndexToModel(col);
        // The delete button sits in model column 5, the same column NotesButtonCellRenderer draws it
        // in.
        int totalCols = 6;
        // only the last column holds the delete button
        if (totalCols - 1 != computeIndex) {
            return;
        }
        // Column 0 holds the note ID, which is sent as a string under NOTE_ID.
        String id = String.valueOf(p.getModel().getValueAt(row, 0));
        String message = String.format("Delete Note ID = %s ?", id);
        int response = JOptionPane.showConfirmDialog(p, message, "Delete Note", JOptionPane.YES_NO_OPTION);
        if (response == JOptionPane.YES_OPTION) {
            Map data = new HashMap();
            data.put("NOTE_ID", id);
            if (panel.callback != null) {
                panel.callback.deleteNote(data);
            }
            // The row is removed locally even when no callback is set. ReadOnlyTableModel extends
            // DefaultTableModel, so this cast holds for that model.
            DefaultTableModel model = (DefaultTableModel) p.getModel();
            model.removeRow(row);
        }
    }

    @Override
    public final void mouseReleased(MouseEvent me) {
    }

    @Override
    public final void mouseEntered(MouseEvent me) {
    }

    @Override
    public final void mouseExited(MouseEvent me) {
    }
}
