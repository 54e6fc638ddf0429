/**
 * Receives the zero-based index of the question the user clicked.
 */
public interface QuestionSelectListener {
   void questionSelected(int index);
}
