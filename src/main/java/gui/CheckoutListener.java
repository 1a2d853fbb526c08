/*
 * Handles the clear, hold and sell buttons of a SalesCartPanel by reading and writing that panel's
 * fields directly. Clear empties the cart at once. Hold and sell need a non-empty cart and first
 * parse every money field. Hold copies the cart and its totals into a new CartPanel under the next
 * shared order number, adds it as a holding entry, clears the cart and may print an order receipt.
 * Sell builds a parameter map, requires a customer name while money is still due, and after
 * confirmation hands the map to the panel's session and clears the cart.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JOptionPane;

final class CheckoutListener implements ActionListener {
    private SalesCartPanel owner;

    CheckoutListener(SalesCartPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // The source is cast to JButton, so the listener must be registered only on buttons; any
        // other button falls through the branches below after the fields are parsed.
        JButton button = (JButton) e.getSource();

        if (button == this.owner.clearAllButton) {
            this.owner.clearCart();
            return;
        } else if (this.owner.itemCount == 0) {
            JOptionPane.showMessageDialog(this.owner.tablePanel, "Add Items in Cart First");
            return;
        }

        String date = this.owner.dateField.getText().trim();
        String customerName = this.owner.customerField.getText().trim();
        String customerPhone = this.owner.phoneField.getText().trim();
        String customerAddress = "";
        String customerEmail = "";

        // Both totals are written back onto the panel, so hold and sell each see freshly parsed
        // values.
        this.owner.totalPrice = ReportUtils.parseMoney(this.owner.totalPriceField.getText());
        this.owner.totalVat = ReportUtils.parseMoney(this.owner.totalVatField.getText());
        BigDecimal taxAndSurcharges = ReportUtils.parseMoney(this.owner.taxField.getText());
        BigDecimal discountAmount = ReportUtils.parseMoney(this.owner.discountField.getText());
        BigDecimal netTotalPrice = ReportUtils.parseMoney(this.owner.netPriceField.getText());
        BigDecimal amountActuallyPaid = ReportUtils.parseMoney(this.owner.amountPaidField.getText());
        // Parsed again from the same field because paid may be overwritten below, while
        // amountActuallyPaid keeps the tendered amount.
        BigDecimal paid = ReportUtils.parseMoney(this.owner.amountPaidField.getText());
        BigDecimal dueAmount = ReportUtils.parseMoney(this.owner.dueField.getText());
        BigDecimal returnAmount = ReportUtils.parseMoney(this.owner.returnField.getText());

        if (button == this.owner.holdButton) {
            // The counter is shared and pre-incremented: with counter at 3 the order gets ID 4 and
            // its tab is named Order_ID 4.
            int tabID = SalesTabbedPanel.counter+=1;

            CartPanel cartPanel = new CartPanel(this.owner.parent);
            cartPanel.setSaleListener(this.owner.session);
            cartPanel.setSelectedIndex(tabID);
            cartPanel.setCustomerInfo(customerName, customerPhone);
            cartPanel.setTotalVat(this.owner.totalVat);
            cartPanel.setTotalPrice(this.owner.totalPrice);
            cartPanel.setDiscount(this.owner.discountField.getText());
            cartPanel.setAmountPaid(this.owner.amountPaidField.getText());
            cartPanel.setInvoiceNumber(this.owner.invoiceNumber);
            cartPanel.setDate(date);
            cartPanel.applyUserAccess();

            cartPanel.loadCart(this.owner.itemCount, this.owner.cartItems);
            String tabName = String.format("Order_ID %d", tabID);

            this.owner.parent.addHoldingEntry(tabName, cartPanel);
            // The owner's cart is cleared only after its items and totals have been copied into
            // the held panel.
            this.owner.clearCart();

            // The prompt appears only when the setting reads TRUE in any letter case; a missing
            // printer returns early, but the order is already held and the cart cleared.
            if(MainFrame.orderPrintingEnabled.equalsIgnoreCase("TRUE")) {
                int printOrder = JOptionPane.showConfirmDialog(this.owner.tablePanel, "Print order receipt?", "Print Order Receipt", JOptionPane.YES_NO_OPTION);

                if (printOrder == JOptionPane.YES_OPTION) {
                    try {
                        if (!ReportUtils.isPrinterAvailable(MainFrame.receiptPrinterName)) {
                            String messageText = String.format("Printer not found !!!");
                            JOptionPane.showMessageDialog(this.owner.tablePanel, messageText);
                            return;
                        }
                        // Items come from the held panel because the owner's cart was emptied
                        // above.
                        ReportUtils.exportOrderPdf(tabID, cartPanel.cartItems);
                    } catch (Exception ex) {
                        System.err.println(ex.getMessage());
                        JOptionPane.showMessageDialog(this.owner.tablePanel, "Error!!! Please check printer connection");
                    }
                }
            }
        } else if (button == this.owner.sellButton) {
            // With nothing due, the net total is recorded as paid: a net of 420 with 500 tendered
            // stores PAID 420 and AMOUNT_ACTUALLY_PAID 500.
            if(dueAmount.compareTo(BigDecimal.ZERO) == 0) paid=netTotalPrice;
            Map saleParams = new HashMap<>();
            saleParams.put("INVOICE_NUMBER",this.owner.invoiceNumber);
            saleParams.put("TOTAL_PRICE",this.owner.totalPrice);
            saleParams.put("TOTAL_VAT_AMOUNT",this.owner.totalVat);
            saleParams.put("TAX_AND_CHARGES",taxAndSurcharges);
            saleParams.put("DISCOUNT",discountAmount);
            saleParams.put("NET_TOTAL_PRICE",netTotalPrice);
            saleParams.put("AMOUNT_ACTUALLY_PAID",amountActuallyPaid);
            saleParams.put("PAID",paid);
            saleParams.put("DUE_AMOUNT",dueAmount);
            saleParams.put("DUE_NOTE","");
            saleParams.put("CHANGE",returnAmount);
            saleParams.put("CUSTOMER_NAME",customerName);
            saleParams.put("CUSTOMER_PHONE",customerPhone);
            saleParams.put("CUSTOMER_ADDRESS",customerAddress);
            saleParams.put("CUSTOMER_EMAIL",customerEmail);
            saleParams.put("REMINDER_DATE", "2099-12-31");
            saleParams.put("EMPLOYEE_ID", MainFrame.userId);

            boolean isCustomerValid = true;

            // A name is required only when the due amount is above zero.
            if(dueAmount.compareTo(BigDecimal.ZERO)==1) {
                if (customerName.equals(""))
                    isCustomerValid = false;
            }

            if(isCustomerValid) {
                int confirm = JOptionPane.showConfirmDialog(this.owner.totalsPanel, "Complete sale transaction?", "Complete Sale", JOptionPane.YES_NO_OPTION);

                if (confirm == JOptionPane.OK_OPTION) {
                    // The new balance is set before the transaction call and even when no session
                    // is attached.
                    MainFrame.newBalance = MainFrame.currentBalance.add(paid);
                    if (this.owner.session != null)
                        this.owner.session.salesTransactions(this.owner.cartItems, saleParams, ReportUtils.toStorageDate(date));
                    this.owner.clearCart();
                }
            } else {
                JOptionPane.showMessageDialog(this.owner.topPanel, "Must provide customer name as payment is not complete");
            }
        }
    }
}
