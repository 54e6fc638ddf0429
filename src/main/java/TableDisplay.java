import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;

public final class TableDisplay extends JDialog {
	final int X_SIZE = 350;
	final int Y_SIZE = 150;
	static class DisplayTableModel extends AbstractTableModel {
            String  columnNames[];
            Object data[][];

            /* Constructs the model from the column headings and table data
                     */
            public DisplayTableModel(String colHeadings[],Object tableData[][]) {
                columnNames=colHeadings;
                data=tableData;
            } // end DisplayTableModel constructor

            public Class getColumnClass(int x) {
                // Takes the class from row 0, so an empty data array or a null in row 0 throws
                // here.
                return getValueAt(0,x).getClass();
            } // end getColumnClass method

            public int getColumnCount(){
                return columnNames.length;
            }

            public String getColumnName(int col) {
                return columnNames[col];
            }

            public int getRowCount() {
                return data.length;
            }

            public Object getValueAt(int row, int col) {
                return data[row][col];
            }

      } // end DisplayTableModel class

    //  Constructor method
public TableDisplay(Frame frame, String frameName,String columnNames[],Object data[][],String text) {

	// A modal dialog, so setVisible(true) below blocks until it is closed.
	super(frame, frameName, true);
        JPanel contentPane = new JPanel(new BorderLayout());
	getContentPane().add(contentPane);

	// Create a splitter pane with two components.
	JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	sp.setContinuousLayout(false);
	sp.setDividerSize(5);

	// Set up the top component.
	DisplayTableModel tblModel = new DisplayTableModel(columnNames, data);
	JTable table = new JTable(tblModel);
        table.setPreferredScrollableViewportSize(new Dimension(X_SIZE, Y_SIZE));
	JScrollPane scrollPane = new JScrollPane(table);
	Dimension minimum = new Dimension(X_SIZE, Y_SIZE);
	scrollPane.setMinimumSize(minimum);
	scrollPane.setPreferredSize(minimum);
	sp.setTopComponent(scrollPane);

	// Set up the bottom component.
	JTextArea text1 = new JTextArea(12,10);
	text1.append(text);
	text1.setEditable(false);
	text1.setLineWrap(true);
	text1.setWrapStyleWord(true);
	text1.setBackground(Color.lightGray);
	text1.setOpaque(true);
        JScrollPane tsp = new JScrollPane(text1);
	sp.setBottomComponent(tsp);

	contentPane.add(sp, BorderLayout.CENTER);

	// Build the frame.
	getContentPane().add(contentPane, BorderLayout.CENTER);
	pack();
	// Set before setVisible: the dialog is modal, so the calls after that one run only after it is
	// closed.
	setResizable(true);
	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	setVisible(true);

}
} // end TableDisplay class
