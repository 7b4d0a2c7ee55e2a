/*
 * Builds an AWT panel that draws measured points as a scatter plot together with a curve computed
 * from a formula on a G2Dint graph. The data array is split in halves: the first half holds
 * scatter sets filled from x_data and y_data pairs, the second half holds curve sets sampled from
 * the function field. The constructor stores the inputs, setup lays out the controls, derives axis
 * ranges from the data and calls plot, and the buttons replot or draw the legend. data, urlMarker
 * and legendNames must be assigned before setup, as main shows.
 */
import graph.Axis;
import graph.DataSet;
import graph.G2Dint;
import graph.Markers;
import graph.ParseFunction;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import javax.swing.JFrame;

/**
 * this class is used for curve graph
 *
 */
public class LineGraph4CurveFit extends Panel implements ActionListener
{
    G2Dint graph = new G2Dint();
    Axis xaxis, yaxis;
    Panel panel = new Panel();
    Label plabel = new Label( "Number of Points" ),
	    minlabel = new Label( "Minimum Y Value" ),
	    maxlabel = new Label( "Maximum Y Value" ),
	    flabel = new Label( "Function" ),
	    Rlabel = new Label( "R value" );
    TextField pinput = new TextField( 5 ),
	    mininput = new TextField( 10 ),
	    maxinput = new TextField( 10 ),
	    x_maxinput = new TextField( 10 ),
	    x_mininput = new TextField( 10 ),
	    finput = new TextField( 30 ),
	    r_valueField = new TextField( 30 );
    Button plot = new Button( "Plot origin" ),
	    legend = new Button( "Legend" ),
	    R_valueButton = new Button( "R_value" );


    DataSet[] data;

    /**
     * Matching rows of y and x values; row 0 of y_data sets the point count used for every row of
     * both.
     */
    double[][] y_data;
    double[][] x_data;

    /**
     * Only the first formula is put in the function field and evaluated; the array length sizes
     * the curve buffer in plot.
     */
    String[] functionOfCurve;
    String[] legendNames = null;  // names for legend
    /**
     * Applied to the axes in setup; callers may retitle the axes afterwards.
     */
    String yAxisTitle = "Y", xAxisTitle = "X",
	    header,
	    urlMarker;
    String[] custom_label_string = null;


    /**
     * The R value is shown read-only as given; data sets, urlMarker and legendNames are left for
     * the caller to assign before setup.
     */
    public LineGraph4CurveFit( String hTitle, double[][] xd, double[][] yd,
	    String[] fc, String r_value )
    {
	this.header = hTitle;
	this.x_data = xd;
	this.y_data = yd;
	this.functionOfCurve = fc;
	this.r_valueField.setText( r_value );
	this.r_valueField.setEditable( false );
    }


    /**
     * Attaches every DataSet and, after layout, replaces the default range texts with the data's
     * extremes before the first plot.
     */
    public void setup()
    {
	Label title = new Label( header, Label.CENTER );
	GridBagLayout gridbag = new GridBagLayout();
	GridBagConstraints c = new GridBagConstraints();
	Font font = new Font( "TimesRoman", Font.PLAIN, 15 );

	title.setFont( new Font( "TimesRoman", Font.PLAIN, 20 ) );
	setLayout( new BorderLayout() );
	add( "North", title );
	add( "Center", panel );

	finput.setText( functionOfCurve[0] );
	pinput.setText( "500" );
	mininput.setText( "0" );
	maxinput.setText( "+12" );

	panel.setLayout( gridbag );
	plabel.setFont( font );
	flabel.setFont( font );
	minlabel.setFont( font );
	maxlabel.setFont( font );
	pinput.setFont( font );
	pinput.setBackground( Color.lightGray );

	finput.setFont( font );

	r_valueField.setBackground( Color.lightGray );

	mininput.setFont( font );
	mininput.setBackground( Color.lightGray );
	maxinput.setFont( font );
	maxinput.setBackground( Color.lightGray );

	plot.setFont( font );
	legend.setFont( font );

	c.weightx = 1.0;
	c.weighty = 1.0;
	c.gridwidth = 3;

	c.gridwidth = GridBagConstraints.REMAINDER;
	// Graph uses all space
	c.fill = GridBagConstraints.BOTH;
	gridbag.setConstraints( graph, c );

	c.fill = GridBagConstraints.NONE; // reset constraints
	c.weightx = 0.0;
	c.weighty = 0.0;
	c.gridheight = 1;

	// first input
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	gridbag.setConstraints( flabel, c );
	c.anchor = GridBagConstraints.CENTER;
	c.gridwidth = GridBagConstraints.RELATIVE;
	c.fill = GridBagConstraints.HORIZONTAL;
	gridbag.setConstraints( finput, c );

	c.fill = GridBagConstraints.NONE;
	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	gridbag.setConstraints( minlabel, c );
	c.gridwidth = 2;
	c.anchor = GridBagConstraints.WEST;
	c.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints( mininput, c );

	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	gridbag.setConstraints( maxlabel, c );
	c.gridwidth = 2;
	c.anchor = GridBagConstraints.WEST;
	c.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints( maxinput, c );

	c.gridwidth = 1;
	c.anchor = GridBagConstraints.EAST;
	gridbag.setConstraints( Rlabel, c );
	c.gridwidth = 2;
	c.anchor = GridBagConstraints.WEST;
	c.gridwidth = GridBagConstraints.REMAINDER;
	gridbag.setConstraints( r_valueField, c );

	Panel buttonPane = new Panel();
	buttonPane.add( plot );
	buttonPane.add( legend );
	// the buttons end the function's row, so the Y range rows below show
	gridbag.setConstraints( buttonPane, c );

	panel.add( graph );
	panel.add( flabel );
	panel.add( finput );
	panel.add( buttonPane );
	panel.add( minlabel );
	panel.add( mininput );
	panel.add( maxlabel );
	panel.add( maxinput );
	panel.add( Rlabel );
	panel.add( r_valueField );

	plot.addActionListener( this );
	legend.addActionListener( this );
	R_valueButton.addActionListener( this );

	xaxis = graph.createXAxis();
	xaxis.setTitleText( xAxisTitle );

	yaxis = graph.createYAxis();
	yaxis.setTitleText( yAxisTitle );

	try
	{
	    graph.setMarkers( new Markers( new URL( urlMarker ) ) );
	}
	catch( MalformedURLException mexc )
	{
	    MessageManager.error( mexc.getMessage() );
	}
	catch( IOException exc )
	{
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

	// Flattens every y row up to row 0's length and sorts it, so the ends are the minimum and
	// maximum; main's data gives -432.0 and 667.0.
	double[] tempYvalue = new double[y_data.length * y_data[0].length];
	int k = 0;
	for( int i = 0; i < y_data.length; i++ )
	{
	    for( int j = 0; j < y_data[0].length; j++ )
	    {
		tempYvalue[k] = y_data[i][j];
		k++;
	    }
	}
	Arrays.sort( tempYvalue );

	mininput.setText( tempYvalue[0] + "" );
	maxinput.setText( tempYvalue[tempYvalue.length - 1] + "" );

	// Same for x, filling the X range fields that plot reads; main's data gives 1.0 to 70.0.
	double[] tempXvalue = new double[x_data.length * x_data[0].length];
	int kk = 0;
	for( int i = 0; i < x_data.length; i++ )
	{
	    for( int j = 0; j < x_data[0].length; j++ )
	    {
		tempXvalue[kk] = x_data[i][j];
		kk++;
	    }
	}
	Arrays.sort( tempXvalue );
	x_maxinput.setText( tempXvalue[tempXvalue.length - 1] + "" );
	x_mininput.setText( tempXvalue[0] + "" );

	plot(); // plot the marker point and functin line
    }


    /**
     * Refills the scatter half of data, then samples the function field into the curve half. A bad
     * Y bound keeps the axis's previous bound; a bad X bound or an unparsable function stops the
     * plot.
     */
    void plot()
    {
	int points,
		pos = 0; // y_dataelement number to add to
	boolean error = false;

	try
	{
	    points = y_data[0].length;
	}
	catch( Exception exc )
	{
	    System.out.println( "Number of points error " + exc.getMessage() );
	    return;
	}

	try
	{
	    yaxis.maximum = Double.valueOf( maxinput.getText() ).doubleValue();
	}
	catch( Exception exc )
	{
	    System.out.println( "Y maximum error " + exc.getMessage() );
	    MessageManager.error( exc.getMessage() );
	}

	try
	{
	    yaxis.minimum = Double.valueOf( mininput.getText() ).
		    doubleValue();
	}
	catch( Exception exc )
	{
	    MessageManager.error( exc.getMessage() );
	}

	// The X bounds only place the sampled curve; scatter points keep their measured x.
	double maximum, minimum;
	try
	{
	    maximum = Double.valueOf( x_maxinput.getText() ).
		    doubleValue();

	}
	catch( Exception exc )
	{
	    MessageManager.error( "X maximum error " + exc.getMessage() );
	    System.out.println( "X maximum error " + exc.getMessage() );
	    return;
	}

	try
	{
	    minimum = Double.valueOf( x_mininput.getText() ).
		    doubleValue();
	}
	catch( Exception exc )
	{
	    MessageManager.error( "X minimum error " + exc.getMessage() );
	    System.out.println( "X minimum error " + exc.getMessage() );
	    return;
	}

	// Rows hold interleaved pairs x0, y0, x1, y1 in the form DataSet.append takes.
	double[][] d = new double[x_data.length][2 * points];

	pos = 0;// y_dataelement number to add to

	for( int i = 0; i < points; i++ )
	{
	    double x = minimum + i * ( maximum - minimum ) / ( points - 1 );

	    // j also indexes x_data and y_data, so each needs at least data.length / 2 rows.
	    for( int j = 0; j < data.length / 2; j++ )
	    {
		d[j][pos] = x_data[j][i]; // x_value
		try
		{
		    d[j][pos + 1] = y_data[j][i]; // y_value
		}
		catch( Exception exc )
		{
		    MessageManager.error( exc.getMessage() );
		    error = true;
		}
	    }
	    pos += 2;
	}

	// Fewer than two points aborts before any data set is cleared.
	if( pos <= 2 )
	{
	    System.out.println( "Error NO POINTS to PLOT!" );
	    return;
	}

	if( error )
	{
	    MessageManager.error( "Error while calculating points!" );
	    System.out.println( "Error while calculating points!" );
        }

	// Both halves are cleared, so curve sets stay empty until the function samples are appended
	// below.
	for( int i = 0; i < data.length; i++ )
	    data[i].deleteData();

	try
	{
	    for( int i = 0; i < data.length / 2; i++ )
		data[i].append( d[i], pos / 2 );
	}
	catch( Exception exc )
	{
	    System.out.println( "Error while appending data!" );
	    return;
	}

	// last point is the calculating curve from the function
	ParseFunction function = new ParseFunction( finput.getText() );
	// On a parse failure the scatter sets are already refilled, the curve sets stay empty, and no
	// repaint is requested.
	if( !function.parse() )
	{
	    MessageManager.error( "Failed to parse function!" );
	    return;
	}

	// Only row 0 receives samples, from the single function field; row i is appended to
	// data[data.length / 2 + i].
	double[][] dd = new double[functionOfCurve.length][2 * points];

	pos = 0; // cuurent position
	for( int i = 0; i < points; i++ )
	{
	    // With main's data, 13 points from 1 to 70 step by 69 / 12 = 5.75, so x = 1, 6.75, ..., 70
	    // and 2.3*x+100 gives 102.3 first and 261.0 last.
	    double x = minimum + i * ( maximum - minimum ) / ( points - 1 );
	    dd[0][pos] = x;
	    try
	    {
		dd[0][pos + 1] = function.getResult( x );
	    }
	    catch( Exception exc )
	    {
		MessageManager.error( exc.getMessage() );
		error = true;
	    }
	    pos += 2;
	}

	if( pos <= 2 )
	{
	    MessageManager.error( "Error NO POINTS to PLOT!" );
	    System.out.println( "Error NO POINTS to PLOT!" );
	    return;
	}

	if( error )
	{
	    MessageManager.error( "Error while calculating points!" );
	    System.out.println( "Error while calculating points!" );
        }

	try
	{
	    for( int i = 0; i < dd.length; i++ )
		data[data.length / 2 + i].append( dd[i], pos / 2 );
	}
	catch( Exception exc )
	{
	    MessageManager.error( "Error while appending data!" +
		    "  from function" );
	    System.out.println( "Error while appending data!" +
		    "  from function" );
	    return;
	}

	graph.repaint();
    }


    /**
     * Stacks one entry per DataSet 15 pixels apart, from 100 pixels left of the graph's right edge
     * and 30 down; legendNames needs a name for each DataSet.
     */
    private void setupLegend()
    {
	Dimension size = graph.getSize();
	int x_end = ( int )size.getWidth();
	int origin_x_legend = x_end - 100;
	int origin_y_legend = 30;
	int x_legend = origin_x_legend;
	int y_legend = origin_y_legend;

	System.out.println( " data.length = " + data.length +
		" legendNames.length =" + legendNames.length );

	for( int i = 0; i < data.length; i++ )
	{
	    System.out.println( "i " + i + " x " + x_legend +
		    " y " + y_legend );
	    data[i].legend( x_legend, y_legend, legendNames[i] );
	    y_legend += 15;
	}
    }


    /**
     * Plot origin replots with the current field values; Legend draws the entries and repaints.
     */
    public void actionPerformed( ActionEvent e )
    {
	if( e.getActionCommand().equals( "Plot origin" ) )
	    plot();
	else if( e.getActionCommand().equals( "Legend" ) )
	{
	    setupLegend();
	    graph.repaint();
	}
	else if( e.getActionCommand().equals( "R_value" ) )
	{
	}
    }


    /**
     * Demo with one scatter set of markers without a line and one curve set drawn as a line
     * without markers, fitted by 2.3*x+100, in a frame that exits the JVM when closed.
     */
    public static void main( String[] args )
    {
	Color[] markerColor = {
	    Color.red, Color.blue, Color.green, Color.cyan, Color.darkGray,
	    Color.magenta, Color.yellow, Color.pink, Color.white, Color.orange,
	    Color.darkGray, Color.black};

	String[] legend = {"metered", "curve"};

	double[][] xValue = {{12, 20, 1, 15, 40, 70, 53, 12, 30, 44, 47, 37, 56}};

	// this is scatter plot data set
	double[][] yValue = {{-220, 345, 123, 132, 667, 555, 312, 120, 45, 23,
	-432, 267, 55}};

	// this function is used for line
	String[] function = {"2.3*x+100"};

	String[] titles = {"Dot", "curve"};
	Dimension paneSize = new Dimension( 500, 550 );

	JFrame frame = new JFrame( "Graph Title " );
	LineGraph4CurveFit lineGraph = new LineGraph4CurveFit( "Sample",
		xValue, yValue, function, "" );
	// Colors advance per data set through the 12-entry table; past index 11 they wrap to 0 and the
	// marker type advances, wrapping after 8 back to 1.
	int typeOfMarker = 1, indexOfColor = 0;

	int numberOfDataSets = 2;
	lineGraph.data = new DataSet[numberOfDataSets];

	lineGraph.legendNames = legend;

	// scatter plot -- points
	for( int i = 0; i < lineGraph.data.length / 2; i++ )
	{
	    lineGraph.data[i] = new DataSet();
	    lineGraph.data[i].marker = typeOfMarker;
	    lineGraph.data[i].linestyle = 0;
	    lineGraph.data[i].markercolor = markerColor[indexOfColor];
	    indexOfColor++;

	    // line
	    lineGraph.data[i + 1] = new DataSet();
	    lineGraph.data[i + 1].marker = 0;
	    lineGraph.data[i + 1].markercolor = markerColor[indexOfColor];
	    indexOfColor++;
	    if( indexOfColor > 11 )
	    {
		indexOfColor = 0;
		typeOfMarker++;
		if( typeOfMarker > 8 )
		    typeOfMarker = 1;
	    }

	}
	lineGraph.setSize( paneSize );
	lineGraph.urlMarker = "file:////home/user/project/classes/graph/marker.txt";

	// These titles replace the names assigned earlier and are what the legend shows.
	lineGraph.legendNames = titles;
	// setup needs data, urlMarker and legendNames and creates the axes, so the axis titles below
	// can only be set after it.
	lineGraph.setup();

	lineGraph.xaxis.setTitleText( "Degree Days" );
	lineGraph.yaxis.setTitleText( " Kwh " );

	Container contentPane = frame.getContentPane();
	contentPane.setLayout( new GridLayout( 1, 1 ) );

	contentPane.add( lineGraph );
	frame.addWindowListener( new WindowAdapter()
	{
	    public void windowClosing( WindowEvent e )
	    {
		System.exit( 0 );
	    }
	} );;

	frame.pack();
	frame.setVisible( true );

    }
}
