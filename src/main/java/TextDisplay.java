import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class TextDisplay extends JDialog {
    JTextArea textArea;

    JScrollPane pane;
	final int X_SIZE = 600;
	final int Y_SIZE = 400;


    // Constructs the dialog.
    public TextDisplay(JFrame frame, String frameName, boolean modal) {

        super(frame, frameName, modal);

       // JTextArea takes rows and columns, not pixels, so these constants create a very large
       // area; the window size comes from setSize in display.
       textArea=new JTextArea(X_SIZE,Y_SIZE);
       textArea.setEditable(false);
       textArea.setLineWrap(true);
       textArea.setWrapStyleWord(true);
       textArea.setOpaque(true);
       pane = new JScrollPane(textArea);
       pane.setViewportView(textArea);
       getContentPane().add(pane);
    } // end TextDisplay constructor

   public void appendText(String text) {
   textArea.append(text);


   }

   /* Displays report  */
    public void display()
    {
    display(true,true);
    }


    /* Displays  report
     * @param toDisplay =true to display report
     * @param resizable =false to prevent window resizing
     */
    public void display(boolean toDisplay, boolean resizable)
    {
    // Window size in pixels, 600x400.
    setSize(X_SIZE, Y_SIZE);
    // Set before setVisible, which blocks on a modal dialog until it closes.
    setResizable(resizable);
    setVisible(toDisplay);
    }

    public static void main(String[] args) {

    }
} // end TextDisplay class
