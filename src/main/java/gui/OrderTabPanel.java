/*
 * Holds cart panels as tabs of a tabbed pane whose tabs sit on the left, placed at the west of a
 * border layout, and lets callers add, remove or clear them.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class OrderTabPanel extends JPanel {
    private JTabbedPane tabs;

    public OrderTabPanel() {
        tabs = new JTabbedPane(JTabbedPane.LEFT);
        this.setLayout(new BorderLayout());
        add(tabs, BorderLayout.WEST);
    }

    public final void addTab(String title, CartPanel panel) {
        this.tabs.addTab(title, panel);
    }

    public final void removeTab(JPanel panel) {
        this.tabs.remove(panel);
    }

    public final void removeAllTabs() {
        this.tabs.removeAll();
    }
}
