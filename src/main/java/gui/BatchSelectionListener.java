/*
 * Copies the selected batch row of the return panel into its form. Model columns 0, 1, 3 and 4
 * give the batch number, expiry date, current quantity and buying price, which are stored in the
 * panel's fields and text boxes. Events still adjusting and a cleared selection (-1) are ignored.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class BatchSelectionListener implements ListSelectionListener{
    
    private ProductReturnPanel panel;
    
    BatchSelectionListener(ProductReturnPanel panel){
        this.panel=panel;
    }
    
    @Override
    public final void valueChanged(ListSelectionEvent lse){
        if(!lse.getValueIsAdjusting()){
            int index=panel.batchTable.getSelectedRow();
            if(index!=-1){
                
                // update current batch no
                panel.selectedBatchNo=String.valueOf(panel.batchTable.getModel().getValueAt(index,0));
                panel.batchNoField.setText(panel.selectedBatchNo);
                
                // update current batch expiry date
                String expiryDate=String.valueOf(panel.batchTable.getModel().getValueAt(index,1));
                panel.expiryDateField.setText(expiryDate);
                
                // update current quantity
                String amountStr=String.valueOf(panel.batchTable.getModel().getValueAt(index,3));
                // The quantity is kept as a BigDecimal in returnedAmount, and the field shows the
                // toMoneyString form of that parsed value rather than the raw cell text.
                panel.returnedAmount=ReportUtils.parseMoney(amountStr);
                panel.currentQuantityField.setText(ReportUtils.toMoneyString(panel.returnedAmount));
                // the lot is picked by its buying price too, as lots may share an expiry date
                panel.selectedBuyingPrice=(BigDecimal)panel.batchTable.getModel().getValueAt(index,4);
            }
        }
    }
    
}
