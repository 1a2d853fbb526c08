/*
 * Keeps the purchase panel's derived amounts in step while the user types. One listener instance
 * serves several fields, and recalculate picks a branch by comparing the event's document with
 * each field's document. Quantity times buying price goes to totalField, total price minus
 * discount goes to netPriceField, and net price minus amount paid goes to dueField, clamped at
 * zero. If the listener is also registered on the fields it writes, each setText re-enters
 * recalculate and carries the change further down the chain.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class AmountDocumentListener implements DocumentListener
{
    private PurchasePanel purchasePanel;
	
	AmountDocumentListener(PurchasePanel purchasePanel)
	{
		this.purchasePanel = purchasePanel;
	}
	
	/**
	 * Compares documents by reference. The changed value is read from the event's document, and
	 * the other operand comes from the partner field's current text.
	 */
	private void recalculate(DocumentEvent arg0)
	{
		try
		{
		Document doc = arg0.getDocument();
		
		
		if(doc == purchasePanel.quantityField.getDocument())
		{
			int length = doc.getLength();
		
			String quantity = doc.getText(0,length);
		
			// Quantity 3 with buying price 12.50 gives 37.50 before formatting.
			BigDecimal totalPrice = ReportUtils.parseMoney(quantity).multiply(ReportUtils.parseMoney(purchasePanel.buyingPriceField.getText()));
			
			purchasePanel.totalField.setText(ReportUtils.toMoneyString(totalPrice));
		}
		else if(doc == purchasePanel.buyingPriceField.getDocument())
		{
			int length = doc.getLength();
		
			String price = doc.getText(0,length);
		
			BigDecimal totalPrice = ReportUtils.parseMoney(price).multiply(ReportUtils.parseMoney(purchasePanel.quantityField.getText()));
			
			purchasePanel.totalField.setText(ReportUtils.toMoneyString(totalPrice));
		}
		else if (doc == purchasePanel.totalPriceField.getDocument())
		{
			int length = doc.getLength();
			
			String totalPrice = doc.getText(0,length);
			
			// A total of 100 with a discount of 15 gives a net price of 85.
			BigDecimal netPrice = ReportUtils.parseMoney(totalPrice).subtract(ReportUtils.parseMoney(purchasePanel.discountField.getText()));
			
			purchasePanel.netPriceField.setText(ReportUtils.toMoneyString(netPrice));

		}
		else if (doc == purchasePanel.discountField.getDocument())
		{
			int length = doc.getLength();
			
			String discount = doc.getText(0,length);
		
			BigDecimal netPrice = ReportUtils.parseMoney(purchasePanel.totalPriceField.getText()).subtract(ReportUtils.parseMoney(discount));
			
			purchasePanel.netPriceField.setText(ReportUtils.toMoneyString(netPrice));
		}
		else if (doc == purchasePanel.netPriceField.getDocument())
		{
			int length = doc.getLength();
			
			String netPrice = doc.getText(0,length);
			
			// A net price of 85 with 100 paid gives -15, which the branch below shows as zero.
			BigDecimal due = ReportUtils.parseMoney(netPrice).subtract(ReportUtils.parseMoney(purchasePanel.amountPaidField.getText()));
			
			// a negative due is shown as zero
			if(due.compareTo(new BigDecimal(0)) == -1)
			{
				BigDecimal zeroAmount = new BigDecimal(0);
			
				purchasePanel.dueField.setText(ReportUtils.toMoneyString(zeroAmount));	
			}
			else
			{
				purchasePanel.dueField.setText(ReportUtils.toMoneyString(due));
			}
		}
		else if (doc == purchasePanel.amountPaidField.getDocument())
		{
			int length = doc.getLength();
			
			String paidAmount = doc.getText(0,length);
			
			// This branch mirrors the net-price branch, so editing either operand gives the same
			// due amount.
			BigDecimal AmountPaid = ReportUtils.parseMoney(paidAmount);
			
			BigDecimal netPrice = ReportUtils.parseMoney(purchasePanel.netPriceField.getText());
			
			BigDecimal due = netPrice.subtract(AmountPaid);
			
			if(due.compareTo(new BigDecimal(0)) == -1)
			{
				BigDecimal zeroAmount = new BigDecimal(0);
			
				purchasePanel.dueField.setText(ReportUtils.toMoneyString(zeroAmount));	
			}
			else
			{
				purchasePanel.dueField.setText(ReportUtils.toMoneyString(due));
			}
		}
		//----------------------------------------------------
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public final void insertUpdate(DocumentEvent arg0) 
    {
      recalculate(arg0);
    }
	
	
	@Override
  public final void removeUpdate(DocumentEvent e) 
	{
    recalculate(e);
  }

	/**
	 * Attribute-only changes carry no new text, so there is nothing to recalculate.
	 */
	@Override
  public final void changedUpdate(DocumentEvent e) 
	{
  }
}
