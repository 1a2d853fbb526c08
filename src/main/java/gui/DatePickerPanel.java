/*
 * Builds a date picker with year, month and day controls and keeps the day spinner within the
 * chosen month's length. The constructor reads today's date, seeds each control with it and wires
 * the year, month and OK listeners. daysInMonth turns a zero-based month plus the leapYear flag
 * into a day count, which createDayModel uses to bound a new day model.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public final class DatePickerPanel
extends JPanel {
    JSpinner yearSpinner;
    JComboBox monthComboBox;
    JSpinner daySpinner;
    /**
     * Today's date as read from the calendar at construction; the month is zero-based, so 0 is
     * January.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private final int minYear = 2018;
    private final int maxYear = 2099;
    /**
     * Index i holds month i+1 as two digits, aligned with monthNames, so index 1 gives 02 for
     * February.
     */
    final String[] monthNumbers = new String[]{"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    final String[] monthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    boolean leapYear;
    JTextField targetField;
    JDialog dialog;

    public DatePickerPanel(JDialog dialog, JTextField targetField) {
        this.dialog = dialog;
        this.targetField = targetField;
        this.setLayout(new BorderLayout());
        JPanel canvas = new JPanel(new GridBagLayout());
        JLabel yearLabel = new JLabel("Year : ");
        JLabel monthLabel = new JLabel("Month : ");
        JLabel dayLabel = new JLabel("Day : ");
        JButton okButton = new JButton("OK");
        Calendar calendar = Calendar.getInstance();
        // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH is zero-based, matching the
        // combo box indices.
        this.currentYear = calendar.get(1);
        this.currentMonth = calendar.get(2);
        this.currentDay = calendar.get(5);
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        this.leapYear = gregorianCalendar.isLeapYear(this.currentYear);
        // The current year must lie in 2018..2099, or the SpinnerNumberModel constructor throws
        // IllegalArgumentException.
        this.yearSpinner = new JSpinner(new SpinnerNumberModel(this.currentYear, 2018, 2099, 1));
        // The #### pattern has no grouping, so 2024 shows as 2024 rather than 2,024.
        this.yearSpinner.setEditor(new JSpinner.NumberEditor(this.yearSpinner, "####"));
        this.yearSpinner.addChangeListener(new YearChangeListener(this));
        this.monthComboBox = new JComboBox<String>(this.monthNames);
        this.monthComboBox.setSelectedIndex(this.currentMonth);
        this.monthComboBox.addActionListener(new MonthChangeListener(this));
        // The maximum is the current month's length, e.g. 29 for month 1 in a leap year, so
        // today's day fits.
        this.daySpinner = new JSpinner(new SpinnerNumberModel(this.currentDay, 1, this.daysInMonth(this.currentMonth), 1));
        this.daySpinner.setEditor(new JSpinner.NumberEditor(this.daySpinner, "##"));
        okButton.addActionListener(new DateConfirmListener(this));
        // One constraints object is reused; GridBagLayout copies it on each add, so later changes
        // leave earlier components in place. Labels sit in column 0, controls in column 1, OK
        // beneath.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(yearLabel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(monthLabel, constraints);
        constraints.gridx = 0;
        constraints.gridy = 2;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(dayLabel, constraints);
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(this.yearSpinner, constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(this.monthComboBox, constraints);
        constraints.gridx = 1;
        constraints.gridy = 2;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(this.daySpinner, constraints);
        constraints.gridx = 1;
        constraints.gridy = 3;
        constraints.insets = new Insets(15, 15, 15, 15);
        canvas.add(okButton, constraints);
        this.add(canvas, BorderLayout.CENTER);
        this.setMinimumSize(new Dimension(200, 300));
    }

    /**
     * Maps a zero-based month to its length, reading leapYear for February; e.g. 3 (April) gives
     * 30.
     */
    final int daysInMonth(int month) {
        switch (month) {
            case 0: {
                return 31;
            }
            case 1: {
                if (this.leapYear) {
                    return 29;
                }
                return 28;
            }
            case 2: {
                return 31;
            }
            case 3: {
                return 30;
            }
            case 4: {
                return 31;
            }
            case 5: {
                return 30;
            }
            case 6: {
                return 31;
            }
            case 7: {
                return 31;
            }
            case 8: {
                return 30;
            }
            case 9: {
                return 31;
            }
            case 10: {
                return 30;
            }
            case 11: {
                return 31;
            }
        }
        // Any month outside 0..11 gives -1, which as a spinner maximum below the day makes
        // SpinnerNumberModel throw.
        return -1;
    }

    // Day spinner model whose maximum is the length of the given month
    static SpinnerNumberModel createDayModel(DatePickerPanel panel, int month, int day) {
        // The day must lie between 1 and the month's length or the constructor throws; e.g. day 31
        // with month 3 fails.
        return new SpinnerNumberModel(day, 1, panel.daysInMonth(month), 1);
    }

    /**
     * Casts the editor to DefaultEditor, which NumberEditor extends, and sets only the shown text,
     * not the model value.
     */
    static void setSpinnerText(DatePickerPanel panel, JSpinner spinner, String text) {
        ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setText(text);
    }
}
