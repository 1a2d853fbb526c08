/*
 * Handles the add button of an IncomePanel. It reads the chosen income name, amount and note from
 * the panel's fields and rejects a missing name or an unparsable amount with a dialog. Otherwise
 * it passes a NAME/AMOUNT/NOTE map to the panel's RecordHandler and clears the form.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class AddIncomeListener implements ActionListener {
    
    private IncomePanel owner;
    
    AddIncomeListener(IncomePanel incomePanel) {
        this.owner = incomePanel;
    }
    
    @Override
    public final void actionPerformed(ActionEvent evt) {

        Object selectedName = owner.incomeBox.getSelectedItem();
        if(selectedName != null) {

            String name = String.valueOf(selectedName);
            String amountStr = owner.amountField.getText().trim();
            String note = owner.noteField.getText().trim();
            
            // Blank or whitespace-only text is caught here because trim() leaves an empty string;
            // the dialogs are placed over the panel's table.
            if(amountStr.equals("")) JOptionPane.showMessageDialog(owner.table, "Provide a Valid Amount");
            else {

                BigDecimal amount;
                try {
                    // Text such as "12.50" parses to 12.50; "abc" throws, and the early return
                    // leaves the typed fields in place for correction.
                    amount = new BigDecimal(amountStr);
                } catch(NumberFormatException ex) {
                    JOptionPane.showMessageDialog(owner.table, "Provide a Valid Amount");
                    return;
                }
                Map incomeProperties = new HashMap();

                incomeProperties.put("NAME", name);
                incomeProperties.put("AMOUNT", amount);
                incomeProperties.put("NOTE", note);

                // This runs before updateIncome and whether or not a listener is set.
                MainFrame.newBalance = MainFrame.currentBalance.add(amount);
                if(owner.listener != null)
                    owner.listener.updateIncome("income", incomeProperties);

                // The form is reset only after a successful add; index -1 leaves the combo box
                // with nothing selected.
                owner.incomeBox.setSelectedIndex(-1);
                owner.amountField.setText("");
                owner.noteField.setText("");
            }
        }
        else JOptionPane.showMessageDialog(owner.table, "Select an Income Name First");
    }
}
