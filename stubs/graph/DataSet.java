// Stands in for graph.DataSet of the old AWT plotting package (no registry serves it): the x,y
// points of one curve, its line/marker style and its legend, drawn by G2Dint.
package graph;

import java.awt.Color;

public class DataSet
{
    public int marker = 0;          // 0 = no marker, else a Markers shape
    public int linestyle = 1;       // 0 = no line
    public Color markercolor = null; // also the line colour; null = black

    double[] data = new double[0];  // x,y pairs
    int points = 0;
    String legendText;
    int legendX, legendY;

    public void deleteData()
    {
	points = 0;
    }

    /** Appends n points from xy, which holds x,y pairs one after another. */
    public void append( double[] xy, int n ) throws Exception
    {
	if( xy.length < 2 * n )
	    throw new Exception( "DataSet.append: " + n + " points need " + 2 * n + " values" );
	double[] d = new double[2 * ( points + n )];
	System.arraycopy( data, 0, d, 0, 2 * points );
	System.arraycopy( xy, 0, d, 2 * points, 2 * n );
	data = d;
	points += n;
    }

    public int dataPoints()
    {
	return points;
    }

    public double[] getPoint( int i )
    {
	return new double[] {data[2 * i], data[2 * i + 1]};
    }

    /** Shows text at pixel (x, y) of the graph, after a sample of the line and marker. */
    public void legend( int x, int y, String text )
    {
	legendX = x;
	legendY = y;
	legendText = text;
    }

    Color color()
    {
	return markercolor == null ? Color.black : markercolor;
    }
}
