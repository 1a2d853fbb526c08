package gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Keyboard path to the hold button. doClick parks the order through CheckoutListener.
 */
final class PrintOrderAction extends AbstractAction {
    private CartPanel2 owner;

    PrintOrderAction(CartPanel2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.holdButton.doClick();
    }
}
