/*
 * Saves an edit of the employee shown in the form. The logged-in role decides which values come
 * from the form and which are copied unchanged from the stored record in selectedEmployee. The
 * result is one map of ID plus EDITTED_* keys passed to the handler's updateEmployee. Required
 * fields are checked in a fixed order and only the first missing one is reported. On success the
 * form is reset; on failure it stays as typed so the user can correct it.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

final class EmployeeEditSaveListener implements ActionListener {
    private EmployeePanel owner;

    EmployeeEditSaveListener(EmployeePanel owner) {
      this.owner = owner;
   }

   public final void actionPerformed(ActionEvent event) {
        String name = "";
        String phone = "";
        String email = "";
        String address = "";
        String username = "";
        String password = "";
        String salary = "";
        String selectedRole = "";

        // Filled only when validation passes, and each success branch puts the same nine keys, so
        // the handler gets a full record every time.
        Map values = new HashMap();
        String role = MainFrame.getUserRole();
        // selectedEmployee is read before any branch, so a record must have been loaded by
        // showEmployee before EDIT is pressed. valueOf and trim let a numeric or padded ID match
        // the user's ID: 7 and " 7" both become "7".
        String selectedId = String.valueOf(this.owner.selectedEmployee.get("ID")).trim();
        String currentId = MainFrame.getUserId().trim();
        // A role that is neither exactly USER nor exactly ADMIN saves nothing.
        if (role.equals("USER"))
        {
            // Only the two login fields are read from the form in this branch.
            username = this.owner.usernameField.getText().trim();
            password = this.owner.passwordField.getText().trim();
            if (username.equals(""))
            {
                JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Username");
            }
            else if (password.equals(""))
            {
                JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Password");
            }
            else
            {
                // Name, role, contact data and salary are copied from the stored record, so any
                // text changed in those fields is not sent.
                values.put("ID", this.owner.selectedEmployee.get("ID"));
                values.put("EDITTED_NAME", this.owner.selectedEmployee.get("NAME"));
                values.put("EDITTED_ROLE", this.owner.selectedEmployee.get("ROLE"));
                values.put("EDITTED_PHONE", this.owner.selectedEmployee.get("PHONE"));
                values.put("EDITTED_EMAIL", this.owner.selectedEmployee.get("EMAIL"));
                values.put("EDITTED_ADDRESS", this.owner.selectedEmployee.get("ADDRESS"));
                values.put("EDITTED_USERNAME", username);
                values.put("EDITTED_PASSWORD", password);
                values.put("EDITTED_SALARY", this.owner.selectedEmployee.get("SALARY"));
                if (this.owner.handler != null)
                {
                    this.owner.handler.updateEmployee(values);
                }

                // Resetting disables EDIT, clears the fields and drops selectedEmployee, so a
                // repeated click cannot resend this record.
                EmployeePanel.resetForm(this.owner);
            }
        }
        else if (role.equals("ADMIN"))
        {
            // On the admin's own record every field, including login, is taken from the form. For
            // another employee the login values stay as stored.
            if (currentId.equals(selectedId))
            {
                salary = this.owner.salaryField.getText().trim();
                name = this.owner.nameField.getText().trim();
                phone = this.owner.phoneField.getText().trim();
                email = this.owner.emailField.getText().trim();
                address = this.owner.addressArea.getText().trim();
                selectedRole = String.valueOf(this.owner.roleBox.getSelectedItem());
                username = this.owner.usernameField.getText().trim();
                password = this.owner.passwordField.getText().trim();
                // Email and salary may be empty. The rest are checked in this order, so with both
                // name and phone empty only the name message appears.
                if (name.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Name");
                }
                else if (phone.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Phone");
                }
                else if (address.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Address");
                }
                else if (username.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Username");
                }
                else if (password.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Password");
                }
                else
                {
                    values.put("ID", this.owner.selectedEmployee.get("ID"));
                    values.put("EDITTED_NAME", name);
                    values.put("EDITTED_ROLE", selectedRole);
                    values.put("EDITTED_PHONE", phone);
                    values.put("EDITTED_EMAIL", email);
                    values.put("EDITTED_ADDRESS", address);
                    values.put("EDITTED_USERNAME", username);
                    values.put("EDITTED_PASSWORD", password);
                    // Salary is sent as the trimmed text, without parsing it as a number.
                    values.put("EDITTED_SALARY", salary);
                    if (this.owner.handler != null)
                    {
                        this.owner.handler.updateEmployee(values);
                    }

                    EmployeePanel.resetForm(this.owner);
                }
            }
            else
            {
                // Username and password are not read here because showEmployee blanks them for
                // other employees' records; reading them would send empty strings.
                name = this.owner.nameField.getText().trim();
                phone = this.owner.phoneField.getText().trim();
                email = this.owner.emailField.getText().trim();
                address = this.owner.addressArea.getText().trim();
                salary = this.owner.salaryField.getText().trim();
                selectedRole = String.valueOf(this.owner.roleBox.getSelectedItem());
                // Only three fields are required here, since the login values come from the stored
                // record.
                if (name.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Name");
                }
                else if (phone.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Phone");
                }
                else if (address.equals(""))
                {
                    JOptionPane.showMessageDialog(this.owner.detailPanel, "Must Provide Address");
                }
                else
                {
                    values.put("ID", this.owner.selectedEmployee.get("ID"));
                    values.put("EDITTED_NAME", name);
                    values.put("EDITTED_ROLE", selectedRole);
                    values.put("EDITTED_PHONE", phone);
                    values.put("EDITTED_EMAIL", email);
                    values.put("EDITTED_ADDRESS", address);
                    // Passing the stored login through keeps the employee's existing credentials
                    // after the update.
                    values.put("EDITTED_USERNAME", this.owner.selectedEmployee.get("USERNAME"));
                    values.put("EDITTED_PASSWORD", this.owner.selectedEmployee.get("PASSWORD"));
                    values.put("EDITTED_SALARY", salary);
                    if (this.owner.handler != null)
                    {
                        this.owner.handler.updateEmployee(values);
                    }

                    EmployeePanel.resetForm(this.owner);
                }
            }
        }

    }
}
