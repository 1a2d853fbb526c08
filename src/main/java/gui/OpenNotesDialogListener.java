package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenNotesDialogListener implements ActionListener {
    final MainFrame owner;

    OpenNotesDialogListener(MainFrame f) {
        this.owner = f;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // A new dialog is built on every click, and its callback reaches the frame through this
        // listener.
        owner.productReturnPanel = new ProductReturnDialog(null, null, new NotesCallback(this));
        owner.productReturnPanel.setVisible(true);
    }
}
