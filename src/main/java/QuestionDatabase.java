import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * One instance either builds questions.db from the ODBC source (no-arg constructor) or draws a
 * random exam from it (int constructor); the two do not share state.
 */
public class QuestionDatabase {
    File DBFile;
    Connection DBConn;
    Vector QuestionsDB;
    Vector tempQDB;
    int TotalQuestionsInDatabase;
    final String serialisedDBFile = "questions.db";

    public QuestionDatabase() // reads the questions over ODBC and serialises them to disk
    {
      boolean more=false;

      Vector ExamList = new Vector(20,5);

      String dsn="jdbc:odbc:javaqa";

      try {
          // Load the jdbc-odbc Bridge and the odbc drivers
          Class.forName ("sun.jdbc.odbc.JdbcOdbcDriver");
      } catch (ClassNotFoundException e) {
              e.printStackTrace();
      } // end catch

      try {
         DBConn = DriverManager.getConnection (dsn);
      } catch (SQLException e) {
              System.out.println("SQLException"+e);
              // Without a connection nothing is read, and any existing questions.db is left as it is.
              return;
      } // end catch

      String query = "SELECT * FROM QuestionsAnswers";

      try {
        Statement stmt = DBConn.createStatement();

        /******* Test for existence of rows  ******/
        ResultSet rs = stmt.executeQuery(query);

       more= rs.next();
       if (!more) {
            System.out.println("No rows found.");
            // Returning here leaves any existing questions.db as it is.
            return;
       } // end if

       int loop = 0;
       while (more) {
           loop++;
           System.out.println("Question " + loop);
           // Index 0 is unused because answer columns are numbered from 1. A number in "Answers"
           // of 10 or more throws ArrayIndexOutOfBoundsException, and a non-number throws
           // NumberFormatException.
           boolean []stAns = new boolean[10];
           Question ques = new Question();
           ques.setQuestionText(rs.getString("Question"));
           Answer ans = new Answer();
           String answerList=rs.getString("Answers");
           StringTokenizer st = new StringTokenizer(answerList, ",");
           while (st.hasMoreTokens()) {
               String stNum=st.nextToken();
               stNum = stNum.trim();
               stAns[Integer.parseInt(stNum)]=true;
           } // end while

           if (rs.getBoolean("Multiple Selection"))
              ques.setMulSel(true);
           else
              ques.setMulSel(false);

           String ExplanationText = rs.getString("Explanation");
           ques.setExplanation(ExplanationText);

           int i;

           // Reads columns "Poss Ans 1" to "Poss Ans 5". A null column is skipped, so answer
           // positions close up and a listed correct number can point at a different answer.
           for (i=1; i<=Question.getNumAnswersPerQuestion(); i++)
           {
               ans = new Answer();
               String columnName = "Poss Ans " + i;
               String answerText = rs.getString(columnName);
               if (answerText != null)
               {
                   ans.PossibleAnswerText = answerText;
                   if (stAns[i])
                      ans.CorrectFlag=true;
                   else
                      ans.CorrectFlag=false;
                   ques.addPossibleAnswer(ans);
               } // end if
           } // end 1 to Question.getNumAnswersPerQuestion() i loop

         ExamList.addElement(ques); // add current question to list. This object has possible answers added in i loop and text added 1st
         more=rs.next();
         if (!more) break;
        } // end while (more) loop
    rs.close();
    stmt.close();
    } // end try
    catch(SQLException e) {
             System.out.println("SQLException " + e);
             // A failed read leaves any existing questions.db as it is.
             return;
    } // end catch
    finally {
        try { DBConn.close(); } catch (SQLException e) { } // also closes the statement and result set
    }

    // Serialise ExamList to the disk
    File file=new File(serialisedDBFile);
    // Written to a new file first, so a failed write leaves any existing questions.db as it is.
    File newFile=new File(serialisedDBFile + ".new");

    try {
       newFile.createNewFile(); // create a new file in current working directory
       try (FileOutputStream fileOut = new FileOutputStream(newFile)) {
          ObjectOutputStream	out =  new ObjectOutputStream(fileOut);
          out.writeObject(ExamList);
          out.flush();
       }
       if (file.exists()) file.delete(); // exists already, delete before moving the new one in
       Files.move(newFile.toPath(), file.toPath());
    } catch (Exception e) {
       e.printStackTrace();
       newFile.delete();
    }

} // end QuestionDatabase() constructor method

public QuestionDatabase(int numQuestions) { // picks numQuestions random questions from the serialised database
    try {
        // Loads questions.db as a class resource next to this class, not from the working
        // directory the other constructor writes to.
        InputStream resourceStream = QuestionDatabase.class.getResourceAsStream(serialisedDBFile);
        ObjectInputStream in = new ObjectInputStream(resourceStream);
        tempQDB = (Vector) in.readObject(); // read database from disk
        in.close();
        TotalQuestionsInDatabase=tempQDB.size(); // total number of questions in the database (max num of questions that can be in the exam)
        QuestionsDB=new Vector(numQuestions);
        for (int i=0; i < numQuestions; i++) {
            // Removing each chosen element stops duplicates. Asking for more questions than exist
            // throws once the list is empty; that exception is caught and leaves QuestionsDB
            // partly filled.
            int index = (int) (Math.random() * tempQDB.size());
            Object question = tempQDB.elementAt(index);
            QuestionsDB.addElement(question);
            tempQDB.removeElementAt(index); // so that same question cannot be choosen again
            } // end for loop
        // The source list is only needed while drawing, so it is cleared afterwards;
        // TotalQuestionsInDatabase keeps its original size.
        tempQDB.clear();
    } catch (Exception e) {
        e.printStackTrace();
    }

}

public int getNumQuestions() {
    // Throws NullPointerException if loading failed before QuestionsDB was created.
    return QuestionsDB.size();
} // end getNumQuestions method

public Question getQuestion(int i) {
    return (Question) QuestionsDB.elementAt(i);
} // end getQuestion method

public int getTotalDatabaseSize() {
    return TotalQuestionsInDatabase;
} // end getTotalDatabaseSize method

} // end QuestionDatabase class
