/*
 * Shows a named card in the navigation panel's card container through its CardLayout; a name that
 * matches no card changes nothing.
 */
package gui;

import java.awt.CardLayout;

final class CardSwitcher implements CardListener {

    private NavigationPanel panel;

    CardSwitcher(NavigationPanel mainPanel) {
        this.panel = mainPanel;
    }

    @Override
    public final void showCard(String cardName) {
        MainCardPanel cards = panel.cards;
        CardLayout layout = (CardLayout) cards.getLayout();
        layout.show(cards, cardName);
    }
}
