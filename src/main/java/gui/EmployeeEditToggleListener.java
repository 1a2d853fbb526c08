/*
 * Handles clicks on the employee panel's edit checkbox. A ticked box is unticked again and, if an
 * employee is selected, editing starts according to the current user's role. An unticked box
 * disables the edit button and stops editing.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class EmployeeEditToggleListener implements ActionListener {
    private EmployeePanel owner;

    EmployeeEditToggleListener(EmployeePanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      if (this.owner.editCheck.isSelected()) {
         this.owner.editCheck.setSelected(false);
         if (this.owner.selectedEmployee == null) {
            JOptionPane.showMessageDialog(this.owner.listPanel, "Select an employee first");
            this.owner.editCheck.setSelected(false);
            return;
         }

         String role = MainFrame.getUserRole();
         String.valueOf(this.owner.selectedEmployee.get("ROLE")).trim();
         String selectedId = String.valueOf(this.owner.selectedEmployee.get("ID")).trim();
         String currentId = MainFrame.getUserId().trim();
         // IDs are trimmed before comparing, so "7" and " 7" count as the same record. A USER may
         // edit only their own record, and a role other than USER or ADMIN starts nothing.
         if (role.equals("USER") && !currentId.equals(selectedId)) {
            JOptionPane.showMessageDialog(null, "You do not have permission to edit this user's info");
            this.owner.editCheck.setSelected(false);
         } else if (role.equals("USER")) {
            EmployeePanel.startUserEdit(this.owner);
         } else if (role.equals("ADMIN")) {
            // An admin may edit any record, and ownRecord tells startAdminEdit whether it is their
            // own.
            boolean ownRecord = currentId.equals(selectedId);
            EmployeePanel.startAdminEdit(this.owner, ownRecord);
         }
      } else {
         this.owner.editCheck.setSelected(false);
         this.owner.editButton.setEnabled(false);
         EmployeePanel.stopEditing(this.owner, false);
      }

   }
}
