package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * VBarChart with each bar drawn as a box: a darker top and right side 5 pixels deep.
 */
public class ThreeDVBarChart extends VBarChart {

	protected void drawBar(Graphics g, int i, int x, int y, int width, int height) {
		// The top face is the bar's top edge pushed 5 pixels right and 5 up.
		int top_x[] = {x, x + 5, x + width + 5, x + width};
		int top_y[] = {y, y - 5, y - 5, y};
		int side_x[] = {x + width, x + width + 5, x + width + 5, x + width};
		// The right face runs the bar's full height, shifted the same 5 pixels right and up.
		int side_y[] = {y, y - 5, y + height - 5, y + height};
		g.setColor(getBrightColor(i).darker());
		g.fillPolygon(top_x, top_y, 4);
		g.fillPolygon(side_x, side_y, 4);
		g.setColor(Color.black);
		g.drawPolygon(top_x, top_y, 4);
		g.drawPolygon(side_x, side_y, 4);
		// The front face is drawn last, so it covers the depth faces' inner edges.
		super.drawBar(g, i, x, y, width, height);
	}
}
