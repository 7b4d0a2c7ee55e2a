package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Horizontal bars, one per point, drawn left to right from a vertical zero axis.
 */
public class HBarChart extends AllChart {

	protected void calculateMargin() {
		m_MarginCy = 30;
		m_MarginCx = 0;
		for (int i = 0; i < m_NumofPoints; i++) {
			// The left margin fits the widest label plus 10 pixels of padding.
			m_MarginCx = Math.max(m_MarginCx, m_LabelMetrics.stringWidth(m_XLabels[i]) + 10);
		}
	}
	public void drawChart(Graphics g) {
		float minValue = 0.0F;
		float maxValue = 0.0F;
		float fScaleX = 20F;
		int iHeightX = 0;
		int iAxisStart = 0;
		int iX1 = 0;
		int iY = 0;
		int iTick = 0;
		g.setColor(Color.black);
		g.drawRect(0, 0, size().width - 1, size().height - 1);
		g.setColor(Color.black);
		drawChartTitle(g);
		if (m_NumofPoints == 0)
			return;
		// minValue tracks the smallest value (capped at 0), maxValue the largest (at least 0)
		for (int i = 0; i < m_NumofPoints; i++) {
			minValue = Math.min(m_YValues[i], minValue);
			if (m_YValues[i] > maxValue) {
				maxValue = m_YValues[i];
			}
		}
		// Scales the span from the smallest value (at most 0) to the largest (at least 0) onto the
		// width left after the margin and 30 pixels; all values equal to 0 gives a zero span and an
		// infinite scale.
		fScaleX = (float) (size().width - m_MarginCx - 30) / (maxValue - minValue);
		// Each bar takes 1.5 label heights of vertical space including its gap.
		float fScaleY = (float) (size().height - m_MarginCy - m_TitleCy) / (float) (m_NumofPoints * 1.5D * m_LabelMetrics.getHeight());
		// The zero axis is shifted right by the size of the most negative value, so negative bars
		// fit between the margin and the axis.
		int iOrigin = m_MarginCx - (int) (minValue * fScaleX);
		iHeightX = (int) (m_LabelMetrics.getHeight() * fScaleY);
		g.setColor(Color.black);
		g.drawLine(iOrigin, m_TitleCy, iOrigin, size().height - m_MarginCy);
		iAxisStart = iOrigin;
		for (int i = 0; i < m_NumofPoints; i++) {
			g.setColor(Color.black);
			g.setFont(m_LabelFont);
			g.drawString(m_XLabels[i], 2, (int) (m_TitleCy + i * iHeightX * 1.5D) + m_LabelMetrics.getHeight());
			iTick = (int) (Math.abs(m_YValues[i]) * fScaleX);
			// Negative bars run left from the axis by their size.
			iX1 = m_YValues[i] > 0.0F ? iOrigin : iOrigin - iTick;
			iY = (int) (m_TitleCy + iHeightX * 1.5D * i);
			g.setColor(getBrightColor(i));
			g.fillRect(iX1, iY, iTick, iHeightX);
			g.setColor(Color.black);
			g.drawRect(iX1, iY, iTick, iHeightX);
			if (m_YValues[i] < 0.0F) {
				iAxisStart = m_MarginCx;
				g.drawLine(iX1, size().height - m_MarginCy - 2, iX1, size().height - m_MarginCy + 2);
				g.drawString(Float.toString(m_YValues[i]), iX1, size().height - m_MarginCy + 10);
			} else {
				g.drawLine(iTick + iX1, size().height - m_MarginCy - 2, iTick + iX1, size().height - m_MarginCy + 2);
				g.drawString(Float.toString(m_YValues[i]), iTick + iX1, size().height - m_MarginCy + 10);
			}
		}

		g.setColor(Color.black);
		// The value axis runs from the margin (the zero axis if no value is negative) to the end of
		// the longest bar.
		iTick = (int) Math.abs(maxValue * fScaleX);
		g.drawLine(iAxisStart, size().height - m_MarginCy, iOrigin + iTick, size().height - m_MarginCy);
	}
}
