/*
 * Keeps the cart's derived money fields in step as the user edits them. Each document change is
 * matched to the field it came from, and only the fields downstream of it are recomputed: subtotal
 * sets tax and net payable, discount sets net payable, and net payable or amount paid sets due and
 * return. Values are parsed and formatted through ReportUtils, and any failure is printed rather
 * than thrown.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

// Recalculates the dependent cart amounts whenever one of the amount fields changes.
final class AmountSyncListener implements DocumentListener {

    private CartPanel form;

    AmountSyncListener(CartPanel panel) {
        this.form = panel;
    }

    /**
     * The branch is chosen by the identity of the changed document; a document that belongs to
     * none of the four fields matches no branch and changes nothing.
     */
    private void updateAmounts(DocumentEvent e) {
        try {
            Document doc = e.getDocument();
            if (doc == form.totalPriceField.getDocument()) {
                String subTotal = doc.getText(0, doc.getLength());
                BigDecimal subt = ReportUtils.parseMoney(subTotal);
                BigDecimal vat = ReportUtils.parseMoney(form.totalVatField.getText());
                BigDecimal discount = ReportUtils.parseMoney(form.discountField.getText());
                // Tax is the configured percentage of the subtotal. Net payable is subtotal plus
                // VAT plus tax minus discount, for example 100 + 5 + 2 - 10 = 97.
                BigDecimal tax = ReportUtils.percentOf(subt, MainFrame.taxAndChargesPercentage);
                form.taxField.setText(ReportUtils.toMoneyString(tax));
                BigDecimal netPay = subt.add(vat).add(tax).subtract(discount);
                form.netPayableField.setText(ReportUtils.toMoneyString(netPay));
            } else if (doc == form.discountField.getDocument()) {
                String dS = doc.getText(0, doc.getLength());
                BigDecimal discount = ReportUtils.parseMoney(dS);
                BigDecimal subt = ReportUtils.parseMoney(form.totalPriceField.getText());
                BigDecimal vat = ReportUtils.parseMoney(form.totalVatField.getText());
                // Reuses the tax already shown instead of recomputing it, so tax is recalculated
                // only when the subtotal changes.
                BigDecimal tax = ReportUtils.parseMoney(form.taxField.getText());
                BigDecimal netPay = subt.add(vat).add(tax).subtract(discount);
                form.netPayableField.setText(ReportUtils.toMoneyString(netPay));
            } else if (doc == form.netPayableField.getDocument()) {
                String netPayable = doc.getText(0, doc.getLength());
                BigDecimal netPay = ReportUtils.parseMoney(netPayable);
                BigDecimal paid = ReportUtils.parseMoney(form.amountPaidField.getText());
                // Due and return are mirror-image differences clamped at zero. Net 97 with paid
                // 100 gives due 0 and return 3; paid 90 gives due 7 and return 0.
                BigDecimal due = netPay.subtract(paid);
                if (due.compareTo(new BigDecimal(0)) == -1) {
                    form.dueField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    form.dueField.setText(ReportUtils.toMoneyString(due));
                }
                BigDecimal returned = paid.subtract(netPay);
                if (returned.compareTo(new BigDecimal(0)) == -1) {
                    form.returnField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    form.returnField.setText(ReportUtils.toMoneyString(returned));
                }
            } else if (doc == form.amountPaidField.getDocument()) {
                String amountPaid = doc.getText(0, doc.getLength());
                BigDecimal paid = ReportUtils.parseMoney(amountPaid);
                BigDecimal netPay = ReportUtils.parseMoney(form.netPayableField.getText());
                // Applies the same clamped due and return rule as the net-payable branch, starting
                // from the paid amount.
                BigDecimal due = netPay.subtract(paid);
                if (due.compareTo(new BigDecimal(0)) == -1) {
                    form.dueField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    form.dueField.setText(ReportUtils.toMoneyString(due));
                }
                BigDecimal returned = paid.subtract(netPay);
                if (returned.compareTo(new BigDecimal(0)) == -1) {
                    form.returnField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    form.returnField.setText(ReportUtils.toMoneyString(returned));
                }
            }
        } catch (Exception ex) {
            // Parse and document errors are printed and swallowed; the dependent fields keep their
            // last values.
            ex.printStackTrace();
        }
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        updateAmounts(e);
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        updateAmounts(e);
    }

    /**
     * Attribute changes don't alter the text, so no recalculation is done.
     */
    @Override
    public final void changedUpdate(DocumentEvent e) {
    }
}
