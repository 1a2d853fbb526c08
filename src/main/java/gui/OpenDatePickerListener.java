/*
 * Shows a date picker tied to the add-note form's pick button and reminder field, because the user
 * cannot type into that field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenDatePickerListener implements ActionListener {

    private AddNoteDialog dialog;

    OpenDatePickerListener(AddNoteDialog panel) {
        this.dialog = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        DatePickerDialog picker = new DatePickerDialog(null, dialog.pickButton,
                dialog.reminderField);
        picker.setVisible(true);
    }
}
