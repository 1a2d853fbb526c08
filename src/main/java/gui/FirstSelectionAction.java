/*
 * Moves focus to a list or table and selects its first row; the selection is left alone when there
 * are no rows.
 */
package gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

public final class FirstSelectionAction extends AbstractAction {

    private JComponent comp;

    FirstSelectionAction(JComponent component) {
        this.comp = component;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        // Focus is requested first, so it moves even when there is no row to select, and for
        // components that are neither a list nor a table.
        comp.requestFocusInWindow();
        try {
            if (comp instanceof JList) {
                JList list = (JList) comp;
                if (list.getModel().getSize() > 0) {
                    list.setSelectedIndex(0);
                }
            } else if (comp instanceof JTable) {
                JTable table = (JTable) comp;
                // A table whose model is not a DefaultTableModel throws ClassCastException here;
                // the exception is caught and only its message is printed.
                DefaultTableModel dtm = (DefaultTableModel) table.getModel();
                if (dtm.getRowCount() > 0) {
                    table.setRowSelectionInterval(0, 0);
                }
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
    }
}
