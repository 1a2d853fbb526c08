/*
 * Holds the login screen and the application body as two cards, and forwards setup and reset calls
 * to them. Callers switch between the cards with showCard, using the names login and bodytb.
 */
package gui;

import java.awt.CardLayout;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;

public final class MainPanel extends JPanel {
    
    private LoginPanel loginPanel;
    private BodyPanel bodyPanel;
    
    
    public MainPanel(JFrame frame) {
        this.loginPanel = new LoginPanel();
        this.bodyPanel = new BodyPanel(frame);
        
        this.setLayout(new CardLayout());
        this.add(loginPanel, "login");
        this.add(bodyPanel, "bodytb");
        
        
        this.setBorder(BorderFactory.createEtchedBorder());
    }
    
    public final void setLoginData(PairHandler handler) {
        this.loginPanel.setLoginListener(handler);
    }
    
    public final void showCard(String card) {
        CardLayout CL = (CardLayout) this.getLayout();
        // CardLayout ignores a name that matches no card, so the current card stays visible.
        CL.show(this, card);
    }
    
    public final void setHeaderData(ValueHandler handler) {
        this.bodyPanel.setHeaderData(handler);
    }
    
    
    public final void setListener(RecordHandler listener) {
        this.bodyPanel.setListener(listener);
    }
    
    /**
     * Looks up a content panel of the body by name; the login card cannot be reached this way.
     */
    public final JPanel getPanel(String panel) {
        return this.bodyPanel.getContent(panel);
    }
    
    public final JPanel getHeader() {
        return this.bodyPanel.getHeader();
    }
    
    public final void clearLogin() {
        this.loginPanel.clearInputs();
    }
    
    public final void clearBody() {
        this.bodyPanel.clearContent();
    }
    
    public final void resetBody() {
        this.bodyPanel.resetContent();
    }
    
}
