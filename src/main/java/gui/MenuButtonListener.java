/*
 * Handles a side-menu click by asking the panel's CardListener to show the card named by the
 * button's action command. It then turns the clicked button white and returns the previous one to
 * the menu blue.
 */
package gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

final class MenuButtonListener implements ActionListener {
    private SideMenuPanel menu;

    MenuButtonListener(SideMenuPanel pl) {
        this.menu = pl;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (menu.listener != null) {
            menu.listener.showCard(command);
        }
        JButton clicked_btn = (JButton) e.getSource();
        clicked_btn.setBackground(Color.WHITE);
        // Clicking the already selected button keeps it white instead of reverting it.
        if (menu.selectedButton != null && menu.selectedButton != clicked_btn) {
            menu.selectedButton.setBackground(ReportUtils.getBlueColor());
        }
        menu.selectedButton = clicked_btn;
    }
}
