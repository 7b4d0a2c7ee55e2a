/*
 * Plots several data series on an AWT panel using the graph package's G2Dint, axes and DataSet
 * objects. Each y_data row is drawn against x values 0 to points-1. The caller fills the public
 * fields (data, y_data, header, urlMarker, legendNames, custom_label_string) and then calls setup.
 * setup lays out the widgets, attaches every DataSet to both axes and the graph, loads markers,
 * records each set's marker and draws the first plot. Button clicks reach actionPerformed, which
 * changes line and marker style by button label and replots. Errors go to standard output when
 * classLoaderName equals "ServletClassLoader", and otherwise through MessageManager.
 */
package talvaro.util.graph;

import talvaro.util.MessageManager;
import graph.*;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class LineGraph extends Panel implements ActionListener
{
	/**
	 * Compared with servletCL before each error report; the empty default selects the
	 * MessageManager path.
	 */
	private String classLoaderName = new String();
	private final String servletCL = "ServletClassLoader";

	public void setClassLoaderName(String _cl)
	{
		classLoaderName = _cl;
	}

	public String getClassLoaderName()
	{
		return classLoaderName;
	}

     G2Dint graph=new G2Dint();
     public Axis xaxis,yaxis;
     Panel panel=new Panel();

     //Numberof points , Min y value.....
     Label plabel=new Label("Number of Points");
     Label minlabel=new Label("Minimum Y Value");
     Label maxlabel=new Label("Maximum Y Value");
     Label flabel=new Label("Function");

     TextField pinput=new TextField(5);
     TextField mininput=new TextField(10);
     TextField maxinput=new TextField(10);
     TextField finput=new TextField(30);

     Button plot = new Button("Plot origin");
   	 Button refresh = new Button("  Legend  ");
     Button lineStyle = new Button("  No line  ");

     public DataSet[] data;
	 public double[][] y_data;
	 public double[][] x_data;
	 public String[] legendNames = null;
     public String yAxisTitle;
     public String header;
     public String urlMarker;
     public String[] custom_label_string = null;

		/**
		 * Each data set's marker as it stood at the end of setup, so the buttons can restore it
		 * after "No Marker" overrides it; filled only by setup, so setup must run before any
		 * button is handled.
		 */
		int temp_markers[];

    /**
     * Requires data, header and urlMarker to be set beforehand; data must be non-null because its
     * length drives the attach and marker loops.
     */
    public void setup()
    {
      	Label title=new Label(header, Label.CENTER);
      	GridBagLayout gridbag=new GridBagLayout();
      	GridBagConstraints c=new GridBagConstraints();
      	Font font=new Font("TimesRoman", Font.PLAIN, 15);

      	setLayout(new BorderLayout());
      	add("North",title);
      	add("Center",panel);

      	pinput.setText("500");
      	mininput.setText("0");
      	maxinput.setText("+12");

    	panel.setLayout(gridbag);

	    plabel.setFont(font);
    	flabel.setFont(font);
    	minlabel.setFont(font);
		maxlabel.setFont(font);

      	pinput.setFont(font);
        pinput.setBackground(Color.lightGray);
      	finput.setFont(font);
        finput.setBackground(Color.lightGray);
      	mininput.setFont(font);
        mininput.setBackground(Color.lightGray);
      	maxinput.setFont(font);
        maxinput.setBackground(Color.lightGray);

      	//Adding the graph
      	c.weightx=1.0;
      	c.weighty=1.0;
      	c.gridwidth=3;
      	// This REMAINDER value replaces the width of 3, so the graph fills its whole row, and
      	// weights of 1.0 with BOTH fill give it all spare space.
      	c.gridwidth=GridBagConstraints.REMAINDER;
      	c.fill=GridBagConstraints.BOTH;
      	gridbag.setConstraints(graph,c);

	    c.fill=GridBagConstraints.NONE;
      	c.weightx=0.0;
      	c.weighty=0.0;
      	c.gridheight=1;

     	c.fill=GridBagConstraints.NONE;
       c.gridwidth=GridBagConstraints.REMAINDER;
      	gridbag.setConstraints(plot,c);
	    c.gridwidth=1;

   	   c.anchor=GridBagConstraints.EAST;
      	gridbag.setConstraints(refresh,c);

      	c.anchor=GridBagConstraints.CENTER;
	   	c.gridwidth=GridBagConstraints.RELATIVE;
	   	c.fill=GridBagConstraints.HORIZONTAL;
      	gridbag.setConstraints(lineStyle,c);

	    c.gridwidth=1;
      	c.anchor=GridBagConstraints.EAST;
      	gridbag.setConstraints(minlabel,c);
      	c.gridwidth=2;
      	c.anchor=GridBagConstraints.WEST;
      	c.gridwidth=GridBagConstraints.REMAINDER;
      	gridbag.setConstraints(mininput,c);

      	c.gridwidth=1;
      	c.anchor=GridBagConstraints.EAST;
      	gridbag.setConstraints(maxlabel,c);
      	c.gridwidth=2;
      	c.anchor=GridBagConstraints.WEST;
      	c.gridwidth=GridBagConstraints.REMAINDER;
      	gridbag.setConstraints(maxinput,c);

   	   panel.add(graph);
   	   panel.add(refresh);
   	   panel.add(lineStyle);
	   panel.add(plot);

   	   panel.add(minlabel);
	   panel.add(mininput);
   	   panel.add(maxlabel);
      	panel.add(maxinput);

     	plot.addActionListener(this);
     	refresh.addActionListener(this);
	   lineStyle.addActionListener(this);

     	xaxis=graph.createXAxis();
		// The custom x labels are handed over only when given; otherwise the axis keeps its own
		// labels.
		if(custom_label_string != null)
     		xaxis.custom_label_string = custom_label_string;
		yaxis=graph.createYAxis();
		try
		{
	   		// If the marker URL is malformed or cannot be read, the error is reported and setup
	   		// continues with the graph's existing markers.
	   		graph.setMarkers(new Markers(new URL(urlMarker)));
      }
		catch (MalformedURLException mexc)
		{
			if(classLoaderName.equals(servletCL))
			{
				System.out.println("LineGraph.setup()" + mexc.getMessage());
			}
			else
			{
				MessageManager.error(mexc.getMessage());
			}
		}
		catch (IOException exc)
		{
			if(classLoaderName.equals(servletCL))
			{
				System.out.println("LineGraph.setup()" + exc.getMessage());
			}
			else
			{
				MessageManager.error(exc.getMessage());
			}
		}

     	// Put this all together in the a graph object.
      	for(int i=0;i<data.length;i++)
        {
            // Attaching each set to both axes lets each axis range cover every series; the tic and
            // label counts are the same on every pass.
            xaxis.attachDataSet(data[i]);
            xaxis.minor_tic_count = 1;
            xaxis.label_count = 10;

            yaxis.attachDataSet(data[i]);
            graph.attachDataSet(data[i]);
        }

	  	graph.setDataBackground(new Color(255,200,175));
      	graph.setBackground(new Color(200,150,100));
		temp_markers = new int[data.length];
		for(int i=0;i<data.length;i++)
		{
			temp_markers[i] = data[i].marker;
		}

      	//And plot the function for the first time.
     		plot();
    }

 	/**
 	 * Builds, for each data set, one interleaved array x0,y0,x1,y1,... from y_data, replaces the
 	 * set's contents with it and repaints the graph.
 	 */
 	void plot()
	{
		int		k, count = 0;
		double	x;
		double	d[][];
		double	maximum,minimum;
		boolean error = false;
		int points;

      	//The number of points is taken from the first y data row
	  	try
		{
			// An empty or null y_data throws here, so plot reports the error and returns without
			// drawing.
			points=y_data[0].length;
		}
		catch(Exception e)
		{
			if(classLoaderName.equals(servletCL))
			{
				System.out.println("Number of points error "+e.getMessage());
			}
			else
			{
				System.out.println("Number of points error "+e.getMessage());
				MessageManager.error("Number of points error "+e.getMessage());
			}
			return;
		}

      	//Reading the y axis range from the text fields.
      	try
		{
			// If the text does not parse, the axis keeps its previous maximum and plotting
			// continues; the minimum below works the same way.
			yaxis.maximum=(Double.valueOf(maxinput.getText())).doubleValue();
		}
		catch(Exception e)
		{
			if(classLoaderName.equals(servletCL))
			{
				System.out.println("Y maximum error "+e.getMessage());
			}
			else
			{
				System.out.println("Y maximum error "+e.getMessage());
				MessageManager.error(e.getMessage());
			}
		}
      	try
		{
			yaxis.minimum=(Double.valueOf(mininput.getText())).doubleValue();
	    	System.out.println(" minimum  "+yaxis.minimum);
		}
      	catch(Exception e)
		{
			if(classLoaderName.equals(servletCL))
			{
				System.out.println(e.getMessage());
			}
			else
			{
				System.out.println(e.getMessage());
				MessageManager.error(e.getMessage());
			}

		}

      //The x values run from 0 to points-1.
      maximum=points-1;

		minimum=0;

      //We calculate each point and store it in a row double array.
      d=new double[data.length][2*points];

      for(k=0;k<points;k++)
      {
			// With minimum 0 and maximum points-1 this gives x = k, for example points=500, k=3
			// gives 0+3*499/499 = 3; with points=1 it is 0/0, which is NaN for doubles.
			x=minimum+k*(maximum-minimum)/(points-1);

			// Rows are taken from y_data but written into d, which has data.length rows, so y_data
			// must not have more rows than data.
			for(int i=0;i<y_data.length;i++)
			{
      	   	d[i][count]=x;
  	      		try
    	        	{
        	    		// A row shorter than the first one throws here, leaving 0.0 as its y value
        	    		// and setting the error flag without stopping the loop.
        	    		d[i][count+1]=y_data[i][k];
       				}
				       catch(Exception e)
          	     {
									if(!classLoaderName.equals(servletCL))
										 MessageManager.error(e.getMessage());
									 System.out.println(e.getMessage());
          	     	error = true;
       				}
			}

			count+=2;
      }

		// count grows by 2 per point, so a value of 2 or less means at most one point, for example
		// points=1, and nothing is drawn.
		if(count<=2)
      {
      	System.out.println("Error NO POINTS to PLOT!");
			if(!classLoaderName.equals(servletCL))
				MessageManager.error("Error NO POINTS to PLOT!");
			return;
		}
		if(error)
			System.out.println("Error while calculating points!");
      //Now we set up the DataSet object, by the number of points we calculated DataSet are prealocated.
      //So for each function you should reserve a DataSet .
      //we will attach those DataSet to our graph object.

		//before we append the data we must delete any previous data
		for( int i = 0; i< data.length; i++)
		{
			// Clearing first keeps a replot from adding the new points after the old ones.
			data[i].deleteData();
		}

      try
		{
			for(int i=0;i<data.length;i++)
		   {
      	   // count/2 equals points, the number of x,y pairs in each row of d.
      	   data[i].append(d[i],count/2);
    		}
		}
     	catch(Exception e)
      {
      	System.out.println("Error while appending data!");
			return;
		}


		//Then we alerted graph that there were changes made and it
      //will repaint itself.

      graph.repaint();
    }

	 /**
	  * Legend entries start 100 pixels left of the graph's current right edge and 30 pixels down,
	  * each 15 pixels below the previous one; legendNames needs at least data.length entries.
	  */
	 private void setupLegend()
    {
       Dimension size=graph.getSize();
       int x_end=(int)size.getWidth();

       int origin_x_legend=x_end-100;
       int origin_y_legend=30;
       int x_legend=origin_x_legend;
       int y_legend=origin_y_legend;

		 for(int i=0;i<data.length;i++)
		 {
		    	data[i].legend(x_legend,y_legend,legendNames[i]);
	      	y_legend+=15;
		 }
	 }

	 public void actionPerformed(ActionEvent e)
	 {
      // Buttons are told apart by their action command, which here is the button label. The
      // lineStyle label cycles "  No line  ", "No Marker", "Line+Marker" and back, so one button
      // steps through three styles.
      if (e.getActionCommand().equals("Plot origin"))
      {
			for(int i=0;i<data.length;i++)
			{
				data[i].marker = temp_markers[i];
				data[i].linestyle = 1;
			}
      	plot();
      }
      else if (e.getActionCommand().equals("  No line  "))
		{
			for(int i=0;i<data.length;i++)
			{
				data[i].linestyle = 0;
				data[i].marker = temp_markers[i];
			}
      	plot();
      	lineStyle.setLabel("No Marker");
      }
      else if (e.getActionCommand().equals("No Marker"))
		{
			for(int i=0;i<data.length;i++)
			{
				// Every set gets marker 7 here; the other branches put back the markers recorded
				// in temp_markers.
				data[i].marker = 7;
				data[i].linestyle = 1;
			}
      	plot();
      	lineStyle.setLabel("Line+Marker");
      }
      else if (e.getActionCommand().equals("Line+Marker"))
		{
			for(int i=0;i<data.length;i++)
			{
				data[i].marker = temp_markers[i];
				data[i].linestyle = 1;
			}
      	plot();
      	lineStyle.setLabel("  No line  ");
      }
		else
      {
         // Only the "  Legend  " button reaches this branch, since every other label is matched
         // above.
         setupLegend();
         graph.repaint();
      }
	}

	  public static void main(String s[])
	  {
	  }
}
