import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

import org.junit.Test;

/** dbconvert turns the tagged text at the repository root into the shipped question bank. */
public class DbconvertTest {

    @Test
    public void convertsRootTextIntoShippedBank() throws Exception {
        File folder = new File("/home/someuser/Software/Jxam2.0");
        folder.mkdirs();
        File text = new File(folder, "jxamquestions.txt");
        File db = new File(folder, "questions.db");
        Files.copy(new File("jxamquestions.txt").toPath(), text.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        try {
            dbconvert.main(new String[0]);
            Vector written;
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(db))) {
                written = (Vector) in.readObject();
            }
            Vector shipped = SwingSupport.shippedBank();
            assertEquals(shipped.size(), written.size());
            for (int i = 0; i < shipped.size(); i++) {
                Question expected = (Question) shipped.get(i), actual = (Question) written.get(i);
                // toString holds the text, every answer, the correct ones and the explanation
                assertEquals(expected.toString(i), actual.toString(i));
                assertEquals(expected.MultipleSelection(), actual.MultipleSelection());
            }
        } finally {
            text.delete();
            db.delete();
        }
    }
}
