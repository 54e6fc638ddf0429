/*
 * Shows one Question read-only: its text beside a column of answer rows, with the explanation
 * underneath. setQuestion stores the question, fills both text panes and rebuilds the answer
 * column, one AnswerBox per possible answer. Each box copies the answer's selected and correct
 * flags into two disabled check boxes at build time, so later changes to an Answer show only after
 * setQuestion is called again. The qText field is built by its initializer, which runs before the
 * constructor body, so the constructor can configure it.
 */
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class QuestionDisplay extends JPanel {

   public QuestionDisplay() {
      qText.setToolTipText("Question text");
      qText.setAlignmentY(TOP_ALIGNMENT);

      answersPanel = new JPanel();
      answersPanel.setLayout(new BoxLayout(answersPanel, BoxLayout.Y_AXIS));
      answersPanel.setAlignmentY(TOP_ALIGNMENT);

      JPanel upper = new JPanel();
      upper.setAlignmentX(LEFT_ALIGNMENT);
      upper.setLayout(new BoxLayout(upper, BoxLayout.X_AXIS));
      upper.add(qText);
      upper.add(Box.createHorizontalStrut(10));
      upper.add(answersPanel);
      explanation = new TextScrollPane("", 5, 40);
      explanation.setAlignmentX(LEFT_ALIGNMENT);
      explanation.setToolTipText("Explanation of correct answers");

      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      add(upper);
      add(explanation);
      setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
   }

   /**
    * Must be called before anything reads the question field; a null question fails on
    * getQuestionText.
    */
   public void setQuestion(Question question) {
      this.question = question;
      qText.setText(question.getQuestionText());
      explanation.setText(question.getExplanation());
      updateAnswersPanel();
   }

   private void updateAnswersPanel() {
      // Clears the previous question's boxes first, or they would stay above the new ones.
      answersPanel.removeAll();
      List answers = question.getPossibleAnswers();
      for (Iterator i = answers.iterator(); i.hasNext();) {
         Answer a = (Answer) i.next();
         answersPanel.add(new AnswerBox(a));
      }
      // Needed because children change after the panel may already be laid out and shown.
      answersPanel.revalidate();
   }

   private static class AnswerBox extends JPanel {
      private Answer answer;

      public AnswerBox(Answer answer) {
         this.answer = answer;
         setAlignmentX(LEFT_ALIGNMENT);
         setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
         add(Box.createHorizontalStrut(5));
         add(createCheckBox(answer.isSelected(), "S:"));
         add(createCheckBox(answer.isCorrect(), "C:"));
         add(createAnswerText(answer.getPossibleAnswerText()));
      }

      private TextScrollPane createAnswerText(String text) {
         TextScrollPane tsp = new TextScrollPane(text, 3, 25);
         tsp.setAlignmentY(TOP_ALIGNMENT);
         // The tooltip is fixed when the box is built, from the answer's correct flag at that
         // moment.
         tsp.setToolTipText((answer.isCorrect() ? "Correct" : "Wrong") + " answer");
         return tsp;
      }

      private JCheckBox createCheckBox(boolean state, String label) {
         JCheckBox cb = new JCheckBox(label);
         cb.setHorizontalTextPosition(SwingConstants.LEFT);
         cb.setSelected(state);
         // Disabled so the user cannot change the flags; the boxes only display state.
         cb.setEnabled(false);
         cb.setAlignmentY(TOP_ALIGNMENT);
         return cb;
      }
   }

   private TextScrollPane qText = new TextScrollPane("", 15, 30);
   private TextScrollPane explanation;
   private JPanel answersPanel;
   private Question question;
}
