/*
 * Builds a modal dialog whose table lists the notes in MainFrame.notesMap: ID, employee, note
 * text, and both dates in display format. Mouse clicks, row selection, cell rendering and the Add
 * Note button are each handled by a helper object that is given this dialog. The table, the
 * handler and the dialog reference are package-visible fields.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Modal notes list built from MainFrame.notesMap at construction; rows are not reloaded
 * afterwards.
 */
public final class NotesDialog extends JDialog {
    private JButton addButton;
    private JButton editButton;
    JTable notesTable;
    private DefaultTableModel tableModel;
    private final int dialogWidth = 800;
    private final int dialogHeight = 300;
    private final int noteColumnWidth = 266;
    private final int minRow = 0;
    private final int closeOperation = WindowConstants.DISPOSE_ON_CLOSE;
    private final int reminderColumn = 5;
    RecordHandler callback;
    JDialog dialog;

    public NotesDialog(JFrame frame, JButton parent, RecordHandler callback) {
        // The dialog is modal, so setVisible(true) blocks the caller until it closes.
        super(frame, "Notes", true);
        this.callback = callback;
        dialog = this;
        setLayout(new BorderLayout());

        JPanel mainPanel = new JPanel(new BorderLayout());

        tableModel = new ReadOnlyTableModel(this);
        notesTable = new JTable(tableModel);
        JButton closeButton = new JButton("X");
        notesTable.addMouseListener(new DeleteNoteMouseListener(this));
        notesTable.getSelectionModel().addListSelectionListener(new NoteSelectionListener(this));

        // Registered for Object.class, so this renderer draws every column the model reports as
        // Object.
        notesTable.setDefaultRenderer(Object.class, new NotesButtonCellRenderer(this, closeButton));
        // The column order here must match the order of values in each row added below.
        tableModel.addColumn("ID");
        tableModel.addColumn("Employee");
        tableModel.addColumn("Note");
        tableModel.addColumn("Created on");
        tableModel.addColumn("Reminder on");
        tableModel.addColumn("Delete?");
        notesTable.getColumn("Note").setPreferredWidth(noteColumnWidth);
        JScrollPane scrollPane = new JScrollPane(notesTable);
        scrollPane.setPreferredSize(new Dimension(dialogWidth, dialogHeight));
        mainPanel.add(scrollPane, BorderLayout.CENTER);

        add(mainPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel();
        addButton = new JButton("Add Note");
        addButton.addActionListener(new OpenAddNoteListener(this));
        editButton = new JButton("Edit");
        buttonPanel.add(addButton);
        add(buttonPanel, BorderLayout.SOUTH);

        if (MainFrame.notesMap != null) {
            // The TreeMap sorts notes by the natural order of their keys, so the keys must be
            // mutually comparable or construction throws.
            TreeMap orderedMap = new TreeMap(MainFrame.notesMap);
            orderedMap.forEach((notKey, notVal) -> {
                HashMap noteMap = (HashMap) notVal;
                // Each value must be a HashMap whose ID and EMPLOYEE_ID are Integers, or the cast
                // throws.
                int id = (int) noteMap.get("ID");
                String note = String.valueOf(noteMap.get("STATUS"));
                String realNote = String.valueOf(noteMap.get("NOTE"));
                int employeeId = (int) noteMap.get("EMPLOYEE_ID");
                String creationDate = String.valueOf(noteMap.get("CREATION_DATE"));
                String reminder = String.valueOf(noteMap.get("REMINDER_DATE"));
                // Each row has five values for six columns, so DefaultTableModel fills the Delete?
                // cell with null.
                Object[] dialogRow = {id, employeeId, realNote, ReportUtils.toDisplayDate(creationDate), ReportUtils.toDisplayDate(reminder)};
                tableModel.addRow(dialogRow);
            });
        }

        // The minimum equals the preferred scroll size, so the dialog cannot shrink below 800 by
        // 300.
        setMinimumSize(new Dimension(dialogWidth, dialogHeight));
        setDefaultCloseOperation(closeOperation);
        // Passing null centres the dialog on the screen rather than over the frame.
        setLocationRelativeTo(null);
    }
}
