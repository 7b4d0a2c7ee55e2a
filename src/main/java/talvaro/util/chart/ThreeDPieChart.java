/*
 * Draws a tilted 3D pie with a legend in the left margin. initChart loads the data through the
 * parent class and then runs AdjustAngle, which turns the values into whole-degree slice angles
 * and one-decimal percentages. drawChart stacks darker copies of the pie to build its depth,
 * paints the top face, and prints one legend row per slice. Negative values set a flag that shows
 * a warning, and more than 360 points show only a message.
 */
package talvaro.util.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

public class ThreeDPieChart extends AllChart {
    
    /**
     * Sum of the values as added up by AdjustAngle. Each slice's angle and percentage is its value
     * divided by this total.
     */
    double m_TotalY = (double)0;
    boolean m_FoundNegative = false;
    /**
     * Slice sizes in whole degrees. After AdjustAngle they add up to 360 whenever there is at
     * least one point.
     */
    int m_ArcAngle[];
    float m_YPercentage[];
    
    
    /**
     * This function will calculate the margins
     */
    
    protected void calculateMargin() {
        // The margin holds the legend: it is at least 120 pixels, or the widest label plus 10, and
        // then twice the widest value text is added.
        m_MarginCx = 120;
        int tmp_max = 0;
        
        
        for (int i=0; i<m_NumofPoints; i++) {
            m_MarginCx = Math.max(m_MarginCx, m_LabelMetrics.stringWidth(m_XLabels[i])+10);
            tmp_max=Math.max(tmp_max, m_LabelMetrics.stringWidth(Float.toString(m_YValues[i])));
        }
        m_MarginCx = m_MarginCx+(tmp_max*2);
        m_MarginCy = 0;
        
    }
    
    public void drawChart(Graphics g) {
        
        float width = (float) (size().width - m_MarginCx);
        float height = (float)(size().height - m_TitleCy -m_MarginCy);
        
        // The pie takes the smaller of the free width and height. Its ellipse is half as tall as
        // it is wide, which makes it look tilted.
        float arc_width = Math.min(width, height);
        
        g.setColor(Color.black);
        g.drawRect(0,0,size().width-1,size().height-1);
        
        if (m_FoundNegative) {
            g.setColor(Color.red);
            g.setFont(m_LabelFont);
            g.drawString("3D Pie Chart not available for negative values.", m_MarginCx+5,m_TitleCy+5);
        }
        
        
        // Returns before the title is drawn. The negative-value warning above does not return, so
        // the pie is still drawn after it.
        if (m_NumofPoints > 360) {
            g.setColor(Color.red);
            g.setFont(m_LabelFont);
            g.drawString("Too many data.", m_MarginCx+5,m_TitleCy+5);
            return;
        }
        
        g.setColor(Color.black);
        drawChartTitle(g);

        int pre_angle = 0;
        
        
        // Draws darker copies from the lowest offset up to height/4, where the top face sits, so
        // the stacked copies form the pie's side. pre_angle keeps growing by 360 on each pass,
        // which gives the same start angles modulo 360.
        for (int depth = (int)(height/2-30); depth>= (int)(height/4); depth--) {
            for (int i=0; i<m_NumofPoints; i++) {
                g.setColor(getBrightColor(i).darker());
                g.fillArc(m_MarginCx+(int)(width/2-arc_width/2), m_TitleCy+depth, (int)(arc_width), (int)(arc_width/2), pre_angle, m_ArcAngle[i]);
                pre_angle+= m_ArcAngle[i];
            }
        }

        pre_angle = 0;
        for (int i=0; i<m_NumofPoints; i++) {
            g.setColor(getBrightColor(i));
            g.fillArc(m_MarginCx+(int)(width/2-arc_width/2), m_TitleCy+(int)(height/4), (int)(arc_width), (int)(arc_width/2), pre_angle, m_ArcAngle[i]);
            g.setColor(getBrightColor(i).darker());
            g.drawArc(m_MarginCx+(int)(width/2-arc_width/2), m_TitleCy+(int)(height/4), (int)(arc_width), (int)(arc_width/2), pre_angle, m_ArcAngle[i]);
            pre_angle += m_ArcAngle[i];
	    
	    // The legend row for slice i is drawn right after that slice's top face.
	    printLegend(g,i);
        }
    }
    
    public void AdjustAngle() {
        int max_index = 0;
        int circle = 0;
        float max_y = (float)0;
        
        m_ArcAngle = new int[m_NumofPoints];
        m_TotalY = 0;
        for (int i=0; i< m_NumofPoints; i++) {
            m_TotalY+=m_YValues[i];
            // The strict comparison keeps the first index among equal maxima. Summing stops at the
            // first negative value.
            if (m_YValues[i] > max_y) {
                max_y = m_YValues[i];
                max_index = i;
            }
            if (m_YValues[i] < 0) {
                m_FoundNegative = true;
                break;
            }
        }
        
        m_YPercentage = new float[m_NumofPoints];
        for (int i=0; i< m_NumofPoints; i++) {
            m_ArcAngle[i]=(int) Math.round(360 * (m_YValues[i]/m_TotalY));
            // Truncated to one decimal place: value 1 out of a total of 3 gives (int)333.3 / 10.0
            // = 33.3.
            m_YPercentage[i]=(float)((int)(m_YValues[i]/m_TotalY * 1000)/10.0);
            circle += m_ArcAngle[i];
        }
        
        // give the rounding remainder to the largest slice so the pie closes (an empty chart has none)
        if (circle != 360 && m_NumofPoints > 0) {
            circle = 360 - circle;
            m_ArcAngle[max_index] += circle;
        }
    }
    
    public boolean initChart(String DataSource, int connectionType) {
        boolean return_v = super.initChart(DataSource, connectionType) ;
        // Resets the cached size after each data load.
        m_LastSize = new Dimension(0,0);
        if (return_v)
            AdjustAngle();
        
        return return_v;
    }
    
    
    public void printLegend(Graphics g, int i) {
      m_LabelMetrics.stringWidth(m_XLabels[i]);
      int h = m_LabelMetrics.getHeight();
      
      g.setColor(getBrightColor(i));
      // The colour swatch is placed in row i-1 from its top edge, so it lines up beside text whose
      // baseline is at row i.
      g.fillRect(3, (i-1)*h+m_TitleCy+4,10,h-5);
      
     
      g.setColor(Color.black);
      g.drawRect(2, (i-1)*h+m_TitleCy+3,9,h-4);
      
      g.setFont(m_LabelFont);
      // Each legend line shows the label, the value and the truncated percentage, starting 25
      // pixels from the left edge.
      g.drawString( (m_XLabels[i] + ", " + Float.toString(m_YValues[i]) + " ("+ Float.toString(m_YPercentage[i])+"%)"), 25, m_TitleCy+h*(i));
    }
}
