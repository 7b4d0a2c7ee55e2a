// Stands in for graph.Axis of the old AWT plotting package (no registry serves it): one axis of a
// G2Dint with ticks, numeric (or custom) labels and a title. Unset limits fit the attached data.
package graph;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;

public class Axis
{
    public double minimum = Double.NaN, maximum = Double.NaN;
    public String[] custom_label_string = null; // labels at x = 0, 1, 2, ...
    public int minor_tic_count = 0, label_count = 5;

    boolean horizontal;
    Vector<DataSet> sets = new Vector<DataSet>();
    String title;
    Color titleColor = Color.black;
    Font titleFont, labelFont;

    Axis( boolean horizontal )
    {
	this.horizontal = horizontal;
    }

    public void attachDataSet( DataSet d )
    {
	sets.add( d );
    }

    public void setTitleText( String s ) { title = s; }
    public void setTitleColor( Color c ) { titleColor = c; }
    public void setTitleFont( Font f ) { titleFont = f; }
    public void setLabelFont( Font f ) { labelFont = f; }

    /** {low, high}: the limits set, else the range of the attached data. */
    double[] limits()
    {
	double lo = minimum, hi = maximum, dlo = Double.MAX_VALUE, dhi = -Double.MAX_VALUE;
	for( DataSet d : sets )
	    for( int i = 0; i < d.dataPoints(); i++ )
	    {
		double v = d.getPoint( i )[horizontal ? 0 : 1];
		dlo = Math.min( dlo, v );
		dhi = Math.max( dhi, v );
	    }
	if( dlo > dhi ) { dlo = 0; dhi = 1; }
	if( Double.isNaN( lo ) ) lo = dlo;
	if( Double.isNaN( hi ) ) hi = dhi;
	return lo < hi ? new double[] {lo, hi} : new double[] {lo - 1, lo + 1};
    }

    /** Draws ticks, labels and title along the bottom (x) or left (y) side of the data area r. */
    void draw( Graphics g, Rectangle r, double lo, double hi, Font font )
    {
	Font lf = labelFont != null ? labelFont : font;
	FontMetrics fm = g.getFontMetrics( lf );
	double step = ( hi - lo ) / Math.max( label_count, 1 );
	double p = Math.pow( 10, Math.floor( Math.log10( step ) ) ), m = step / p;
	step = ( m < 1.5 ? 1 : m < 3.5 ? 2 : m < 7.5 ? 5 : 10 ) * p;
	if( custom_label_string != null )
	    step = Math.max( 1, Math.round( step ) );
	int decimals = ( int )Math.max( 0, -Math.floor( Math.log10( step ) ) );
	g.setFont( lf );
	g.setColor( Color.black );
	int labelExtent = 0;
	for( double v = Math.ceil( lo / step - 1e-9 ) * step; v <= hi + step * 1e-9; v += step )
	{
	    String label = String.format( "%." + decimals + "f", v + 0.0 ); // no "-0"
	    if( custom_label_string != null )
	    {
		int i = ( int )Math.round( v );
		label = i >= 0 && i < custom_label_string.length ? custom_label_string[i] : "";
	    }
	    for( int k = 0; k <= minor_tic_count; k++ )
	    {
		double w = v + k * step / ( minor_tic_count + 1 );
		if( w > hi )
		    break;
		int len = k == 0 ? 6 : 3;
		if( horizontal )
		{
		    int x = r.x + ( int )Math.round( ( w - lo ) / ( hi - lo ) * r.width );
		    g.drawLine( x, r.y + r.height, x, r.y + r.height + len );
		}
		else
		{
		    int y = r.y + r.height - ( int )Math.round( ( w - lo ) / ( hi - lo ) * r.height );
		    g.drawLine( r.x - len, y, r.x, y );
		}
	    }
	    int lw = fm.stringWidth( label );
	    if( horizontal )
		g.drawString( label, r.x + ( int )Math.round( ( v - lo ) / ( hi - lo ) * r.width ) - lw / 2,
			r.y + r.height + 8 + fm.getAscent() );
	    else
		g.drawString( label, r.x - 9 - lw,
			r.y + r.height - ( int )Math.round( ( v - lo ) / ( hi - lo ) * r.height ) + fm.getAscent() / 2 );
	    labelExtent = Math.max( labelExtent, horizontal ? fm.getHeight() : lw );
	}
	if( title == null )
	    return;
	Font tf = titleFont != null ? titleFont : font;
	FontMetrics tm = g.getFontMetrics( tf );
	g.setFont( tf );
	g.setColor( titleColor );
	if( horizontal )
	    g.drawString( title, r.x + ( r.width - tm.stringWidth( title ) ) / 2,
		    r.y + r.height + 12 + labelExtent + tm.getAscent() );
	else
	{
	    Graphics2D g2 = ( Graphics2D )g.create();
	    g2.translate( r.x - 12 - labelExtent - tm.getDescent(), r.y + ( r.height + tm.stringWidth( title ) ) / 2 );
	    g2.rotate( -Math.PI / 2 );
	    g2.drawString( title, 0, 0 );
	    g2.dispose();
	}
    }
}
