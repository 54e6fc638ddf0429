/**
 * Builds questions.db in the working directory from the ODBC data source javaqa. Run it with
 * Java's single-file launcher; the README gives the command.
 */
public class BuildQuestionBank {
    public static void main(String[] args) {
        // The no-argument constructor alone builds and writes questions.db.
        new QuestionDatabase();
    }
}
