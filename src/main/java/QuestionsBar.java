/*
 * Draws a row of small squares, one per question, green where marks[i] is true and red otherwise,
 * with a black outline on the selected one. A click on a square calls btnClicked on the bar, which
 * moves the outline and notifies the listener; setSelected moves it without notifying. The bar and
 * its squares share the selIndex state, and each square knows only its own index.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class QuestionsBar extends JPanel {
   /**
    * Constructs a question bar.
    * @param marks the array of marks of each question, to display question status (passed or failed)
    *              relative to the available questions of the length of marks array.
    * @param listener to the question selection event.
    */
   public QuestionsBar(boolean[] marks, QuestionSelectListener listener) {
      this.listener = listener;
      questions = new QuestionBtn[marks.length];
      setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
      JPanel p = new JPanel();
      p.setAlignmentX(CENTER_ALIGNMENT);
      // Zero gaps, so the squares sit edge to edge and wrap to new lines as width runs out.
      p.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      for (int i = 0; i < marks.length; ++i) {
         questions[i] = new QuestionBtn(this, marks[i], i);
         p.add(questions[i]);
      }
      // Caps the row at its preferred size so the vertical BoxLayout does not stretch it.
      p.setMaximumSize(p.getPreferredSize());
      add(p);
      // selIndex starts at 0, so the first question is highlighted from the start, if there is one.
      if (selIndex < questions.length)
         questions[selIndex].setSelected(true);
      setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
   }

   final void btnClicked(int index) {
      // A click on the already selected square is ignored, so the listener is not told twice.
      if (index == selIndex) return;
      if (selIndex != -1)
         questions[selIndex].setSelected(false);
      selIndex = index;
      questions[selIndex].setSelected(true);
      listener.questionSelected(selIndex);
   }

   public Dimension getMaximumSize() {
      // Height is pinned to the preferred height so a vertical BoxLayout parent cannot stretch the
      // bar taller.
      return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
   }

   /**
    * Unlike btnClicked, this neither skips the current index nor calls the listener; an index
    * outside 0 to marks.length-1 throws.
    */
   public void setSelected(int index) {
      if (selIndex != -1)
         questions[selIndex].setSelected(false);
      selIndex = index;
      questions[selIndex].setSelected(true);
   }

   private QuestionBtn[] questions;
   /**
    * Starts at 0, so the first square is highlighted before any click.
    */
   private int selIndex = 0;
   private QuestionSelectListener listener;

   static class QuestionBtn extends JComponent {

      public QuestionBtn(QuestionsBar bar, boolean correct, int index) {
         this.bar = bar;
         setToolTipText("Displays question #" + (index+1));
         this.correct = correct;
         myIndex = index;
         addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
               bar.btnClicked(myIndex);
            }
         });
      }

      public Dimension getMinimumSize() {
          return getPreferredSize();
      }

      public Dimension getPreferredSize() {
         return new Dimension(12, 10);
      }

      /**
       * With the 12 by 10 preferred size the fill covers x 2 to 9 and y 2 to 7, leaving a
       * one-pixel gap inside the outline drawn at the edge.
       */
      public void paintComponent(Graphics g) {
         Dimension size = getSize();
         if (selected) {
            g.setColor(Color.black);
            g.drawRect(0, 0, size.width-1, size.height-1);
         }
         g.setColor(correct ? Color.green.darker() : Color.red.darker());
         g.fillRect(2, 2, size.width-4, size.height-4);
         Color bright = g.getColor().brighter();
         Color dark = g.getColor().darker();
         // Bright top and left edges with dark bottom and right edges give the square a raised
         // look.
         g.setColor(bright);
         g.drawLine(2, 2, size.width-3, 2);
         g.drawLine(2, 2, 2, size.height-3);
         g.setColor(dark);
         g.drawLine(2, size.height-3, size.width-3, size.height-3);
         g.drawLine(size.width-3, 2, size.width-3, size.height-3);
      }

      public void setSelected(boolean selected) {
         // repaint is needed because paintComponent reads this flag to draw the outline.
         this.selected = selected;
         repaint();
      }

      final QuestionsBar bar;
      int myIndex;

      /**
       * Set once at construction; the colour never changes afterwards.
       */
      private boolean correct;
      private boolean selected;
   }
}
