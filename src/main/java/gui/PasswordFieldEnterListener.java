/*
 * Turns Enter pressed in the password field into a click on the login button, so a keyboard login
 * runs the same LoginActionListener checks as a mouse click.
 */
package gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;

final class PasswordFieldEnterListener implements KeyListener {
    private JButton loginButton;
    private LoginPanel owner;

    PasswordFieldEnterListener(LoginPanel thatOwner, JButton thatLoginButton) {
        owner = thatOwner;
        loginButton = thatLoginButton;
    }

    @Override
    public final void keyTyped(KeyEvent e) {
        // NOP
    }

    @Override
    public final void keyPressed(KeyEvent e) {
        // Enter is caught on key press; typed and released events are ignored.
        if(e.getKeyCode() == KeyEvent.VK_ENTER) {
            loginButton.doClick();
        }
    }

    @Override
    public final void keyReleased(KeyEvent e) {
        // NOP
    }
}
