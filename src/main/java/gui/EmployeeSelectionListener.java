/*
 * When an employee name is picked, leaves any add or edit mode, clears the form, and then asks the
 * handler to load that employee's details. Intermediate adjusting events and empty selections are
 * ignored.
 */
package gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class EmployeeSelectionListener implements ListSelectionListener {
    private EmployeeListPanel owner;

    EmployeeSelectionListener(EmployeeListPanel owner) {
      this.owner = owner;
   }

   public final void valueChanged(ListSelectionEvent event) {
      if (!event.getValueIsAdjusting()) {
         Object selected = this.owner.list.getSelectedValue();
         if (selected != null) {
            String name = selected.toString();
            System.out.println(name + " is selected");
            // Clearing runs before the load, so leftover input from an unfinished add or edit is
            // dropped first.
            this.owner.owner.cancelEdit();
            if (this.owner.owner.handler != null) {
               this.owner.owner.handler.loadEmployeeDetails(name, "employee");
            }

         }
      }
   }
}
