/*
 * Action listener that empties both date text fields of the profit report panel it was built with,
 * clearing the chosen report range.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ClearFieldsListener implements ActionListener
{
    private ProfitReportPanel view;

    ClearFieldsListener(ProfitReportPanel pnl)
    {
        view = pnl;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        view.fromDateField.setText("");
        view.toDateField.setText("");
    }

}
