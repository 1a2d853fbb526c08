/*
 * Runs a customer search from the list panel's text field. The trimmed text goes to the record
 * handler tagged "customer"; blank input, such as only spaces, just shows a prompt.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class CustomerSearchListener implements ActionListener {
    private CustomerListPanel owner;

    CustomerSearchListener(CustomerListPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      String text = this.owner.searchField.getText().trim();
      if (text.equals("")) {
         JOptionPane.showMessageDialog(this.owner.topPanel, "Enter some text to search");
      } else if (this.owner.owner.handler != null) {
         this.owner.owner.handler.searchCustomers(text, "customer");
      }

   }
}
