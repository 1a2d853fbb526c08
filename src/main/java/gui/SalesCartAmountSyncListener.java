/*
 * Keeps the derived money fields of a SalesCartPanel in step as the user edits them. One instance
 * listens on each of four documents, and recalculate works out which field changed by comparing
 * document identity. A change to the total price sets tax and net price; a change to the discount
 * sets net price; a change to the net price or amount paid sets due and return. Setting
 * netPriceField from the first two branches fires that field's own listener, so due and return are
 * updated in a chain.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class SalesCartAmountSyncListener implements DocumentListener {
    private SalesCartPanel owner;

    SalesCartAmountSyncListener(SalesCartPanel owner) {
        this.owner = owner;
    }

    /**
     * setText on a watched field replaces its content, which raises a remove event and then an
     * insert event. The fields are therefore recomputed twice, and the insert pass leaves the
     * final values.
     */
    private void recalculate(DocumentEvent e) {
        try {
            Document document = e.getDocument();
            String text;

            // The event's document is compared by reference with each field's document, so only
            // the branch for the field that changed runs.
            if (document == this.owner.totalPriceField.getDocument()) {
                text = document.getText(0, document.getLength());
                BigDecimal totalPrice = ReportUtils.parseMoney(text);
                BigDecimal totalVat = ReportUtils.parseMoney(this.owner.totalVatField.getText());
                BigDecimal discount = ReportUtils.parseMoney(this.owner.discountField.getText());
                // The surcharge is derived from the total price only in this branch; the discount
                // branch reuses the value already shown in taxField.
                BigDecimal surcharge = ReportUtils.percentOf(totalPrice, MainFrame.taxAndChargesPercentage);
                this.owner.taxField.setText(ReportUtils.toMoneyString(surcharge));
                // Worked example: a total of 100, VAT of 5, surcharge of 2 and discount of 7 give
                // a net price of 100.
                BigDecimal netPrice = totalPrice.add(totalVat).add(surcharge).subtract(discount);
                this.owner.netPriceField.setText(ReportUtils.toMoneyString(netPrice));
            } else if (document == this.owner.discountField.getDocument()) {
                text = document.getText(0, document.getLength());
                BigDecimal discount = ReportUtils.parseMoney(text);
                BigDecimal totalPrice = ReportUtils.parseMoney(this.owner.totalPriceField.getText());
                BigDecimal totalVat = ReportUtils.parseMoney(this.owner.totalVatField.getText());
                BigDecimal surcharge = ReportUtils.parseMoney(this.owner.taxField.getText());
                BigDecimal netPrice = totalPrice.add(totalVat).add(surcharge).subtract(discount);
                this.owner.netPriceField.setText(ReportUtils.toMoneyString(netPrice));
            } else if (document == this.owner.netPriceField.getDocument()) {
                text = document.getText(0, document.getLength());
                BigDecimal netPrice = ReportUtils.parseMoney(text);
                BigDecimal amountPaid = ReportUtils.parseMoney(this.owner.amountPaidField.getText());
                BigDecimal dueAmount = netPrice.subtract(amountPaid);

                // Due and return are each floored at zero. With a net price of 100 and 120 paid,
                // due is 0 and return is 20; with 80 paid, due is 20 and return is 0.
                if (dueAmount.compareTo(new BigDecimal(0)) == -1) {
                    this.owner.dueField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    this.owner.dueField.setText(ReportUtils.toMoneyString(dueAmount));
                }

                BigDecimal returnAmount = amountPaid.subtract(netPrice);

                if (returnAmount.compareTo(new BigDecimal(0)) == -1) {
                    this.owner.returnField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    this.owner.returnField.setText(ReportUtils.toMoneyString(returnAmount));
                }
            } else if (document == this.owner.amountPaidField.getDocument()) {
                // This branch mirrors the net-price branch, but reads the paid amount from the
                // event and the net price from its field.
                text = document.getText(0, document.getLength());
                BigDecimal amountPaid = ReportUtils.parseMoney(text);
                BigDecimal netPrice = ReportUtils.parseMoney(this.owner.netPriceField.getText());
                BigDecimal dueAmount = netPrice.subtract(amountPaid);

                if (dueAmount.compareTo(new BigDecimal(0)) == -1) {
                    this.owner.dueField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    this.owner.dueField.setText(ReportUtils.toMoneyString(dueAmount));
                }

                BigDecimal returnAmount = amountPaid.subtract(netPrice);

                if (returnAmount.compareTo(new BigDecimal(0)) == -1) {
                    this.owner.returnField.setText(ReportUtils.toMoneyString(new BigDecimal(0)));
                } else {
                    this.owner.returnField.setText(ReportUtils.toMoneyString(returnAmount));
                }
            }
        } catch (Exception ex) {
            // Any exception thrown while reading or parsing is only printed, and fields not yet
            // updated keep their previous text.
            ex.printStackTrace();
        }

    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        this.recalculate(e);
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        this.recalculate(e);
    }

    /**
     * Plain text fields raise changedUpdate for attribute changes, not for text edits, so nothing
     * is recomputed here.
     */
    @Override
    public final void changedUpdate(DocumentEvent e) {
    }
}
