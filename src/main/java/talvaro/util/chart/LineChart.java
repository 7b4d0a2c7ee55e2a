/*
 * Draws a line chart onto a Graphics: a border, the title, a vertical axis at the left margin, a
 * red two-pixel polyline through the points, tick marks and labels, and finally a square marker on
 * each point. All data comes from the inherited fields m_YValues, m_XLabels and m_NumofPoints,
 * with font metrics also inherited. calculateMargin sets m_MarginCx and m_MarginCy, and drawChart
 * depends on those margins having been computed first.
 */
package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

public class LineChart extends AllChart {


    /**
     * This function will calculate the margins
     */

    protected void calculateMargin()
    {
        // The left margin is never less than 30 pixels, and it grows to fit the widest value
        // label.
        m_MarginCx = 30;

        for (int i=0; i<m_NumofPoints; i++)
        {
            m_MarginCx = Math.max(m_MarginCx,
				m_yLabelMetrics.stringWidth(Float.toString(m_YValues[i])+5));
        }
	// The bottom margin leaves room for one line of x labels plus 5 pixels.
	m_MarginCy = m_LabelMetrics.getHeight() + 5;
    }

    public void drawChart(Graphics g)
    {
	    float xScale = (float)0;
	    float yScale = (float)0;
	    // Starting the minimum at 0 keeps zero inside the plotted range even when every value is
	    // positive.
	    float MinValue = (float)0;
	    // Starts far below any plausible value, so the first point always replaces it.
	    float MaxValue = (float)-0.1e21;
	    int MaxLabelWidth = 5;

	    g.setColor(Color.black);
	    g.drawRect(0,0,size().width-1,size().height-1);

	    g.setColor(Color.black);
	    drawChartTitle(g);

	    for (int i=0; i<m_NumofPoints; i++)
	    {
		MinValue = Math.min(m_YValues[i], MinValue);
		MaxValue = Math.max(m_YValues[i], MaxValue);
                MaxLabelWidth = Math.max(m_LabelMetrics.stringWidth(m_XLabels[i]), MaxLabelWidth);
	    }

            // Each point sits one MaxLabelWidth*xScale step to the right of the previous one, so
            // the step is (width - MarginCx + 30) / n. For example, a width of 400, a margin of 40
            // and 7 points give about 55.7 pixels per point.
            xScale = (float)(size().width - m_MarginCx + 30) / (MaxLabelWidth * m_NumofPoints) ;
	    yScale = (float)(size().height - m_MarginCy - m_TitleCy) / (MaxValue - MinValue);

	    // Gives the y pixel of value 0. With height 300, MarginCy 20, MinValue -10 and yScale 5,
	    // ZeroLine is 230, so the value -10 maps to 280, the bottom of the plot area.
	    int ZeroLine = size().height - m_MarginCy + (int)(MinValue * yScale);

	    g.setColor(Color.black);
	    g.drawLine(m_MarginCx,m_TitleCy,m_MarginCx,size().height-m_MarginCy);


	    for (int i=0; i<m_NumofPoints; i++)
	    {
		    int x1 = (int)(m_MarginCx + (i * MaxLabelWidth * xScale));
		    int y1 = (int)(ZeroLine - (m_YValues[i] * yScale));

		    // A segment needs a previous point, so the first point draws only its labels and
		    // ticks.
		    if (i > 0)
		    {
		            int x0 = (int)(m_MarginCx + ((i-1) * MaxLabelWidth * xScale));
			    int y0 = (int)(ZeroLine - (m_YValues[i-1] * yScale));

			    g.setColor(Color.red);
			    g.drawLine(x0,y0,x1,y1);
			    // Drawing the segment a second time one pixel lower makes the red line two pixels
			    // thick.
			    g.drawLine(x0,y0+1,x1,y1+1);

			    g.setColor(Color.black);
               		    g.drawLine(x0,ZeroLine,x1,ZeroLine);
		    }
		    g.setColor(Color.black);
		    g.setFont(m_LabelFont);

		    g.drawString(m_XLabels[i], x1, ZeroLine + m_LabelMetrics.getHeight());
		    g.drawLine(x1,ZeroLine-2,x1,ZeroLine+2);
		    g.drawString(Float.toString(m_YValues[i]), 2, y1);
		    g.drawLine(m_MarginCx-2,y1,m_MarginCx+2,y1);
 		}

		// Markers are drawn in a separate pass after all the lines, so no later segment can paint
		// over a marker.
		for (int i=0; i<m_NumofPoints; i++)
		{
		    int x1 = (int)(m_MarginCx + (i * MaxLabelWidth * xScale));
		    int y1 = (int)(ZeroLine - (m_YValues[i] * yScale));

		    g.setColor(Color.green.darker());
		    g.fillRect(x1-4,y1-4,8,8);

		    g.setColor(Color.black);
		    g.drawRect(x1-4,y1-4,8,8);
		}
    }

}
