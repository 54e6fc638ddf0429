/*
 * Points the data source javaqa at an in-memory H2 database through the system property that the
 * JdbcOdbcDriver stub reads. It then runs the QuestionDatabase() constructor and deserializes the
 * questions.db written to the working directory. The tests check that rows become questions with
 * their answers, correct flags and explanation. They also check that a missing source, missing
 * table or empty table leave an existing file unchanged byte for byte, and that a failed write is
 * printed. The property and the file are cleared after each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** QuestionDatabase() builds questions.db from the data source javaqa, here an H2 database. */
public class QuestionDatabaseOdbcTest extends SwingSupport {
    private final File db = new File("questions.db");

    @After
    public void clear() {
        System.clearProperty("odbc.javaqa");
        db.delete();
    }

    @Test
    public void buildsBankFromDataSourceRows() throws Exception {
        // INIT runs the example SQL script when the in-memory database opens, so each differently
        // named database starts filled.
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

    @Test
    public void emptyTableMissingDataSourceOrFailedReadLeavesExistingBank() throws Exception {
        byte[] before = "an earlier bank".getBytes();
        Files.write(db.toPath(), before);
        // Without the property, the stub throws for an unknown data source name, and the earlier
        // bytes must survive.
        new QuestionDatabase(); // no data source javaqa
        assertArrayEquals(before, Files.readAllBytes(db.toPath()));
        System.setProperty("odbc.javaqa", "jdbc:h2:mem:notable"); // no table to read
        new QuestionDatabase();
        assertArrayEquals(before, Files.readAllBytes(db.toPath()));
        // The escaped semicolon lets INIT run the script and then empty the table, so the only
        // output is the no-rows line.
        System.setProperty("odbc.javaqa", "jdbc:h2:mem:empty;INIT=RUNSCRIPT FROM "
                + "'examples/javaqa.sql'\\;DELETE FROM QuestionsAnswers");
        assertEquals("No rows found.", printedBy(QuestionDatabase::new).trim());
        assertArrayEquals(before, Files.readAllBytes(db.toPath()));
    }

    @Test
    public void failedWriteIsReported() throws Exception {
        System.setProperty("odbc.javaqa",
                "jdbc:h2:mem:write;INIT=RUNSCRIPT FROM 'examples/javaqa.sql'");
        File inside = new File(db, "bank"); // a folder in the place of questions.db
        // The write can't replace a folder that still holds a file, and the printed error names
        // questions.db.
        db.mkdir();
        inside.createNewFile();
        try {
            String printed = printedBy(QuestionDatabase::new);
            assertTrue(printed, printed.contains("questions.db"));
        } finally {
            inside.delete();
        }
    }
}
