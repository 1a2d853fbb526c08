/*
 * Puts the side menu on the west and the card area in the centre, and gives the menu a
 * CardSwitcher built on this panel so menu choices switch cards. The public methods forward to
 * those two parts: the handler and card lookup go to the card panel, reset refreshes menu
 * visibility and the purchase and sales cards, and refresh reloads every card.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public final class NavigationPanel extends JPanel {

    private SideMenuPanel navigation;
    MainCardPanel cards;

    public NavigationPanel() {

        setLayout(new BorderLayout());

        navigation = new SideMenuPanel();
        cards = new MainCardPanel();

        navigation.setListener(new CardSwitcher(this));

        add(navigation, BorderLayout.WEST);
        add(cards, BorderLayout.CENTER);
    }

    public final void setHandler(RecordHandler handler) {
        cards.setCallback(handler);
    }

    public final JPanel getCard(String cardName) {
        return cards.getPanel(cardName);
    }

    public final void reset() {
        navigation.refreshVisibility();
        cards.refreshPurchaseAndSales();
    }

    public final void refresh() {
        cards.reloadAll();
    }
}
