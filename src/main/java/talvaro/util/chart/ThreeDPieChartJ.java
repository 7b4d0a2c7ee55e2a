/*
 * Builds a 3D-looking pie chart as a BufferedImage from label and numeric-string arrays. The
 * constructor parses the values, sizes the left margin from label and value text widths, turns
 * values into whole-degree slice angles with AdjustAngle, and then renders through makeImage.
 * makeImage reads m_ArcAngle and m_YPercentage, so AdjustAngle must run before it. It stacks
 * darker ellipse layers to fake thickness, then paints the top face and one legend row per slice.
 * drawChart re-renders the image on every paint.
 */
package talvaro.util.chart;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;

import javax.swing.JFrame;

/**
 *  ThreeDPieChartJ draws Pie chart in 3D version.
 *
 **/
public class ThreeDPieChartJ extends ChartJ{

  double m_TotalY = 0.0d;
  boolean m_FoundNegative = false;
  int[]   m_ArcAngle;
  float[] m_YPercentage;
  private BufferedImage bufferedImage;
  public BufferedImage getBufferedImage() {
      return bufferedImage;
  }
  public void setBufferedImage(BufferedImage bi) {
      this.bufferedImage = bi;
  }
 
  protected BufferedImage makeImage(){
	BufferedImage bi = super.makeImage();
	Graphics2D g2 = bi.createGraphics();
	// The drawable area excludes the left margin and the title band. Using the smaller side lets
	// the ellipse fit; its height is half its width, which gives the tilted look.
	float width = bi.getWidth()-m_MarginCx;
	float height = bi.getHeight()-m_TitleCy-m_MarginCy;
	float arc_width = Math.min(width, height);
	
	g2.setColor(Color.black);
	g2.drawRect(0, 0, bi.getWidth()-1, bi.getHeight()-1);
	// Only a warning is drawn here, and rendering goes on with whatever angles AdjustAngle
	// produced.
	if (m_FoundNegative){
	    g2.setColor(Color.red);
	    g2.setFont(m_LabelFont);

	    g2.drawString("3D Pie Chart not available for negative values.",
			  m_MarginCx+5, m_TitleCy+5);
	}
	int pre_angle = 0;
	// Returns before the title or any slice is drawn.
	if (m_NumofPoints>360){ //too many data
	    g2.setColor(Color.red);
	    g2.setFont(m_LabelFont);
	    g2.drawString("Too many data.", m_MarginCx+5, m_TitleCy+5);
	    return bi;
	}
	g2.setColor(Color.black);
	drawChartTitle(g2, bi.getWidth(), bi.getHeight());
	// Each pass redraws every slice one pixel higher, from height/2-30 up to height/4, where the
	// top face sits. For a height of 400 that is depths 170 down to 100, which is 71 layers; below
	// a height of 120 no layer is drawn. pre_angle is not reset between passes, but the angles sum
	// to 360, so every pass starts on the same heading.
	for (int depth=(int)(height/2-30); depth>=(int)(height/4); depth--){
		//繪製立體底部陰影
		for (int i=0; i<m_NumofPoints; i++){
		    g2.setColor(getBrightColor(i).darker());  //顏色
		    g2.fillArc(m_MarginCx+(int)(width/2-(arc_width)/2), //距左側位置
			       m_TitleCy+(depth), //距離上方位置
			       (int)(arc_width), 
			       (int)(arc_width/2), 
			       pre_angle, m_ArcAngle[i]);
		    pre_angle += m_ArcAngle[i];
		}
	}
	// Restart at 0 degrees so the top face lines up with the shadow layers.
	pre_angle = 0;
	for (int i=0; i<m_NumofPoints; i++){
	    g2.setColor(getBrightColor(i)); // 表格填色顏色
	    g2.fillArc(m_MarginCx+(int)(width/2-(arc_width)/2), 
		       m_TitleCy+(int)(height/4), 
		       (int)(arc_width), 
		       (int)(arc_width/2), 
		       pre_angle, m_ArcAngle[i]);
	    g2.setColor(getBrightColor(i).darker()); //表格框線顏色
	    g2.drawArc(m_MarginCx+(int)(width/2-(arc_width)/2), 
		       m_TitleCy+(int)(height/4), 
		       (int)(arc_width),
		       (int)(arc_width/2),
		       pre_angle, m_ArcAngle[i]);
	    pre_angle += m_ArcAngle[i];
	    printLegend(g2, i);
	}	
	return bi;	
  }
  
   public ThreeDPieChartJ(String[] label, String[] value, String title){
  	m_XLabels   =  label;
  	// m_NumofPoints comes from the labels, so value must have at least as many entries.
  	m_YValues   =  converStringTo_float(value);	
  	m_NumofPoints = label.length;
  	System.out.println("ThreeDPieChartJ.constructor(), m_NumofPoints = " +
  	    String.valueOf(m_NumofPoints));
  	m_ChartTitle = title;
  	calculateMargin();
  	// Angles must exist before makeImage runs on the next line.
  	AdjustAngle();
  	setBufferedImage(makeImage());	  	
  }
	
  private float[] converStringTo_float(String[] value){
  	int numberOfValue = value.length;
  	float[] fValue = new float[numberOfValue];
  	for(int i = 0;i<numberOfValue;i++){
  		// A non-numeric string makes Float.valueOf throw NumberFormatException, which aborts
  		// construction.
  		fValue[i] = Float.valueOf(value[i]);
  	}
  	return fValue;
  }
	
  /**
   * The margin is at least 120 and grows to the widest label plus 10, then adds twice the widest
   * value text. For example, a label of 80px and a value of 20px give max(120, 90) + 40 = 160.
   */
  protected void calculateMargin(){
	m_MarginCx = 120;
	int tmp_max = 0;
	for (int i=0; i<m_NumofPoints; i++){
		m_MarginCx = Math.max(m_MarginCx,
				      (m_LabelMetrics.stringWidth(m_XLabels[i])+10));
		tmp_max= Math.max(tmp_max,
				  m_LabelMetrics.stringWidth(Float.toString(m_YValues[i])));
	}
	m_MarginCx += 2*tmp_max;		      
	//calculate m_MarginCy
	m_MarginCy = 0;
  }
/*在JPanel中繪製chart*/
  public void drawChart( Graphics g ){
	Graphics2D g2Original = (Graphics2D)g;
	BufferedImage bi;
	bi = makeImage();
	setBufferedImage(bi);
	g2Original.drawImage(bi, 0, 0, this);
	
  }
  
  /**
   * For the sample values 12,30,1,30,40,70,3, the total is 186 and the rounded angles are
   * 23,58,2,58,77,135,6, which sum to 359. The missing degree goes to the 70 slice, making it 136.
   */
  public void AdjustAngle(){
	//The original angles may not add up to 360, we need an "amount" to adjust biggest pie.
	int max_index = 0;	      
	int circle = 0;
        float max_y = 0f;
	m_ArcAngle = new int[m_NumofPoints];	
	m_TotalY = 0;
	for (int i=0; i<m_NumofPoints; i++){
	       
		m_TotalY += m_YValues[i];
		// The strict comparison keeps the first of equal maxima. If no value is positive, index 0
		// absorbs the correction.
		if (m_YValues[i]>max_y){
		    max_y = m_YValues[i];
		    max_index = i;
		}
		if (m_YValues[i]<0){ //if still found negative
		    m_FoundNegative = true;
		    // Stops at the first negative value, so m_TotalY covers only the values before it.
		    break;
		}
	}
	m_YPercentage = new float[m_NumofPoints];
	for (int i=0; i<m_NumofPoints; i++){
		m_ArcAngle[i] = (int)Math.round(360.0*(m_YValues[i]/m_TotalY));
		// Truncates to one decimal. For example, 70/186 = 0.3763 becomes 376 and then 37.6.
		m_YPercentage[i] = (float)((int)((m_YValues[i]/m_TotalY)*1000)/10.0);
		circle += m_ArcAngle[i];
	}
	if (circle != 360){
		circle = 360-circle;
		m_ArcAngle[max_index] += circle;
	}
	
	
  }
	
  public boolean initChart(String dataSource, int connectionType){
    // Init the chart with the provided data source
	boolean return_v = super.initChart(dataSource, connectionType);
	m_LastSize = new Dimension(0, 0);
	if (return_v) //if data successfully loaded
	    AdjustAngle();
	return return_v;
  }		
	
  /*繪製標籤圖形*/
  public void printLegend(Graphics g,int i){    	
        int legend_x = 2; //legend origin x position.
	
        Graphics2D g2 = (Graphics2D)g;
        m_LabelMetrics.stringWidth(m_XLabels[i]);
        int h = m_LabelMetrics.getHeight();
	g2.setColor(getBrightColor(i));
	// The swatch top sits about one line above the text baseline at m_TitleCy + h*i, so each box
	// lines up beside its text row.
	g2.fillRect(legend_x+1, (i-1)*h+m_TitleCy+4, 10, h-5);
	g2.setColor(Color.black);
	g2.drawRect(legend_x, (i-1)*h+m_TitleCy+3, 9, h-4);
	
	g2.setFont(m_LabelFont);
	// Casting to long drops any fraction, and the default locale's grouping separators apply. A
	// sample row reads "fffffffffff, 70 (37.6%)".
	String value = NumberFormat.getInstance().format((long)m_YValues[i]);
	String percentage = NumberFormat.getInstance().format(m_YPercentage[i]);
	String value_text = String.valueOf(
				new StringBuffer(String.valueOf(m_XLabels[i]))//x label 
				  .append(", ") //分隔號
				  .append(value)//y values
				  .append(" (")
				  .append(percentage) //percentage
				  .append("%)")); //percentage symbol
	g2.drawString(value_text, legend_x+23, m_TitleCy + h*i);
  }
	
	
  /**
   * Demo that shows the sample chart in a 400x500 window and exits the JVM when the window closes.
   */
  public static void main(String[] args){
  	
	  String[] label = {" aaaaaaaaa", "bbbbbbbbbb", "cccccccc", "dddddd", "eeeeeeeeeee", "fffffffffff", "ggggggggggggg"};
          String[] value = {"12","30","1","30","40","70","3"};
	  String title = new String(" Sample");
      
	  JFrame frame = new JFrame("Pie Chart 3D ");
	  Container contentPane = frame.getContentPane();
	  contentPane.setLayout(new GridLayout(1, 1));
	  ThreeDPieChartJ pieChart = new ThreeDPieChartJ(label, value, title);
	  Dimension paneSize = new Dimension( 400, 500);	
	  pieChart.setPreferredSize( paneSize );
	  contentPane.add( pieChart);
  
	  frame.addWindowListener( new WindowAdapter() {
		  public void windowClosing(WindowEvent e) {
			  System.exit(0);
		  }
	  } );
		frame.pack();
		frame.setVisible(true);
}
	

}
