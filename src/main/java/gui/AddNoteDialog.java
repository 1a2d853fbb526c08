/*
 * Builds the modal form for writing a note with an optional reminder date, and hands its fields to
 * the note and date-picker listeners. The Create Note button runs CreateNoteListener, which reads
 * noteArea and reminderField, passes the note to the owning NotesDialog's callback, and disposes
 * both this dialog and the owner's dialog. The pick button opens a date picker bound to the
 * reminder field.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

final class AddNoteDialog extends JDialog {

    /**
     * The NotesDialog that opened this form; CreateNoteListener reads its callback and disposes
     * its dialog.
     */
    final NotesDialog owner;

    private JLabel noteLabel;
    private JLabel reminderLabel;
    JTextArea noteArea;

    JTextField reminderField;
    JButton pickButton;
    private JButton createButton;

    private final int columns = 15;

    /**
     * Always this dialog; CreateNoteListener disposes it through this field once a note is
     * created.
     */
    JDialog dialog;

    public AddNoteDialog(NotesDialog panel, JFrame who, Component location) {
        super((Frame) null, "Add a note", true);
        this.owner = panel;
        setLayout(new BorderLayout());

        this.dialog = this;
        //init fields
        JPanel main = new JPanel(new BorderLayout());
        noteLabel = new JLabel("Note : ");
        reminderLabel = new JLabel("Reminder Date : ");
        noteArea = new JTextArea(3, 30);
        noteArea.setLineWrap(true);
        noteArea.setWrapStyleWord(true);
        JScrollPane spane = new JScrollPane(noteArea);

        reminderField = new JTextField(columns);
        // The user cannot type here, so a reminder date is entered only through the pick button.
        reminderField.setEditable(false);
        pickButton = new JButton("...");
        pickButton.addActionListener(new OpenDatePickerListener(this));

        createButton = new JButton("Create Note");
        createButton.addActionListener(new CreateNoteListener(AddNoteDialog.this));

        main.setLayout(new GridBagLayout());
        GridBagConstraints layout = new GridBagConstraints();
        layout.weighty = 1;
        layout.insets = new Insets(5, 5, 5, 5);

        // Labels and buttons keep their natural size. weightx and fill are raised later only for
        // the inputs, and GridBagLayout copies the constraints on each add, so later changes don't
        // alter cells already placed.
        layout.weightx = 0;
        layout.fill = GridBagConstraints.NONE;
        layout.gridx = 0;
        layout.gridy = 0;
        main.add(noteLabel, layout);

        layout.gridx = 0;
        layout.gridy = 1;
        main.add(reminderLabel, layout);
        layout.gridx = 2;
        layout.gridy = 1;
        main.add(pickButton, layout);
        layout.gridx = 1;
        layout.gridy = 2;
        main.add(createButton, layout);

        layout.weightx = 1.0;
        layout.fill = GridBagConstraints.BOTH;
        layout.gridx = 1;
        layout.gridy = 0;
        main.add(spane, layout);

        layout.fill = GridBagConstraints.HORIZONTAL;
        layout.gridx = 1;
        layout.gridy = 1;
        main.add(reminderField, layout);

        add(main, BorderLayout.CENTER);

        this.setMinimumSize(new Dimension(400, 300));
        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        // A null argument centres the dialog on the screen.
        this.setLocationRelativeTo(null);
    }

}
