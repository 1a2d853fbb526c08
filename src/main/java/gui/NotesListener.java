/*
 * On each click, opens a new notes dialog over the given frame, passing null as its second
 * argument and the dashboard panel's current record handler.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class NotesListener implements ActionListener
{
    private JFrame frame;
    private DashboardPanel panel;

    NotesListener(DashboardPanel dashboardPanel, JFrame frm)
    {
        panel = dashboardPanel;
        frame = frm;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        NotesDialog dia = new NotesDialog(this.frame,null,panel.reportHandler);
        dia.setVisible(true);
    }

}
