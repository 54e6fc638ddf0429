import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * main only starts this thread, and run does all the work.
 */
public class Jxam extends Thread{
	static final int MAX_NUM_QUESTIONS = 59;

	/** The version number. */
	public static final String versionNumber = "v2.0";
	/** The program name. */
	public static final String progName = "Jxam (v2.0)";

	/**
	 * Returns the name and version description of this program.
	 * @return a string describing the name and version of this program
	 */
	public static String getNameAndVersion() {
		return progName;
	}

	/**
	 * Returns the version number of this program as a formatted string.
	 * @return version number as a formatted string
	 */
	public static String getVersion() {
		return versionNumber;
	}
//----------
	public static void main(String[] args)
	{
		Jxam Jx = new Jxam();
		Jx.start();
	}
//----------
	public void run()
	{
		UIManager.LookAndFeelInfo[] installedLnFs = UIManager.getInstalledLookAndFeels();
		Object[] options= new Object[installedLnFs.length];
		for(int i=0;i<installedLnFs.length;i++)
				options[i]=installedLnFs[i].getName();

		// Closing the dialog returns -1; the resulting index exception is caught below and the
		// default look and feel stays.
		int option=JOptionPane.showOptionDialog(null, "Select a Look and Feel", Jxam.getNameAndVersion(), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, new ImageIcon("Splash.jpeg"), options, options[0]);
		try
		{
			UIManager.setLookAndFeel(installedLnFs[option].getClassName());
		}catch(Exception e){ e.printStackTrace(); }
		String inputValue=null;
		int numQuestions=0;
		// Built only to show the total database size in the prompt, then dropped.
		QuestionDatabase t=new QuestionDatabase(1);

		// Cancel gives null, which parseInt rejects, so the prompt reappears. Only a number from 1
		// to MAX_NUM_QUESTIONS ends the loop.
		while ((inputValue==null) || (numQuestions<=0) || (numQuestions>MAX_NUM_QUESTIONS))
		{
			try
			{
				inputValue=JOptionPane.showInputDialog("Enter number of questions \n(Max. = " + MAX_NUM_QUESTIONS + "   Available in Database = " + t.getTotalDatabaseSize() + ")");
				numQuestions=Integer.parseInt(inputValue);
			}
			catch(NullPointerException|NumberFormatException e)
			{
				inputValue=null;
			}
		}

		t=null;
		QuestionDatabase q=new QuestionDatabase(numQuestions);
		MainFrontEnd ui=new MainFrontEnd(q);
		ui.startUI();
	}
}
