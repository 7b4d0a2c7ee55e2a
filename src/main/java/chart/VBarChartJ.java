package chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Vertical bars, one per point, each in its own colour, rising from (or hanging below) a zero
 * line; the value is written over each bar and the label under the chart.
 */
public class VBarChartJ extends ChartJ
{
  Color[] m_BarColors;

  String[] m_YValueStrings;

  // width of one bar with its gap
  int m_BarCx;

  public VBarChartJ(String[] m_XLabels, String[] yValueStrings, Color[] m_BarColors,
                    String m_ChartTitle)
  {
    this.m_XLabels = m_XLabels;
    this.m_YValueStrings = yValueStrings;
    this.m_YValues = new float[yValueStrings.length];
    for (int i = 0; i < yValueStrings.length; i++)
      m_YValues[i] = Float.valueOf(yValueStrings[i]).floatValue();
    // The point count comes from the labels, so the values and colours need at least as many
    // entries.
    this.m_NumofPoints = m_XLabels.length;
    this.m_BarColors = m_BarColors;
    this.m_ChartTitle = m_ChartTitle;
    calculateMargin();
    // The chart is at least 400 wide: five bars of 60 need 2 * 10 + 300 = 320, so it takes 400.
    setPreferredSize(new Dimension(Math.max(Math.max(400, m_TitleMetrics.stringWidth(m_ChartTitle) + 20),
                                            2 * m_MarginCx + m_NumofPoints * m_BarCx), 350));
  }

  protected void calculateMargin()
  {
    m_MarginCx = 10;
    m_MarginCy = m_LabelMetrics.getHeight() + 10;
    // A bar is as wide as its widest label or value plus 10.
    m_BarCx = 20;
    for (int i = 0; i < m_NumofPoints; i++)
    {
      m_BarCx = Math.max(m_BarCx, m_LabelMetrics.stringWidth(m_XLabels[i]) + 10);
      m_BarCx = Math.max(m_BarCx, m_LabelMetrics.stringWidth(m_YValueStrings[i]) + 10);
    }
  }

  public void drawChart(Graphics g)
  {
    Graphics2D g2 = (Graphics2D) g;
    g2.setColor(Color.black);
    g2.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
    drawChartTitle(g2, getWidth(), getHeight());
    if (m_NumofPoints == 0)
      return;

    // The scale spans the largest value down to the smallest, both taken at least as far as 0.
    float max = 0, min = 0;
    for (int i = 0; i < m_NumofPoints; i++)
    {
      max = Math.max(max, m_YValues[i]);
      min = Math.min(min, m_YValues[i]);
    }
    int lineCy = m_LabelMetrics.getHeight();
    int top = m_TitleCy + lineCy;
    int bottom = getHeight() - m_MarginCy - lineCy;
    // max >= 0 >= min, so they are equal only when every value is 0; the scale is then 0 and the
    // bars are flat.
    float scale = max > min ? (bottom - top) / (max - min) : 0;
    // With max 100, min -50, top 40 and bottom 340, the scale is 2 and the zero line sits at 240.
    int zero = top + (int) (max * scale);
    int slot = (getWidth() - 2 * m_MarginCx) / m_NumofPoints;

    g2.setFont(m_LabelFont);
    for (int i = 0; i < m_NumofPoints; i++)
    {
      int x = m_MarginCx + i * slot;
      int height = (int) (Math.abs(m_YValues[i]) * scale);
      // Positive bars rise from the zero line; zero and negative ones hang below it.
      int y = m_YValues[i] > 0 ? zero - height : zero;
      g2.setColor(m_BarColors[i]);
      g2.fillRect(x + 5, y, slot - 10, height);
      g2.setColor(Color.black);
      g2.drawRect(x + 5, y, slot - 10, height);
      int valueCx = m_LabelMetrics.stringWidth(m_YValueStrings[i]);
      g2.drawString(m_YValueStrings[i], x + (slot - valueCx) / 2,
                    m_YValues[i] > 0 ? y - 3 : y + height + lineCy);
      int labelCx = m_LabelMetrics.stringWidth(m_XLabels[i]);
      g2.drawString(m_XLabels[i], x + (slot - labelCx) / 2, getHeight() - m_MarginCy + lineCy / 2);
    }
    g2.drawLine(m_MarginCx, zero, getWidth() - m_MarginCx, zero);
  }
}
