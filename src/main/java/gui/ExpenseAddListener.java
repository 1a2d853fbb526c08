/*
 * Handles an add-expense action by reading the selected expense name, the amount and the note from
 * the expense panel and checking them. If the amount fits within MainFrame.currentBalance, it
 * stores the remaining balance in MainFrame.newBalance and passes a NAME/AMOUNT/NOTE map to the
 * panel's callback. Each failed check shows a message dialog and leaves the fields as they are.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class ExpenseAddListener implements ActionListener {
    private ExpensePanel expensePanel;
    
    ExpenseAddListener(ExpensePanel expensePanel) {
        this.expensePanel = expensePanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent event) {
        Object selectedItem = this.expensePanel.expenseCombo.getSelectedItem();
        if (selectedItem != null) {
            final String expenseName = String.valueOf(selectedItem);
            final String text = this.expensePanel.amountField.getText().trim();
            final String note = this.expensePanel.noteField.getText().trim();
            // Blank or whitespace-only input is rejected here, while non-blank text that is not a
            // number, such as "12a", is caught by the BigDecimal parse below.
            if (!text.equals("")) {
                final BigDecimal bigDecimal;
                try {
                    bigDecimal = new BigDecimal(text);
                } catch (NumberFormatException ex) {
                    JOptionPane.showMessageDialog(this.expensePanel.table, "Provide a Valid Amount");
                    return;
                }
                final Map hashMap = new HashMap();
                hashMap.put("NAME", expenseName);
                hashMap.put("AMOUNT", bigDecimal);
                hashMap.put("NOTE", note);
                // compareTo returns 1 only when the amount exceeds the balance, so an equal amount
                // passes: with a balance of 500, an amount of 500 is accepted and 500.01 is
                // refused.
                if (bigDecimal.compareTo(MainFrame.currentBalance) != 1) {
                	// MainFrame.currentBalance itself is left unchanged here: a balance of 500 and an
                	// amount of 120 give 380.
                	MainFrame.newBalance = MainFrame.currentBalance.subtract(bigDecimal);
                    if (this.expensePanel.callback != null) {
                        this.expensePanel.callback.updateExpense("expense", hashMap);
                    }
                    // The fields are cleared even when no callback is set.
                    this.expensePanel.expenseCombo.setSelectedIndex(-1);
                    this.expensePanel.amountField.setText("");
                    this.expensePanel.noteField.setText("");
                } else {
                    JOptionPane.showMessageDialog(this.expensePanel.amountField, "Not enough balance");
                }
            } else {
                JOptionPane.showMessageDialog(this.expensePanel.table, "Provide a Valid Amount");
            }
        } else {
            JOptionPane.showMessageDialog(this.expensePanel.table, "Select an Expense Name First");
        }
    }
    
}
