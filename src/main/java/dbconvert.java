import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.StringTokenizer;
import java.util.Vector;

public class dbconvert
{
   private static final String qToken        	= "##------------------------------question------------------------------##";
   private static final String ansToken        	= "##ans";
   private static final String correctToken  	= "##correct##";
   private static final String multiToken	    = "##multipleSelection##";
   private static final String explanationToken = "##explanation##";
   
   private static final String NL = "\r\n";
   
   public static void main(String[] args)
   {
      
      String inLine = " ";
      boolean doLoop = true;
      
      File inFile = new File("/home/someuser/Software/Jxam2.0/jxamquestions.txt");
      
      Vector questionsDB = new Vector();
      
      try(RandomAccessFile rafIn = new RandomAccessFile(inFile, "r"))
      {

         String questionText = "";
         String answerText = "";
         
         // create the answer outside the loop
         Answer answer = null;
         
         String expl = "";
         
         long fileLoc = 0;
         
         // runs until reading past the end of the file throws
         while(doLoop)
         {
            Question question = new Question();
           
            // inLine still holds the qToken line left by the explanation loop, so after the first
            // question this search ends at once. The initial " " keeps the first indexOf call from
            // failing.
            while(inLine.indexOf(qToken) < 0)
            {
               // loop till we find qToken
               inLine = rafIn.readLine();
            }
            
            // get the question
            inLine = rafIn.readLine();
            while(inLine.indexOf(ansToken) < 0)
            {
               // add to the question
               questionText += inLine + NL;
               // Remembers where the line after this one starts, so the answer loop can seek back
               // and reread the first ##ans line.
               fileLoc = rafIn.getFilePointer();
               // read the next line for the while
               // question loop
               inLine = rafIn.readLine();
            }
            
            // add the question text to the question
            question.setQuestionText(questionText);
            // reset the thing
            questionText = "";
            
            // build the answer(s) vector
            int answerCount = 0;
            Vector ans = new Vector();
            
            // Rewinds to the start of the line that ended the question text, so the first ##ans
            // token is found again below.
            rafIn.seek(fileLoc);
            while(true)
            {
               answerText = "";
               inLine = "";
               
               while (inLine.indexOf(ansToken) < 0)
               {
                  // we must read lines till we find ##ans
                  // the next line after this is the answer text
                  inLine = rafIn.readLine();
               }
               
               // we have found an answer token but now we read lines
               // till we find another answer token or a correct token
               fileLoc = rafIn.getFilePointer();
               inLine = rafIn.readLine();
               // A line holding ##ans or ##correct ends this answer. That line is read here but
               // must be read again by the next pass, so the seek below goes back to its start.
               while(inLine.indexOf(ansToken) < 0 && inLine.indexOf(correctToken) < 0)
               {
                  answerText += inLine + NL;
                  fileLoc = rafIn.getFilePointer();
                  inLine = rafIn.readLine();
               }
               
               // seek back to the last line read
               rafIn.seek(fileLoc);
               
               // skip answers whose text is blank
               // A blank answer keeps its place in ans as null, so the numbers on the ##correct##
               // line still count every block; it is not added to the question.
               answer = null;
               if(answerText.trim().length() != 0)
               {
                  answer = new Answer();
                  // set the answer text
                  answer.setPossibleAnswerText(answerText);
               }
               // add the answer to the vector
               ans.addElement(answer);
               
               answerCount++;
               // Every question is read as exactly five ##ans blocks. Fewer blocks would pull
               // lines from the next question into this one.
               if(answerCount >= Question.getNumAnswersPerQuestion())
               {
                  break;
               }
               
            }
            
            // now we have all the answers we must set which ones are correct
            inLine = "";
            // Goes back to the line that ended the fifth answer, which is normally the ##correct
            // line.
            rafIn.seek(fileLoc);
            
            while(inLine.indexOf(correctToken) < 0)
            {
               inLine = rafIn.readLine();
            }
            
            // we are now at the file location for the
            // correct flags
            inLine = rafIn.readLine();
            // define a string tokenizer
            StringTokenizer st = new StringTokenizer(inLine, ",");
            // The line is a comma-separated list of 1-based answer numbers, such as "1, 3", which
            // marks ans[0] and ans[2]. A number that is not an integer, one past the fifth answer
            // or one naming a blank answer throws and stops the whole conversion.
            while(st.hasMoreTokens())
            {
               String stNum = st.nextToken();
               stNum = stNum.trim();
               int num = Integer.parseInt(stNum);
               // answers are numbered from 1 in the text
               num -= 1;
               // get the answer from vector and set the flag true
               Answer tempAns = (Answer)ans.elementAt(num);
               tempAns.setCorrect(true);
            }
            
            // here we can add the answers to the question
            int j = 0;
            for(j = 0; j < ans.size(); j++)
            {
               if(ans.elementAt(j) != null)
                  question.addPossibleAnswer((Answer)ans.elementAt(j));
            }
            
            // here we set whether the answer is
            // multiple selection or not
            while(inLine.indexOf(multiToken) < 0)
            {
               inLine = rafIn.readLine();
            }
            
            inLine = rafIn.readLine();
            
            // This gives true only for the text "true" in any case. Any other line, including one
            // with trailing spaces, gives false.
            question.setMulSel(Boolean.parseBoolean(inLine));
            
            // get the explanation
            while(inLine.indexOf(explanationToken) < 0)
            {
               inLine = rafIn.readLine();
            }
            inLine = rafIn.readLine();
            
            // Stops at the next question's marker without consuming it, or at end of file, where
            // readLine returns null.
            while((inLine != null) && (inLine.indexOf(qToken) < 0))
            {
               expl += inLine + NL;
               inLine = rafIn.readLine();
            }
            
            question.setExplanation(expl);
            
            // reset expl to ""
            expl = "";
            
            questionsDB.addElement(question);
         }
   
      }
      catch(Exception e)
      {
         // Reaching end of file ends parsing: readLine returns null and the next indexOf throws.
         // Any other exception also ends parsing and is reported; questions already added are
         // still written.
         doLoop = false;
         if(inLine != null)
            e.printStackTrace();
      }
      
      System.out.println("NUMBER OF QUESTIONS..." + questionsDB.size());
      
      File outFile = new File("/home/someuser/Software/Jxam2.0/questions.db");
      // Written to a new file first, so a failed write leaves any old output as it is.
      File newFile = new File("/home/someuser/Software/Jxam2.0/questions.db.new");
      
      try
      {
         newFile.createNewFile();
         
         try(FileOutputStream ostream = new FileOutputStream(newFile))
         {
            ObjectOutputStream objectStream = new ObjectOutputStream(ostream);
            
            // The whole Vector is written as one serialized object, so Question and Answer must be
            // Serializable.
            objectStream.writeObject(questionsDB);
            
            objectStream.flush();
         }
         if(outFile.exists())
         {
            // Removes any old output, so the file moved in below holds only this run's questions.
            outFile.delete();
         }
         Files.move(newFile.toPath(), outFile.toPath());
      }
      catch(Exception e)
      {
         e.printStackTrace();
         newFile.delete();
      }
   }
}
