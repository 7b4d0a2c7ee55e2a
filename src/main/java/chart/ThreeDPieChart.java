package chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * 3D pie chart. initChart computes the arc angles, and drawChart renders a stacked shadow, the top
 * face and a legend.
 */
public class ThreeDPieChart extends AllChart
{
    // The angle for each arc to be shown in the chart.
    int[] m_ArcAngle;

    // The percentage of the total Y value that this arc represents.
    float[] m_YPercentage;

    // The sum of Y values.
    double m_TotalY = 0.;

    // A flag to show that the pie chart class does not handle negative values.
    boolean m_FoundNegative = false;

    public ThreeDPieChart()
    {
        super();
    }

    /**
     *  Calculate margin sizes. Override the parent's function.
     */
    @Override
	protected void calculateMargin()
    {
        // Leave room for the legend labels and values.
        m_MarginCx = 120; // Minimum width.
        int nw = 0;
        for (int i=0; i<m_NumofPoints; i++) {
            // The margin is at least 120 px and is widened to fit the longest label plus 10 px.
            // Twice the widest value text is then added.
            m_MarginCx = Math.max(m_MarginCx, m_LabelMetrics.stringWidth(m_XLabels[i]) + 10);
            nw = Math.max(nw, m_LabelMetrics.stringWidth(Float.toString(m_YValues[i])));
        }
        m_MarginCx += 2 * nw;
        
        m_MarginCy = 0;
    }

    @Override
	public void drawChart(Graphics g)
    {
        float fArcWidth = (float) (size().width - m_MarginCx);
        float fArcHeight = (float) (size().height - m_TitleCy - m_MarginCy);
        // The pie diameter is the smaller of the free width and the free height. The ellipse is
        // half as tall as it is wide, which gives the tilted look.
        float fArc = Math.min(fArcWidth, fArcHeight);
        
        g.setColor(Color.black);
        g.drawRect(0, 0, size().width - 1, size().height - 1);
        
        if (m_FoundNegative) {
            g.setColor(Color.red);
            g.setFont(m_LabelFont);
            g.drawString("3D Pie Chart not available for negative values.",
                         m_MarginCx + 5,
                         m_TitleCy + 5);
            return;
        }
        
        // More than 360 points would leave arcs of under one degree, so a message is drawn instead
        // of the chart.
        if (m_NumofPoints > 360) {
            // Too many data to draw.
            g.setColor(Color.red);
            g.setFont(m_LabelFont);
            g.drawString("Too many data.", m_MarginCx + 5, m_TitleCy + 5);
            return;
        }

        // Draw the title now.
        g.setColor(Color.black);
        drawChartTitle(g);

        // Draw the shadow.
        int toFill = 0;
        // Draws darker copies of the pie from about half the free height minus 30 px up to a
        // quarter of the free height, one pixel at a time. Each copy is the full 360 degrees, so
        // toFill keeps adding across passes without changing where the arcs land modulo 360.
        for (int j=(int) (fArcHeight / 2.0F - 30.0F); j>=(int) (fArcHeight / 4.0F); j--) {
            for (int i=0; i<m_NumofPoints; i++) {
                g.setColor(getBrightColor(i).darker());
                g.fillArc(m_MarginCx + ((int ) (fArcWidth / 2.0F - fArc / 2.0F)),
                          m_TitleCy + j, (int) fArc, (int) (fArc / 2.0F), toFill,
                          m_ArcAngle[i]);
                toFill += m_ArcAngle[i];
            }
        }

        
        // Draw the pie chart.
        toFill = 0;
        // The top face is drawn last, at the quarter-height offset, so it covers the uppermost
        // shadow layer.
        for (int i=0; i<m_NumofPoints; i++) {
            g.setColor(getBrightColor(i));
            g.fillArc(m_MarginCx + ((int) (fArcWidth / 2.0F - fArc / 2.0F)),
                      m_TitleCy + ((int) (fArcHeight / 4.0F)),
                      (int) fArc, (int) (fArc / 2.0F), toFill, m_ArcAngle[i]);
            g.setColor(getBrightColor(i).darker());
            g.drawArc(m_MarginCx + ((int) (fArcWidth / 2.0F - fArc / 2.0F)),
                      m_TitleCy + ((int) (fArcHeight / 4.0F)),
                      (int) fArc, (int) (fArc / 2.0F), toFill, m_ArcAngle[i]);
            toFill += m_ArcAngle[i];
            
            printLegend(g, i);
        }
    }

    /**
     * Computes the arc angle and percentage for each value.
     */
    public void AdjustAngle()
    {
        // Compute the angle for each arc.
        int nOffset = 0;
        float fMax = (float) 0.;
        int nMax = 0;
        m_ArcAngle = new int[m_NumofPoints];
        m_TotalY = 0;
        m_FoundNegative = false;
        
        // nMax tracks the largest value so it can absorb the rounding remainder later.
        for (int i=0; i<m_NumofPoints; i++) {
            m_TotalY += m_YValues[i];
            if (m_YValues[i] > fMax) {
                fMax = m_YValues[i];
                nMax = i;
            }
            if (m_YValues[i] < 0) {
                m_FoundNegative = true;
                break;
            }
        }
        
        m_YPercentage = new float[m_NumofPoints];
        for (int i=0; i<m_NumofPoints; i++) {
            // The angle is rounded to whole degrees. Example: values 1 and 2 give 120 and 240
            // degrees.
            m_ArcAngle[i] = (int) Math.round(360. * (m_YValues[i] / m_TotalY));
            // The percentage is truncated, not rounded, to one decimal place. Example: 1/3 gives
            // 333/10, which is 33.3.
            m_YPercentage[i] = (float) ((int) (m_YValues[i] / m_TotalY * 1000.) / 10.);
            nOffset += m_ArcAngle[i];
        }
        // Give any rounding remainder to the largest arc.
        if (nOffset != 360)
            m_ArcAngle[nMax] += 360 - nOffset;
    }

    public boolean initChart(String sDataSource, int nType)
    {
        boolean ok = super.initChart(sDataSource, nType);
        // Resetting the cached size forces the next paint to redraw the new data.
        m_LastSize = new Dimension(0, 0);
        if (ok) {
            AdjustAngle();
        }
        return ok;
    }
    
    public void printLegend(Graphics g, int index)
    {
        int sw = m_LabelMetrics.stringWidth(m_XLabels[index]);
        int ch = m_LabelMetrics.getHeight();
        g.setColor(getBrightColor(index));
        g.fillRect(3, (index - 1) * ch + m_TitleCy + 4, 10, ch - 5);
        g.setColor(Color.black);
        g.drawRect(2, (index - 1) * ch + m_TitleCy + 3, 9, ch - 4);

        g.setFont(m_LabelFont);
        // Legend rows are spaced one label-font line apart below the title band.
        g.drawString(m_XLabels[index] + ", " + Float.toString(m_YValues[index]) + " (" + Float.toString(m_YPercentage[index]) + "%)",
                     25, m_TitleCy + ch * index);
    }
}
