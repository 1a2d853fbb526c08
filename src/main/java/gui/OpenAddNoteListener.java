/*
 * Opens a new add-note form for the NotesDialog on each click; the form is modal, so setVisible
 * blocks until it closes.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenAddNoteListener implements ActionListener {

    private NotesDialog panel;

    OpenAddNoteListener(NotesDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        AddNoteDialog dialog = new AddNoteDialog(panel, null, null);
        dialog.setVisible(true);
    }
}
