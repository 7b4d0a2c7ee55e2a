// Stands in for graph.G2Dint of the old AWT plotting package (no registry serves it): a Canvas
// that draws its axes, each attached DataSet's line and markers, and their legends.
package graph;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

public class G2Dint extends Canvas
{
    public boolean square = false; // same scale on both axes
    Axis xaxis, yaxis;
    Vector<DataSet> sets = new Vector<DataSet>();
    Markers markers;
    Color dataBackground = Color.white;
    Rectangle area; // data area and its limits, as of the last paint
    double[] xr, yr;

    public Axis createXAxis() { return xaxis = new Axis( true ); }
    public Axis createYAxis() { return yaxis = new Axis( false ); }
    public void attachDataSet( DataSet d ) { sets.add( d ); }
    public void setMarkers( Markers m ) { markers = m; }
    public void setDataBackground( Color c ) { dataBackground = c; }

    public Dimension getPreferredSize()
    {
	return new Dimension( 450, 350 );
    }

    double[] limits( Axis a )
    {
	return a.limits();
    }

    int px( double x ) { return area.x + ( int )Math.round( ( x - xr[0] ) / ( xr[1] - xr[0] ) * area.width ); }
    int py( double y ) { return area.y + area.height - ( int )Math.round( ( y - yr[0] ) / ( yr[1] - yr[0] ) * area.height ); }

    public void paint( Graphics g )
    {
	Font font = getFont() != null ? getFont() : new Font( "Helvetica", Font.PLAIN, 12 );
	FontMetrics fm = g.getFontMetrics( font );
	int h = fm.getHeight();
	area = new Rectangle( 5 * h, h, getSize().width - 7 * h, getSize().height - 5 * h );
	if( square )
	{
	    int side = Math.min( area.width, area.height );
	    area.setBounds( area.x + ( area.width - side ) / 2, area.y + ( area.height - side ) / 2, side, side );
	}
	xr = limits( xaxis );
	yr = limits( yaxis );
	g.setColor( dataBackground );
	g.fillRect( area.x, area.y, area.width, area.height );
	Graphics c = g.create();
	c.clipRect( area.x, area.y, area.width + 1, area.height + 1 );
	c.setFont( font );
	paintData( c );
	c.dispose();
	g.setColor( Color.black );
	g.drawRect( area.x, area.y, area.width, area.height );
	xaxis.draw( g, area, xr[0], xr[1], font );
	yaxis.draw( g, area, yr[0], yr[1], font );
	g.setFont( font );
	for( DataSet d : sets )
	    if( d.legendText != null )
	    {
		g.setColor( d.color() );
		if( d.linestyle != 0 )
		    g.drawLine( d.legendX, d.legendY, d.legendX + 20, d.legendY );
		if( d.marker > 0 && markers != null )
		    markers.draw( g, d.marker, d.legendX + 10, d.legendY );
		g.setColor( Color.black );
		g.drawString( d.legendText, d.legendX + 25, d.legendY + fm.getAscent() / 2 );
	    }
    }

    /** Draws each data set inside the data area (g is clipped to it). */
    void paintData( Graphics g )
    {
	for( DataSet d : sets )
	{
	    g.setColor( d.color() );
	    for( int i = 0; i < d.dataPoints(); i++ )
	    {
		double[] p = d.getPoint( i ), q = i > 0 ? d.getPoint( i - 1 ) : p;
		int x = px( p[0] ), y = py( p[1] );
		if( d.linestyle != 0 && i > 0 )
		    g.drawLine( px( q[0] ), py( q[1] ), x, y );
		if( d.marker > 0 && markers != null )
		    markers.draw( g, d.marker, x, y );
	    }
	}
    }
}
