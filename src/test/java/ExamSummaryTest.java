/*
 * Opens ExamSummary on the event thread over questions drawn from the shipped bank, with the first
 * few answered by selecting every correct answer. The results are read back from its labels,
 * buttons, menu and saved file. The tests check the pass mark of 71% against 70%, how the Next,
 * Prev, Incorrect and Correct buttons wrap around the list, a click on the question bar, the tool
 * tip toggle and the text written by Save. All windows are disposed after each test so summaries
 * don't carry over between tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;

import org.junit.After;
import org.junit.Test;

/** The Exam Summary window that marking opens. */
public class ExamSummaryTest extends SwingSupport {

    @After
    public void closeWindows() {
        disposeAll();
    }

    /** Draws count questions from the shipped bank and answers the first correct ones rightly. */
    private static List questions(int count, int correct) {
        // QuestionDatabase(count) draws count questions; those at or past correct keep nothing
        // selected, so they mark as incorrect.
        QuestionDatabase q = new QuestionDatabase(count);
        List list = new ArrayList();
        for (int i = 0; i < count; i++) {
            Question question = q.getQuestion(i);
            if (i < correct)
                for (Object a : question.getCorrectAnswers())
                    ((Answer) a).setSelectedAns();
            list.add(question);
        }
        return list;
    }

    private static ExamSummary open(List questions) {
        // A one-element array carries the window out of the lambda; invokeAndWait has set it
        // before open returns.
        ExamSummary[] es = new ExamSummary[1];
        onEdt(() -> es[0] = new ExamSummary(questions));
        return es[0];
    }

    private static String label(ExamSummary es, String start) {
        return find(es.getContentPane(), JLabel.class, l -> l.getText().startsWith(start)).getText();
    }

    private static String press(ExamSummary es, String button) {
        // The label is read after onEdt has finished the click, so it shows the question the
        // button moved to.
        onEdt(button(es.getContentPane(), button)::doClick);
        return label(es, "Question #");
    }

    @Test
    public void scorePassesFromSeventyOne() {
        // 5 of 7 is 71.4% and shows as 71, a pass; 7 of 10 is exactly 70, a fail, so the line sits
        // between 70 and 71.
        assertEquals("Your score: 71% (5 of 7 right). You passed!",
                label(open(questions(7, 5)), "Your score"));
        assertEquals("Your score: 70% (7 of 10 right). You failed. Better luck next time!",
                label(open(questions(10, 7)), "Your score"));
        // no incorrect question to look for
        ExamSummary allRight = open(questions(2, 2));
        // With every answer right, Next Incorrect is disabled while Next Correct stays usable.
        assertFalse(button(allRight.getContentPane(), "Next Incorrect").isEnabled());
        assertTrue(button(allRight.getContentPane(), "Next Correct").isEnabled());
    }

    @Test
    public void navigationButtonsQuestionBarAndToolTips() {
        ExamSummary es = open(questions(7, 5)); // 1 to 5 correct, 6 and 7 incorrect
        assertEquals("Question #1, answered correctly", label(es, "Question #"));
        assertEquals("Question #2, answered correctly", press(es, "Next"));
        assertEquals("Question #1, answered correctly", press(es, "Prev"));
        // Prev from question 1 wraps to the last, 7, and the Next that follows wraps back to 1.
        assertEquals("Question #7, answered incorrectly", press(es, "Prev"));
        assertEquals("Question #1, answered correctly", press(es, "Next"));
        assertEquals("Question #6, answered incorrectly", press(es, "Next Incorrect"));
        assertEquals("Question #7, answered incorrectly", press(es, "Next Incorrect"));
        // From 7, Next Incorrect wraps past the correct 1 to 5 and lands on 6 again.
        assertEquals("Question #6, answered incorrectly", press(es, "Next Incorrect"));
        assertEquals("Question #7, answered incorrectly", press(es, "Prev Incorrect"));
        // Prev Correct from 7 walks back to 5, the nearest correct one; Next Correct from 5 then
        // passes 6 and 7 and wraps to 1.
        assertEquals("Question #5, answered correctly", press(es, "Prev Correct"));
        assertEquals("Question #1, answered correctly", press(es, "Next Correct"));

        QuestionsBar bar = find(es.getContentPane(), QuestionsBar.class, b -> true);
        // myIndex is zero-based, so index 2 is the button of question 3.
        QuestionsBar.QuestionBtn third = find(bar, QuestionsBar.QuestionBtn.class, b -> b.myIndex == 2);
        // The bar responds to a mouse click rather than an action, so a MOUSE_CLICKED with click
        // count 1 is dispatched at 5,5 on the button.
        onEdt(() -> third.dispatchEvent(new MouseEvent(third, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false)));
        assertEquals("Question #3, answered correctly", label(es, "Question #"));

        // The first item of the first menu toggles the shared ToolTipManager, which is global to
        // the JVM; clicking twice leaves tool tips enabled for later tests.
        AbstractButton tips = es.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("Show tool tips", tips.getText());
        onEdt(tips::doClick);
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        onEdt(tips::doClick);
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    public void saveWritesSummaryFile() throws Exception {
        List questions = questions(7, 5);
        ExamSummary es = open(questions);
        // Save writes under this name in the working directory; finally removes it.
        File file = new File("Jxam-Summary.txt");
        try {
            // Save shows a modal confirmation, so the click runs later on the event thread and the
            // test presses its OK.
            answerDialog(button(es.getContentPane(), "Save")::doClick, "Summary saved", "OK");
            String text = new String(Files.readAllBytes(file.toPath()));
            assertTrue(text.contains("Date: "));
            assertTrue(text.contains("Score = 71%"));
            assertTrue(text.contains("C O N G R A T U L A T I O N S  -  Y O U   P A S S E D"));
            // Each question's own toString(i) must appear whole, so the file holds the full
            // per-question report.
            for (int i = 0; i < questions.size(); i++)
                assertTrue(text.contains(((Question) questions.get(i)).toString(i)));
        } finally {
            file.delete();
        }
    }
}
