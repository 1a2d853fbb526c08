/*
 * Handles the add checkbox. Ticking it opens the employee form in add mode, but only for the ADMIN
 * role; anyone else has the tick undone and sees a warning. Unticking it resets the form.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class AddToggleListener implements ActionListener {
    private EmployeePanel owner;

    AddToggleListener(EmployeePanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      if (this.owner.addCheck.isSelected()) {
         // The role is trimmed before the comparison, so surrounding spaces do not block an admin.
         if (!MainFrame.getUserRole().trim().equals("ADMIN")) {
            // The tick is undone so the checkbox does not show add mode after the user was
            // refused.
            this.owner.addCheck.setSelected(false);
            JOptionPane.showMessageDialog(null, "You don't have permission to add new employee");
         } else {
            EmployeePanel.startAdding(this.owner);
         }
      } else {
         EmployeePanel.resetForm(this.owner);
      }

   }
}
