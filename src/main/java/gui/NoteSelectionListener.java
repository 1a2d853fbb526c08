/*
 * Pops up the full text of a note when a table row is selected.
 */
package gui;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class NoteSelectionListener implements ListSelectionListener {

    private NotesDialog panel;

    NoteSelectionListener(NotesDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, so the message appears
        // once for each final selection.
        if (e.getValueIsAdjusting() == false) {
            int row = panel.notesTable.getSelectedRow();
            if (row == -1) {
                return;
            }

            // Column 0 must hold an Integer and column 2 the note text; any other type in column 0
            // throws ClassCastException.
            int id = (Integer) panel.notesTable.getModel().getValueAt(row, 0);
            Object des = panel.notesTable.getModel().getValueAt(row, 2);
            JOptionPane.showMessageDialog(null, String.valueOf(des), String.format("Note Id %d", id), JOptionPane.PLAIN_MESSAGE);
        }
    }
}
