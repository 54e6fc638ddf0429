/*
 * Holds one candidate answer to a question: its text, whether it is a right answer, and whether
 * the user has picked it. The text and the correct flag are serialized, but the selection flag is
 * transient, so an answer read back from disk always comes back unselected.
 */
import java.io.Serializable;

//-------------------------------------------------------

class Answer implements Serializable
{

	String PossibleAnswerText;
	boolean CorrectFlag=false;
	transient boolean SelectedFlag=false;//do not save this info to disk


        /**
         * The text stays null until setPossibleAnswerText is called, so toString prints "null" for
         * a fresh answer.
         */
        Answer()
        {
                PossibleAnswerText=null;
        }


        public void clearSelectedAns(){ SelectedFlag=false;}
        public String getPossibleAnswerText ()
        {
                return PossibleAnswerText;
        }


        public boolean isCorrect (){ return CorrectFlag;}

        public boolean isSelected(){ return SelectedFlag;}

        public void setCorrect (boolean val){ CorrectFlag = val; }

        public void setPossibleAnswerText (String val){ PossibleAnswerText = val; }

        public void setSelectedAns(){ SelectedFlag =true; }

        public String toString()
        {
                return "Poss Ans = " + PossibleAnswerText + " : CorrectFlag = " + CorrectFlag
                        + "SelectedFlag = " + SelectedFlag;
        }
}
