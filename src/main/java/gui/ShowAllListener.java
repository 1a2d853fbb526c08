/*
 * When All is clicked, fills the search panel's list with every entry of
 * MainFrame.productNamesWithIds, replacing any filtered results.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAllListener implements ActionListener {
    private SearchPanel panel;

    ShowAllListener(SearchPanel searchPanel) {
        this.panel = searchPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.setItems(MainFrame.productNamesWithIds);
    }
}
