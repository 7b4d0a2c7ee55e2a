/*
 * Applet that, on init, fetches an object from the URL named by the chartSource parameter through
 * ObjectReadWrite.read, casts it to a JFrame and adopts that frame's content pane as its own. Each
 * paint repeats the adoption before the normal painting. Failures are only printed to standard
 * output.
 */
import java.awt.Container;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class LineChartApplet_old extends  JApplet
{
    private JFrame frame;

    public void init()
    {
	// get parameter - source URL of chart
	String urlName = getParameter( "chartSource" );

	if( urlName != null )
	{
	    try
	    {
		URL url = new URL( urlName );
		// An object that is not a JFrame makes the cast throw ClassCastException, which the
		// generic catch below reports like a bad URL.
		frame = ( JFrame )ObjectReadWrite.read( url );
		if( frame != null )
		{
		    Container container = frame.getContentPane();
		    if( container != null )
		    {
			this.setContentPane( container );
		    }

		    this.repaint();
		}
		else
		    System.out.println( "LineChartApplet.init(), frame" +
			" is" + " null" );
	    }
	    catch( Exception e )
	    {
		System.out.println( "LineChartApplet" +			e.toString() );
	    }
	}
    }

    public void paint( Graphics g )
    {
	if( frame != null )
	{
	    Container container = frame.getContentPane();
	    if( container != null )
	    {
		this.setContentPane( container );
	    }
	    else
	    {
		System.out.println( "LineChartApplet.paint(), container is null" );
	    }
	}
	else
	{
	    System.out.println( "LineChartApplet.paint(), frame is null" );
	}
	super.paint( g );
    }
}
