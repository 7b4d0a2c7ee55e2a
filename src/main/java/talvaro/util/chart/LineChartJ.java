/*
 * Swing version of the line chart, built from string arrays instead of a data source. The
 * constructor copies the labels, parses the values into floats and computes the margins. drawChart
 * then uses the same layout as the AWT line chart: an axis at m_MarginCx, red segments between
 * neighbouring points, x labels on the zero baseline, value labels at the left edge and green
 * square markers drawn in a last pass. main shows a sample chart in a window.
 */
package talvaro.util.chart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

public class LineChartJ extends ChartJ {

  /**
   * The point count comes from label.length, so value must have at least that many entries or
   * drawing will index past the parsed array. calculateMargin needs m_yLabelMetrics and
   * m_LabelMetrics to be set by the time this constructor runs.
   */
  public LineChartJ (String[] label, String[] value, String title) {
      m_XLabels = label;
      m_YValues = converStringTo_float(value);
      m_NumofPoints = label.length;
      m_ChartTitle = title;
      calculateMargin();
  }

  /**
   * Parses each string with Float.valueOf. A non-numeric entry throws NumberFormatException and
   * aborts construction, and an empty array gives an empty result.
   */
  private float[] converStringTo_float(String[] value) {
      int numberOfValue = value.length;

      float[] fValue = new float[numberOfValue];
      for(int i = 0; i < numberOfValue; i++)
         fValue[i] = Float.valueOf(value[i]);
      return fValue;
   }

    protected void calculateMargin() {
            // The left margin starts at 30 and widens to the widest value label. The bottom margin
            // is one label height plus 5.
            m_MarginCx = 30;

            for (int i=0; i<m_NumofPoints; i++)
                  m_MarginCx = Math.max(m_MarginCx, m_yLabelMetrics.stringWidth(Float.toString(m_YValues[i])+5));
      m_MarginCy = m_LabelMetrics.getHeight() + 5;
    }


    public void drawChart(Graphics g) {
            float xScale = (float)0;
            float yScale = (float)0;
            // Because MinValue starts at 0 and MaxValue starts far below any value, the y range
            // always spans zero and the largest value.
            float MinValue = (float)0;
            float MaxValue = (float)-0.1e21;
            int MaxLabelWidth = 5;

            g.setColor(Color.black);
            g.drawRect(0,0,size().width-1,size().height-1);

            g.setColor(Color.black);
            drawChartTitle(g);

            for (int i=0; i<m_NumofPoints; i++) {
                MinValue = Math.min(m_YValues[i], MinValue);
                MaxValue = Math.max(m_YValues[i], MaxValue);
                MaxLabelWidth = Math.max(m_LabelMetrics.stringWidth(m_XLabels[i]), MaxLabelWidth);
            }

            // The horizontal step per point is MaxLabelWidth*xScale, which equals (width -
            // MarginCx + 30) / n.
            xScale = (float)(size().width - m_MarginCx + 30) / (MaxLabelWidth * m_NumofPoints) ;
            yScale = (float)(size().height - m_MarginCy - m_TitleCy) / (MaxValue - MinValue);


            // Gives the pixel row of value 0. A negative MinValue lifts the baseline by
            // |MinValue|*yScale, so the lowest value lands on the bottom margin.
            int ZeroLine = size().height - m_MarginCy + (int)(MinValue * yScale);
            g.setColor(Color.black);
            g.drawLine(m_MarginCx,m_TitleCy,m_MarginCx,size().height-m_MarginCy);
            // Writes the axis geometry to standard output on every repaint.
            System.out.println("m_MarginCx " + m_MarginCx + " m_TitleCy " + m_TitleCy + 
                                     "size().height " + size().height + " m_MarginCy " + m_MarginCy);
            for (int i=0; i<m_NumofPoints; i++) {
                    int x1 = (int)(m_MarginCx + (i * MaxLabelWidth * xScale));
                    int y1 = (int)(ZeroLine - (m_YValues[i] * yScale));

                    // Only points after the first have a previous point to connect to. The black
                    // segment along ZeroLine draws the x axis one piece at a time.
                    if (i > 0) {
                        int x0 = (int)(m_MarginCx + ((i-1) * MaxLabelWidth * xScale));
                            int y0 = (int)(ZeroLine - (m_YValues[i-1] * yScale));

                            g.setColor(Color.red);
                            g.drawLine(x0,y0,x1,y1);
                            g.drawLine(x0,y0+1,x1,y1+1);

                            g.setColor(Color.black);
                            g.drawLine(x0,ZeroLine,x1,ZeroLine);
                    }
                    g.setColor(Color.black);
                    g.setFont(m_LabelFont);

                    // The x label is drawn one text height below the zero baseline, starting at
                    // the point's x.
                    g.drawString(m_XLabels[i], x1, ZeroLine + m_LabelMetrics.getHeight());
                    g.drawLine(x1,ZeroLine-2,x1,ZeroLine+2);
                    g.drawString(Float.toString(m_YValues[i]), 2, y1);
                    g.drawLine(m_MarginCx-2,y1,m_MarginCx+2,y1);
            }

            // Markers are drawn after every line, so the segments never cover them.
            for (int i=0; i<m_NumofPoints; i++) {
                int x1 = (int)(m_MarginCx + (i * MaxLabelWidth * xScale));
                int y1 = (int)(ZeroLine - (m_YValues[i] * yScale));

                g.setColor(Color.green.darker());
                g.fillRect(x1-4,y1-4,8,8);

                g.setColor(Color.black);
                g.drawRect(x1-4,y1-4,8,8);
            }
    }

    public static void main(String args[]) {
        String[] label = {" aaaaaaaaa", "bbbbbbbbbb", "cccccccc",
            "dddddd", "eeeeeeeeeee", "fffffffffff", "ggggggggggggg"};

        String[] value = {"12","30","1","30","40","700","3"};
        String title = new String(" Sample") ;

        // The window title is only a string, and the component shown in it is the line chart.
        JFrame frame = new JFrame("Pie Chart 3D ");
        Container contentPane = frame.getContentPane();
        contentPane.setLayout(new GridLayout(1,1));

        LineChartJ lineChart = new LineChartJ(label,value,title);

        // Sets the preferred size, so pack() sizes the frame to 400 by 505 pixels.
        Dimension paneSize = new Dimension(400,505);
        lineChart.setPreferredSize(paneSize);

        contentPane.add(lineChart);

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        frame.pack();
        frame.setVisible(true);
    }
}
