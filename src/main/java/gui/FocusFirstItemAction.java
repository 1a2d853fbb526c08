/*
 * Keyboard action that moves focus to a component and, if it is a non-empty JList, selects its
 * first entry. An empty list gets focus but no selection. Any exception is printed and swallowed.
 */
package gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JList;

final class FocusFirstItemAction extends AbstractAction {

    private JComponent component;
    private PurchasePanel owner;

    FocusFirstItemAction(PurchasePanel owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        component.requestFocusInWindow();
        JList list;
        try {
            if (component instanceof JList) {
                list = (JList) component;
                // Checking the size avoids selecting index 0 in an empty model.
                if (list.getModel().getSize() > 0) {
                    list.setSelectedIndex(0);
                }
            }
        } catch (Exception ex) {
            System.err.println(ex.getMessage());
        }
    }
}
