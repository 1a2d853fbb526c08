/*
 * Builds a vertical menu of seven buttons whose action commands are card names. Each button has a
 * MenuButtonListener that tells the registered CardListener to show its card and records the
 * highlighted button in selectedButton. refreshVisibility hides every screen except purchase and
 * sales for the USER role, then clicks a default button so that a card and a highlight are
 * selected right after a role change.
 */
package gui;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class SideMenuPanel extends JPanel {
    private LinkedList buttons;
    private int selectedIndex = 0;
    /**
     * Package-visible for MenuButtonListener. It stays null until setListener is called, and
     * clicks before then only change the highlighting.
     */
    CardListener listener;
    /**
     * Holds the highlighted button, and is null until the first click.
     */
    JButton selectedButton;
    private JButton dashboardButton;
    private JButton productButton;
    private JButton purchaseButton;
    private JButton salesButton;
    private JButton peopleButton;
    private JButton reportButton;
    private JButton accountingButton;
    private final String fontName = "Arial";
    private final int fontSize = 20;
    private final int fontStyle = Font.PLAIN;

    public SideMenuPanel() {
        super();
        buttons = new LinkedList();
        dashboardButton = new JButton("Dashboard");
        // The action command must equal a card name in MainCardPanel. The button label is not used
        // for switching.
        dashboardButton.setActionCommand("dashboard");
        dashboardButton.setFocusPainted(false);
        buttons.add(dashboardButton);
        dashboardButton.setMnemonic('D');
        productButton = new JButton("Product");
        productButton.setActionCommand("product");
        productButton.setFocusPainted(false);
        buttons.add(productButton);
        productButton.setMnemonic('P');
        purchaseButton = new JButton("Purchase");
        purchaseButton.setActionCommand("purchase");
        purchaseButton.setFocusPainted(false);
        buttons.add(purchaseButton);
        purchaseButton.setMnemonic('U');
        salesButton = new JButton("Sales");
        salesButton.setActionCommand("salesandreturn");
        salesButton.setFocusPainted(false);
        buttons.add(salesButton);
        salesButton.setMnemonic('S');
        peopleButton = new JButton("People");
        peopleButton.setActionCommand("people");
        peopleButton.setFocusPainted(false);
        buttons.add(peopleButton);
        // Mnemonics are triggered with Alt plus the letter. P belongs to Product, so Purchase uses
        // U and People uses E.
        peopleButton.setMnemonic('E');
        reportButton = new JButton("Report");
        reportButton.setActionCommand("report");
        reportButton.setFocusPainted(false);
        buttons.add(reportButton);
        reportButton.setMnemonic('R');
        accountingButton = new JButton("Accounting");
        accountingButton.setActionCommand("accounting");
        accountingButton.setFocusPainted(false);
        buttons.add(accountingButton);
        accountingButton.setMnemonic('A');

        // Fonts and the blue background are set before any click, so the unselected colour matches
        // the one MenuButtonListener restores.
        styleButtons(buttons);
        // Each button gets its own listener. The listeners hold no state of their own and share
        // only this panel's listener and selectedButton fields.
        dashboardButton.addActionListener(new MenuButtonListener(this));
        productButton.addActionListener(new MenuButtonListener(this));
        purchaseButton.addActionListener(new MenuButtonListener(this));
        salesButton.addActionListener(new MenuButtonListener(this));
        peopleButton.addActionListener(new MenuButtonListener(this));
        reportButton.addActionListener(new MenuButtonListener(this));
        accountingButton.addActionListener(new MenuButtonListener(this));

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Equal weights in one column with BOTH fill stretch the seven buttons to equal heights
        // that fill the panel.
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;
        add(dashboardButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 1;
        add(productButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 2;
        add(purchaseButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 3;
        add(salesButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 4;
        add(peopleButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 5;
        add(reportButton, gbc);
        gbc.gridx = 0;
        gbc.gridy = 6;
        add(accountingButton, gbc);
        setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * Every element must be a JButton or the cast throws.
     */
    private static void styleButtons(LinkedList buttons) {
        for (int i = 0; i < buttons.size(); i++) {
            ((JButton) buttons.get(i)).setFont(new Font("Arial", Font.PLAIN, 20));
            ((JButton) buttons.get(i)).setBackground(ReportUtils.getBlueColor());
        }
    }

    public final void setListener(CardListener panel) {
        this.listener = panel;
    }

    public final void refreshVisibility() {
        // The role match ignores case, so "user" and "USER" behave the same. A null role throws
        // here.
        boolean isUser = MainFrame.getUserRole().equalsIgnoreCase("USER");
        dashboardButton.setVisible(!isUser);
        productButton.setVisible(!isUser);
        peopleButton.setVisible(!isUser);
        reportButton.setVisible(!isUser);
        accountingButton.setVisible(!isUser);
        if (isUser) {
            // doClick fires the button's listener, so the card and the highlight change exactly as
            // for a real click. A USER lands on purchase because the dashboard is hidden.
            purchaseButton.doClick();
        } else {
            dashboardButton.doClick();
        }
    }
}
