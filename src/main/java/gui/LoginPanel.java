/*
 * Lays out a username field, a password field and a Log In button in a two-column GridBagLayout.
 * Pressing Enter in either field clicks the button, so every login attempt runs through
 * LoginActionListener. The fields and the listener are package-private because that class reads
 * them directly, and setLoginListener must be called before a filled-in form can be handed on.
 */
package gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public final class LoginPanel extends JPanel {
    JTextField usernameField;
    JPasswordField passwordField;
    /**
     * Null until setLoginListener is called; while it is null, LoginActionListener skips the
     * handoff.
     */
    PairHandler loginListener;

    /**
     * Width of both text fields in columns, which sets their preferred width.
     */
    private final int fieldColumns = 20;

    public LoginPanel() {
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();

        JLabel usernameLabel = new JLabel("Username : ");
        JLabel passwordLabel = new JLabel("Password : ");

        usernameField = new JTextField(fieldColumns);
        passwordField = new JPasswordField(fieldColumns);
        JButton logInButton = new JButton("Log In");

        usernameField.addKeyListener(new UserFieldEnterListener(this, logInButton));
        passwordField.addKeyListener(new PasswordFieldEnterListener(this, logInButton));
        logInButton.addActionListener(new LoginActionListener(this));

        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(5, 5, 5, 5);


        gbc.gridx = 0;
        gbc.gridy = 0;
        add(usernameLabel, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        add(passwordLabel, gbc);


        gbc.gridx = 1;
        gbc.gridy = 0;
        add(usernameField, gbc);

        gbc.gridx = 1;
        gbc.gridy = 1;
        add(passwordField, gbc);

        // The button sits under the inputs in column 1, row 2, so it lines up with the fields
        // rather than the labels.
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 1;
        gbc.gridy = 2;
        add(logInButton, gbc);
    }

    /**
     * Empties both fields; the login listener is left as it is.
     */
    public final void clearInputs() {
        usernameField.setText("");
        passwordField.setText("");
    }

    public final void setLoginListener(PairHandler thatLoginListener) {
        loginListener = thatLoginListener;
    }
}
