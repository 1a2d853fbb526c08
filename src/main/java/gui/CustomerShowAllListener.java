/*
 * Handles the All button by replacing the customer list with the full name array held on
 * MainFrame, dropping any search result shown.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CustomerShowAllListener implements ActionListener {
    private CustomerListPanel owner;

    CustomerShowAllListener(CustomerListPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.setItems(MainFrame.customerNames);
   }
}
