package talvaro.util.chart;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Vertical bars, one per point, drawn up (or down, for negative values) from a horizontal zero
 * axis, with the labels below and the values on the left axis.
 */
public class VBarChart extends AllChart {

	protected void calculateMargin() {
		// The bottom margin holds one line of labels plus 10 pixels.
		m_MarginCy = m_LabelMetrics.getHeight() + 10;
		m_MarginCx = 0;
		for (int i = 0; i < m_NumofPoints; i++) {
			// The left margin fits the widest value plus 10 pixels of padding.
			m_MarginCx = Math.max(m_MarginCx, m_yLabelMetrics.stringWidth(Float.toString(m_YValues[i])) + 10);
		}
	}
	public void drawChart(Graphics g) {
		float minValue = 0.0F;
		// minValue starts at 0, so the range always reaches down to zero; maxValue starts below
		// any real value, so the first point replaces it.
		float maxValue = -1E20F;
		g.setColor(Color.black);
		g.drawRect(0, 0, size().width - 1, size().height - 1);
		drawChartTitle(g);
		// With no points only the frame and title are drawn, which also keeps the bar width from
		// dividing by zero.
		if (m_NumofPoints == 0)
			return;
		for (int i = 0; i < m_NumofPoints; i++) {
			minValue = Math.min(m_YValues[i], minValue);
			maxValue = Math.max(m_YValues[i], maxValue);
		}
		// The span from the smallest value (at most 0) to the largest fills the height between the
		// title and the bottom margin, less 10 pixels; each bar takes 1.5 bar widths with its gap.
		float fScaleY = (float) (size().height - m_TitleCy - m_MarginCy - 10) / (maxValue - minValue);
		// A chart 400 wide with a 50 margin and 4 points gives (400 - 50 - 10) / 6 = 56 pixels per
		// bar.
		int iWidth = (int) ((size().width - m_MarginCx - 10) / (m_NumofPoints * 1.5D));
		// The zero axis sits on the bottom margin line and is raised by the span of any negative
		// values.
		int iOrigin = size().height - m_MarginCy + (int) (minValue * fScaleY);
		g.setColor(Color.black);
		g.drawLine(m_MarginCx, m_TitleCy, m_MarginCx, size().height - m_MarginCy);
		g.drawLine(m_MarginCx, iOrigin, size().width - 10, iOrigin);
		for (int i = 0; i < m_NumofPoints; i++) {
			// The first bar starts a quarter width in, and each further bar is 1.5 widths along.
			int iX = m_MarginCx + (int) (iWidth * (0.25D + 1.5D * i));
			int iHeight = (int) (Math.abs(m_YValues[i]) * fScaleY);
			// Positive bars rise from the axis and the others hang below it, so iY is always the
			// rectangle's top.
			int iY = m_YValues[i] > 0.0F ? iOrigin - iHeight : iOrigin;
			drawBar(g, i, iX, iY, iWidth, iHeight);
			g.setColor(Color.black);
			g.setFont(m_LabelFont);
			g.drawString(m_XLabels[i], iX, size().height - m_MarginCy + m_LabelMetrics.getHeight());
			// The value's tick sits at the far end of its bar.
			int iTick = m_YValues[i] > 0.0F ? iY : iY + iHeight;
			g.drawLine(m_MarginCx - 2, iTick, m_MarginCx + 2, iTick);
			// Half the ascent centres the value's text on its tick.
			g.drawString(Float.toString(m_YValues[i]), 2, iTick + m_yLabelMetrics.getAscent() / 2);
		}
	}
	protected void drawBar(Graphics g, int i, int x, int y, int width, int height) {
		g.setColor(getBrightColor(i));
		g.fillRect(x, y, width, height);
		g.setColor(Color.black);
		g.drawRect(x, y, width, height);
	}
}
