/*
 * Completes a sale from the cart's current fields. It refuses an empty cart, parses every money
 * field back from its text, builds one sale map, and requires a customer name when anything is
 * left due. After confirmation it raises the running balance, passes the cart items and sale map
 * to the cart's sale listener, clears the cart and hands it to the navigator.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SellListener implements ActionListener {
	
	private CartPanel cart;
	
	SellListener(CartPanel cart){
		this.cart = cart;
	}
	
	public final void actionPerformed(ActionEvent e) {
			
			if(cart.itemCount == 0) {
				JOptionPane.showMessageDialog(cart.tablePanel, "Add Items in Cart First");
				return;
			}
			
			String invoiceDate = cart.dateField.getText().trim();
			String customerName = cart.customerNameField.getText().trim();
			String customerPhone = cart.phoneField.getText().trim();
			String customerAddress = "";
			String customerEmail = "";
			
			// Totals are parsed from the displayed fields, and the running sums are overwritten
			// with them, so the saved values match what the panel shows.
			cart.totalPrice = ReportUtils.parseMoney(cart.totalPriceField.getText());
			
			cart.totalVat = ReportUtils.parseMoney(cart.totalVatField.getText());
			BigDecimal taxAndCharges = ReportUtils.parseMoney(cart.taxField.getText());
			BigDecimal discount = ReportUtils.parseMoney(cart.discountField.getText());
			BigDecimal netTotalPrice = ReportUtils.parseMoney(cart.netPayableField.getText());
			BigDecimal amountActuallyPaid  = ReportUtils.parseMoney(cart.amountPaidField.getText());
			BigDecimal paid = ReportUtils.parseMoney(cart.amountPaidField.getText());
			BigDecimal dueAmount = ReportUtils.parseMoney(cart.dueField.getText());
			BigDecimal returnedAmount = ReportUtils.parseMoney(cart.returnField.getText());
			
			// With nothing due, PAID is set to the net price while AMOUNT_ACTUALLY_PAID keeps the
			// typed amount. For net 500, 600 paid, due 0 and change 100, PAID is 500 and the
			// balance grows by 500.
			if(dueAmount.compareTo(BigDecimal.ZERO) == 0) {
				paid = netTotalPrice;
			}
			
			Map sale = new HashMap();
			
			sale.put("INVOICE_NUMBER", cart.invoiceNumber);
			sale.put("TOTAL_PRICE", cart.totalPrice);
			sale.put("TOTAL_VAT_AMOUNT", cart.totalVat);
			sale.put("TAX_AND_CHARGES", taxAndCharges);
			sale.put("DISCOUNT", discount);
			sale.put("NET_TOTAL_PRICE", netTotalPrice);
			sale.put("AMOUNT_ACTUALLY_PAID", amountActuallyPaid);
			sale.put("PAID", paid);
			sale.put("DUE_AMOUNT", dueAmount);
			sale.put("DUE_NOTE", "");
			sale.put("CHANGE", returnedAmount);
			sale.put("CUSTOMER_NAME", customerName);
			sale.put("CUSTOMER_PHONE", customerPhone);
			sale.put("CUSTOMER_ADDRESS", customerAddress);
			sale.put("CUSTOMER_EMAIL", customerEmail);
			
			//future date
			sale.put("REMINDER_DATE", "2099-12-31");
			
			sale.put("EMPLOYEE_ID", MainFrame.userId);
			
			// a sale with due amount needs a customer name
			boolean saleAllowed = true;
			
			// A positive due requires a non-empty name; the name was trimmed above, so spaces
			// alone do not count.
			if(dueAmount.compareTo(BigDecimal.ZERO) == 1) {
				if(customerName.equals("")) {
					saleAllowed = false;
				}
			}
			
			if(saleAllowed) {
				int confSellCart = JOptionPane.showConfirmDialog(
						cart.tablePanel, 
						"Complete sale transaction?", 
						"Complete Sale", 
						JOptionPane.YES_NO_OPTION
						);
				
				if(confSellCart == JOptionPane.YES_OPTION) {				
								
					//update opening balance
					MainFrame.newBalance = MainFrame.currentBalance.add(paid);
					
					if(cart.saleListener != null) {
						cart.saleListener.salesTransactions(cart.cartItems, sale, ReportUtils.toStorageDate(invoiceDate));
					}
								
					// The cart is cleared before addHolding, so the navigator receives an empty
					// cart.
					cart.clearCart();
					cart.navigator.addHolding(cart);
				}
			}else {
				JOptionPane.showMessageDialog(cart.topPanel, "Must provide customer name as payment is not complete");
			}

	}	
}
