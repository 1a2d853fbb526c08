/*
 * Bottom status strip: a read-only message area in the centre that callers overwrite and recolour,
 * beside a fixed read-only info area on the east.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class StatusPanel extends JPanel {
    private JTextArea messageArea;
    private JTextArea infoArea;

    public StatusPanel() {
        this.setLayout(new BorderLayout());
        this.infoArea = new JTextArea(2,20);
        this.infoArea.setEditable(false);
        // Fixed name, version and contact text; %n inserts the platform line break, filling the
        // area's two rows.
        this.infoArea.setText(String.format("%s %s, Developed By %s%nContact : %s", "Haal-Khata++", "0.9",
                "Example Software", "01000000000"));
        this.infoArea.setBackground(new Color(186, 232, 244));
        this.messageArea = new JTextArea(2,20);
        this.messageArea.setEditable(false);
        this.messageArea.setBackground(ReportUtils.getGreenColor());
        // Only the message area scrolls, so long messages stay reachable within its two visible
        // rows.
        this.add(new JScrollPane(this.messageArea), BorderLayout.CENTER);
        this.add(this.infoArea, BorderLayout.EAST);
        this.setBorder(BorderFactory.createEtchedBorder());
    }

    /**
     * Each call replaces the text rather than appending, and resets the background to the
     * ReportUtils normal colour so a warning colour does not linger.
     */
    public final void showNormalMessage(String message) {
        this.messageArea.setBackground(ReportUtils.getGreenColor());
        this.messageArea.setText(message);
    }

    public final void showWarningMessage(String message) {
        // Same replace-text behaviour, with a fixed amber background.
        this.messageArea.setBackground(new Color(232, 203, 102));
        this.messageArea.setText(message);
    }


}
