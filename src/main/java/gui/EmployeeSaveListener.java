/*
 * Saves a new employee from the form in add mode. The trimmed inputs and the chosen role go into a
 * map under NEW_* keys for the handler's addEmployee, and then the form is reset. Email and salary
 * may be blank. A missing name, phone, address, username or password shows one combined message
 * and keeps the form as typed.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class EmployeeSaveListener implements ActionListener {
    private EmployeePanel owner;

    EmployeeSaveListener(EmployeePanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
      MainFrame.getUserRole().trim();
      String name = this.owner.nameField.getText().trim();
      String phone = this.owner.phoneField.getText().trim();
      String email = this.owner.emailField.getText().trim();
      String address = this.owner.addressArea.getText().trim();
      String username = this.owner.usernameField.getText().trim();
      String password = this.owner.passwordField.getText().trim();
      String salary = this.owner.salaryField.getText().trim();
      // This is the combo box text, USER unless the admin changed it.
      String role = String.valueOf(this.owner.roleBox.getSelectedItem());
      if (!name.equals("") && !phone.equals("") && !address.equals("") && !username.equals("") && !password.equals("")) {
         Map values = new HashMap();
         values.put("NEW_NAME", name);
         values.put("NEW_ROLE", role);
         values.put("NEW_PHONE", phone);
         values.put("NEW_EMAIL", email);
         values.put("NEW_ADDRESS", address);
         values.put("NEW_USERNAME", username);
         values.put("NEW_PASSWORD", password);
         values.put("NEW_SALARY", salary);
         if (this.owner.handler != null) {
            this.owner.handler.addEmployee(values);
         }

         // Resetting leaves add mode and disables ADD, so the same entry cannot be added twice by
         // another click.
         EmployeePanel.resetForm(this.owner);
      } else {
         JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Name, Phone, Address, Username and Password");
      }

   }
}
