/*
 * Drives MainFrontEnd, the exam window, through its buttons and fields on the event thread, on
 * questions drawn from the shipped bank. It covers the first question shown after startUI and
 * navigation that wraps while keeping each question's selections. It also covers the countdown
 * timer's format, warning colour and expiry, and the help and summary dialogs. The confirmation
 * asked on quit, window close and Mark is checked, along with the return to the exam when the
 * summary closes. Modal dialogs are started with invokeLater and answered from the test thread,
 * and every window is disposed after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** The exam window's jobs, driven through its own buttons under a display. */
public class ExamWindowTest extends SwingSupport {

    @After
    public void closeWindows() {
        disposeAll();
    }

    /** Builds the window from the shipped bank the way Jxam.run does. */
    private static MainFrontEnd open(QuestionDatabase q) {
        MainFrontEnd ui = new MainFrontEnd(q);
        ui.startUI();
        return ui;
    }

    private static void click(MainFrontEnd ui, String text) {
        // Buttons are found by their text anywhere under the frame, so answers are labelled Answer
        // 1 upward.
        AbstractButton b = button(ui.topLevelFrame, text);
        onEdt(b::doClick);
    }

    /**
     * Selects each answer flagged correct through its own button, so the window updates the
     * Question as a user's clicks would.
     */
    private static void answerCorrectly(MainFrontEnd ui, Question question) {
        Vector answers = question.getPossibleAnswers();
        for (int i = 0; i < answers.size(); i++)
            if (((Answer) answers.get(i)).isCorrect())
                click(ui, "Answer " + (i + 1));
    }

    @Test
    public void startShowsFirstQuestionOfDistinctDraw() throws Exception {
        QuestionDatabase q = new QuestionDatabase(3);
        // The draw comes from the whole bank, the same size as the shipped resource, and three
        // distinct texts in the set show that no question was drawn twice.
        assertEquals(shippedBank().size(), q.getTotalDatabaseSize());
        assertEquals(3, q.getNumQuestions());
        HashSet<String> texts = new HashSet<>();
        for (int i = 0; i < 3; i++)
            texts.add(q.getQuestion(i).getQuestionText());
        assertEquals(3, texts.size());

        MainFrontEnd ui = open(q);
        Question first = q.getQuestion(0);
        assertEquals("Question # : 1", ui.quesLbl.getText());
        assertTrue(ui.QuestionTextArea.getText().endsWith(first.getQuestionText()));
        // A single-selection question gets radio buttons and a multiple one gets check boxes, one
        // per answer, with no button after the last.
        Class<?> kind = first.MultipleSelection() ? JCheckBox.class : JRadioButton.class;
        for (int i = 1; i <= first.getPossibleAnswers().size(); i++)
            assertTrue(kind.isInstance(button(ui.AnswerPanel, "Answer " + i)));
        assertNull(button(ui.AnswerPanel, "Answer " + (first.getPossibleAnswers().size() + 1)));
    }

    @Test
    public void navigationWrapsAndKeepsChoices() throws Exception {
        QuestionDatabase q = new QuestionDatabase(shippedBank().size());
        // single-answer questions first, so the first is radio and the last is check box
        q.QuestionsDB.sort(Comparator.comparing(o -> ((Question) o).MultipleSelection()));
        int last = q.getNumQuestions() - 1;
        MainFrontEnd ui = open(q);
        Question single = q.getQuestion(0), multiple = q.getQuestion(last);

        // On the radio question, the second click replaces the first, leaving one answer selected,
        // the second.
        click(ui, "Answer 1");
        click(ui, "Answer 2");
        assertEquals(1, single.getNumSelAns());
        assertTrue(((Answer) single.getPossibleAnswers().get(1)).isSelected());

        // Previous from the first question wraps to the last, a check box question where both
        // clicks add up to two selections.
        click(ui, "Previous");
        assertEquals("Question # : " + (last + 1), ui.quesLbl.getText());
        click(ui, "Answer 1");
        click(ui, "Answer 3");
        assertEquals(2, multiple.getNumSelAns());

        // Next from the last wraps to the first, and the buttons rebuilt from each Question show
        // its earlier choices.
        click(ui, "Next");
        assertEquals("Question # : 1", ui.quesLbl.getText());
        assertTrue(button(ui.AnswerPanel, "Answer 2").isSelected());
        assertFalse(button(ui.AnswerPanel, "Answer 1").isSelected());
        click(ui, "Previous");
        assertTrue(button(ui.AnswerPanel, "Answer 1").isSelected());
        assertTrue(button(ui.AnswerPanel, "Answer 3").isSelected());
        assertFalse(button(ui.AnswerPanel, "Answer 2").isSelected());
    }

    @Test
    public void timerCountsDownTurnsRedAndMarksAtZero() {
        MainFrontEnd ui = open(new QuestionDatabase(4));
        // The limit is 122 seconds per question, so four questions start at 488.
        assertEquals(4 * 122, ui.initTimerVal);
        MainFrontEnd.timerListener tick = ui.new timerListener();
        String[] shown = new String[1];
        onEdt(() -> {
            // 3725 splits into 3600 + 120 + 5, and the tick shows exactly that, so the text is
            // formatted from the value as set.
            ui.secondsCounter = 3725;
            tick.actionPerformed(null);
            shown[0] = ui.timerTextFld.getText();
        });
        assertEquals("1h:2m:5s", shown[0]);
        assertEquals(Color.white, ui.timerTextFld.getBackground());
        onEdt(() -> {
            // At one more than warningCounterLimit, the tick has already turned the field red.
            ui.secondsCounter = ui.warningCounterLimit + 1;
            tick.actionPerformed(null);
        });
        assertEquals(Color.red, ui.timerTextFld.getBackground());

        // the running timer reaches zero on its next tick
        answerDialog(() -> ui.secondsCounter = 1, "Time Limit Expired!!!", "OK");
        await(() -> showing(ExamSummary.class, "Exam Summary") != null);
        assertFalse(ui.topLevelFrame.isVisible());
    }

    @Test
    public void helpShowsHelpFile() throws Exception {
        MainFrontEnd ui = open(new QuestionDatabase(1));
        SwingUtilities.invokeLater(button(ui.topLevelFrame, "Help")::doClick);
        TextDisplay help = (TextDisplay) awaitDialog("Jxam Help");
        // The dialog text equals the help file's lines each ended by CR LF, whatever line ends the
        // file has on disk.
        String expected = String.join("\r\n", Files.readAllLines(Paths.get("jxam help.txt"))) + "\r\n";
        assertEquals(expected, help.textArea.getText());
        onEdt(() -> help.setVisible(false));
    }

    @Test
    public void summaryTableAndStatistics() {
        QuestionDatabase q = new QuestionDatabase(3);
        MainFrontEnd ui = open(q);
        // Only the first of three questions is answered, so row 0 reads attempted and correct
        // while row 2 reads not attempted.
        answerCorrectly(ui, q.getQuestion(0));

        SwingUtilities.invokeLater(button(ui.topLevelFrame, "Summary")::doClick);
        JDialog table = awaitDialog("Exam Summary");
        JTable t = find(table, JTable.class, x -> true);
        assertEquals(3, t.getRowCount());
        assertEquals("Attempted", t.getColumnName(1));
        assertEquals("Correct", t.getColumnName(2));
        // Column 0 holds the 1-based question number as an Integer.
        assertEquals(1, t.getValueAt(0, 0));
        assertEquals(true, t.getValueAt(0, 1));
        assertEquals(true, t.getValueAt(0, 2));
        assertEquals(false, t.getValueAt(2, 1));
        String stats = find(table, JTextArea.class, x -> true).getText();
        // One answered and right gives 1 of 1, which is 100%, because the percentage counts
        // answered questions, not all three.
        assertTrue(stats, stats.contains("Questions Answered : 1\nQuestions Remaining : 2\n"
                + "Correct Answers so far : 1\n% (based on # questions answered) : 100%\n"));
        onEdt(() -> table.setVisible(false));
    }

    @Test
    public void quitAndWindowCloseAskFirstAndCancelKeepsExam() {
        MainFrontEnd ui = open(new QuestionDatabase(2));
        // CANCEL in the confirmation keeps the exam showing; a WINDOW_CLOSING event, as from the
        // title bar, asks the same question.
        answerDialog(button(ui.topLevelFrame, "Quit")::doClick, "Are you sure?", "CANCEL");
        assertTrue(ui.topLevelFrame.isShowing());

        answerDialog(() -> ui.topLevelFrame.dispatchEvent(
                new WindowEvent(ui.topLevelFrame, WindowEvent.WINDOW_CLOSING)), "Are you sure?", "CANCEL");
        assertTrue(ui.topLevelFrame.isShowing());
    }

    @Test
    public void markAsksOpensSummaryAndClosingReturns() {
        QuestionDatabase q = new QuestionDatabase(1);
        MainFrontEnd ui = open(q);
        AbstractButton mark = button(ui.topLevelFrame, "Mark");
        // With the question unanswered, Mark asks first: CANCEL keeps the exam, while MARK hides
        // the frame and opens the summary.
        answerDialog(mark::doClick, "All questions not attempted!", "CANCEL");
        assertTrue(ui.topLevelFrame.isShowing());
        answerDialog(mark::doClick, "All questions not attempted!", "MARK");
        ExamSummary es = showing(ExamSummary.class, "Exam Summary");
        assertNotNull(es);
        assertFalse(ui.topLevelFrame.isVisible());
        // Closing the summary makes the exam frame visible again, so marking can be repeated.
        onEdt(() -> es.dispatchEvent(new WindowEvent(es, WindowEvent.WINDOW_CLOSING)));
        assertTrue(ui.topLevelFrame.isVisible());

        // with every question answered there is nothing to ask
        answerCorrectly(ui, q.getQuestion(0));
        click(ui, "Mark");
        ExamSummary second = showing(ExamSummary.class, "Exam Summary");
        assertNotNull(second);
        // Each Mark builds a new summary window rather than reusing the last.
        assertNotSame(es, second);
    }
}
