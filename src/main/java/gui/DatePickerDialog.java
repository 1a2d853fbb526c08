/*
 * A modal dialog that holds a DatePickerPanel bound to the given text field. It is at least 200 by
 * 300 pixels and placed relative to the button that opened it.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;

public final class DatePickerDialog
extends JDialog {
    private DatePickerPanel datePanel;

    public DatePickerDialog(JFrame frame, JButton targetButton, JTextField targetField) {
        // The true flag makes the dialog modal, so setVisible(true) blocks its caller until the
        // dialog closes.
        super((Frame)null, "Select a Date", true);
        this.datePanel = new DatePickerPanel(this, targetField);
        this.setLayout(new BorderLayout());
        this.add(this.datePanel, BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(200, 300));
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        this.setLocationRelativeTo(targetButton);
    }
}
