/*
 * Modal dialog owned by the given frame that shows two tabs, each panel holding a single label.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class FaqDialog extends JDialog {
     public FaqDialog(JFrame frame) {
        super(frame, "FAQ Page", true);
        this.setLayout(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane();
        JPanel firstPanel = new JPanel();
        firstPanel.add(new JLabel("Option1"));
        JPanel secondPanel = new JPanel();
        secondPanel.add(new JLabel("Option2"));
        tabs.add("Option 1", firstPanel);
        tabs.add("Option 2", secondPanel);
        this.add(tabs, BorderLayout.CENTER);
        // The 700x400 minimum keeps the tabs readable; closing disposes the dialog, so each
        // showing needs a new instance.
        this.setMinimumSize(new Dimension(700, 400));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
}
