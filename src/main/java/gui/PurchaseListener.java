/*
 * On each click, builds a new purchase wish cart dialog over the frame and stores it in the
 * dashboard's purchaseDialog field, where updatePurchaseItems reaches it. It then shows the
 * dialog.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

final class PurchaseListener implements ActionListener
{
    private JFrame frame;
    private DashboardPanel panel;

    PurchaseListener(DashboardPanel dashboardPanel, JFrame frm)
    {
        panel = dashboardPanel;
        frame = frm;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        panel.purchaseDialog = new PurchaseWishCartDialog(this.frame,null,panel.reportHandler);
        panel.purchaseDialog.setVisible(true);
    }

}
