/*
 * Turns the add-note form into a note map for the NotesDialog callback, then closes the form and
 * the notes dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class CreateNoteListener implements ActionListener {

    private AddNoteDialog dialog;

    CreateNoteListener(AddNoteDialog panel) {
        this.dialog = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String note = String.valueOf(dialog.noteArea.getText().trim());
        String reminderDate = String.valueOf(dialog.reminderField.getText().trim());
        // Only the note text is required; an empty reminder date is sent as an empty string.
        if (note.equals("")) {
            JOptionPane.showMessageDialog(null, "Cannot create an empty note");
            return;
        }
        Map m = new HashMap();
        m.put("NOTE", note);
        m.put("REMINDER_DATE", reminderDate);
        // The note is recorded against MainFrame.userId.
        m.put("EMPLOYEE_ID", MainFrame.userId);
        if (dialog.owner.callback != null) {
            dialog.owner.callback.addNote(m);
        }
        // Both windows close whether or not a callback was set.
        dialog.dialog.dispose();
        dialog.owner.dialog.dispose();
    }
}
