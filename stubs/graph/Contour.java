// Stands in for graph.Contour of the old AWT plotting package (no registry serves it): a G2Dint
// that draws the iso-lines of a grid (marching squares), labelling every k-th level.
package graph;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Vector;

public class Contour extends G2Dint
{
    double[] grid;
    int nx, ny, nlevels = 10, labelLevels = 1, precision = 2;
    double xmin = 0, xmax = 1, ymin = 0, ymax = 1;
    boolean limitsToGrid = false;
    Color contourColor = Color.black, labelledColor = Color.black;

    /** z holds the grid row by row: z[j * nx + i]. */
    public void setGrid( double[] z, int nx, int ny ) { grid = z; this.nx = nx; this.ny = ny; }
    public void setRange( double xmin, double xmax, double ymin, double ymax )
    {
	this.xmin = xmin; this.xmax = xmax; this.ymin = ymin; this.ymax = ymax;
    }
    public void setLimitsToGrid( boolean b ) { limitsToGrid = b; }
    public void setNLevels( int n ) { nlevels = n; }
    public void setLabelLevels( int k ) { labelLevels = k; }
    public void setLabelPrecision( int p ) { precision = p; }
    public void setLabelSignificance( int s ) { } // labels are written with the precision alone
    public void setContourColor( Color c ) { contourColor = c; }
    public void setLabelledContourColor( Color c ) { labelledColor = c; }

    /** nlevels levels evenly spaced inside the range of the grid values. */
    double[] levels()
    {
	double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE;
	for( double z : grid ) { lo = Math.min( lo, z ); hi = Math.max( hi, z ); }
	double[] l = new double[nlevels];
	for( int k = 0; k < nlevels; k++ )
	    l[k] = lo + ( k + 1 ) * ( hi - lo ) / ( nlevels + 1 );
	return l;
    }

    /** The iso-line at level as segments {x1, y1, x2, y2} in axis units. */
    Vector<double[]> segments( double level )
    {
	Vector<double[]> s = new Vector<double[]>();
	int[][] corner = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
	for( int j = 0; j < ny - 1; j++ )
	    for( int i = 0; i < nx - 1; i++ )
	    {
		double[] p = new double[8];
		int n = 0;
		for( int e = 0; e < 4; e++ )
		{
		    int[] a = corner[e], b = corner[( e + 1 ) % 4];
		    double za = grid[( j + a[1] ) * nx + i + a[0]], zb = grid[( j + b[1] ) * nx + i + b[0]];
		    if( ( za >= level ) == ( zb >= level ) )
			continue;
		    double t = ( level - za ) / ( zb - za );
		    p[n++] = xmin + ( i + a[0] + t * ( b[0] - a[0] ) ) * ( xmax - xmin ) / ( nx - 1 );
		    p[n++] = ymin + ( j + a[1] + t * ( b[1] - a[1] ) ) * ( ymax - ymin ) / ( ny - 1 );
		}
		for( int k = 0; k + 3 < n; k += 4 )
		    s.add( new double[] {p[k], p[k + 1], p[k + 2], p[k + 3]} );
	    }
	return s;
    }

    double[] limits( Axis a )
    {
	if( !limitsToGrid )
	    return super.limits( a );
	return a.horizontal ? new double[] {xmin, xmax} : new double[] {ymin, ymax};
    }

    void paintData( Graphics g )
    {
	double[] l = levels();
	Vector<double[]> labels = new Vector<double[]>();
	for( int k = 0; k < l.length; k++ )
	{
	    boolean labelled = labelLevels > 0 && k % labelLevels == 0;
	    g.setColor( labelled ? labelledColor : contourColor );
	    Vector<double[]> s = segments( l[k] );
	    for( double[] e : s )
		g.drawLine( px( e[0] ), py( e[1] ), px( e[2] ), py( e[3] ) );
	    double[] best = null; // the label goes where it is farthest from the border and other labels
	    for( double[] e : labelled ? s : new Vector<double[]>() )
	    {
		int x = px( ( e[0] + e[2] ) / 2 ), y = py( ( e[1] + e[3] ) / 2 );
		double d = Math.min( Math.min( x - area.x, area.x + area.width - x ), Math.min( y - area.y, area.y + area.height - y ) );
		for( double[] t : labels )
		    d = Math.min( d, Math.hypot( x - t[0], y - t[1] ) );
		if( best == null || d > best[3] )
		    best = new double[] {x, y, l[k], d};
	    }
	    if( best != null )
		labels.add( best );
	}
	FontMetrics fm = g.getFontMetrics();
	for( double[] t : labels )
	{
	    String text = String.format( "%." + precision + "f", t[2] );
	    int w = fm.stringWidth( text ), x = ( int )t[0] - w / 2, y = ( int )t[1] + fm.getAscent() / 2;
	    g.setColor( dataBackground );
	    g.fillRect( x - 1, y - fm.getAscent(), w + 2, fm.getAscent() + 1 );
	    g.setColor( labelledColor );
	    g.drawString( text, x, y );
	}
	super.paintData( g );
    }
}
