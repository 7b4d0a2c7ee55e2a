/*
 * Builds an AWT panel that plots one or more y series against their sample index on a G2Dint
 * graph, with editable Y range fields and buttons to replot, toggle connecting lines and draw a
 * legend. Callers fill the package fields data, y_data, header and urlMarker, and optionally
 * custom_label_string and legendNames, then call setup once. setup lays out the components,
 * attaches the data sets to new axes and does the first plot; the button handler reuses plot and
 * setupLegend. Under the servlet class loader, errors go only to standard output.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;
import graph.Markers;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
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
     * Compared with servletCL to choose error reporting; the empty default selects MessageManager
     * reporting.
     */
    private String classLoaderName = new String();
    private final String servletCL = "ServletClassLoader";

    G2Dint graph = new G2Dint();
    Axis xaxis, yaxis;
    Panel panel = new Panel();
    Label plabel = new Label( "Number of Points" ),
	    minlabel = new Label( "Minimum Y Value" ),
	    maxlabel = new Label( "Maximum Y Value" ),
	    flabel = new Label( "Function" );
    TextField pinput = new TextField( 5 ),
	    mininput = new TextField( 10 ),
	    maxinput = new TextField( 10 ),
	    finput = new TextField( 30 );
    Button plot = new Button( "Plot origin" ),
	    refresh = new Button( "  Legend  " ),
	    lineStyle = new Button( "No line" );


    /**
     * One DataSet per series, filled from the y_data row with the same index, so y_data must not
     * have more rows than data has entries.
     */
    DataSet[] data;
    /**
     * Length of row 0 sets the point count for every row.
     */
    double[][] y_data;
    double[][] x_data;
    /**
     * setupLegend reads one name per DataSet.
     */
    String[] legendNames = null;  // names for legend
    String yAxisTitle,
	    header,
	    urlMarker;
    String[] custom_label_string = null;


    public void setClassLoaderName( String classLoaderName )
    {
	this.classLoaderName = classLoaderName;
    }


    public String getClassLoaderName()
    {
	return this.classLoaderName;
    }


    /**
     * Must run after data, y_data and header are set, since it attaches every DataSet and ends
     * with plot.
     */
    public void setup()
    {
	Label label = new Label( header, Label.CENTER );
	GridBagLayout layout = new GridBagLayout();
	GridBagConstraints constraints = new GridBagConstraints();
	Font font = new Font( "TimesRoman", Font.PLAIN, 15 );

	setLayout( new BorderLayout() );

	add( "North", label );
	add( "Center", panel );

	// Only the min and max texts are read later, by plot, as the Y axis range.
	pinput.setText( "500" );
	mininput.setText( "0" );
	maxinput.setText( "+12" );

	panel.setLayout( layout );
	plabel.setFont( font );
	flabel.setFont( font );
	minlabel.setFont( font );
	maxlabel.setFont( font );
	pinput.setFont( font );
	pinput.setBackground( Color.lightGray );
	finput.setFont( font );
	finput.setBackground( Color.lightGray );
	mininput.setFont( font );
	mininput.setBackground( Color.lightGray );
	maxinput.setFont( font );
	maxinput.setBackground( Color.lightGray );

	// setup GridBagLayout
	constraints.weightx = 1.0;
	constraints.weighty = 1.0;
	constraints.gridwidth = 3;

	constraints.gridwidth = GridBagConstraints.REMAINDER;
	// Graph uses all space
	constraints.fill = GridBagConstraints.BOTH;
	layout.setConstraints( graph, constraints );
	// Later controls get zero weight, so resizing grows only the graph.
	constraints.fill = GridBagConstraints.NONE; // reset constraints
	constraints.weightx = 0.0;
	constraints.weighty = 0.0;
	constraints.gridheight = 1;

	constraints.fill = GridBagConstraints.NONE; // reset constraints
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( plot, constraints );

	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.EAST;
	layout.setConstraints( refresh, constraints );

	constraints.anchor = GridBagConstraints.CENTER;
	constraints.gridwidth = GridBagConstraints.RELATIVE;
	constraints.fill = GridBagConstraints.HORIZONTAL;
	layout.setConstraints( lineStyle, constraints );

	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.EAST;
	layout.setConstraints( minlabel, constraints );
	constraints.gridwidth = 2;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( mininput, constraints );

	constraints.gridwidth = 1;
	constraints.anchor = GridBagConstraints.EAST;
	layout.setConstraints( maxlabel, constraints );
	constraints.gridwidth = 2;
	constraints.anchor = GridBagConstraints.WEST;
	constraints.gridwidth = GridBagConstraints.REMAINDER;
	layout.setConstraints( maxinput, constraints );

	// Add order decides placement: the graph fills row one, refresh, lineStyle and plot share row
	// two (plot's REMAINDER ends it), and each min or max pair forms its own row.
	panel.add( graph );
	panel.add( refresh );
	panel.add( lineStyle );
	panel.add( plot );
	panel.add( minlabel );
	panel.add( mininput );
	panel.add( maxlabel );
	panel.add( maxinput );


	plot.addActionListener( this );
	refresh.addActionListener( this );
	lineStyle.addActionListener( this );

	xaxis = graph.createXAxis();
	if( custom_label_string != null )
	    xaxis.custom_label_string = custom_label_string;

	yaxis = graph.createYAxis();

	// A null or malformed urlMarker throws MalformedURLException; it is reported, no markers are
	// set, and setup carries on.
	try
	{
	    graph.setMarkers( new Markers( new URL( urlMarker ) ) );
	}
	catch( MalformedURLException mexc )
	{
	    if( classLoaderName.equals( this.servletCL ) )
		System.out.println( "LineGraph.setup()" + mexc.getMessage() );
	    else
		MessageManager.error( mexc.getMessage() );
	}
	catch( IOException exc )
	{
	    if( classLoaderName.equals( this.servletCL ) )
		System.out.println( "LineGraph.setup()" + exc.getMessage() );
	    else
		MessageManager.error( exc.getMessage() );
	}

	for( int i = 0; i < data.length; i++ )
	{
	    xaxis.attachDataSet( data[i] );
	    yaxis.attachDataSet( data[i] );
	    graph.attachDataSet( data[i] );
	}

	graph.setDataBackground( new Color( 255, 200, 175 ) );
	graph.setBackground( new Color( 200, 150, 100 ) );

	plot(); // Show the function graphed.
    }


    /**
     * Rebuilds every DataSet from y_data after applying the typed Y range; a bound that fails to
     * parse keeps the axis's previous value and is only reported.
     */
    void plot()
    {
	int points,
		pos = 0; // y_dataelement number to add to
	boolean error = false;

	try
	{
	    // A null or empty y_data throws here and plot returns with the data sets untouched.
	    points = y_data[0].length;
	}
	catch( Exception exc )
	{
	    if( classLoaderName.equals( this.servletCL ) )
		System.out.println( "Number of points error " +
			exc.getMessage() );
	    else
	    {
		System.out.println( "Number of points error " +
			exc.getMessage() );
		MessageManager.error( "Number of points error " +
			exc.getMessage() );
	    }
	    return;
	}

	try
	{
	    yaxis.maximum = Double.valueOf( maxinput.getText() ).doubleValue();
	}
	catch( Exception exc )
	{
	    if( classLoaderName.equals( this.servletCL ) )
		System.out.println( "Y maximum error " + exc.getMessage() );
	    else
	    {
		System.out.println( "Y maximum error " + exc.getMessage() );
		MessageManager.error( exc.getMessage() );
	    }
	}

	try
	{
	    yaxis.minimum = Double.valueOf( mininput.getText() ).
		    doubleValue();
	    System.out.println( " minimum  " + yaxis.minimum );
	}
	catch( Exception exc )
	{
	    if( classLoaderName.equals( this.servletCL ) )
		System.out.println( exc.getMessage() );
	    else
	    {
		System.out.println( exc.getMessage() );
		MessageManager.error( exc.getMessage() );
	    }
	}

	// With the range fixed to 0..points-1 the formula gives x = i, e.g. 500 points run x = 0 to
	// 499. One point divides 0 by 0, but the pos check rejects it.
	double maximum = points - 1,
		minimum = 0;
	// Each row holds interleaved pairs x0, y0, x1, y1, passed to append with the pair count pos /
	// 2.
	double[][] d = new double[data.length][2 * points];

	for( int i = 0; i < points; i++ )
	{
	    double x = minimum + i * ( maximum - minimum ) / ( points - 1 );

	    for( int j = 0; j < y_data.length; j++ )
	    {
		d[j][pos] = x; // x_value
		// A row shorter than row 0 throws here; its y stays 0.0 and the error flag is set.
		try
		{
		    d[j][pos + 1] = y_data[j][i]; // y_value
		}
		catch( Exception exc )
		{
		    if( !classLoaderName.equals( this.servletCL ) )
		    {
			MessageManager.error( exc.getMessage() );
		    }
		    System.out.println( exc.getMessage() );
		    error = true;
		}
	    }
	    pos += 2;
	}

	// pos grows by 2 per point, so this rejects fewer than two points.
	if( pos <= 2 )
	{
	    System.out.println( "Error NO POINTS to PLOT!" );
	    if( !classLoaderName.equals( this.servletCL ) )
	    {
		MessageManager.error( "Error NO POINTS to PLOT!" );
	    }
	    return;
	}

	if( error )
	{
	    System.out.println( "Error while calculating points!" );
	}

	// Old points are cleared only now, so the early returns above leave the previous plot shown.
	for( int i = 0; i < data.length; i++ )
	    data[i].deleteData();

	try
	{
	    for( int i = 0; i < data.length; i++ )
		data[i].append( d[i], pos / 2 );
	}
	catch( Exception exc )
	{
	    System.out.println( "Error while appending data!" );
	    return;
	}
	graph.repaint();
    }


    /**
     * Stacks one entry per DataSet 15 pixels apart, starting 100 pixels left of the graph's right
     * edge and 30 down; a 600-wide graph puts them at x 500, y 30, 45, 60.
     */
    private void setupLegend()
    {
	int x_end = ( int )graph.getSize().getWidth();
	int origin_x_legend = x_end - 100;
	int origin_y_legend = 30;
	int x_legend = origin_x_legend;
	int y_legend = origin_y_legend;
	for( int i = 0; i < data.length; i++ )
	{
	    data[i].legend( x_legend, y_legend, legendNames[i] );
	    y_legend += 15;
	}
    }


    /**
     * The lineStyle button relabels itself, so it alternates between linestyle 0 and 1, replotting
     * each time; any other command, i.e. the padded Legend label, draws the legend.
     */
    public void actionPerformed( ActionEvent e )
    {
	if( e.getActionCommand().equals( "Plot origin" ) )
	    plot();
	else if( e.getActionCommand().equals( "No line" ) )
	{
	    for( int i = 0; i < data.length; i++ )
		data[i].linestyle = 0;
	    plot();
	    lineStyle.setLabel( "Draw line" );
	}
	else if( e.getActionCommand().equals( "Draw line" ) )
	{
	    for( int i = 0; i < data.length; i++ )
		data[i].linestyle = 1;
	    plot();
	    lineStyle.setLabel( "No line" );
	}
	else // legend button
	{
	    setupLegend();
	    graph.repaint();
	}
    }


    public static void main( String[] args )
    {
    }
}
