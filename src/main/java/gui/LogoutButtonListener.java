/*
 * Asks the user to confirm logging out. On Yes it calls clear() on the dashboard panel's logout
 * handler, and does nothing if no handler has been set.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class LogoutButtonListener implements ActionListener
{
    private DashboardPanel panel;

    LogoutButtonListener(DashboardPanel dashboardPanel)
    {
        panel = dashboardPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {

        int r = JOptionPane.showConfirmDialog(null,
                "Are you sure you want to Log Out?", "Log Out",
                JOptionPane.YES_NO_OPTION);
        // Choosing No or closing the dialog leaves the session as it is.
        if (r == JOptionPane.YES_OPTION)
        {
            if(panel.logoutListener != null)
            {
                panel.logoutListener.clear();
            }
        }
    }

}
