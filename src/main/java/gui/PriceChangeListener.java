/*
 * Keeps the product panel's buying price in step with its selling price. On each insert or remove
 * in a watched document, the buying price is recomputed and written to buyingPriceField, but only
 * when that document belongs to the selling-price field and the category combo shows "Medicinals".
 * Other categories and other documents leave the buying price alone.
 */
package gui;

import java.math.BigDecimal;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

final class PriceChangeListener implements DocumentListener {

    private ProductPanel productPanel;

    PriceChangeListener(ProductPanel productPanel) {
        this.productPanel = productPanel;
    }

    private void updateTotal(DocumentEvent e) {
        try {

            Document doc = e.getDocument();
            // A null combo selection becomes "", which fails the "Medicinals" check, so nothing is
            // written.
            String item = productPanel.categoryComboBox.getSelectedItem() == null ? "" : productPanel.categoryComboBox.getSelectedItem().toString();

            if (doc == productPanel.sellingPriceField.getDocument() && item.equals("Medicinals")) {
                String str = doc.getText(0, doc.getLength());
                BigDecimal sellingPrice = ReportUtils.parseMoney(str);
                BigDecimal vat = ReportUtils.percentOf(sellingPrice,MainFrame.fixedMrpPercentage);
                // The buying price is the selling price minus the share that percentOf takes at
                // MainFrame.fixedMrpPercentage.
                BigDecimal buyingPrice = sellingPrice.subtract(vat);
                productPanel.buyingPriceField.setText(ReportUtils.toMoneyString(buyingPrice));
            }

        } catch (Exception ex) {
            // Any exception is printed and swallowed here, so it does not reach the code that
            // changed the document.
            ex.printStackTrace();
        }
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        updateTotal(e);
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        updateTotal(e);
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        // DO NOTHING
    }

}
