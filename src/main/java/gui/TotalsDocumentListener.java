/*
 * Recomputes a SaleItemPanel's derived price fields whenever text is inserted into or removed from
 * one of its four editable fields. The source field is found by comparing documents. A quantity or
 * disc. MRP change refreshes the total and VAT amount, a disc. percent change rewrites the disc.
 * amount, and a disc. amount change rewrites the disc. MRP. Those writes fire the listeners on the
 * written fields, so one disc. percent edit cascades through disc. amount and disc. MRP to the
 * total and VAT.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

    final class TotalsDocumentListener implements DocumentListener{

        private SaleItemPanel saleItemPanel;
        
        TotalsDocumentListener(SaleItemPanel saleItemPanel){
            this.saleItemPanel = saleItemPanel;
        }
        
        /**
         * Any exception from getText or parsing is printed and swallowed, so input that cannot be
         * parsed leaves the dependent fields as they were.
         */
        private void updateTotals(DocumentEvent e) {
            try {
                Document doc = e.getDocument();
                // Each branch writes only to fields other than the one whose document is
                // notifying. Swing forbids changing a document from inside its own notification.
                if (doc == saleItemPanel.quantityField.getDocument()) {
                    BigDecimal quantity = ReportUtils.parseMoney(doc.getText(0, doc.getLength()));
                    BigDecimal mrp = ReportUtils.parseMoney(saleItemPanel.discMrpField.getText());
                    BigDecimal vatPercent = ReportUtils.parseMoney(saleItemPanel.vatPercentField.getText());
                    BigDecimal vatAmount = ReportUtils.percentOf(mrp, vatPercent);
                    // The total uses the discounted price from discMrpField: quantity 3 at 50
                    // gives 150. The VAT field is quantity times the per-unit VAT on that same
                    // price.
                    BigDecimal netAmount = quantity.multiply(mrp);
                    saleItemPanel.totalPriceField.setText(ReportUtils.toMoneyString(netAmount));
                    BigDecimal netVatAmount = quantity.multiply(vatAmount);
                    saleItemPanel.vatAmountField.setText(ReportUtils.toMoneyString(netVatAmount));
                } //based on this discount percent display the discount amount
                else if (doc == saleItemPanel.discPercentField.getDocument()) {
                    BigDecimal discPercent = ReportUtils.parseMoney(doc.getText(0, doc.getLength()));
                    // set the discount amount
                    BigDecimal mrp = ReportUtils.parseMoney(saleItemPanel.mrpField.getText());
                    BigDecimal discountAmount = ReportUtils.percentOf(mrp, discPercent);
                    saleItemPanel.discAmountField.setText(ReportUtils.toMoneyString(discountAmount));
                } // need to update the disc.mrp text field based on this
                else if (doc == saleItemPanel.discAmountField.getDocument()) {
                    BigDecimal discountAmount = ReportUtils.parseMoney(doc.getText(0, doc.getLength()));
                    // set the discounted mrp
                    BigDecimal mrp = ReportUtils.parseMoney(saleItemPanel.mrpField.getText());
                    BigDecimal newMrp = mrp.subtract(discountAmount);
                    saleItemPanel.discMrpField.setText(ReportUtils.toMoneyString(newMrp));
                } // need to update the total and vat amount fields
                else if (doc == saleItemPanel.discMrpField.getDocument()) {
                    BigDecimal mrp = ReportUtils.parseMoney(doc.getText(0, doc.getLength()));
                    BigDecimal quantity = ReportUtils.parseMoney(saleItemPanel.quantityField.getText());
                    BigDecimal vatPercent = ReportUtils.parseMoney(saleItemPanel.vatPercentField.getText());                
                    BigDecimal vatAmount = ReportUtils.percentOf(mrp,vatPercent);
                    BigDecimal netAmount = quantity.multiply(mrp);
                    saleItemPanel.totalPriceField.setText(ReportUtils.toMoneyString(netAmount));
                    BigDecimal netVatAmount = quantity.multiply(vatAmount);
                    saleItemPanel.vatAmountField.setText(ReportUtils.toMoneyString(netVatAmount));
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
        
        @Override
        public final void insertUpdate(DocumentEvent e) {
            updateTotals(e);
        }

        @Override
        public final void removeUpdate(DocumentEvent e) {
            updateTotals(e);
        }

        /**
         * Attribute-only changes do not alter the text, so nothing is recalculated.
         */
        @Override
        public final void changedUpdate(DocumentEvent e) {
            
        }
    }
