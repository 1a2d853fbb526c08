package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowStatusBarListener implements ActionListener {
    private MainFrame owner;

    ShowStatusBarListener(MainFrame mainProgram) {
        this.owner = mainProgram;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Only shows the status bar; nothing in this listener hides it again.
        owner.statusBar.setVisible(true);
    }
}
