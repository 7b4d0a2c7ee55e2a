/*
 * Applet that loads a JFrame from the URL in its chartSource parameter and shows that frame's
 * content pane as its own. The frame is kept in a field so paint can install the same pane again
 * before each paint; if loading failed, paint only logs and paints as usual.
 */
import java.awt.Container;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class LineChartApplet 
    extends JApplet 
{		
	private JFrame frame;

    public void init() 
    {		
        String frameFileName = getParameter("chartSource");
        if (frameFileName != null)
        {			
	    try
	    {
                URL frameFile = new URL (frameFileName);
                // Any failure here, including a loaded object that is not a JFrame, ends in the
                // catch below and leaves frame null.
                frame = (JFrame)ObjectReadWrite.read(frameFile) ;
		if (frame!=null) 
		{
			System.out.println(" frame is not null \n url :"+frameFile);
			Container frameContainer = frame.getContentPane();
			if(frameContainer!=null)
				setContentPane(frameContainer);
			repaint();
		}
                else System.out.println("LineChartApplet.init(), frame is null");
	    }
	    catch (Exception ex) 
	    {
            	System.out.println("LineChartApplet"+ex.toString());
	    }
        }        
    }	

    public void paint(Graphics g) 
    {
    	if(frame!=null){
			Container c = frame.getContentPane();
			if (c != null)
				setContentPane(c);
			else
                System.out.println("LineChartApplet.paint(), container is null");
		}
		else
	       	System.out.println("LineChartApplet.paint(), frame is null");
		// Paints whatever content pane is now installed.
		super.paint(g);
	}
}
