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
        JPanel firstPanel;
        (firstPanel = new JPanel()).add(new JLabel("Option1"));
        JPanel secondPanel;
        (secondPanel = new JPanel()).add(new JLabel("Option2"));
        tabs.add("Option 1", firstPanel);
        tabs.add("Option 2", secondPanel);
        this.add(tabs, "Center");
        this.setMinimumSize(new Dimension(700, 400));
        this.setDefaultCloseOperation(2);
    }
}
