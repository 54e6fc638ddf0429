/*
 * Builds small questions by hand, four answers a1 to a4 with chosen ones flagged correct, and
 * checks the Question's rules. A question is marked right only when the selected set equals the
 * correct set. deSelectAllAns clears selections but keeps the correct flags. toString(i) shows
 * number i + 1, a CORRECT or Incorrect heading, singular or plural section titles, and [none] when
 * nothing is selected.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The marking and reporting rules of a question. */
public class QuestionTest {

    /** Four answers a1 to a4; the given 1-based numbers are correct. */
    private static Question question(int... correct) {
        Question q = new Question();
        q.setQuestionText("text");
        q.setExplanation("why");
        for (int i = 1; i <= 4; i++) {
            Answer a = new Answer();
            a.setPossibleAnswerText("a" + i);
            q.addPossibleAnswer(a);
        }
        for (int n : correct)
            answer(q, n).setCorrect(true);
        return q;
    }

    private static Answer answer(Question q, int number) {
        // Answer numbers are 1-based, while the Vector is 0-based.
        return (Answer) q.getPossibleAnswers().get(number - 1);
    }

    @Test
    public void markingIsAllOrNothing() {
        // With correct set {1, 3}, the selections {}, {1} and {1, 2, 3} all fail; only {1, 3}
        // passes.
        Question q = question(1, 3);
        assertFalse(q.markQuestion());
        answer(q, 1).setSelectedAns();
        assertFalse("a correct answer missing", q.markQuestion());
        answer(q, 2).setSelectedAns();
        answer(q, 3).setSelectedAns();
        assertFalse("a wrong answer added", q.markQuestion());
        answer(q, 2).clearSelectedAns();
        assertTrue(q.markQuestion());
    }

    @Test
    public void deSelectAllAnsKeepsCorrectFlags() {
        Question q = question(1, 3);
        answer(q, 1).setSelectedAns();
        answer(q, 2).setSelectedAns();
        q.deSelectAllAns();
        assertEquals(0, q.getNumSelAns());
        assertFalse(q.isAttempted());
        assertEquals(2, q.getNumCorrAns());
    }

    @Test
    public void reportHeadingsFollowCounts() {
        Question one = question(2);
        answer(one, 2).setSelectedAns();
        // Index 4 prints as Question #5, and one correct answer plus one selected answer give
        // singular titles.
        String s = one.toString(4);
        assertTrue(s.contains("Question #5  ****** CORRECT *****"));
        assertTrue(s.contains("Correct Answer...\r\n-----------------\r\nAnswer 2:\r\na2\r\n"));
        assertTrue(s.contains("Selected Answer...\r\n-------------------\r\nAnswer 2:\r\na2\r\n"));

        // Two correct answers make the title plural, and an empty selection still gets a plural
        // title with [none].
        String none = question(1, 3).toString(0);
        assertTrue(none.contains("Question #1  Incorrect"));
        assertTrue(none.contains("Correct Answers...\r\n-----------------\r\nAnswer 1:\r\na1\r\nAnswer 3:\r\na3\r\n"));
        assertTrue(none.contains("Selected Answers...\r\n-------------------\r\n[none]\r\n"));
    }
}
