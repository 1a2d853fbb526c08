/*
 * Recomputes the new paid, new due and return amounts of a PayDueDialog each time text is inserted
 * into or removed from the paying field. It reads the typed amount from the event's document and
 * the current values from the dialog's read-only fields, parsing each one with
 * ReportUtils.parseMoney. It then writes the formatted results back, and it ignores attribute-only
 * changes.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class PayingAmountListener implements DocumentListener{
    private PayDueDialog dialog;

    PayingAmountListener(PayDueDialog dialog){
        this.dialog = dialog;
    }

    private void updateFields(DocumentEvent de){
        try{
            Document doc = de.getDocument();
            String text = doc.getText(0, doc.getLength());

            // parse all to BigDecimal
            BigDecimal netTotal = ReportUtils.parseMoney(dialog.netTotalField.getText().trim());
            BigDecimal paidAmount = ReportUtils.parseMoney(dialog.paidField.getText().trim());
            BigDecimal dueAmount = ReportUtils.parseMoney(dialog.dueField.getText().trim());

            BigDecimal amountPaying = ReportUtils.parseMoney(text.trim());

            BigDecimal newPaid;
            BigDecimal newDue;
            BigDecimal amountToReturn;

            // Paying at least the due clears it. For example, net 1000, paid 600 and due 400 with
            // 500 paying give new paid 1000, due 0 and 100 to return.
            if(amountPaying.compareTo(dueAmount) >= 0){
                // now paid == net total
                newPaid = netTotal;

                // nothing left due
                newDue = BigDecimal.ZERO;

                // change for customer
                amountToReturn = amountPaying.subtract(dueAmount);
            }

            else{
                // A partial payment: paying 150 against a due of 400, with 600 already paid, gives
                // 750 paid, 250 due and nothing returned.
                newPaid = paidAmount.add(amountPaying);
                
                newDue = dueAmount.subtract(amountPaying);

                amountToReturn = BigDecimal.ZERO;
            }

            dialog.newPaidField.setText(ReportUtils.toMoneyString(newPaid));

            dialog.newDueField.setText(ReportUtils.toMoneyString(newDue));
            
            dialog.returnField.setText(ReportUtils.toMoneyString(amountToReturn));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void insertUpdate(DocumentEvent de){
        updateFields(de);
    }

    @Override
    public final void removeUpdate(DocumentEvent de){
        updateFields(de);
    }

    @Override
    public final void changedUpdate(DocumentEvent de){
        
    }
}
