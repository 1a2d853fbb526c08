/*
 * On the search button, and only while ProductPanel is in add or edit mode, shapes the form for
 * the chosen category. Medicinals highlights its fields, puts ReportUtils.formatPercent() in the
 * message label and rewrites the selling price through parseMoney and toMoneyString. Any other
 * non-empty category highlights the other fields and clears the message.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class ProductSearchButtonListener implements ActionListener {

    private ProductPanel productPanel;

    ProductSearchButtonListener(ProductPanel productPanel) {
        this.productPanel = productPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        // A null combo selection is treated as empty text, which leaves the form untouched.
        String item = productPanel.categoryComboBox.getSelectedItem() == null ? "" : productPanel.categoryComboBox.getSelectedItem().toString();
        if (productPanel.addCheckBox.isSelected() || productPanel.editCheckBox.isSelected()) {

            if(item.equals("")){
                // do nothing
            } else if(item.equals("Medicinals")){
                
                productPanel.highlightMedicinalFields();

                productPanel.messageLabel.setText(ReportUtils.formatPercent());
                String sellingPrice = productPanel.sellingPriceField.getText().trim();
                BigDecimal price = ReportUtils.parseMoney(sellingPrice);
                // Rewrites whatever was typed into the money text that toMoneyString produces from
                // the parsed value.
                productPanel.sellingPriceField.setText(ReportUtils.toMoneyString(price));
            } else {
                productPanel.highlightNonMedicinalFields();
                productPanel.messageLabel.setText("");
            }

            
        }

    }
}
