/*
 * Handles the All button by putting the full employee name array held on MainFrame back into the
 * list, replacing any search result.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EmployeeShowAllListener implements ActionListener {
    private EmployeeListPanel owner;

    EmployeeShowAllListener(EmployeeListPanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      this.owner.setItems(MainFrame.employeeNames);
   }
}
