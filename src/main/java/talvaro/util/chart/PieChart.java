package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * A flat pie: the slices, angles and legend of ThreeDPieChart drawn as a circle with no depth.
 */
public class PieChart extends ThreeDPieChart {

    public void drawChart(Graphics g) {
        float width = (float) (size().width - m_MarginCx);
        float height = (float) (size().height - m_TitleCy - m_MarginCy);
        // The diameter is the smaller side of the plot area less 10 pixels; a 300 by 200 area
        // gives 190.
        int diameter = (int) Math.min(width, height) - 10;
        // Centres the circle in the area right of the margin and below the title.
        int x = m_MarginCx + (int) (width - diameter) / 2;
        int y = m_TitleCy + (int) (height - diameter) / 2;

        g.setColor(Color.black);
        g.drawRect(0, 0, size().width - 1, size().height - 1);
        drawChartTitle(g);

        // Negative values give no slice angle, so only the message is drawn, with no legend.
        if (m_FoundNegative) {
            g.setColor(Color.red);
            g.setFont(m_LabelFont);
            g.drawString("Pie Chart not available for negative values.", m_MarginCx + 5, m_TitleCy + 5);
            return;
        }

        // Angles start at three o'clock, and each slice starts where the previous one ended,
        // running counter-clockwise.
        int pre_angle = 0;
        for (int i = 0; i < m_NumofPoints; i++) {
            g.setColor(getBrightColor(i));
            g.fillArc(x, y, diameter, diameter, pre_angle, m_ArcAngle[i]);
            // A darker outline in the slice's own colour keeps neighbouring slices apart.
            g.setColor(getBrightColor(i).darker());
            g.drawArc(x, y, diameter, diameter, pre_angle, m_ArcAngle[i]);
            pre_angle += m_ArcAngle[i];

            printLegend(g, i);
        }
    }
}
