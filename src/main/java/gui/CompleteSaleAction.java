/*
 * An action that clicks the sell button programmatically, so a sale runs through that button's own
 * listeners.
 */
package gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CompleteSaleAction extends AbstractAction {
    private SalesCartPanel owner;

    CompleteSaleAction(SalesCartPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.owner.sellButton.doClick();
    }
}
