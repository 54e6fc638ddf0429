/*
 * Shows exam results in a window. The constructor marks every question once, turns the count of
 * correct ones into a percentage, and stacks a summary line, a question bar, a status label, the
 * question view and navigation buttons. Clicks from the bar (questionSelected) and the buttons
 * (buttonClicked) all go through displayQuestion. That method wraps the index and keeps
 * curQuestion, the bar selection, the label and the view in step. The global tooltip setting is
 * switched from a menu and put back when the window closes, and SAVE writes a text report.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ToolTipManager;

//---------------------------------------------

public class ExamSummary extends JFrame implements QuestionSelectListener, NavButtonListener{

	/**
	 * Compared with >=, so 71 passes and 70 fails.
	 */
	private static int PASS_SCORE=71;

	private List questions;
	/**
	 * marks[i] holds markQuestion's result for the i-th question in list order, and QuestionsBar
	 * is built from it.
	 */
	private boolean[] marks;
	private int correctNum;
	private Date timestamp;
	/**
	 * After any displayQuestion call this lies in [0, questions.size()).
	 */
	private int curQuestion;
	private int score;

	private QuestionsBar navBar;
	private QuestionDisplay qDisplay;
	private JLabel qLabel;
	private NavButtonsBar btnsBar;

	/**
	 * Field initializers run before the constructor body, so this is the tooltip state before this
	 * window changed anything.
	 */
	boolean initialShowTips = ToolTipManager.sharedInstance().isEnabled();

	public ExamSummary(List questions){
		super("Exam Summary");

		// The list must not be empty, because getScore divides by its size and displayQuestion
		// takes a modulo of it.
		this.questions=questions;
		timestamp = new Date();

		// This must run before getScore, createSummary and the QuestionsBar constructor, which all
		// read correctNum or marks.
		markQuestions();
		score=getScore();

		JPanel summary = createSummary();
		summary.setAlignmentX(Component.CENTER_ALIGNMENT);

		JPanel qLabelPanel = createQLabelPanel();
		qLabelPanel.setAlignmentX(Component.CENTER_ALIGNMENT);

		navBar = new QuestionsBar(marks,this);
		navBar.setAlignmentX(Component.CENTER_ALIGNMENT);

		qDisplay = new QuestionDisplay();
		qDisplay.setAlignmentX(Component.CENTER_ALIGNMENT);

		btnsBar = createBtnsBar();
		btnsBar.setAlignmentX(Component.CENTER_ALIGNMENT);

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));
		contentPane.add(summary);
		contentPane.add(navBar);
		contentPane.add(qLabelPanel);
		contentPane.add(Box.createVerticalGlue());
		contentPane.add(qDisplay);
		contentPane.add(Box.createVerticalGlue());
		contentPane.add(btnsBar);
		contentPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		setContentPane(contentPane);

		// This needs navBar, qLabel and qDisplay to exist already, so it comes after they are
		// built.
		displayQuestion(0);

		addMenuBar();

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				//reset tool tip manager to initial state
				ToolTipManager.sharedInstance().setEnabled(initialShowTips);
			}
		});
	}
//----------
	private void addMenuBar(){
		JMenuBar menuBar = new JMenuBar();

		JMenu menu = new JMenu("Preferences");

		JCheckBoxMenuItem cb = new JCheckBoxMenuItem("Show tool tips",
			ToolTipManager.sharedInstance().isEnabled());
		cb.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent e){
				boolean showTips = (e.getStateChange() == ItemEvent.SELECTED);
				ToolTipManager.sharedInstance().setEnabled(showTips);
			}
		});
		menu.add(cb);

		menuBar.add(menu);

		setJMenuBar(menuBar);
	}
//----------
	public void buttonClicked(String actionCommand){
		if (actionCommand.equals("NEXT")){
			displayQuestion(curQuestion+1);
		}
		else if (actionCommand.equals("PREV")){
			displayQuestion(curQuestion-1);
		}
		else if (actionCommand.equals("NEXT_CORRECT")){
			displayQuestion(getNextQuestion(true));
		}
		else if (actionCommand.equals("NEXT_INCORRECT")){
			displayQuestion(getNextQuestion(false));
		}
		else if (actionCommand.equals("PREV_CORRECT")){
			displayQuestion(getPrevQuestion(true));
		}
		else if (actionCommand.equals("PREV_INCORRECT")){
			displayQuestion(getPrevQuestion(false));
		}
		else if (actionCommand.equals("SAVE")){
			saveSummary();
		}
	}
//----------
	private NavButtonsBar createBtnsBar()
	{
		// Prev/next make sense only with two or more questions. A score above 0 means at least one
		// right answer and a score below 100 means at least one wrong one, so the
		// correct/incorrect searches are enabled only when a match can be found.
		boolean prevNextEnabled = questions.size()>1;
		btnsBar = new NavButtonsBar(this,
			prevNextEnabled,
			prevNextEnabled && (score>0),
			prevNextEnabled && (score<100));

		return btnsBar;
	}
//----------
	private JPanel createQLabelPanel(){
		JPanel qLabelPanel = new JPanel();
		qLabelPanel.setLayout(new BoxLayout(qLabelPanel, BoxLayout.X_AXIS));

		qLabel = new JLabel();
		qLabel.setHorizontalAlignment(JLabel.LEFT);
		qLabel.setAlignmentY(Component.TOP_ALIGNMENT);

		qLabelPanel.setBorder(BorderFactory.createCompoundBorder(
			BorderFactory.createEtchedBorder(),
			BorderFactory.createEmptyBorder(2, 2, 2, 2)
		));
		qLabelPanel.add(qLabel);
		qLabelPanel.add(Box.createHorizontalGlue());

		return qLabelPanel;
	}
//----------
	private JPanel createSummary(){
		JPanel summary = new JPanel();
		summary.setLayout(new BoxLayout(summary, BoxLayout.X_AXIS));

		JLabel l = new JLabel("Your score: " + score + "% (" + correctNum + " of " + questions.size()
			+ " right). " + ((score >= PASS_SCORE) ? "You passed!" : "You failed. Better luck next time!"));
		l.setAlignmentY(Component.TOP_ALIGNMENT);
		l.setForeground(Color.black);
		l.setToolTipText("Date finished: " + timestamp);

		summary.add(l);
		summary.add(Box.createHorizontalGlue());

		// Capping the maximum height stops BoxLayout from stretching the summary, so spare height
		// goes to the glue around the question view.
		JPanel p = new JPanel(){
			//cap panel height at its preferred height to prevent vertical stretching
			public Dimension getMaximumSize(){
				return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
			}
		};
		p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
		summary.setAlignmentX(Component.LEFT_ALIGNMENT);

		JComponent hr = new JComponent(){    //horizontal rule
			//rule is one pixel high
			public Dimension getPreferredSize(){
				// The width is kept and the height fixed at one pixel, so the rule draws as a
				// single line under the score.
				return new Dimension(super.getPreferredSize().width, 1);
			}

			public void paintComponent(Graphics g){
				g.setColor(Color.black);
				g.drawLine(0, 0, getSize().width, 0);
			}
		};
		hr.setAlignmentX(Component.LEFT_ALIGNMENT);

		p.add(summary);
		p.add(Box.createVerticalStrut(1));
		p.add(hr);
		p.add(Box.createVerticalStrut(10));

		p.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		return p;
	}
//----------
	private void displayQuestion(int index){
		// Handles any negative step. For example, with 5 questions -1 becomes 4, and the modulo
		// below turns 5 into 0.
		while (index < 0)
			index = index + questions.size();
		index %= questions.size();
		curQuestion = index;

		navBar.setSelected(curQuestion);

		Question q = getQuestion(index);

		qLabel.setText("Question #" + (index+1) + ", answered "
			+ (q.isCorrect() ? "correctly" : "incorrectly"));

		qDisplay.setQuestion(q);
	}

//----------
	private int getNextQuestion(boolean correct){
		// The search starts just after the current question and wraps around. With 3 questions and
		// current 2, i goes from 3 to 0. If only the current question matches, it is found again
		// after one full lap. The loop ends only when some question matches.
		int i = curQuestion+1;
		while (true){
			i %= questions.size();
			if (getQuestion(i).isCorrect() == correct)
				return i;
			i++;
		}
	}
//----------
	private int getPrevQuestion(boolean correct){
		// This mirrors getNextQuestion: stepping below 0 wraps to the last index.
		int i = curQuestion-1;
		while (true){
			if (i < 0)
				i = questions.size()-1;
			if (getQuestion(i).isCorrect() == correct)
				return i;
			i--;
		}
	}
//----------
	private Question getQuestion(int index){
		return (Question)questions.get(index);
	}
//----------
	private int getScore(){
		// Integer division truncates, so 2 of 3 right gives 66, not 67.
		return ((correctNum * 100)/questions.size());
	}
//----------
	private void markQuestions(){
		marks= new boolean[questions.size()];
		// j tracks the position in marks alongside the iterator. correctNum starts at 0 as a field
		// default, so a second call would count right answers twice.
		int j=0;
		for (Iterator i=questions.iterator(); i.hasNext(); ){
			Question q=(Question)i.next();
			marks[j]=q.markQuestion();

			if (marks[j]==true)
				correctNum++;
			j++;
		}
	}
//----------
	public void questionSelected(int index){
		displayQuestion(index);
	}
//----------
	private void saveSummary(){
		// The path is relative, so the file lands in the working directory and each save
		// overwrites it.
		String FILENAME = "Jxam-Summary.txt";	//default file name
		String nl = System.getProperty("line.separator");	//line separator

		try{
			// PrintWriter does not throw IOException on writes, so the catch below only covers
			// failing to open the file.
			PrintWriter out = new PrintWriter(new FileWriter(FILENAME));

			out.print(nl + "Exam Results: " + nl);
			out.print("Date: " + timestamp + nl + nl);
			out.print(nl + nl + nl + "******** SUMMARY ********" + nl + nl);
			out.print("Score = " + score + "%");
			out.print(nl + nl + nl);

			out.print(score >= PASS_SCORE ? "C O N G R A T U L A T I O N S  -  Y O U   P A S S E D" :
				"Sorry, you didn't achieve a pass grade - try again");

			for (int i=0; i < questions.size(); i++){
				Question q = getQuestion(i);
				// Each question writes its own section, given its index so it can number itself.
				out.print(q.toString(i));
			}

			out.close();

			JOptionPane.showConfirmDialog(this,
				"Summary saved to file "+FILENAME,
				"Summary saved",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE);
		}
		catch (IOException e) {
			JOptionPane.showConfirmDialog(this,
				"An IO error occured while saving the summary to file "+FILENAME,
				"Problems!",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.ERROR_MESSAGE);
		}
	}
//----------
}
