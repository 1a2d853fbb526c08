/*
 * Checks the login form when the button fires: trims both inputs, warns if either is empty, and
 * otherwise passes the pair to the panel's PairHandler, doing nothing when none is set.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class  LoginActionListener implements ActionListener {
    private LoginPanel owner;

     LoginActionListener(LoginPanel thatOwner) {
        owner = thatOwner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String userName = owner.usernameField.getText().trim();
        String password = String.valueOf(owner.passwordField.getPassword()).trim();
        if(userName.equals("") || password.equals("")) {
            // The warning is parented on the password field so it appears over the login form.
            JOptionPane.showMessageDialog(owner.passwordField, "Please Fill Both Username AND Password Field");
        } else {
            if(owner.loginListener != null) {
                owner.loginListener.handlePair(userName, password);
            }
        }
    }
}
