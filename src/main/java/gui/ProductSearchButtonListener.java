package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

final class ProductSearchButtonListener implements ActionListener {

    private ProductPanel mainFrame;

    ProductSearchButtonListener(ProductPanel mainFrame) {
        this.mainFrame = mainFrame;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {

        // A null selection becomes an empty string, so the category checks below never see null
        // and an empty category does nothing.
        String item = mainFrame.categoryComboBox.getSelectedItem() == null ? "" : mainFrame.categoryComboBox.getSelectedItem().toString();
        // This only acts while add or edit mode is ticked; otherwise the click leaves the form
        // unchanged.
        if (mainFrame.addCheckBox.isSelected() || mainFrame.editCheckBox.isSelected()) {

            if(item.equals("")){
                // do nothing
            } else if(item.equals("Medicinals")){
                
                mainFrame.highlightMedicinalFields();

                mainFrame.messageLabel.setText(ReportUtils.formatPercent());
                String sellingPrice = mainFrame.sellingPriceField.getText().trim();
                BigDecimal price = ReportUtils.parseMoney(sellingPrice);
                // The selling price is parsed and written back so the field shows the money format
                // before the price is used.
                mainFrame.sellingPriceField.setText(ReportUtils.toMoneyString(price));
            } else {
                mainFrame.highlightNonMedicinalFields();
                mainFrame.messageLabel.setText("");
            }

            
        }

    }
}
