/*
 * Asks the income panel's RecordHandler to load records of the "income" kind, the same key
 * AddIncomeListener uses; without a handler the click does nothing.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowIncomesListener implements ActionListener {
    
    private IncomePanel owner;
    
    ShowIncomesListener(IncomePanel incomePanel) {
        this.owner = incomePanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {
        if(owner.listener != null)
            owner.listener.loadIncomes("income");
    }

}
