/*
 * Helpers shared by the Swing tests and called from the JUnit thread. onEdt runs code on the event
 * thread and waits for it, await polls a condition for up to ten seconds, and find walks the
 * component tree depth first. answerDialog starts an action that opens a modal dialog and presses
 * one of that dialog's buttons. The class also reads the shipped bank from the classpath, compares
 * answer lists, and captures console output.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Assert;

/**
 * Finds components, dismisses modal dialogs from the test thread, reads the shipped bank, checks
 * answers and catches what is printed.
 */
class SwingSupport {

    static void onEdt(Runnable r) {
        try {
            // Checked exceptions are rethrown unchecked so callers need no throws clause; an
            // exception from r arrives wrapped in InvocationTargetException.
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static void await(BooleanSupplier condition) {
        // Polls every 50 ms and gives up after about ten seconds, so a window that never appears
        // fails the test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Searches depth first in child order and returns the first match; a container is tested
     * before its children, and null means no match.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && match.test(type.cast(c)))
                return type.cast(c);
            if (c instanceof Container) {
                T found = find((Container) c, type, match);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    static AbstractButton button(Container root, String text) {
        return find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    static <T extends Window> T showing(Class<T> type, String title) {
        // Window.getWindows also lists hidden and disposed windows, so the isShowing check skips
        // an earlier, closed dialog with the same title.
        for (Window w : Window.getWindows())
            if (type.isInstance(w) && w.isShowing() && title.equals(titleOf(w)))
                return type.cast(w);
        return null;
    }

    static JDialog awaitDialog(String title) {
        await(() -> showing(JDialog.class, title) != null);
        return showing(JDialog.class, title);
    }

    /** Runs an action on the event thread that opens a modal dialog, then presses answer in it. */
    static void answerDialog(Runnable action, String title, String answer) {
        // invokeLater rather than invokeAndWait, because a modal dialog blocks its caller until
        // closed and the test thread must stay free to press the button.
        SwingUtilities.invokeLater(action);
        JDialog d = awaitDialog(title);
        onEdt(() -> button(d, answer).doClick());
        onEdt(() -> { }); // lets the action finish after its dialog closed
    }

    static void disposeAll() {
        onEdt(() -> {
            // Disposes every window, hidden ones included, on the event thread.
            for (Window w : Window.getWindows())
                w.dispose();
        });
    }

    static Vector shippedBank() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(
                QuestionDatabase.class.getResourceAsStream("questions.db"))) {
            return (Vector) in.readObject();
        }
    }

    /** Expected answer texts in order, a trailing + marking a correct one. */
    static void assertAnswers(Question q, String... expected) {
        Vector answers = q.getPossibleAnswers();
        String[] actual = new String[answers.size()];
        for (int i = 0; i < actual.length; i++) {
            Answer a = (Answer) answers.get(i);
            // Text is trimmed so the expected strings need no surrounding whitespace.
            actual[i] = a.getPossibleAnswerText().trim() + (a.isCorrect() ? "+" : "");
        }
        Assert.assertArrayEquals(expected, actual);
    }

    /** Runs action and returns what it printed to standard output and standard error. */
    static String printedBy(Runnable action) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // One autoflushing stream backs both out and err so their output interleaves in print
        // order; finally restores the originals even if action throws.
        PrintStream both = new PrintStream(printed, true);
        System.setOut(both);
        System.setErr(both);
        try {
            action.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    private static String titleOf(Window w) {
        // Only Dialog and Frame carry titles; other windows give null, which never equals a
        // requested title.
        return w instanceof Dialog ? ((Dialog) w).getTitle()
                : w instanceof Frame ? ((Frame) w).getTitle() : null;
    }
}
