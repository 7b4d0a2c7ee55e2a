// Stands in for graph.Markers of the old AWT plotting package (no registry serves it). The marker
// file the callers name is not shipped, so the URL is not read and these built-in shapes serve:
// 1 square, 2 filled square, 3 circle, 4 filled circle, 5 triangle, 6 filled triangle, 7 none
// (LineGraph's "No Marker"), 8 cross, 9 diamond, 10 filled diamond.
package graph;

import java.awt.Graphics;
import java.io.IOException;
import java.net.URL;

public class Markers
{
    public Markers( URL file ) throws IOException
    {
    }

    void draw( Graphics g, int marker, int x, int y )
    {
	int s = 4;
	int[] tx = {x - s, x + s, x}, ty = {y + s, y + s, y - s};
	int[] dx = {x - s, x, x + s, x}, dy = {y, y - s, y, y + s};
	switch( ( marker - 1 ) % 10 )
	{
	    case 0: g.drawRect( x - s, y - s, 2 * s, 2 * s ); break;
	    case 1: g.fillRect( x - s, y - s, 2 * s + 1, 2 * s + 1 ); break;
	    case 2: g.drawOval( x - s, y - s, 2 * s, 2 * s ); break;
	    case 3: g.fillOval( x - s, y - s, 2 * s + 1, 2 * s + 1 ); break;
	    case 4: g.drawPolygon( tx, ty, 3 ); break;
	    case 5: g.fillPolygon( tx, ty, 3 ); break;
	    case 6: break;
	    case 7: g.drawLine( x - s, y - s, x + s, y + s ); g.drawLine( x - s, y + s, x + s, y - s ); break;
	    case 8: g.drawPolygon( dx, dy, 4 ); break;
	    default: g.fillPolygon( dx, dy, 4 );
	}
    }
}
