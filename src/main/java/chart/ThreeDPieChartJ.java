/*
 * Draws a pseudo-3D pie chart into a BufferedImage, building on ChartJ fields such as m_YValues,
 * m_MarginCx and m_TitleCy. The constructor parses the value strings, sizes the left margin for
 * the legend, and turns the values into whole-degree slice angles that sum to 360 before
 * rendering. makeImage fakes depth by stacking darker copies of the ellipse below the top face,
 * then draws the top face and one legend row per slice. Negative values, or more than 360 points,
 * produce a message instead of a chart.
 */
package chart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class ThreeDPieChartJ extends ChartJ
{
  /**
   * Slice sizes in whole degrees, summing to 360 after AdjustAngle.
   */
  int[] m_ArcAngle;

  double m_TotalY = 0;

  float m_YPercentage[];

  /**
   * Set by AdjustAngle and checked by makeImage before drawing any slice.
   */
  boolean m_FoundNegative = false;

  private java.awt.image.BufferedImage bufferedImage;

  public BufferedImage getBufferedImage()
  {
    return bufferedImage;
  }

  public void setBufferedImage(BufferedImage bufferedImage)
  {
    this.bufferedImage = bufferedImage;
  }

  /**
   * The order matters: calculateMargin and AdjustAngle read m_YValues and m_NumofPoints, and
   * makeImage needs m_ArcAngle. The point count comes from the labels, so there must be at least
   * as many values as labels.
   */
  public ThreeDPieChartJ(String[] m_XLabels, String[] yValueStrings, String m_ChartTitle)
  {
    this.m_XLabels = m_XLabels;
    this.m_YValues = converStringTo_float(yValueStrings);
    this.m_NumofPoints = m_XLabels.length;
    System.out.println("ThreeDPieChartJ.constructor(), m_NumofPoints = " +
        m_NumofPoints);

    this.m_ChartTitle = m_ChartTitle;
    calculateMargin();
    AdjustAngle();

    setBufferedImage(makeImage());

  } // constructor

  /**
   * Converts yValueStrings which is a String array
   * representing points to float array. This process prepares the points for display as a graph.
   */
  private float[] converStringTo_float(String[] yValueStrings)
  {

    int n_points = yValueStrings.length;
    float[] points = new float[n_points];

    for (int i = 0; i < n_points; i++)
    {
      // A non-numeric string throws NumberFormatException from Float.valueOf.
      points[i] = Float.valueOf(yValueStrings[i]).floatValue();
    }
    return points;
  }

  protected void calculateMargin()
  {
    m_MarginCx = 120;
    m_MarginCy = 0;

    int maxYlabelWidth = 0;
    for (int i = 0; i < m_NumofPoints; i++)
    {
      // The margin is the larger of 120 and the widest label plus 10. Twice the widest value text
      // is then added: labels up to 80 px and values of 30 px give 120 + 60 = 180.
      m_MarginCx = Math.max(m_MarginCx,
          m_LabelMetrics.stringWidth(m_XLabels[i]) +
          10);

      maxYlabelWidth = Math.max(maxYlabelWidth,
          m_LabelMetrics.stringWidth(Float.toString(m_YValues[i])));
    }
    m_MarginCx += maxYlabelWidth * 2; // show both Y value and percent

  }


/**
 * Renders the chart into a new image and draws it onto the given graphics.
 **/
  public void drawChart(Graphics g)
  {
    Graphics2D g2 = (Graphics2D) g;

    BufferedImage buffImg = makeImage();

    setBufferedImage(buffImg);
    g2.drawImage(buffImg, 0, 0, this);

  }

  protected BufferedImage makeImage()
  {
    BufferedImage bufferedImage = super.makeImage();

    // Get a Graphics2D context for drawing on the image.
    Graphics2D g2 = bufferedImage.createGraphics();
    float width = bufferedImage.getWidth() - m_MarginCx,
        height = bufferedImage.getHeight() - m_TitleCy - m_MarginCy;
    // The ellipse is drawn at half this diameter in height, which produces the tilted look.
    float diameter = Math.min(width, height);
    g2.setColor(Color.black);

    g2.drawRect(0, 0, bufferedImage.getWidth() - 1, bufferedImage.getHeight() - 1);

    if (m_FoundNegative)
    {
      g2.setColor(Color.red);
      g2.setFont(m_LabelFont);
      g2.drawString("3D Pie Chart not available for negative values.",
                    m_MarginCx + 5,
                    m_TitleCy + 5);
      g2.dispose();
      return bufferedImage;
    }

    if (m_NumofPoints > 360)
    { // too many data
      g2.setColor(Color.red);
      g2.setFont(m_LabelFont);
      g2.drawString("Too many data.", m_MarginCx + 5, m_TitleCy + 5);
      g2.dispose();
      return bufferedImage;
    }

    g2.setColor(Color.black);
    drawChartTitle(g2, bufferedImage.getWidth(), bufferedImage.getHeight());

    // stack darker slices to give the pie its depth
    int arcStart = 0;
    // Layers run from height/2-30 up to height/4, where the top face is drawn. arcStart keeps
    // growing by 360 per layer, and fillArc treats that the same as starting again from 0.
    for (int y = (int) (height / 2f - 30); y >= (int) (height / 4f); y--)
    {
      for (int i = 0; i < m_NumofPoints; i++)
      {
        g2.setColor(getBrightColor(i).darker());
        int x = m_MarginCx + (int) (width / 2f - diameter / 2f);
        g2.fillArc(x, y + m_TitleCy,
                   (int) diameter, (int) (diameter / 2f),
                   arcStart, m_ArcAngle[i]);
        arcStart += m_ArcAngle[i];
      }
    }

    // The reset makes the top face start at 0 degrees, like the layers.
    arcStart = 0;
    for (int i = 0; i < m_NumofPoints; i++)
    {
      g2.setColor(getBrightColor(i));
      g2.fillArc(m_MarginCx + (int) (width / 2f - diameter / 2f),
                 m_TitleCy + (int) (height / 4f), (int) diameter, (int) (diameter / 2f), arcStart, m_ArcAngle[i]);
      g2.setColor(getBrightColor(i).darker());
      g2.drawArc(m_MarginCx + (int) (width / 2f - diameter / 2f), m_TitleCy + (int) (height / 4f), (int) diameter,
                 (int) (diameter / 2f), arcStart, m_ArcAngle[i]);
      arcStart += m_ArcAngle[i];
      printLegend(g2, i);
    } // for (int i = 0; i < m_NumofPoints; i ++)
    g2.dispose();
    return bufferedImage;
  }

//----------------------------------------------------------------------------
  public void AdjustAngle()
  {
    int maxYindex = 0;
    int TotalAngle = 0;
    float maxY = 0;
    m_ArcAngle = new int[m_NumofPoints];
    m_TotalY = 0;
    m_FoundNegative = false;

    for (int i = 0; i < m_NumofPoints; i++)
    {
      m_TotalY += m_YValues[i];
      if (m_YValues[i] > maxY)
      {
        maxY = m_YValues[i];
        maxYindex = i;
      }
      if (m_YValues[i] < 0)
      {
        m_FoundNegative = true;
        // Stopping at the first negative value leaves m_TotalY and maxYindex partial; makeImage
        // then draws only a warning line, not the angles from that partial total.
        break;
      }
    }

    m_YPercentage = new float[m_NumofPoints];
    for (int i = 0; i < m_NumofPoints; i++)
    {
      // With the demo values (total 186), 70 gives round(135.48) = 135 and 1 gives round(1.94) =
      // 2. If every value is 0, the quotient is NaN and rounds to 0.
      m_ArcAngle[i] = (int) Math.round(360.0 * (m_YValues[i] / m_TotalY));

      // Truncates to one decimal: 70/186*1000 = 376.3, which gives 37.6.
      m_YPercentage[i] = (float) ((int) (m_YValues[i] / m_TotalY * 1000.0) / 10.0);
      TotalAngle += m_ArcAngle[i];

    }

    // give the rounding remainder to the largest slice
    if (TotalAngle != 360)
    {
      // For the demo values the rounded angles sum to 359, so the 70 slice grows from 135 to 136.
      // On ties the first maximum wins, because the comparison is strict.
      m_ArcAngle[maxYindex] += (360 - TotalAngle);
    }
  }

  public boolean initChart(String dataSource, int connectionType)
  {

    boolean success = super.initChart(dataSource, connectionType);

    m_LastSize = new Dimension(0, 0);
    // After the superclass reports success, m_LastSize is reset and the angles are recomputed from
    // the new values.
    if (success)
      AdjustAngle();

    return success;
  }

//-------------------------------------------------------------------------

  public void printLegend(Graphics g, int number)
  {
    Graphics2D g2 = (Graphics2D) g;
    m_LabelMetrics.stringWidth(m_XLabels[number]);
    int y_len = m_LabelMetrics.getHeight();
    g2.setColor(getBrightColor(number));
    // The swatch sits at row number-1 while the text baseline is at row number, so the swatch
    // fills the line box just above that baseline.
    g2.fillRect(3, m_TitleCy + 4 + y_len * (number - 1), 10,
                y_len - 5); // paint the color
    g2.setColor(Color.black);
    g2.drawRect(2, m_TitleCy + 3 + y_len * (number - 1), 9, y_len - 4); // paint the border
    g2.setFont(m_LabelFont);

    // Produces text such as "fffffffffff, 70.0 (37.6%)".
    String xyValueString = m_XLabels[number] + ", " +
        Float.toString(m_YValues[number]) + " (" +
        Float.toString(m_YPercentage[number]) + "%)";

    g2.drawString(xyValueString, 25, y_len * number + m_TitleCy);

  }

  //-------------------------------------------------------------------

  public static void main(String[] args)
  {

    // Demo data for a 400x500 window; closing the window exits the program.
    String[] labels = {" aaaaaaaaa", "bbbbbbbbbb", "cccccccc", "dddddd", "eeeeeeeeeee", "fffffffffff", "ggggggggggggg"};
    String[] values = {"12", "30", "1", "30", "40", "70", "3"};

    String chartTitle = new String(" Sample");

    JFrame f = new JFrame("Pie Chart 3D ");

    Container contentPane = f.getContentPane();
    contentPane.setLayout(new GridLayout(1, 1));
    JComponent p3DPie = new ThreeDPieChartJ(labels, values, chartTitle);
    p3DPie.setPreferredSize(new Dimension(400, 500));
    contentPane.add(p3DPie);

    f.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        System.exit(0);
      }
    }
    );

    f.pack();
    f.setVisible(true);

  }
}
