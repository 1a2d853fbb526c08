package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowAllListener2 implements ActionListener {

    private CustomerSearchPanel panel;

    ShowAllListener2(CustomerSearchPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Fills the list with MainFrame.supplierNames, whatever the search field holds.
        panel.setItems(MainFrame.supplierNames);
    }
}
