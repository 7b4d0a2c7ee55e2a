/*
 * Builds a Swing panel that draws a contour map of a test surface made of three Gaussian bumps,
 * sampled on a 50 by 50 grid over the square from -1 to 1 in both directions. After construction,
 * setup must be called before the panel is shown: it creates the Contour, styles it, calls
 * createGrid to load the data and levels, then lays out the title and graph and configures both
 * axes. main builds a frame, sizes the panel, calls setup, then packs and shows the frame.
 */
import graph.Axis;
import graph.Contour;
import graph.LoadData;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ContourGraph extends JPanel{

    LoadData dynamic;  //Data Source Loader 
  
    Contour graph;		//Contour Graph
    Label title;
    Axis xaxis, yaxis;
  
    public void setup(){              
      
      //create the graph and give the data to it.
    
      graph = new Contour();  
     
      graph.setDataBackground(new Color(0.933f,0.914f,0.749f));
      graph.setContourColor(new Color(0.18f,0.545f,0.341f));
      graph.setLabelledContourColor(new Color(0.5f,0f,0f));
    
      graph.setLabelPrecision(2);
      graph.setLabelSignificance(2);
        
      createGrid(graph);
    
      graph.square=true;
    
      graph.setFont(new Font("TimesRoman", Font.PLAIN, 20));
    
      //title panel
    
      title = new Label ("Contouring Mapping",Label.CENTER);
      title.setFont(new Font("TimesRoman",Font.PLAIN,25));
    
    
      setLayout(new BorderLayout());

      add("North",title);
      add("Center",graph);
    
      xaxis = graph.createXAxis(); 
      xaxis.setTitleText("Time of Day");
      xaxis.setTitleColor(Color.magenta); 
      xaxis.setTitleFont(new Font("TimesRoman", Font.ITALIC, 20));  
      xaxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 15));
    	
    
      yaxis = graph.createYAxis(); 
      yaxis.setTitleText(" Date"); 
      yaxis.setTitleColor(Color.magenta); 
      yaxis.setTitleFont(new Font("TimesRoman", Font.ITALIC, 20));
      yaxis.setLabelFont(new Font("Helvetica", Font.PLAIN, 15));
    }


    public void createGrid(Contour graph) {
        
	final int    NX = 50, NY = 50;
	// The 2500 values are stored row by row, so the point at column i and row j sits at index j*NX
	// + i.
	final int    ndata = NX*NY;
	double []  z = new double[ndata];
	double x1, y1, r1;

	double xmin = -1;
	double xmax = 1;
	double ymax = 1;
	double ymin = -1;

	int i, j, n;
	double h1, h2, h3;

	h1 = 0.25; h2 = 0.5625; h3 = 0.0625;
	  n = 0;
	      
	  // sum of three gaussian bumps over the [-1,1] x [-1,1] grid
	  for (j=0; j<NY; j++) {
	      
	    // Maps j from 0..NY-1 onto -1..1; for example j=0 gives -1, j=49 gives 1 and j=24 gives
	    // about -0.02.
	    y1 = 2.0 * j / (NY-1) - 1.0;
	    for (i=0; i<NX; i++) {
		
	      x1 = 2.0*i/(NX-1) -1.0;

	      // Each bump is exp(-r/h) for squared distance r from its centre, so it adds 1 at its
	      // centre; this one is centred at (0.5, -0.5).
	      r1 = (x1-0.5) * (x1-0.5) + (y1+0.5) * (y1+0.5);
	      z[n] = Math.exp(-r1/h1);
	      r1 = (x1+0.3) * (x1+0.3) + (y1-0.75) * (y1-0.75);
	      z[n]+= Math.exp(-r1/h2);
	      r1 = (x1+0.7) * (x1+0.7) + (y1+0.6) * (y1+0.6);
	      // The smallest width, h3=0.0625, makes this bump at (-0.7, -0.6) the narrowest and
	      // steepest.
	      z[n]+= Math.exp(-r1/h3);

	      n++; 
	    }
	  }
	    
	graph.setGrid(z, NX, NY);
	// The range repeats the -1..1 mapping used above, so grid columns and rows line up with the
	// axis coordinates.
	graph.setRange(xmin, xmax, ymin, ymax);

	graph.setLimitsToGrid(true);

	graph.setLabelLevels(3);
	graph.setNLevels(20);
    }

    public static void main(String[] args){
      
       
      JFrame frame = new JFrame("Contour Demo ");
      ContourGraph contour = new ContourGraph();
    
	
      Dimension paneSize = new Dimension(500, 550);
      contour.setPreferredSize(paneSize);
      // setup runs before pack, so the title and graph are already added when the frame is sized.
      contour.setup();
	
      Container contentPane = frame.getContentPane(); 
      contentPane.setLayout(new GridLayout(1, 1));
      // put the panel into the content pane.
      contentPane.add(contour);
      
      frame.pack();
      frame.setVisible(true);
    }  
}
