/*
 * When a customer name is picked in the list, asks the record handler to load that customer's
 * details and then tells the customer panel a selection happened. The panel is notified even when
 * no handler is set.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class CustomerSelectionListener implements ListSelectionListener {
    private CustomerListPanel owner;

    CustomerSelectionListener(CustomerListPanel owner) {
      this.owner = owner;
   }

   public final void valueChanged(ListSelectionEvent event) {
      // Skips the events fired while the selection is still changing, so each pick loads details
      // once.
      if (!event.getValueIsAdjusting()) {
         Object selected = this.owner.list.getSelectedValue();
         // A cleared selection gives null and is ignored.
         if (selected != null) {
            String name = selected.toString();
            System.out.println(name + " is selected");
            if (this.owner.owner.handler != null) {
               this.owner.owner.handler.loadCustomerDetails(name, "customer");
            }

            CustomerPanel.customerSelected(this.owner.owner);
         }
      }

   }
}
