/*
 * Stacks a DashboardPanel above a NavigationPanel and forwards wiring and reset calls to them. One
 * RecordHandler serves both the navigation cards and the header's reports, while the logout
 * ValueHandler goes only to the header.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;

public final class BodyPanel extends JPanel {
    
    private DashboardPanel headerPanel;
    private NavigationPanel contentPanel;
    
    public BodyPanel(JFrame frame) {
        this.setLayout(new BorderLayout());
        
        this.headerPanel = new DashboardPanel(frame);
        this.contentPanel = new NavigationPanel();
        
        
        this.add(this.headerPanel, BorderLayout.NORTH);
        this.add(this.contentPanel, BorderLayout.CENTER);
    }
    
    public final void setHeaderData(ValueHandler handler) {
        headerPanel.setLogoutListener(handler);
    }
    
    
    public final void setListener(RecordHandler listener) {
        this.contentPanel.setHandler(listener);
        this.headerPanel.setReportHandler(listener);
    }
    
    public final JPanel getHeader() {
        return this.headerPanel;
    }
    
    /**
     * The card is looked up by name in the NavigationPanel; this panel holds no cards of its own.
     */
    public final JPanel getContent(String panelName) {
        return this.contentPanel.getCard(panelName);
    }
    
    /**
     * clearContent calls reset on the NavigationPanel, while resetContent calls its refresh.
     */
    public final void clearContent() {
        this.contentPanel.reset();
    }
    
    public final void resetContent() {
        this.contentPanel.refresh();
    }
}
