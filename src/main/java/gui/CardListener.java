/*
 * Callback that asks for a named card to be shown; CardSwitcher implements it.
 */
package gui;

public interface CardListener {

    void showCard(String cardName);
}
