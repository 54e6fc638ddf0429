import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A scrollable text area, a panel with wrapper around the standard JScrollPane.
 */
public class TextScrollPane extends JPanel {

   /**
    * Constructs the scroller.
    * @param text the text to show
    * @param rows rows number indicated the size of the visible portion
    * @param cols columns number indicated the size of the visible portion
    */
   public TextScrollPane(String text, int rows, int cols) {
      // A 1x1 grid makes the scroll pane fill the panel.
      setLayout(new GridLayout(1, 1));
      textArea = new JTextArea(rows, cols);
      textArea.setEditable(false);
      textArea.setLineWrap(true);
      textArea.setWrapStyleWord(true);
      textArea.setText(text);
      // Moves the caret to the start so the view opens at the top of long text instead of at its
      // end.
      textArea.setCaretPosition(0);
      scrollPane = new JScrollPane(textArea);
      scrollPane.setBackground(textArea.getBackground());
      scrollPane.setViewportBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
      add(scrollPane);
  }

  /**
   * Tooltips are redirected to the inner text area, which is the component under the mouse.
   */
  public String getToolTipText() {
     return textArea.getToolTipText();
  }

  public void setText(String text) {
      textArea.setText(text);
      textArea.setCaretPosition(0);
   }

  public void setToolTipText(String toolTip) {
     textArea.setToolTipText(toolTip);
  }

  private JTextArea textArea;
  private JScrollPane scrollPane;

}
