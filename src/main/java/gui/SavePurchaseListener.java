/*
 * Completes a purchase from the cart. It checks that the cart is not empty and that an invoice
 * number is set, then reads supplier and money fields. A supplier name is required when an amount
 * is still due, and the payment must not exceed the current balance. After the user confirms, it
 * stores the new balance and stamps the invoice number on every cart item. It then passes items,
 * sale data and date on to the product handler and resets the cart.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class SavePurchaseListener implements ActionListener {

    private PurchasePanel owner;

    SavePurchaseListener(PurchasePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        String invoiceNo, supName, supAddress, supEmail, supPhone, date;
        BigDecimal paid, due;
        Map saleData;

        invoiceNo = owner.invoiceNoField.getText().trim();


        // Emptiness is judged by itemCount, which drops to zero only when removal empties the map.
        if (owner.itemCount == 0) {
            JOptionPane.showMessageDialog(owner.cartPanel, "Add Items in Cart First");
            return;
        }
        if (invoiceNo.equals("")) {
            JOptionPane.showMessageDialog(owner.invoicePanel, "Must provide Invoice Number");
            return;
        }

        supName = owner.supplierNameField.getText().trim();
        supPhone = owner.phoneField.getText().trim();
        // Email and address are always sent empty from this screen.
        supEmail = "";
        supAddress = "";
        date = ReportUtils.toStorageDate(owner.selectDateField.getText().trim());
        // Discount and net price are written back to the owner's fields, not kept as locals.
        owner.discountAmount = ReportUtils.parseMoney(owner.discountField.getText());
        owner.netPrice = ReportUtils.parseMoney(owner.netPriceField.getText());
        paid = ReportUtils.parseMoney(owner.amountPaidField.getText());
        due = ReportUtils.parseMoney(owner.dueField.getText());

        // With nothing due, the paid figure is taken from the net price. For example, a net of
        // 95.00 with 100 typed as paid records 95.00 paid.
        if (due.compareTo(BigDecimal.ZERO) == 0) { // paid full amount
            paid = owner.netPrice;
        }

        saleData = new HashMap();
        saleData.put("INVOICE_NUMBER", invoiceNo);
        saleData.put("TOTAL_PRICE", owner.totalPrice);
        saleData.put("DISCOUNT", owner.discountAmount);
        saleData.put("NET_TOTAL_PRICE", owner.netPrice);
        saleData.put("PAID", paid);
        saleData.put("DUE_AMOUNT", due);
        saleData.put("DUE_NOTE", "");
        saleData.put("SUPPLIER_NAME", supName);
        saleData.put("SUPPLIER_PHONE", supPhone);
        saleData.put("SUPPLIER_ADDRESS", supAddress);
        saleData.put("SUPPLIER_EMAIL", supEmail);
        saleData.put("REMINDER_DATE", "2099-12-31");

        // Add employee ID to the sale data
        saleData.put("EMPLOYEE_ID", MainFrame.userId);

        // check if supplier name is provided when there is some due amount
        boolean validDue = true;
        // BigDecimal.compareTo returns -1, 0 or 1, so == 1 means the amount due is greater than
        // zero.
        if (due.compareTo(BigDecimal.ZERO) == 1) {
            if (supName.equals("")) {
                validDue = false;
            }
        }

        if (validDue) {
            // Payments above MainFrame.currentBalance are refused before the confirm dialog; an equal
            // amount passes.
            if (paid.compareTo(MainFrame.currentBalance) == 1) {
                JOptionPane.showMessageDialog(owner.cartPanel, "Not enough balance");
                return;
            }
            int confirm = JOptionPane.showConfirmDialog(owner.cartPanel, "Complete purchase transaction?", "Complete Purchase", JOptionPane.YES_NO_OPTION);
            if (confirm == JOptionPane.YES_OPTION) {
                // Runs only after a yes. New balance is currentBalance minus paid, e.g. 1000 - 250 =
                // 750.
                MainFrame.newBalance = (MainFrame.currentBalance.subtract(paid));

                // put invoice no. in each item map (cartItems)
                owner.cartItems.forEach((k, v) -> {
                    HashMap hm = (HashMap) v;
                    hm.put("INVOICE_NUMBER", invoiceNo);
                });

                // With no product handler, nothing is saved, yet the cart is still reset and the
                // new balance stays set.
                if (owner.product != null) {
                    owner.product.purchaseTransactions(owner.cartItems, saleData, date);
                }
                owner.resetCart();
            }

        } else {
            JOptionPane.showMessageDialog(owner.invoicePanel, "Must provide supplier name as payment is not complete");
        }
    }
}
