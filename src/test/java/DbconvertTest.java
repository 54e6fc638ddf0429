/*
 * Runs dbconvert.main against a fixed folder, feeding it tagged question text and reading back the
 * serialized Vector of Question objects it writes as questions.db. One test converts the
 * repository's own jxamquestions.txt and compares each question with the bank shipped as a
 * resource. Another feeds hand-written blocks that have a blank and an empty answer. The last
 * checks that a missing input and an unwritable output are printed rather than thrown. The After
 * method deletes both files so each test starts with neither present.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;

/** dbconvert turns the tagged text at the repository root into the shipped question bank. */
public class DbconvertTest extends SwingSupport {
    /**
     * main takes no arguments, so the tests put the input text here and read the output bank from
     * here.
     */
    private final File folder = new File("/home/someuser/Software/Jxam2.0");
    private final File text = new File(folder, "jxamquestions.txt");
    private final File db = new File(folder, "questions.db");

    @After
    public void clear() {
        text.delete();
        db.delete();
    }

    /**
     * Runs the converter, then deserializes the whole Vector it wrote; if nothing was written, the
     * read throws and fails the test.
     */
    private Vector convert() throws Exception {
        dbconvert.main(new String[0]);
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(db))) {
            return (Vector) in.readObject();
        }
    }

    private void copyRootText() throws Exception {
        folder.mkdirs();
        Files.copy(new File("jxamquestions.txt").toPath(), text.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    @Test
    public void convertsRootTextIntoShippedBank() throws Exception {
        copyRootText();
        Vector written = convert();
        Vector shipped = shippedBank();
        assertEquals(shipped.size(), written.size());
        for (int i = 0; i < shipped.size(); i++) {
            // Questions are compared by position, so the converter must keep the order of the
            // text.
            Question expected = (Question) shipped.get(i), actual = (Question) written.get(i);
            // toString holds the text, every answer, the correct ones and the explanation
            assertEquals(expected.toString(i), actual.toString(i));
            assertEquals(expected.MultipleSelection(), actual.MultipleSelection());
        }
    }

    @Test
    public void blankAndEmptyAnswerBlocksKeepTheNumbersOfTheOthers() throws Exception {
        folder.mkdirs();
        String marker = "##------------------------------question------------------------------##\n";
        // In the first block, ##ans1## holds a blank line and in the second ##ans2## holds
        // nothing; each such answer is dropped.
        Files.write(text.toPath(), (marker + "First answer blank\n##ans1##\n\n##ans2##\nb\n"
                + "##ans3##\nc\n##ans4##\nd\n##ans5##\ne\n##correct##\n2, 5\n"
                + "##multipleSelection##\ntrue\n##explanation##\nx\n"
                + marker + "Second answer block empty\n##ans1##\na\n##ans2##\n##ans3##\nc\n"
                + "##ans4##\nd\n##ans5##\ne\n##correct##\n3\n"
                + "##multipleSelection##\nfalse\n##explanation##\ny\n").getBytes());
        Vector written = convert();
        assertEquals(2, written.size());
        // The correct numbers 2, 5 still land on b and e after a1 is dropped, so numbering follows
        // the tags, not the answers kept.
        assertAnswers((Question) written.get(0), "b+", "c", "d", "e+");
        assertAnswers((Question) written.get(1), "a", "c+", "d", "e");
    }

    @Test
    public void missingTextAndUnwritableBankAreReported() throws Exception {
        folder.mkdirs();
        String printed = printedBy(() -> dbconvert.main(new String[0]));
        // With the folder present but no text file, the exception's class name is printed instead
        // of thrown.
        assertTrue(printed, printed.contains("FileNotFoundException"));

        copyRootText();
        db.delete();
        File inside = new File(db, "bank"); // a folder in the place of questions.db
        // mkdir works because the delete above cleared the place; the file inside stops clear from
        // removing the folder until finally deletes it.
        db.mkdir();
        inside.createNewFile();
        try {
            printed = printedBy(() -> dbconvert.main(new String[0]));
            assertTrue(printed, printed.contains("questions.db"));
        } finally {
            inside.delete();
        }
    }
}
