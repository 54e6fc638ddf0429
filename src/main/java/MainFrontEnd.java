import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.EOFException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.border.BevelBorder;

/**
 * Swing exam window: the question text sits on the left of a split pane and its answers on the
 * right, with navigation buttons below and the timer, help, summary, quit and mark controls above.
 * It is itself a JFrame, but everything is shown in topLevelFrame.
 */
public final class MainFrontEnd  extends JFrame {

    // available globals
    JPanel	          contentPane;
    JTextField            timerTextFld;			
    JFrame                topLevelFrame;
    JTextArea             QuestionTextArea;	  
    JScrollPane           qScrollPane;
    JScrollPane           aScrollPane;
    JPanel                timerPanel;
    JPanel                AnswerPanel;
    JSplitPane            QAPane;
    JLabel                quesLbl;
    JRadioButton          tagForReview;

    // local constants
    final	int  INIT_QUESTION = 0;		// initial question to display on startup
    final	String ANSWER_STR = "Answer "; 	// constant string used in populate()    
    final	String NL = "\r\n";		// new line characters
    final	int  FRAMEX = 850;		// X dimension for frame sizing
    final	int  FRAMEY = 700;		// Y dimension for frame sizing
    final	int  Q_TEXT_X = 5;		// X dimension for question text area
    final	int  Q_TEXT_Y = 5;		// Y dimension for question text area
    final   int    MAX_EXAM_TIME_SECONDS = 7200;
    final	int  ANS_TEXT_AREA_COLS = 30; 	// x dimension for answer text area	
    final	int  ANS_TEXT_AREA_ROWS = 4;	// y dimension for answer text area
    int    initTimerVal = 0;              // total time in seconds for use by status/summary pane    
    int    currentQuestionNumber = INIT_QUESTION;
    int    NumberOfQuestions = 0;

    // exam structure
    QuestionDatabase  QDB;	              // question set for this exam

    int    secondsCounter;                        // internal values for timer
    int    warningCounterLimit;
    boolean ended = false;

    public MainFrontEnd()
    {

    }

    /**
     * Builds and shows the whole UI and starts the countdown. No question is shown until startUI()
     * is called.
     */
    public MainFrontEnd( QuestionDatabase pQDB ) 
    {        
        QDB = pQDB;
        // The question count is read once here. Navigation wraps and the statistics loop over this
        // value, so the database should not change size afterwards.
        NumberOfQuestions = QDB.getNumQuestions();        
        Color               AnswerHilite = Color.yellow;

        topLevelFrame = new JFrame( Jxam.getNameAndVersion() );

        //create a frame that is 850 * 700, resizeable, and closed only through the window listener

        topLevelFrame.setSize( FRAMEX , FRAMEY );        
        topLevelFrame.setResizable( true );        
        // Closing the window must go through the confirm dialog in windowListener, so the frame
        // must not close on its own.
        topLevelFrame.setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );
        topLevelFrame.addWindowListener( new windowListener() );

        //Set up the content pane and put it in the frame.
        contentPane = new JPanel( new BorderLayout() );
        contentPane.setSize( FRAMEX , FRAMEY );
        contentPane.setBorder( new BevelBorder( BevelBorder.RAISED ) );
        topLevelFrame.getContentPane().add( contentPane ); //set thte content pane in the Frame offset.

        // add as first component on bottom   
        JPanel navContainer = new JPanel();

        JButton prevBtn = new JButton( "Previous" , new ImageIcon("prev.gif") );
        prevBtn.addActionListener( new prevBtnListener() );
        prevBtn.setToolTipText( "Previous Question" );
        navContainer.add( prevBtn );

        try {
            JButton nextBtn = new JButton("Next", new ImageIcon("next.gif"));
            nextBtn.addActionListener(new nextBtnListener());
            nextBtn.setToolTipText("Next Question");
            // LEADING places the text before the icon so the arrow image sits on the outer side of
            // the button.
            nextBtn.setHorizontalTextPosition(SwingConstants.LEADING);
	        navContainer.add(nextBtn);
	    }
        catch(IllegalArgumentException iae){
	  
	    }
        contentPane.add(navContainer, BorderLayout.SOUTH );

        // add as first component on top  
        JPanel tsp = new JPanel();
        timerPanel = new JPanel();
        timerPanel.setLayout( new BorderLayout() );

        JPanel quesPnl = new JPanel();
        quesLbl = new JLabel("Question #   ");
        quesLbl.setFont( new Font( "Ariel", Font.BOLD, 16 ) );
        quesLbl.setForeground( Color.black );
        quesPnl.add( quesLbl );
        timerPanel.add( quesPnl , BorderLayout.CENTER );

        // set up the timer textfield
        timerTextFld = new JTextField( 8 );
        timerTextFld.setEditable( false );
        timerTextFld.setBackground( Color.white );
        timerTextFld.setFont( new Font("Arial", Font.ITALIC, 14 ) );
        timerTextFld.setToolTipText( "Time Remaining in exam" );
        tsp.add( timerTextFld );

        // set initial timer values based on the number of questions
        float    timePerQues = 122.0F;
        // Exam time is 122 seconds per question, truncated to whole seconds. For example, 60
        // questions give 7320 s. MAX_EXAM_TIME_SECONDS does not cap this value.
        secondsCounter = (int)(timePerQues * NumberOfQuestions);
        initTimerVal = secondsCounter;   
        // Once a quarter of the starting time remains, the timer field turns red. For 7320 s that
        // happens at 1830 s.
        warningCounterLimit = secondsCounter/4;

        JButton helpBtn = new JButton("Help");
        helpBtn.addActionListener( new helpBtnListener() );
        helpBtn.setToolTipText( "Exam Help" );
        tsp.add( helpBtn );        

        JButton summaryBtn = new JButton("Summary");
        summaryBtn.addActionListener(new summaryBtnListener() );	  
        summaryBtn.setToolTipText( "Exam Summary" );
        tsp.add( summaryBtn );                
        timerPanel.add( tsp , BorderLayout.EAST );

        //instantiate the timer and set it running
        Timer t = new Timer( 1000 , new timerListener() );
        t.start();

        contentPane.add( timerPanel , BorderLayout.NORTH );

        // quit and mark buttons on the left of the top panel
        JPanel  opsContainer = new JPanel();

        JButton exitBtn = new JButton("Quit");	  
        exitBtn.addActionListener( new exitBtnListener() );	  	  
        exitBtn.setToolTipText( "Quit exam" );
        JButton markBtn = new JButton("Mark");
        markBtn.addActionListener( new markBtnListener() );	  	  
        markBtn.setToolTipText( "Mark exam" );

        opsContainer.add( exitBtn );
        opsContainer.add(markBtn);

        timerPanel.add( opsContainer , BorderLayout.WEST );
        // now add medium component to main content panel
        QAPane = new JSplitPane( JSplitPane.HORIZONTAL_SPLIT );
        QAPane.setContinuousLayout( false );
        QAPane.setDividerSize( 5 );

        AnswerPanel = new JPanel();
        AnswerPanel.setLayout( new BorderLayout() );	  
        aScrollPane = new JScrollPane( AnswerPanel ); // all answers in vertical box layout
        Dimension    minimumSize = new Dimension( 400 , 400 );
        aScrollPane.setMinimumSize( minimumSize );
        aScrollPane.setPreferredSize( minimumSize );	  	  
        QAPane.setBottomComponent( aScrollPane );

        // now construct the text area that holds the QUESTION
        QuestionTextArea = new JTextArea( Q_TEXT_X , Q_TEXT_Y );
        QuestionTextArea.setLineWrap( true );
        QuestionTextArea.setWrapStyleWord( true );
        QuestionTextArea.setOpaque(true);
        QuestionTextArea.setEditable( false );
        qScrollPane = new JScrollPane( QuestionTextArea );
        minimumSize = new Dimension( 300 , 400 );
        qScrollPane.setMinimumSize( minimumSize );
        qScrollPane.setPreferredSize( minimumSize );
	  // set the Q SCROLL PANE VIEW PORT border
        qScrollPane.setViewportView( QuestionTextArea );
        // The 10-pixel yellow viewport border matches the yellow background that rePopulate sets,
        // so the question reads as highlighted.
        qScrollPane.setViewportBorder( BorderFactory.createLineBorder(AnswerHilite,10) );
        QAPane.setTopComponent( qScrollPane );
        contentPane.add( QAPane , BorderLayout.CENTER );
    
        //Finish constructing UI components and show it..basically flush out.
        topLevelFrame.setContentPane( contentPane );
        topLevelFrame.setVisible( true );        
    }    

    /**
     * Asks before quitting the JVM. Any other choice, including closing the dialog, returns and
     * lets the exam continue.
     */
    private void OK_Cancel()
    {
        Object options[] = {"OK", "CANCEL"};
        int option = JOptionPane.showOptionDialog( null ,
            "Press OK to exit exam \nPress CANCEL to continue test" ,
            "Are you sure?" , JOptionPane.DEFAULT_OPTION ,
            JOptionPane.WARNING_MESSAGE , null , options , options[0] );

        if( option == JOptionPane.OK_OPTION )
        {
            System.exit( 0 );
        }
	  // else continue test
    }

    /** Utility method to test if all questions attempted
     *  @return true if no questions left
     */
    private boolean allAnswered()
    {
        boolean AllAnswered = true;

        for( int i = 0; i < NumberOfQuestions  && AllAnswered ; i++ )
        {
            Question    question = QDB.getQuestion( i );
            Vector      ansVector = question.getPossibleAnswers();
            int j;
            for( j = 0; j < ansVector.size(); j++ )
            {
                Answer answer = (Answer) ansVector.elementAt( j );
                if( answer.isSelected() )
                {
                    break;
                }
            }
            // no answer selected for this question
            if( j >= ansVector.size() )
            {
                AllAnswered = false;
            }
        }
        return AllAnswered;
    }

    /** Utility method to calculate statistics for usage in the summation screen etc.
     *  @return Stringified set of results
     */
    private String calcStats()
    {
        int         avgTimePerQ = 0;
        int         quesRemaining = 0;
        int         correctAnswers = 0;
        int         quesAttempted = 0;
        String      strAvgQTime = "";
        String      strQuesAns = "";
        String      strQuesRemaining = "";
        String      strCorrAns = "";
        String      strPCCorrect = "";	  

        for( int i = 0; i < NumberOfQuestions; i++ )
        {
            Question    question = QDB.getQuestion( i );
            if( question.isAttempted() )
            {
                quesAttempted++;
            }
        }

        strQuesAns = "Questions Answered : " + quesAttempted + "\n";
        quesRemaining = NumberOfQuestions - quesAttempted;
        strQuesRemaining = "Questions Remaining : " + quesRemaining + "\n";
        if( quesAttempted != 0 )
        {
            // Integer seconds. For example, 600 s used over 7 attempted questions gives 85.
            avgTimePerQ = ( initTimerVal - secondsCounter ) / quesAttempted;
            strAvgQTime = "Avg. Time per Question = " + avgTimePerQ + "secs\n";
        }
        else
        {
            strAvgQTime = "Avg. Time per Question = ----\n";
        }

        // now determine number of correct answers based on multiple choice selections
        for( int i = 0; i < NumberOfQuestions; i++ )
        {
            Question    question = QDB.getQuestion( i );
            // markQuestion() is called for every question, attempted or not, so correctAnswers can
            // exceed quesAttempted and the percentage can rise above 100.
            if( question.markQuestion() )
            {
                correctAnswers++;
            }
        }

        strCorrAns = "Correct Answers so far : " + correctAnswers + "\n";

        int percent;
        strPCCorrect = "% (based on # questions answered) : ";
        if( quesAttempted != 0 )
        {
            // Integer percentage, truncated. For example, 5 correct of 7 attempted gives 71.
            percent = (correctAnswers * 100) / quesAttempted;
        }
        else
        {
            percent = 0;
        }

        strPCCorrect = strPCCorrect + percent + "%\n";

        return strQuesAns + strQuesRemaining + strCorrAns + strPCCorrect + strAvgQTime;
    }

    /** Get all answers from the vector for a specific question
      * @param question The Question object in the vector to get the answers from
      * @return The vector of possible answers
      */
    private Vector getAnswers( Question question )
    {        
        return question.getPossibleAnswers();
    }
 
    /** Get the current (user-navigated) question
     * @return The Question object under access
     */
    private Question getCurrentQuestion()
    {
        return getCurrentQuestion(currentQuestionNumber);
    }
 
    /** Get the current (user-navigated) question
     * @param questionNumber The number of the question that the user is looking at
     * @return The Question object under access
     */
    private Question getCurrentQuestion(int questionNumber)
    {        
        return QDB.getQuestion(questionNumber);
    }

    /**
     * Hides the exam frame while the summary covers the screen. The frame reappears only when the
     * summary window is closed.
     */
    private void markAnswers()
    {
        topLevelFrame.setVisible(false);

        List qs = new Vector();
        for (int i = 0; i < QDB.getNumQuestions(); i++)
        {
            qs.add(QDB.getQuestion(i));
        }

        final ExamSummary es = new ExamSummary(qs);
        es.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                topLevelFrame.setVisible(true);
            }
        });
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        es.setSize(screenSize.width, screenSize.height);
        es.setVisible(true);
    }

    /**
     * Appends a check box and a read-only text area for each answer. The caller must clear
     * AnswerPanel first. Check box labels are "Answer N" with N starting at 1, and
     * CheckboxListener relies on that text to find the answer.
     */
    private void populateMultipleAnswers( int quesNum )
    {
        int    ansNum = 0;        
        boolean state = false;

        Question        question = QDB.getQuestion( quesNum );	  
        Vector          possAns = question.getPossibleAnswers();

        // now we will place THIS QUESTION's possible answers into that answer panel
        AnswerPanel.setLayout( new BoxLayout( AnswerPanel , BoxLayout.Y_AXIS ) );

        for( int i = 0; i < possAns.size(); i++ )
        {
            Answer answer = (Answer)possAns.elementAt( i );
            String ansText = answer.getPossibleAnswerText();
            state = answer.isSelected();
            JPanel singleAnsPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
            JPanel tempPanel = new JPanel();
            ansNum = i + 1;
            JCheckBox ch = new JCheckBox( ANSWER_STR + ansNum , state );
            ch.addItemListener( new CheckboxListener() );
            tempPanel.add( ch );
            JTextArea aText = new JTextArea( ansText, ANS_TEXT_AREA_ROWS, ANS_TEXT_AREA_COLS );
            aText.setLineWrap( true );
	        aText.setEditable( false );
            aText.setOpaque( true );
	        aText.setToolTipText( "Possible Answer #" + ansNum );
            aText.setWrapStyleWord( true );
	        aText.setCaretPosition( 0 );
            JScrollPane aSP = new JScrollPane( aText );
            tempPanel.add( aSP );
	        singleAnsPanel.add( tempPanel );
	       // now we will add the individual answers to the answer panel
	        AnswerPanel.add( singleAnsPanel );
        }
    }

    /**
     * Same as populateMultipleAnswers, but uses radio buttons in one group so only one can be
     * selected. The group is rebuilt each time the question is shown.
     */
    private void populateSingleAnswers( int quesNum )
    {
        ButtonGroup    buttonGroup = new ButtonGroup();
        Question        question = QDB.getQuestion( quesNum );
        Vector          possAns = question.getPossibleAnswers();
        // now we will place THIS QUESTION's possible answers into that answer panel
        AnswerPanel.setLayout( new BoxLayout( AnswerPanel , BoxLayout.Y_AXIS ) );
        for( int i = 0; i < possAns.size(); i++ )
        {
            Answer      answer = (Answer)possAns.elementAt( i );
            String      ansText = answer.getPossibleAnswerText();
            boolean     state = answer.isSelected();
            JPanel singleAnsPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
            JPanel tempPanel = new JPanel();
            int ansNum = i + 1;
            JRadioButton radioButton = new JRadioButton( ANSWER_STR + ansNum );
            // The state is set before the listener is added, so restoring a saved selection does
            // not fire CheckboxListener.
            radioButton.setSelected( state );
            radioButton.addItemListener( new CheckboxListener() );
            tempPanel.add( radioButton );
            buttonGroup.add( radioButton );
            JTextArea aText = new JTextArea( ansText, ANS_TEXT_AREA_ROWS, ANS_TEXT_AREA_COLS );
            aText.setLineWrap( true );
            aText.setOpaque( true );
            aText.setEditable( false );
            aText.setToolTipText( "Possible Answer #" + ansNum );
            aText.setWrapStyleWord( true );
            aText.setCaretPosition( 0 );
            JScrollPane aSP = new JScrollPane( aText );
            tempPanel.add( aSP );
            singleAnsPanel.add( tempPanel );
            // now add this last panel to the main one for the answers;
            AnswerPanel.add( singleAnsPanel );
        }
    }

    /**
     * Shows question quesNum, which must be between 0 and NumberOfQuestions - 1. It replaces the
     * question text and rebuilds all answer widgets.
     */
    private void rePopulate( int quesNum )
    {
        int shownNum = quesNum + 1;
        String     s = "";        
        Question  question = getCurrentQuestion( quesNum );
	  // reset the question text area
	    QuestionTextArea.setText( null );
        QuestionTextArea.setToolTipText( "Text of Question # " + shownNum );
        quesLbl.setText( "Question # : " + shownNum );
        quesLbl.setToolTipText( "Question " + shownNum + " of " + NumberOfQuestions );
        if( question.MultipleSelection() )
        {
            s = "Select ALL valid answers...";
        }
        else
        {
            s = "Select the 1 correct answer...";
        }
        QuestionTextArea.append(s + "\n\n\n");
        QuestionTextArea.setBackground( Color.yellow );
        QuestionTextArea.append( question.getQuestionText() );
        //refresh the answer panel
        //first we will clear out the answer panel
        AnswerPanel.removeAll();
        topLevelFrame.invalidate();
        //now put into the answer panel the possible answers
        if( question.MultipleSelection() )
        {
            populateMultipleAnswers( quesNum );
        }
        else
        {
            populateSingleAnswers( quesNum );
        }
	 // reset the view port
	   QuestionTextArea.setCaretPosition(0); 
	 // force components to repaint necessary parts
        aScrollPane.revalidate();
        qScrollPane.revalidate();
    }

    public void startUI()
    {
        rePopulate( INIT_QUESTION );
    }

    // -------- all listeners follow ------------------------------------
    private class CheckboxListener implements ItemListener
    {
        CheckboxListener()
        {			
        }

        public void itemStateChanged( ItemEvent ie )
        {
            Question    currQues = getCurrentQuestion();
            Vector      ansVector = getAnswers(currQues);
            AbstractButton    selectedAns = (AbstractButton)ie.getItem();
            String        btnText = selectedAns.getText();

            for( int i = 0; i < ansVector.size(); i++ )
            {
                if( btnText.equals( ANSWER_STR + (i + 1) ) )
                {
                    int stateChange = ie.getStateChange();
                    Answer ans = (Answer)ansVector.elementAt(i);
                    if( stateChange == ItemEvent.SELECTED )
                    {
                        if( !currQues.MultipleSelection() )
                        {
                            // For a single-answer question, selecting one answer clears the others
                            // in the model, mirroring the ButtonGroup.
                            currQues.deSelectAllAns();
                        }
                        ans.setSelectedAns();
                    }

                    // Deselect is ignored for single-answer questions. The ButtonGroup sends
                    // DESELECTED for the old button when a new one is picked, and the
                    // deSelectAllAns call above already handles that.
                    if( stateChange == ItemEvent.DESELECTED && currQues.MultipleSelection() )
                    {
                        ans.clearSelectedAns();
                    }
                }                	   
            }
        }
    }

    private class prevBtnListener implements ActionListener
    {
        prevBtnListener()
        {			
        }

        public void actionPerformed( ActionEvent ae )
        {
            // Wraps to the last question. With zero questions the index would be -1.
            if( currentQuestionNumber == 0 )
            {
                currentQuestionNumber = NumberOfQuestions - 1;
            }
            else
            {
                currentQuestionNumber--;
            }
            rePopulate( currentQuestionNumber );
        }
    }

    private class nextBtnListener implements ActionListener
    {
        nextBtnListener()
        {
        }

        public void actionPerformed( ActionEvent ae )
        {
            // Wraps from the last question back to the first.
            if( currentQuestionNumber == NumberOfQuestions - 1 )
	    {
	        currentQuestionNumber = 0;
	    }
	    else
        {
	        currentQuestionNumber++;
        }
	  rePopulate( currentQuestionNumber );
	}
  }  

  private class exitBtnListener implements ActionListener
  {
      exitBtnListener()
      {			
      }

      public void actionPerformed( ActionEvent ae )
      {
          OK_Cancel();	
      }
  }

    private class summaryBtnListener  implements ActionListener
    {
        summaryBtnListener()
        {
        }

        public void actionPerformed( ActionEvent ae )
	  {	 				
            String[] headings = { "Question" , "Attempted" , "Correct" };
	        // One row per question holding its 1-based number, whether it was attempted and
	        // whether it is correct.
	        Object[][] data = new Object[QDB.getNumQuestions()][headings.length];

	        for( int i = 0; i < QDB.getNumQuestions(); i++)
            {
	            Question question = QDB.getQuestion(i);
	            data[i][0] = new Integer(i + 1);
                data[i][1] = new Boolean(question.isAttempted());
	           data[i][2] = new Boolean(question.isCorrect());
	         }

	        String statsText = "Summary \n\n" + calcStats();
            new TableDisplay( topLevelFrame , "Exam Summary" , headings , data , statsText );
        }
    }

    private class markBtnListener implements ActionListener
    {
        markBtnListener()
	  {
        }

        public void actionPerformed( ActionEvent ae )
	  {
            // When everything is answered the check below passes without showing a dialog. Within
            // the dialog, MARK is index 0 and so equals YES_OPTION.
            int option = JOptionPane.YES_OPTION;
	        if( !allAnswered() )
	        {
                Object options[] = { "MARK" , "CANCEL" };
                option = JOptionPane.showOptionDialog( null ,
                    "Press MARK to mark exam \nPress CANCEL to continue test" ,
                    "All questions not attempted!" , JOptionPane.DEFAULT_OPTION ,
                    JOptionPane.WARNING_MESSAGE , null , options , options[0] );
            }

            if( option == JOptionPane.YES_OPTION )
            {
                markAnswers();
            }
            // else continue test
        }
    }

    private class helpBtnListener implements ActionListener
    {
        helpBtnListener()
        {
        }

        public void actionPerformed( ActionEvent ae )
        {
            String  line = " ";
            String  helpText = "";
            TextDisplay helpTxtArea = new TextDisplay( topLevelFrame , "Jxam Help" , true );
            // The file is read from the working directory. If it is missing, the exception is
            // logged and an empty help window is still shown.
            try( RandomAccessFile raf = new RandomAccessFile( "jxam help.txt" , "r" ) )
            {
                while ((line = raf.readLine()) != null)
                {
                    helpText = helpText + line + NL;
                }

                helpTxtArea.appendText( helpText );
            }
            catch( EOFException e )
            {
                System.out.println( "EOF" );
            }
            catch( Exception e )
            {
                e.printStackTrace();
                System.out.println( "Exc" );
            }
            helpTxtArea.display();
        }
    }

    class timerListener implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            // hrs, min and sec are split before the decrement, so the field shows the value from
            // before this tick. For example, 7320 s shows 2h:2m:0s.
            int hrs = secondsCounter/3600;
            int min = (secondsCounter/60)-(hrs*60);
            int sec = secondsCounter-(hrs*3600) - (min*60);
            secondsCounter--;
            // Once time has run out and marking has started, later ticks do nothing. The counter
            // still decreases because it is decremented above this check.
            if( ended ) return;
            // With zero questions, this fires on the first tick.
            if( secondsCounter <= 0 )
            {
                ended = true;
                Object options[] = { "OK" };
                JOptionPane.showOptionDialog( null ,
                    "Press OK to mark exam" ,
                    "Time Limit Expired!!!" , JOptionPane.DEFAULT_OPTION ,
                    JOptionPane.WARNING_MESSAGE , null , options , options[0] );
                markAnswers();
            }
            if( secondsCounter <= warningCounterLimit )
            {
                timerTextFld.setBackground( Color.red );
                timerTextFld.setForeground( Color.white );
            }

            timerTextFld.setText(hrs + "h:" + min + "m:" + sec + "s");
        }
    }

    /**
     * Closing the window asks through OK_Cancel.
     */
    private class windowListener  extends WindowAdapter
    {
        windowListener()
        {
        }

        public void windowClosing(WindowEvent we)
        {
            OK_Cancel();
        }
    }
  // end of listeners      
}
