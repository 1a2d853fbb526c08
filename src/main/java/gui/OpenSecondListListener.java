/*
 * On each action, opens a new date picker dialog with no owner, given the profit report panel's
 * to-date button and to-date text field, for the end of the range.
 */
package gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenSecondListListener implements ActionListener
{
    private ProfitReportPanel view;

    OpenSecondListListener(ProfitReportPanel profitReportPanel)
    {
        view = profitReportPanel;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        DatePickerDialog d = new DatePickerDialog(null,view.toDateButton,view.toDateField);
        d.setVisible(true);
    }

}
