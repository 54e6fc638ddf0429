/*
 * Builds a horizontal bar of navigation buttons and sends every click to one callback. Each button
 * comes from createButton, which registers the bar itself as the action listener and gives the
 * button a command string. actionPerformed reads that string back from the event source and passes
 * it to the NavButtonListener supplied at construction. The three flags enable the correct pair,
 * the incorrect pair and the plain Prev/Next pair.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

public class NavButtonsBar extends JPanel implements ActionListener {

    private NavButtonListener listener;

    public NavButtonsBar(NavButtonListener listener, boolean enabled, boolean correctEnabled,
        boolean incorrectEnabled)
    {
        this.listener = listener;

        setLayout(new BoxLayout( this, BoxLayout.X_AXIS ));
        JButton firstBtn;
        // Save ignores all three flags and is always created enabled.
        add(firstBtn = createButton("Save", "Saves the exam summary to disk", "SAVE", true));
        // Glue takes up any spare width, so the three navigation groups stay together at the right
        // end.
        add(Box.createHorizontalGlue());
        add(createButton("Prev Correct", "Displays previous correctly answered question",
                "PREV_CORRECT", correctEnabled));
        add(createButton("Next Correct", "Displays next correctly answered question",
                "NEXT_CORRECT", correctEnabled));
        add(Box.createHorizontalStrut(15));
        add(createButton("Prev Incorrect", "Displays previous incorrectly answered question",
                "PREV_INCORRECT", incorrectEnabled));
        add(createButton("Next Incorrect", "Displays next incorrectly answered question",
                "NEXT_INCORRECT", incorrectEnabled));
        add(Box.createHorizontalStrut(15));
        add(createButton("Prev", "Displays previous question", "PREV", enabled));
        JButton lastBtn;
        add(lastBtn = createButton("Next", "Displays next question", "NEXT", enabled));
        // Moving focus forward from Next wraps back to Save.
        lastBtn.setNextFocusableComponent(firstBtn);
        setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                                                     BorderFactory.createEmptyBorder(2, 2,
                                                                                     2, 2)));
    }

    public void actionPerformed(ActionEvent e) {
        // Every button uses this bar as its listener, so the source can be cast to AbstractButton
        // and its command, such as "NEXT_CORRECT", is passed on unchanged.
        listener.buttonClicked(((AbstractButton) e.getSource()).getActionCommand());
    }

    private JButton createButton(String btnLabel, String tip, String actionCommand,
        boolean enabled)
    {
        JButton btn = new JButton(btnLabel);
        btn.addActionListener(this);
        btn.setActionCommand(actionCommand);
        btn.setAlignmentY(Component.TOP_ALIGNMENT);
        btn.setEnabled(enabled);
        btn.setToolTipText(tip);
        return btn;
    }

    /**
     * Keeps the inherited maximum width but caps the height at the preferred height, so a vertical
     * BoxLayout parent cannot stretch the bar taller.
     */
    public Dimension getMaximumSize() {
        return new Dimension(super.getMaximumSize().width, getPreferredSize().height);
    }
}
