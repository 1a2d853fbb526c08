package app;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the real Swing components: finds them, clicks them and answers modal dialogs. */
public final class Ui {

    public static <T extends Component> List<T> findAll(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type, test));
            }
        }
        return found;
    }

    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        List<T> found = findAll(root, type, test);
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " found");
        }
        return found.get(0);
    }

    /** Shows a card of the main window by its side menu button. */
    public static void card(Container frame, String text) throws Exception {
        click(onEdt(() -> find(find(frame, gui.SideMenuPanel.class, p -> true), JButton.class, b -> text.equals(b.getText()))));
    }

    /** Shows a tab of a card of the main window. */
    public static void tab(Container frame, String card, String tab) throws Exception {
        card(frame, card);
        onEdt(() -> {
            javax.swing.JTabbedPane tabs = find(frame, javax.swing.JTabbedPane.class, t -> t.indexOfTab(tab) >= 0);
            tabs.setSelectedIndex(tabs.indexOfTab(tab));
        });
    }

    /** The first row of a table whose cell in the column equals the value, or -1. */
    public static int rowOf(javax.swing.JTable table, int column, Object value) throws Exception {
        return onEdt(() -> {
            for (int r = 0; r < table.getRowCount(); r++) {
                if (value.equals(table.getValueAt(r, column))) {
                    return r;
                }
            }
            return -1;
        });
    }

    /** Selects a cell and presses the mouse on it, as a click in that column does. */
    public static void press(javax.swing.JTable table, int row, int column) throws Exception {
        press(table, row, column, false);
    }

    /** The same with the Ctrl key held, which adds the cell to the selection there is. */
    public static void press(javax.swing.JTable table, int row, int column, boolean ctrl) throws Exception {
        SwingUtilities.invokeLater(() -> {
            table.changeSelection(row, column, ctrl, false);
            java.awt.Rectangle cell = table.getCellRect(row, column, false);
            table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), ctrl ? java.awt.event.InputEvent.CTRL_DOWN_MASK : 0,
                    (int) cell.getCenterX(), (int) cell.getCenterY(), 1, false));
        });
        idle();
    }

    /** A private field of a panel, read as the screen shows it. */
    public static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    public static JButton button(Container root, String text) throws Exception {
        return onEdt(() -> find(root, JButton.class, b -> text.equals(b.getText())));
    }

    /** Clicks later on the event thread, so that a modal dialog it opens does not block the test. */
    public static void click(AbstractButton button) throws Exception {
        SwingUtilities.invokeLater(button::doClick);
        idle();
    }

    public static void idle() throws Exception {
        SwingUtilities.invokeAndWait(() -> { });
        Thread.sleep(50);
        SwingUtilities.invokeAndWait(() -> { });
    }

    public static void onEdt(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    public static <T> T onEdt(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** The showing dialog whose title is given, waited for. */
    public static JDialog dialog(String title) throws Exception {
        for (int tries = 0; tries < 200; tries++) {
            JDialog found = onEdt(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                        return (JDialog) window;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog titled " + title);
    }

    /**
     * Waits for a showing option pane, presses its button with the given text and returns the
     * pane's message.
     */
    public static String answer(String buttonText) throws Exception {
        for (int tries = 0; tries < 200; tries++) {
            JOptionPane pane = onEdt(() -> {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        List<JOptionPane> panes = findAll((JDialog) window, JOptionPane.class, p -> true);
                        if (!panes.isEmpty()) {
                            return panes.get(0);
                        }
                    }
                }
                return null;
            });
            if (pane != null) {
                String message = String.valueOf(pane.getMessage());
                click(onEdt(() -> find(pane, JButton.class, b -> buttonText.equals(b.getText()))));
                return message;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no message dialog appeared");
    }
}
