/*
 * Draws the pay column of a table with one shared button and draws every other cell with the
 * default label rendering. The default rendering runs first for every cell; for model column 11
 * the given button is returned instead, so the same component is painted in each row.
 */
package gui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class PayButtonCellRenderer extends DefaultTableCellRenderer{
    private JButton button;
    private DueReportPanel dueReportPanel;

    PayButtonCellRenderer(DueReportPanel dueReportPanel, JButton button){
        super();
        this.dueReportPanel = dueReportPanel;
        this.button = button;
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table,       Object color,
                                                  boolean isSelected, 
                                                  boolean hasFocus, 
                                                  int row, 
                                                  int column) {
        Component b2 = super.getTableCellRendererComponent(table, color, isSelected, hasFocus, row, column);

        // Converting to the model index keeps column 11 as the pay column after columns are
        // reordered, which matches the index DuePaymentMouseListener tests.
        column = table.convertColumnIndexToModel(column);

        // if column is 11 then it is pay button
        if(column == 11)
            return button;
        else
            return b2;
    }
}
