package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StockLowActionListener
implements ActionListener {
    private DashboardSummaryPanel dashboard;

    StockLowActionListener(DashboardSummaryPanel dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * Passes "dashboard" to the listener's createStockLowDialog. A click does nothing while no listener is
     * set.
     */
    @Override
    public final void actionPerformed(ActionEvent e) {
        if (this.dashboard.listener != null) {
            this.dashboard.listener.createStockLowDialog("dashboard");
        }
    }
}
