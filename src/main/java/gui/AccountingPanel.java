/*
 * Hosts the accounting screen: a titled header above two tabs, one for expenses and one for
 * income. The caller supplies one RecordHandler through updateData, and the panel passes it to
 * both sub-panels. clearData resets both sub-panels. The getters let outside code reach each
 * sub-panel directly.
 */
package gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public final class AccountingPanel extends JPanel {

    private ExpensePanel expensePanel;
    private IncomePanel incomePanel;
    private JTabbedPane tabs;

    public AccountingPanel() {
        super();

        setLayout(new BorderLayout());

        expensePanel = new ExpensePanel();
        incomePanel = new IncomePanel();

        tabs = new JTabbedPane(JTabbedPane.TOP);
        tabs.addTab("Expense", expensePanel);
        tabs.addTab("Income", incomePanel);

        add(ReportUtils.createTitledPanel("Accounting"), BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);

    }

    /**
     * Hands the same handler to both tabs, so expense and income actions report to one place. The
     * two panels take it through differently named setters.
     */
    public final void updateData(RecordHandler listener) {

        expensePanel.setCallback(listener);
        incomePanel.setListener(listener);
    }

    public final void clearData() {
        expensePanel.reset();
        incomePanel.reset();
    }

    public final ExpensePanel getExpensePanel() {
        return expensePanel;
    }

    public final IncomePanel getIncomePanel() {
        return incomePanel;
    }
}
