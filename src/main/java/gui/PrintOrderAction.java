/*
 * An action that clicks the hold button programmatically, so holding an order runs through that
 * button's own listeners.
 */
package gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PrintOrderAction extends AbstractAction {
    private SalesCartPanel owner;

    PrintOrderAction(SalesCartPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.holdButton.doClick();
    }
}
