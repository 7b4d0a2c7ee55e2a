/*
 * Draws horizontal bars with a 3D look, one row per point. Labels sit in the left margin, and a
 * vertical zero axis is placed so that negative bars extend left of it and positive bars extend
 * right. Each bar has a darker back face, a brighter front face shifted 5 pixels down, and a
 * darker side polygon joining them. Each value is printed under the bottom axis at the bar's outer
 * end. calculateMargin must run first, because it sizes the label margin.
 */
package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

public class ThreeDHBarChart extends AllChart {


    protected void calculateMargin()
    {
        // The bottom margin is fixed at 30 pixels for the value labels. The left margin is the
        // widest x label plus 10.
        m_MarginCy = 30;
        m_MarginCx = 0;

        for (int i=0; i<m_NumofPoints; i++)
        {
            m_MarginCx = Math.max(m_MarginCx, m_LabelMetrics.stringWidth(m_XLabels[i]) + 10);
        }

    }

    public void drawChart(Graphics g)
    {
	    float xScale = (float)0;
	    float yScale = (float)0;
	    float MinValue = (float)0;
	    float MaxValue = (float)0;

	    g.setColor(Color.black);
	    g.drawRect(0,0,size().width-1,size().height-1);

	    g.setColor(Color.black);
	    drawChartTitle(g);

	    // An empty chart still gets its border and title, but it skips scaling, which would
	    // otherwise divide by a zero range.
	    if (m_NumofPoints == 0) return;

	    for (int i=0; i<m_NumofPoints; i++)
	    {
		MinValue = Math.min(m_YValues[i], MinValue);
                if (m_YValues[i] > MaxValue)
                {
                    MaxValue = m_YValues[i];
                }

	    }


	    // Both extremes start at 0, so the width spans zero. Values from -10 to 50 spread over 60
	    // units.
	    xScale = (float)(size().width - m_MarginCx - 30) / (MaxValue - MinValue);
	    // Each row takes 1.5 label heights before scaling, and the extra half height is the gap
	    // between bars.
	    yScale = (float)(size().height - m_MarginCy - m_TitleCy) / (float)(m_NumofPoints * 1.5 * m_LabelMetrics.getHeight());

	    // A negative minimum pushes zero to the right of the margin. With MarginCx 60, MinValue
	    // -10 and xScale 4, ZeroLine is 100, and a -10 bar (w0 40) starts at x 60.
	    int ZeroLine = m_MarginCx - (int)(MinValue * xScale);
            int delta = (int)(m_LabelMetrics.getHeight() * yScale);

	    g.setColor(Color.black);
	    g.drawLine(ZeroLine, m_TitleCy, ZeroLine, size().height-m_MarginCy);
            int start = ZeroLine;

	    for (int i=0; i<m_NumofPoints; i++)
	    {

		 g.setColor(Color.black);
		 g.setFont(m_LabelFont);
		 g.drawString(m_XLabels[i], 2, (int)(m_TitleCy + i*delta* 1.5) + m_LabelMetrics.getHeight());

		 int w0 = (int)(Math.abs(m_YValues[i]) * xScale);
		 // Negative bars start to the left of zero and end exactly at zero, so both signs share
		 // the zero axis.
		 int x0 = m_YValues[i] >= 0 ? ZeroLine : ZeroLine - w0;
		 int y0 = (int)(m_TitleCy + delta * 1.5 * i);

		 if (m_YValues[i] >= 0)
		 {
		    g.setColor(getBrightColor(i).darker());
		    // The back face is 5 pixels wider than the value, to make room for the side face.
		    g.fillRect(x0, y0, w0+5,delta);

		    g.setColor(Color.black);
		    g.drawRect(x0, y0, w0+5,delta);

		    g.setColor(getBrightColor(i));
       		    g.fillRect(x0, y0+5, w0,delta);

		    g.setColor(getBrightColor(i).darker());

		    // The side quadrilateral joins the back face's right edge to the front face's right
		    // edge, which is offset 5 down.
		    int top_x[] = new int[4];
    		    int top_y[] = new int[4];

		    top_x[0] = x0+w0;
            	    top_x[1] = x0+w0+5;
	    	    top_x[2] = x0+5+w0;
		    top_x[3] = x0+w0;

		    top_y[0] = y0+5;
		    top_y[1] = y0;
		    top_y[2] = y0+delta;
		    top_y[3] = y0+5+delta;

		    g.fillPolygon(top_x, top_y, 4);

		    g.setColor(Color.black);
   		    g.drawRect(x0, y0+5, w0,delta);
		    g.drawLine(x0+w0+5,y0+delta, x0+w0,y0+5+delta);
		    g.drawLine(x0+w0+5,y0,x0+w0,y0+5);
		 } else
		 {
		    g.setColor(getBrightColor(i).darker());
		    // For negative values the back face is shifted 5 left, so its depth shows on the
		    // outer, left side.
		    g.fillRect(x0 - 5, y0, w0+5,delta);

		    g.setColor(Color.black);
		    g.drawRect(x0 - 5, y0, w0+5,delta);

		    g.setColor(getBrightColor(i));
       		    g.fillRect(x0, y0+5, w0,delta);

		    g.setColor(getBrightColor(i).darker());

		    int top_x[] = new int[4];
    		    int top_y[] = new int[4];

		    top_x[0] = x0;
            	    top_x[1] = x0-5;
	    	    top_x[2] = x0 - 5;
		    top_x[3] = x0;

		    top_y[0] = y0+5;
		    top_y[1] = y0;
		    top_y[2] = y0+delta;
		    top_y[3] = y0+5+delta;

		    g.fillPolygon(top_x, top_y, 4);

		    g.setColor(Color.black);
   		    g.drawRect(x0, y0+5, w0,delta);
		    g.drawLine(x0-5,y0+delta, x0,y0+5+delta);
		    g.drawLine(x0-5,y0,x0,y0+5);



		 }


	      if (m_YValues[i] < 0)
	      {
                // Any negative value moves the start of the bottom axis from zero to the left
                // margin.
                start = m_MarginCx;
		g.drawLine(x0, size().height-m_MarginCy-2, x0,size().height-m_MarginCy+2);
	        g.drawString(Float.toString(m_YValues[i]),x0,size().height-m_MarginCy+10);
	      }
	      else
	      {
		g.drawLine(w0+x0, size().height-m_MarginCy-2, w0+x0,size().height-m_MarginCy+2);
	        g.drawString(Float.toString(m_YValues[i]),w0+x0,size().height-m_MarginCy+10);
              }
	    }

	    g.setColor(Color.black);
	    // The bottom axis runs to the largest value's position right of zero.
	    int tmp = (int)Math.abs(MaxValue * xScale);
	    g.drawLine(start, size().height-m_MarginCy, ZeroLine + tmp, size().height-m_MarginCy);

    }
}
