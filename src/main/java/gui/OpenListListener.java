/*
 * On each action, opens a new date picker dialog with no owner, given the profit report panel's
 * from-date button and from-date text field.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenListListener implements ActionListener
{
    private ProfitReportPanel view;

    OpenListListener(ProfitReportPanel profitReportPanel)
    {
        view = profitReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        DatePickerDialog d = new DatePickerDialog(null,view.fromDateButton,view.fromDateField);
        d.setVisible(true);
    }

}
