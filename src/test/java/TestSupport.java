import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: the test account of .ci/run, and a watcher that answers the modal dialogs the code
 * under test shows (the queued answer, else "OK", else the first button) and keeps their texts.
 */
public class TestSupport {
    public static final String USER = "talvaro", PASSWORD = "talvaro";
    public static final List<String> dialogTexts = Collections.synchronizedList(new ArrayList<>());
    /**
     * Button texts to press, one per dialog, oldest first. Lock the list itself when adding, as
     * the watcher does.
     */
    public static final LinkedList<String> answers = new LinkedList<>();
    /**
     * Keyed by identity, so each showing dialog is answered once even when the watcher polls again
     * before the click runs. The entry is cleared at the click, so a dialog shown again is
     * answered again.
     */
    static final Map<Window, Boolean> answered = Collections.synchronizedMap(new IdentityHashMap<>());

    static {
        Thread watcher = new Thread(TestSupport::watch, "dialog watcher");
        // Daemon, so the endless loop does not keep the JVM alive after the tests.
        watcher.setDaemon(true);
        watcher.start();
    }

    public static Connection connect() throws Exception {
        Class.forName("org.gjt.mm.mysql.Driver");
        // No schema in the URL; the queries name it, as in highland.energy.
        return DriverManager.getConnection("jdbc:mysql://localhost/", USER, PASSWORD);
    }

    /** Runs r on the event thread and waits; dialogs it opens are answered meanwhile. */
    public static void onEdt(Runnable r) throws Exception {
        // Must not be called on the event thread itself, where invokeAndWait throws. While r waits
        // on a modal dialog, that dialog's nested event loop still runs the watcher's tasks.
        SwingUtilities.invokeAndWait(r);
    }

    /** Disposes every showing frame: the windows a test opened. */
    public static void closeWindows() throws Exception {
        onEdt(() -> {
            for (JFrame f : showing(JFrame.class)) f.dispose();
        });
    }

    public static void click(AbstractButton button) throws Exception {
        onEdt(button::doClick);
    }

    /** The first button below c whose text, trimmed, is text; null if none. */
    public static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText().trim()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The showing windows of the given class. */
    public static <T extends Window> List<T> showing(Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing()) list.add(type.cast(w));
        return list;
    }

    public static String lastDialog() {
        synchronized (dialogTexts) {
            // The text of the latest answered dialog, or "" if none was seen.
            return dialogTexts.isEmpty() ? "" : dialogTexts.get(dialogTexts.size() - 1);
        }
    }

    static void watch() {
        while (true) {
            try {
                Thread.sleep(50);
                // Polls every 50 ms on the event thread, where Swing windows are read.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows())
                        if (w instanceof JDialog && w.isShowing() && answered.put(w, true) == null)
                            answer((JDialog) w);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static void answer(JDialog dialog) {
        StringBuilder text = new StringBuilder();
        collectText(dialog.getContentPane(), text);
        dialogTexts.add(text.toString());
        String wanted;
        synchronized (answers) {
            wanted = answers.isEmpty() ? "OK" : answers.removeFirst();
        }
        AbstractButton b = button(dialog.getContentPane(), wanted);
        if (b == null) b = firstButton(dialog.getContentPane());
        final AbstractButton chosen = b;
        // Posted later so the watcher's task returns first. A click that opens another modal
        // dialog would otherwise block the watcher, and that dialog would go unanswered.
        SwingUtilities.invokeLater(() -> {
            answered.remove(dialog);
            if (chosen != null) chosen.doClick(); else dialog.dispose();
        });
    }

    static AbstractButton firstButton(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton found = firstButton((Container) child);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void collectText(Container c, StringBuilder text) {
        // An option pane's message is added as well as the texts of its labels.
        if (c instanceof JOptionPane) text.append(((JOptionPane) c).getMessage()).append('\n');
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) text.append(((JLabel) child).getText()).append('\n');
            else if (child instanceof JTextComponent) text.append(((JTextComponent) child).getText()).append('\n');
            if (child instanceof Container) collectText((Container) child, text);
        }
    }
}
