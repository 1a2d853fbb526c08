package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

/**
 * Applies a payment from PayDueDialog. It records new paid and due for the invoice and sets
 * MainFrame.newBalance. It then asks for the due report again with empty dates and closes the
 * dialog.
 */
final class PayDueActionListener implements ActionListener{
    private PayDueDialog dialog;

    PayDueActionListener(PayDueDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void actionPerformed(ActionEvent e){
        
        // check if the payingField has any text
        if(dialog.payingField.getText().trim().equals("")){
           JOptionPane.showMessageDialog(dialog.payingField, "Enter some amount first");
        }
        else{
            // get the invoice number directly from data Map
            String invoiceNo = String.valueOf(dialog.data.get("INVOICE_NUMBER"));
            BigDecimal newPaidAmount = ReportUtils.parseMoney(dialog.newPaidField.getText().trim());
            BigDecimal newDueAmount = ReportUtils.parseMoney(dialog.newDueField.getText().trim());

            // necessary data to update the records
            Map locData = new HashMap();

            locData.put("INVOICE_NUMBER", invoiceNo);
            locData.put("NEW_PAID_AMOUNT", newPaidAmount);
            locData.put("NEW_DUE_AMOUNT", newDueAmount);
            
            // Amount paid by this action. For example, paid 300 and new paid 500 gives 200. New
            // paid never exceeds net total, so change returned is not counted.
            BigDecimal paidNow = newPaidAmount.subtract(ReportUtils.parseMoney(dialog.paidField.getText().trim()));
            
            // Only "purchase" and "sales" act. Any other mode changes nothing and leaves the
            // dialog open.
            if(dialog.owner.mode.equals("purchase"))
            {
                // check if currentBalance >= paidNow
                if(paidNow.compareTo(MainFrame.currentBalance) == 1){
                    JOptionPane.showMessageDialog(dialog.payingField, "Not enough balance");
                } else{
                    // modify opening balance
                    MainFrame.newBalance = MainFrame.currentBalance.subtract(paidNow);

                    // update the due record of purchase
                    if(dialog.owner.callback != null)
                        dialog.owner.callback.updateDue(locData, dialog.owner.mode);
                    
                    locData = new HashMap();

                    locData.put("FROM_DATE", "");
                    locData.put("TO_DATE", "");
                    
                    if(dialog.owner.callback != null)
                        dialog.owner.callback.loadDueReport(locData, "duereport", dialog.owner.mode);

                    dialog.dialog.dispose();                
                }
            }

            else if(dialog.owner.mode.equals("sales"))
            {
                // A sales payment is added instead. For example, currentBalance 1000 and paidNow 200
                // gives 1200.
                MainFrame.newBalance = MainFrame.currentBalance.add(paidNow);

                // update the due record of sales
                if(dialog.owner.callback != null)
                    dialog.owner.callback.updateDue(locData, dialog.owner.mode);
                
                locData = new HashMap();

                locData.put("FROM_DATE", "");
                locData.put("TO_DATE", "");
                
                if(dialog.owner.callback != null)
                    dialog.owner.callback.loadDueReport(locData, "duereport", dialog.owner.mode);

                dialog.dialog.dispose();                
            }
        }
    }
}
