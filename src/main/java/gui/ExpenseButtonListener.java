/*
 * Forwards a button press to the expense panel's callback, asking it to load expenses; nothing
 * happens while no callback is set.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExpenseButtonListener implements ActionListener {
    private ExpensePanel owner;

    ExpenseButtonListener(ExpensePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        if (this.owner.callback != null) {
            this.owner.callback.loadExpenses("expense");
        }
    }
}
