/*
 * Top bar of the main window, with the purchase, notes and log-out buttons, today's date and the
 * user name laid out in one GridBagLayout row. Each button gets a listener that keeps a reference
 * back to this panel and reads its package-level fields: the logout handler, the record handler
 * passed on to new dialogs, and the purchase dialog that the purchase listener stores here. The
 * user label reads "USER" until handle receives a MainFrame. updatePurchaseItems needs the
 * purchase button to have been clicked once, because only then is purchaseDialog set.
 */
package gui;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class DashboardPanel extends JPanel implements ObjectHandler {
    /**
     * Replaced by PurchaseListener on every click of the purchase button, and null until the first
     * click.
     */
    PurchaseWishCartDialog purchaseDialog;
    private JLabel dateLabel;
    private JLabel userLabel;

    private JButton purchaseButton;
    private JButton notesButton;

    private JButton logoutButton;

    ValueHandler logoutListener;

    RecordHandler reportHandler;

    public DashboardPanel(JFrame frame) {
        dateLabel = new JLabel("");
        Calendar today = Calendar.getInstance();
        // Each %t conversion uses its own argument, so the same Calendar is passed three times to
        // give the full month name, the day without padding and the four-digit year.
        dateLabel.setText(String.format("Today : %tB %te, %tY", today,today,today));

        userLabel = new JLabel("USER");

        purchaseButton = new JButton("Purchase Wish Cart");
        purchaseButton.addActionListener(new PurchaseListener(this,frame));

        notesButton = new JButton("Notes +");
        notesButton.addActionListener(new NotesListener(this,frame));

        logoutButton = new JButton("Log Out");
        logoutButton.addActionListener(new LogoutButtonListener(this));


        this.setLayout(new GridBagLayout());

        // One constraints object serves every cell, so only gridx changes between adds. weightx 1
        // lets every cell take an equal share of extra width, and fill BOTH stretches each
        // component to fill its cell.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1;
        constraints.weighty = 0;
        constraints.fill = GridBagConstraints.BOTH;//to expand in both directions
        constraints.insets = new Insets(5,5,5,5);


        constraints.gridx = 1;
        constraints.gridy = 0;
        this.add(purchaseButton,constraints);
        constraints.gridx = 2;
        constraints.gridy = 0;
        this.add(notesButton,constraints);


        //keeping space
        constraints.gridx = 5;
        constraints.gridy = 0;
        this.add(new JLabel("    "),constraints);

        constraints.gridx = 6;
        constraints.gridy = 0;
        this.add(this.dateLabel,constraints);

        constraints.gridx = 7;
        constraints.gridy = 0;
        this.add(this.userLabel,constraints);

        constraints.gridx = 8;
        constraints.gridy = 0;
        this.add(logoutButton,constraints);


        //background and color
        this.setBackground(new Color(167, 224, 239));
        this.setBorder(BorderFactory.createEtchedBorder());
    }

    @Override
    public final void handle(Object value)
    {
        if(value instanceof MainFrame)
        {
            // Only a MainFrame context updates the label. Any other value passed by the notifier
            // is ignored.
            userLabel.setText("User : "+MainFrame.getUserName());

        }
    }

    public final void setLogoutListener(ValueHandler valueHandler)
    {
        logoutListener = valueHandler;
        // The new handler is called with this panel as soon as it is stored, before any logout
        // takes place.
        logoutListener.handleValue(this);
    }

    public final void setReportHandler(RecordHandler recordHandler)
    {
        this.reportHandler = recordHandler;
    }

    public final void updatePurchaseItems(String[] items)
    {
        purchaseDialog.onProductsSelected(items);
    }
}
