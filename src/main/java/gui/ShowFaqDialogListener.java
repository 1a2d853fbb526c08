package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowFaqDialogListener implements ActionListener {
    private MainFrame owner;

    ShowFaqDialogListener(MainFrame mainProgram) {
        this.owner = mainProgram;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only shows the FAQ dialog; nothing in this listener hides it again.
        owner.faqDialog.setVisible(true);
    }
}
