import java.io.Serializable;
import java.util.Vector;

class Question implements Serializable {
    public static final transient int MAX_ANSWERS_PER_QUESTION = 5;
    private String QuestionText; // a string representing the question
    private String Explanation; // a string explaining the question
    /**
     * Transient, so a question read back from the serialised database always starts unmarked for
     * review.
     */
    private transient boolean forReview = false;
    private Vector Answers; // Vector of possible answers
    private boolean MultipleSelection; // boolean indicating whether question requires
                            // more than one answer
    private final String NL = "\r\n";

    // Constructs a new Question.
    public Question() {
        // Five is only the initial capacity; addPossibleAnswer never checks it, so a question can
        // hold more answers.
        Answers = new Vector(MAX_ANSWERS_PER_QUESTION);
    }

    // Indicates whether this question requires multiple answers.
    public boolean MultipleSelection() {
        return MultipleSelection;
    } // end MultipleSelection method

    // Adds an Answer instance to the Vector of possible answers.
    public void addPossibleAnswer(Answer answer) {
        Answers.addElement(answer);
    } // end addPossibleAnswer method

    // Deselects all of the question's Answers.
    public void deSelectAllAns() {
        // Clears selections only; the correct flags of the answers are left as they were.
        for (int i = 0; i < Answers.size(); i++) {
            Answer ans = (Answer) Answers.elementAt(i);
            ans.clearSelectedAns();
        } // end for loop
    } // end deSelectAllAns method

    // Returns the question's Vector of correct answers.
    public Vector getCorrectAnswers() {
        // Returns a new Vector on each call, so changes to it do not reach the question's own
        // list.
        Vector correctAnswers = new Vector();
        for (int i = 0; i < Answers.size(); i++) {
            Answer ans = (Answer) Answers.elementAt(i);
            if (ans.isCorrect())
                correctAnswers.addElement(ans);
        } // end for loop
        return correctAnswers;
    } // end getCorrectAnswers method

    // Returns the explanation of the question.
    public String getExplanation() {
        return Explanation;
    } // end getExplanation method

    // Returns the max number of answers per question.
    public static int getNumAnswersPerQuestion() {
        return MAX_ANSWERS_PER_QUESTION;
    } // end getNumAnswersPerQuestion

    // Returns the number of correct answers.
    public int getNumCorrAns() {
        return getCorrectAnswers().size();
    } // end getNumCorrAns method

    // Returns the number of selected answers.
    public int getNumSelAns() {
        return getSelectedAnswers().size();
    } // end getNumSelAns method

    // Returns the question's Vector of possible answers.
    public Vector getPossibleAnswers() {
        // Returns the live Vector, so callers that add or remove elements change this question
        // directly.
        return Answers;
    } // end getPossibleAnswers method

    // Returns the Text of a question.
    public String getQuestionText() {
        return QuestionText;
    } // end getQuestionText method

    // Returns the selected Answer(s) in a Vector.
    public Vector getSelectedAnswers() {
        Vector selectedAnswers = new Vector();
        for (int i = 0; i < Answers.size(); i++) {
            Answer ans = (Answer) Answers.elementAt(i);
            if (ans.isSelected())
                selectedAnswers.addElement(ans);
        } // end for loop
        return selectedAnswers;
    } // end getSelectedAnswers method

    // Check if this question was attempted.
    public boolean isAttempted() {
        for (int j = 0; j < Answers.size(); j++) {
            Answer ans = (Answer) Answers.elementAt(j);
            if (ans.isSelected()) // check to see if this question was
                                    // attempted
                return true; // at least one answer is selected
        } // end for loop
        return false;
    } // end isAttempted method

    // Determine whether this question is correct.
    public boolean isCorrect() {
        return markQuestion();
    } // end isCorrect method

    // Returns true if the question was marked for review, false otherwise.
    public boolean isForReview() {
        return forReview;
    } // end isForReview method

    // Mark the question.
    public boolean markQuestion() {
        // Scoring is all-or-nothing: every correct answer must be selected and no wrong one may
        // be. A question with no correct answers and nothing selected counts as correct.
        for (int j = 0; j < Answers.size(); j++) {
            Answer ans = (Answer) Answers.elementAt(j);
            if (ans.isCorrect() && !ans.isSelected())
                return false; // there is at least one correct answer the
                                // examinee didn't select
        } // end for loop
        // The second pass catches extra wrong selections that the first pass cannot see, for
        // example correct {1,3} with {1,2,3} selected.
        for (int j = 0; j < Answers.size(); j++) {
            Answer ans = (Answer) Answers.elementAt(j);
            if (ans.isSelected() && !ans.isCorrect())
                return false; // there is at least one selected answer that is
                                // NOT correct
        } // end for loop
        return true; // the examinee answered this question correctly
    } // end markQuestion method

    // Saves an explanation string for the question.
    public void setExplanation(String s) {
        Explanation = s;
    } // end setExplanation method

    // Mark the question for review.
    public void setForReview(boolean review) {
        forReview = review;
    } // end setForReview method

    // Sets whether user needs to select multiple answers for this question.
    public void setMulSel(boolean fl) {
        MultipleSelection = fl;
    } // end setMulSel method

    // Saves the text of the question.
    public void setQuestionText(String text) {
        QuestionText = text;
    } // end setQuestionText method

    // Returns the details of this Question.
    public String toString() {
        // Prints the header as "Question #1", because toString(int) adds one to its argument.
        return this.toString(0);
    } // end toString method

    /**
     * questionNumber is zero-based; toString(4) prints "Question #5". Answer numbers restart at 1
     * for each question.
     */
    public String toString(int questionNumber) {
        StringBuffer sbQ = new StringBuffer();
        questionNumber++; // increase counter, so 1st question is number 1 instead of 0
        sbQ.append(NL + NL + NL + NL);
        sbQ.append("****************************************************");
        sbQ.append(NL + NL + "Question #" + questionNumber);
        if (this.isCorrect())
            sbQ.append("  ****** CORRECT *****");
        else
            sbQ.append("  Incorrect");
        sbQ.append(NL + "============" + NL + NL);
        // Write out question Text:
        sbQ.append(getQuestionText());
        sbQ.append(NL + NL);
        // Write out possible Answers:
        Vector possibleAnswers = getPossibleAnswers();
        sbQ.append("Possible Answers:" + NL);
        sbQ.append("-------------------" + NL + NL);
        int i;
        for (i = 0; i < possibleAnswers.size(); i++) {
            sbQ.append("Possible Answer " + (i + 1) + ":" + NL);
            Answer ans = (Answer) possibleAnswers.elementAt(i);
            sbQ.append(ans.getPossibleAnswerText() + NL + NL);
        } // Possible Answers have been written out
        // Write out correct Answer(s):
        String s;
        // Any count other than one, zero included, gets the plural heading.
        if (getNumCorrAns() == 1)
            s = "Correct Answer...";
        else
            s = "Correct Answers...";
        sbQ.append(s + NL);
        sbQ.append("-----------------" + NL);
        for (i = 0; i < possibleAnswers.size(); i++) {
            Answer ans = (Answer) possibleAnswers.elementAt(i);
            if (ans.isCorrect()) {
                sbQ.append("Answer " + (i + 1) + ":" + NL);
                sbQ.append(ans.getPossibleAnswerText() + NL);
            } // end if the possible answer is correct
        } // Correct Answer(s) have been written out
        sbQ.append(NL);
        // Write out Selected Answer(s) the test-taker made:
        if (getNumSelAns() == 1)
            s = "Selected Answer...";
        else
            s = "Selected Answers...";
        sbQ.append(s + NL);
        sbQ.append("-------------------" + NL);
        // With nothing selected, "[none]" is printed in place of the answer list.
        if (getNumSelAns() != 0) { // the examinee selected at least one answer
                                    // to this question
            for (i = 0; i < possibleAnswers.size(); i++) {
                Answer ans = (Answer) possibleAnswers.elementAt(i);
                if (ans.isSelected()) {
                    sbQ.append("Answer " + (i + 1) + ":" + NL);
                    sbQ.append(ans.getPossibleAnswerText() + NL);
                } // end if the possible answer is selected
            } // end possible answers for loop
        } // the Selected Answer(s) have been written out
        else
            sbQ.append("[none]" + NL);
        sbQ.append(NL + NL);
        // Write out Explanation:
        sbQ.append("Explanation" + NL);
        sbQ.append("-------------------" + NL);
        // A null explanation is printed as the text "null".
        sbQ.append(getExplanation() + NL);
        return sbQ.toString();
    } // end toString method
} // end Question class
