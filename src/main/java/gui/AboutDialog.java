/*
 * Builds a modal About dialog with three stacked regions: a bold centered title at the top, a
 * one-column company panel in the center and a two-column client panel at the bottom. The
 * constructor calls two helper methods that create the panels and, along the way, assign every
 * label field; it applies fonts to those fields only after both return. Client values are read
 * from MainFrame's static fields once, when the dialog is constructed, so later changes to those
 * fields do not appear in a dialog that already exists.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public final class AboutDialog extends JDialog {
    /**
     * Every label and panel field below stays null until the constructor's helper calls assign it,
     * and the font-setting steps rely on that order.
     */
    private JLabel titleLabel;
    private JPanel companyPanel;
    private JLabel companyNameLabel;
    private JLabel companyPhoneLabel;
    private JLabel companyEmailLabel;
    private JLabel companyExtraLabel;
    private JPanel clientPanel;
    private JLabel shopNameCaptionLabel;
    private JLabel clientIdCaptionLabel;
    private JLabel clientNameCaptionLabel;
    private JLabel clientContactCaptionLabel;
    private JLabel clientAddressCaptionLabel;
    private JLabel validTillCaptionLabel;
    private JLabel validTillLabel;
    private JLabel shopNameLabel;
    private JLabel clientIdLabel;
    private JLabel clientNameLabel;
    private JLabel clientContactLabel;
    private JLabel clientAddressLabel;

    /**
     * Smallest size the dialog can be resized to, applied at the end of the constructor; MainFrame
     * uses the same 800 by 500 minimum for itself.
     */
    private final int minWidth = 800;
    private final int minHeight = 500;

    /**
     * The three font roles share one family and differ only by size: 35 for the title, 25 for the
     * company lines and 15 for client captions and values, all bold.
     */
    private final String titleFontName = "Arial";
    private final int titleFontSize = 35;

    private final String bodyFontName = "Arial";
    private final int bodyFontSize = 25;

    private final String labelFontName = "Arial";
    private final int labelFontSize = 15;

    public AboutDialog(JFrame mainFrame) {
        // The true flag makes the dialog modal, so showing it blocks input to the owner frame
        // until it is closed.
        super(mainFrame, "About Page", true);

        // BorderLayout keeps the title and client panel at their preferred heights and gives the
        // company panel all remaining space in the center.
        setLayout(new BorderLayout());

        titleLabel = new JLabel("Haal-Khata++ 0.9");
        titleLabel.setHorizontalAlignment(JLabel.CENTER);

        companyPanel = createCompanyPanel("Acmesoft", "01000000000", "info@acmesoft.example", "");

        // Takes the six static client values from MainFrame as they stand now; MainFrame builds
        // this dialog after asking its controller to load system variables.
        clientPanel = createClientPanel(MainFrame.shopName,
                MainFrame.clientId, MainFrame.clientName,
                MainFrame.clientContact,
                MainFrame.clientAddress,
                MainFrame.validTill);

        add(titleLabel, BorderLayout.NORTH);
        add(companyPanel, BorderLayout.CENTER);
        add(clientPanel, BorderLayout.SOUTH);

        // Fonts are set here, after both panels exist, because the label fields are only created
        // inside createCompanyPanel and createClientPanel; running these calls earlier would throw
        // NullPointerException.
        titleLabel.setFont(new Font(titleFontName, Font.BOLD, titleFontSize));
        companyNameLabel.setFont(new Font(bodyFontName, Font.BOLD, bodyFontSize));
        companyPhoneLabel.setFont(new Font(bodyFontName, Font.BOLD, bodyFontSize));
        companyEmailLabel.setFont(new Font(bodyFontName, Font.BOLD, bodyFontSize));
        companyExtraLabel.setFont(new Font(bodyFontName, Font.BOLD, bodyFontSize));

        shopNameCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientIdCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientNameCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientContactCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientAddressCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        validTillCaptionLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        validTillLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));

        shopNameLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientIdLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientNameLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientContactLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));
        clientAddressLabel.setFont(new Font(labelFontName, Font.BOLD, labelFontSize));

        setMinimumSize(new Dimension(minWidth, minHeight));
        // Closing the dialog disposes it rather than only hiding it.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Creates the four company labels, stores them in fields for later styling and stacks them in
     * one column at rows 0 to 3. The caller passes an empty string as the extra information, so
     * the last row shows no text.
     */
    private JPanel createCompanyPanel(String companyOwner, String phoneNumber, String emailAddress, String extraInformation) {
        JPanel companyInfoPanel = new JPanel();

        companyNameLabel = new JLabel(companyOwner);
        companyPhoneLabel = new JLabel(phoneNumber);
        companyEmailLabel = new JLabel(emailAddress);
        companyExtraLabel = new JLabel(extraInformation);

        companyInfoPanel.setLayout(new GridBagLayout());

        // With zero weights and no fill, GridBagLayout keeps each label at its preferred size and
        // centers the group in the panel. One constraints object can be reused because
        // GridBagLayout copies the constraints on each add, so only gridx and gridy change between
        // adds.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.NONE;

        constraints.gridx = 0;
        constraints.gridy = 0;
        companyInfoPanel.add(companyNameLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        companyInfoPanel.add(companyPhoneLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        companyInfoPanel.add(companyEmailLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        companyInfoPanel.add(companyExtraLabel, constraints);

        companyInfoPanel.setBorder(BorderFactory.createTitledBorder("Company Information"));
        return companyInfoPanel;
    }

    /**
     * Creates six caption labels and six value labels and lays them out as a two-column table:
     * captions in column 0, values in column 1, with row n pairing caption n and value n, from row
     * 0 for the shop name to row 5 for the validity date. A new entry must use the same gridy for
     * its caption and its value or the pairs drift apart.
     */
    private JPanel createClientPanel(String shopName, String clientId, String clientName, String clientContact, String clientAddress, String validTillDate) {
        JPanel clientInfoPanel = new JPanel();

        shopNameCaptionLabel = new JLabel("Shop Name : ");
        clientIdCaptionLabel = new JLabel("Client ID : ");
        clientNameCaptionLabel = new JLabel("Client Name : ");
        clientContactCaptionLabel = new JLabel("Client Contact : ");
        clientAddressCaptionLabel = new JLabel("Client Address : ");
        validTillCaptionLabel = new JLabel("Software Valid Till : ");

        shopNameLabel = new JLabel(shopName);
        clientIdLabel = new JLabel(clientId);
        clientNameLabel = new JLabel(clientName);
        clientContactLabel = new JLabel(clientContact);
        clientAddressLabel = new JLabel(clientAddress);
        validTillLabel = new JLabel(validTillDate);

        clientInfoPanel.setLayout(new GridBagLayout());

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 0;
        constraints.weighty = 0;
        constraints.insets = new Insets(5, 5, 5, 5);
        constraints.fill = GridBagConstraints.NONE;

        // Captions are added first, all in column 0; the order of adds does not affect placement,
        // only gridx and gridy do.
        constraints.gridx = 0;
        constraints.gridy = 0;
        clientInfoPanel.add(shopNameCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        clientInfoPanel.add(clientIdCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 2;
        clientInfoPanel.add(clientNameCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 3;
        clientInfoPanel.add(clientContactCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 4;
        clientInfoPanel.add(clientAddressCaptionLabel, constraints);

        constraints.gridx = 0;
        constraints.gridy = 5;
        clientInfoPanel.add(validTillCaptionLabel, constraints);

        // Values go in column 1 with the same row numbers as their captions above.
        constraints.gridx = 1;
        constraints.gridy = 0;
        clientInfoPanel.add(shopNameLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 1;
        clientInfoPanel.add(clientIdLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 2;
        clientInfoPanel.add(clientNameLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 3;
        clientInfoPanel.add(clientContactLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 4;
        clientInfoPanel.add(clientAddressLabel, constraints);

        constraints.gridx = 1;
        constraints.gridy = 5;
        clientInfoPanel.add(validTillLabel, constraints);

        clientInfoPanel.setBorder(BorderFactory.createTitledBorder("Client Information"));
        return clientInfoPanel;
    }
}
