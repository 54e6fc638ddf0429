import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** QuestionDatabase() builds questions.db from the data source javaqa, here an H2 database. */
public class QuestionDatabaseOdbcTest {
    private final File db = new File("questions.db");

    @After
    public void clear() {
        System.clearProperty("odbc.javaqa");
        db.delete();
    }

    @Test
    public void buildsBankFromDataSourceRows() throws Exception {
        System.setProperty("odbc.javaqa",
                "jdbc:h2:mem:rows;INIT=RUNSCRIPT FROM 'examples/javaqa.sql'");
        new QuestionDatabase();
        Vector bank;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(db))) {
            bank = (Vector) in.readObject();
        }
        assertEquals(3, bank.size());
        Question single = (Question) bank.get(0);
        assertEquals("Which keyword, together with static, declares a constant?", single.getQuestionText());
        assertEquals(false, single.MultipleSelection());
        assertEquals("A static final field is assigned once and shared by the whole class.",
                single.getExplanation());
        assertAnswers(single, "final+", "const", "volatile", "transient", "native");
        Question multiple = (Question) bank.get(1);
        assertEquals(true, multiple.MultipleSelection());
        assertAnswers(multiple, "IOException+", "NullPointerException", "SQLException+",
                "ArithmeticException", "ClassCastException");
        // the NULL second column is left out, and "3" still marks the third column's answer
        assertAnswers((Question) bank.get(2), "for", "do-while+", "while", "for-each");
    }

    /** Expected answer texts in order, a trailing + marking a correct one. */
    private static void assertAnswers(Question q, String... expected) {
        Vector answers = q.getPossibleAnswers();
        String[] actual = new String[answers.size()];
        for (int i = 0; i < actual.length; i++) {
            Answer a = (Answer) answers.get(i);
            actual[i] = a.getPossibleAnswerText() + (a.isCorrect() ? "+" : "");
        }
        assertArrayEquals(expected, actual);
    }

    @Test
    public void emptyTableLeavesExistingBank() throws Exception {
        System.setProperty("odbc.javaqa", "jdbc:h2:mem:empty;INIT=RUNSCRIPT FROM "
                + "'examples/javaqa.sql'\\;DELETE FROM QuestionsAnswers");
        byte[] before = "an earlier bank".getBytes();
        Files.write(db.toPath(), before);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            new QuestionDatabase();
        } finally {
            System.setOut(out);
        }
        assertEquals("No rows found.", printed.toString().trim());
        assertArrayEquals(before, Files.readAllBytes(db.toPath()));
    }
}
