/*
 * Applet that loads a table model from the URL given in its tableSource parameter and shows it in
 * a scrolling table, with the data passing through a TableSorter wrapper. Without the parameter,
 * or when loading fails, the applet stays empty and only prints a message.
 */
import java.awt.Container;
import java.awt.GridLayout;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class InteractiveTableApplet 
    extends JApplet 
{		

    public void init() 
    {		
        String tableFileName = getParameter("tableSource");
        if (tableFileName != null)
        {			
	    try
	    {
                URL tableFile = new URL (tableFileName);
		// The loaded object must be a MyTableModel; any other type throws a ClassCastException,
		// which the catch below only prints.
		MyTableModel model = (MyTableModel) ObjectReadWrite.read(tableFile);

		if (model!=null) 
		{
                    // The 25 by 10 default model is replaced at once by the sorter, which sits
                    // between the table and the loaded model.
                    JTable table = new JTable (25, 10);
                    TableSorter sorter = new TableSorter (model);
                    table.setModel (sorter);
                    sorter.addMouseListenerToHeaderInTable (table);
                    // With auto-resize off, columns keep their widths, so the always-visible
                    // horizontal scrollbar can scroll across them.
                    table.setAutoResizeMode (JTable.AUTO_RESIZE_OFF);
                    JScrollPane scrollPane
                        = new JScrollPane (table);
                    scrollPane.setVerticalScrollBarPolicy
                        (ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
                    scrollPane.setHorizontalScrollBarPolicy
                        (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
                    
					Container frameContainer = getContentPane();
                    // A 1 by 1 grid makes the scroll pane fill the whole applet.
                    frameContainer.setLayout (new GridLayout(1,1));
                    frameContainer.add (scrollPane);
		}
                else System.out.println("LineChartApplet.init(), table is null");
	    }
	    catch (Exception ex) 
	    {
            	System.out.println("LineChartApplet.init()"+ex.toString());
	    }
        }        
    }	


}
