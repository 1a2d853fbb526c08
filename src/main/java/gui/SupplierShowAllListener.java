package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SupplierShowAllListener implements ActionListener {

    private CustomerSearchPanel panel;

    SupplierShowAllListener(CustomerSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Fills the list with MainFrame.supplierNames, whatever the search field holds.
        panel.setItems(MainFrame.supplierNames);
    }
}
