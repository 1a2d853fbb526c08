/*
 * Login callback; MainPanel hands it to the login panel for the entered credentials.
 */
package gui;

public interface PairHandler {

    void handlePair(String userName, String password);
}
