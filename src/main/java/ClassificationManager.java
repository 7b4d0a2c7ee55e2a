/*
 * Builds a Swing window that groups each reference's energy consumption into a chosen number of
 * equal-width classes. The counts are shown as bar and pie charts, a table, or an export window.
 * setup() must run first to build the form; after that the Draw, Export and Help buttons reach
 * actionPerformed, which routes to makeCharts, makeExport or the help window. makeCharts and
 * makeExport both build SQL with makeQueryStatement and run it through the shared sqlCommand. The
 * chart, table and export methods each re-read sqlCommand.data and recompute the same class
 * boundaries from the auto or custom range. The query from the last successful run is kept in
 * tempQuery, so an export with unchanged settings reuses the loaded data.
 */
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.Arrays;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;

// Classification of the consumption data in order to the heat energy
/*
 *          JFrame : ClassificationManager
 *               |
 *          OneRowPane: select set, fuel type, result type,
 *               |
 *          OneRowPane: number of class ,   range
 *               |
 *          JPanel: range options
 *               |
 *          OneRowPane:input range
 *               |
 *          JScrollPane: display message
 *
 * */
public class ClassificationManager extends ProfileManager implements ActionListener
{
    String fuelTypeCheck[] = { "Electric", "Gas", "Water"};

    // Constant for resultant data type

    String resultTypeCheck[] = 
    {
        "Total consumption (kWh)",
        "Consumption per area (kWh/m2)",
        "Consumption per heated area (kWh/m2)"
    };
    
    // number of class
    String number[] =
    {
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };
    
    // OneRowPane
    public String numberOfClassLabel = new String("Class no");  // number of class
    /**
     * Label texts passed to the OneRowPane constructors in setup; the range option text goes to
     * rangeLabel instead, next to the Auto and Custom buttons.
     */
    public String resultTypeLabel = new String("Data type");    // one of the result data types
    public String rangeOptionLabel = new String("Range Option");// range option
    public String inputRangeLabel = new String("Input Range");  // input range 

    // JRadioButton
    public JRadioButton autoButton, etcButton, customButton;    // range option
    // JButton 
    public String helpButtonName = "Help";

    // ImageIcon  file names
    String numberOfClassIconFile = new String("images/middle.gif");
    /**
     * All three icon paths name the same image; rangeIconFile feeds rangeLabel and
     * rangeOfClassifyIconFile feeds the input range pane.
     */
    String rangeOfClassifyIconFile = new String("images/middle.gif");
    String rangeIconFile = new String("images/middle.gif");

    // OneRowPane
    public OneRowPane numberOfClassPane, inputRangePane;

    // JComboBox	
    JComboBox numberCombo = new JComboBox(number);

    // JPanel
    JPanel rangeOptionPane = new JPanel();

    // ImageIcon
    ImageIcon rangeIcon;

    // JLabel
    JLabel rangeLabel;

    
    
    /***************  constructure **********/
    // empty constructure
    public ClassificationManager() { }
    
    // constructure
    public ClassificationManager( Connection con, String db, String urlScope )
    {
        // Both constructors store the connection and database name. The database name later
        // prefixes every table in the query text, so it must name the schema that holds the energy
        // and building tables.
        this.setTitle( "Classification" );
        this.conn = con;
        this.database = db;
        this.urlScope = urlScope;
        // SQLStatement receives this manager as well as the connection; after every query, its
        // data array and NUMBER_ROWS are what the processing methods and status messages read.
        this.sqlCommand = new SQLStatement( this.conn, this );
    }

    // constructure with DesktopPane
    public ClassificationManager( Connection con, String db, String urlScope,  JDesktopPane dp )
    {
        this.setTitle( "Classification" );
        this.conn = con;
        this.database = db;
        this.urlScope = urlScope;
        this.sqlCommand = new SQLStatement( this.conn, this );
        // Only this constructor sets desktopPane; the other two leave the inherited value as it
        // is.
        this.desktopPane = dp;
    }	
    /************ end of constructure *********/


    // initialization for setting up the manager(especially on the frame)
    public boolean setup()
    {
        // initialization for super if super exists
        if( this.predefine() == false )
            return false;

        // JRadioButton group for range
        OptionListener listener = new OptionListener();

        // Auto starts selected, so the min and max text fields are disabled at the end of setup to
        // match; from then on, OptionListener keeps them in step with the buttons.
        this.autoButton = new JRadioButton( "Auto" );
        this.autoButton.setSelected( true );
        this.autoButton.addActionListener( listener );
        this.customButton = new JRadioButton( "Custom" );
        this.customButton.addActionListener( listener );

        // Grouping the two buttons makes them exclusive, so the processing methods only test
        // autoButton and treat any other state as Custom.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add( this.autoButton );
        buttonGroup.add( this.customButton );

        // explanation of Range option with Icon
        this.rangeIcon = new ImageIcon( this.rangeIconFile );
        this.rangeLabel = new JLabel( this.rangeOptionLabel, this.rangeIcon, JLabel.LEFT );

        this.autoButton.setSelected( true );

        // add Range Opion to pane
        this.rangeOptionPane.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        // The label is added before the buttons, so the left-aligned FlowLayout shows the icon and
        // text first, then Auto, then Custom.
        this.rangeOptionPane.add( this.rangeLabel );


        this.rangeOptionPane.add( this.autoButton );
        this.rangeOptionPane.add( this.customButton );

        /**** panel for select, fuel type, etc *******/

        // OneRowPane for scope set
        this.selectSetPane = new OneRowPane( selectLabel, selectIconFile, this.scopeSetCombo );	 	
        // OneRowPane for fuel type
        this.fuelTypePane = new OneRowPane( fuelTypeLabel, fuelTypeIconFile, this.fuelTypeCombo );
        // OneRowPane for result type
        this.resultTypePane = new OneRowPane( this, resultTypeLabel, resultTypeIconFile, 
            2, resultTypeCheck, 0 );

        // OneRowPane for number of class
        this.numberOfClassPane = new OneRowPane( this, 
                    numberOfClassLabel, 
                    numberOfClassIconFile, this.numberCombo );
        // OneRowPane for input range
        this.inputRangePane = new OneRowPane(this,  
            inputRangeLabel, 
            rangeOfClassifyIconFile,
            7,
            " min, max ", "-" );

        contentPane = this.getContentPane();
       
        gbLayout = new GridBagLayout();

        contentPane.setLayout( this.gbLayout );
        // General Constraints
        gbConstraints = new GridBagConstraints();
        // These weights apply to every row from the scope set down to the buttons; only the
        // message area below raises weighty.
        gbConstraints.weightx = 1000;
        gbConstraints.weighty = 30;

        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        // One constraints object is reused, and only fill and the weights change between calls.
        // Where the first index repeats (3, 5 and 6), the later numbers divide the six-wide span
        // between panes, e.g. class number 0–1 and range option 2–5.
        this.addComponent( this.selectSetPane, gbLayout, gbConstraints, 0, 0, 6, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.fuelTypePane, gbLayout, gbConstraints, 1, 0, 6, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.resultTypePane, gbLayout, gbConstraints, 2, 0, 6, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.numberOfClassPane, gbLayout, gbConstraints, 3, 0, 2, 1 );

        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.rangeOptionPane, gbLayout, gbConstraints, 3, 2, 4, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.inputRangePane, gbLayout, gbConstraints, 4, 0, 6, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.fromPane, gbLayout, gbConstraints, 5, 0, 3, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.toPane, gbLayout, gbConstraints, 5, 3, 3, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.drawButton, gbLayout, gbConstraints, 6, 0, 3, 1 );
        	
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.exportButton, gbLayout, gbConstraints, 6, 4, 1, 1 );
        
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        this.addComponent( this.helpButton, gbLayout, gbConstraints, 6, 5, 1, 1 );

        gbConstraints.weightx = 1000;
        // The message area gets weighty 500 against 30 for the rows above and fills both ways, so
        // it takes most of any extra height when the window grows.
        gbConstraints.weighty = 500;
        gbConstraints.fill = GridBagConstraints.BOTH;
        this.addComponent( this.message, gbLayout, gbConstraints, 7, 0, 6, 1 );

        // add Listener to the buttons

        this.drawButton.addActionListener( this );
        // All three buttons report to actionPerformed, which tells them apart by action command
        // text.
        this.exportButton.addActionListener( this );
        this.helpButton.addActionListener( this );
    
        // set disable on Export and Help buttons
        this.exportButton.setEnabled( false );
        this.helpButton.setEnabled( false );
	    // Every chart, table and export method reads the class count by parsing this field's text,
	    // so it starts at 5 to hold a number before Draw is first pressed.
	    this.numberOfClassPane.itemField.setText( "5" );
        
        // remove the help button from the input range pane
        this.inputRangePane.remove( this.inputRangePane.helpButton );
    
        // Disabled to match the Auto default; in Auto mode these fields are never read.
        this.inputRangePane.textField[0].setEnabled( false );
        this.inputRangePane.textField[1].setEnabled( false );

        // false comes back only when predefine fails, before any component is built or added.
        return true;
    }

    // action performed for Listener
    public void actionPerformed( ActionEvent evt )
    {
        // Clears the old status first, so any message shown afterwards comes from this click
        // alone.
        this.message.setText( " " );

        try {
        // The command is compared with the inherited button names and helpButtonName; a command
        // matching none of them does nothing.
        if ( evt.getActionCommand().equals( this.drawButtonName ) )
            this.makeCharts();
        else if( evt.getActionCommand().equals( this.exportButtonName ) )
            this.makeExport();
        else if( evt.getActionCommand().equals(this.helpButtonName ) )
            this.createHelp( this.helpButton, this.urlHelp);
        }
        // Custom range fields that do not hold numbers: nothing is drawn or exported
        catch( NumberFormatException e ) {
            // Integer.parseInt on the class count and Double.parseDouble on a custom min or max
            // end up here. The click stops at the first method that parses, and this text replaces
            // the " OK !!" set after the query.
            this.message.setText( " Input Range: min and max must be numbers ! " );
        }

    }

    // make Export Process
    public boolean makeExport()
    {
        // The query is rebuilt from the current form each time, so comparing it with tempQuery
        // shows whether any setting changed since the last successful run.
        this.query = this.makeQueryStatement();

        // make basic process for SQL
        boolean status = true;

        // The comparison ignores case. When the queries differ, the SQL runs again; when they
        // match, the rows already in sqlCommand.data are exported without querying.
        if( this.tempQuery.equalsIgnoreCase(this.query) == false)
        {
            if( this.sqlCommand.executeSql( this.query ) == true )
                this.message.setText(" OK !!");
            else
            {
                // A row count of 0 is reported as no data; any other failure gets the general
                // error text.
                if( this.sqlCommand.NUMBER_ROWS == 0)
                    this.message.setText(" NO data During SQL Query!!");
                else
                    this.message.setText(" Error Occured !");
            
                // A failed query skips the export below and leaves tempQuery unchanged, so the
                // same settings are queried again next time.
                status = false;
            }
        
            // export only when the SQL query succeeded
            if( status == true )
            {
                // make Strings of title and etc
                int selectNumber = 0;
            
                // The fuel combo index picks the name from fuelTypeStrings, so the combo entries
                // and that array must be in the same order.
                selectNumber = this.fuelTypePane.itemCombo.getSelectedIndex();
                String ps = new String( this.fuelTypeStrings[ selectNumber ] +
                        " in " + ( String )this.selectSetPane.itemCombo.getSelectedItem() );
            
                // period of the query
                String sp = new String( ( String )this.fromPane.combo[ 0 ].getSelectedItem() + ", " +
                ( String )this.fromPane.combo[ 1 ].getSelectedItem() +
                "-" + ( String )this.toPane.combo[ 0 ].getSelectedItem() + ", " + 
                ( String )this.toPane.combo[ 1 ].getSelectedItem() );
                // Title order: fuel name, " in ", scope set, ": Classification ", the result-type
                // label, then the from/to period built in sp.
                this.processForExport( new String( ps + ": Classification " +
                this.selectedResultType() + sp ) );	

                // Remembered only after a successful query and export, so the next Export with the
                // same settings takes the else branch.
                this.tempQuery = this.query;
            }
        }
        else
        {
            // make Strings of title and etc
            int selectNumber = 0;
        
            // Same title building as above, applied to data left from the last successful query by
            // either Draw or Export.
            selectNumber = this.fuelTypePane.itemCombo.getSelectedIndex();
            String ps = new String( this.fuelTypeStrings[ selectNumber ] +
                    " in " + ( String )this.selectSetPane.itemCombo.getSelectedItem() );
        
            // period of the query
            String sp = new String( ( String )this.fromPane.combo[ 0 ].getSelectedItem() + ", " +
            ( String )this.fromPane.combo[ 1 ].getSelectedItem() +
            "-" + ( String )this.toPane.combo[ 0 ].getSelectedItem() + ", " + 
            ( String )this.toPane.combo[ 1 ].getSelectedItem() );
            this.processForExport( new String( ps + ": Classification " +
            this.selectedResultType() + sp ) );
        }
            
        // Always true; problems are reported only through message.
        return true;
    }

    // the label of the result type chosen, for the titles
    String selectedResultType()
    {
        // Maps the checked radio button to its label: radio 1 gives index 1, radio 2 gives 2, and
        // anything else gives the total-consumption label at 0. This is the same order
        // makeQueryStatement uses for its three aggregates.
        return this.resultTypeCheck[ this.resultTypePane.itemRadio[1].isSelected() ? 1
            : this.resultTypePane.itemRadio[2].isSelected() ? 2 : 0 ];
    }

    /**
     * Runs the query and, on success, draws from sqlCommand.data; unlike makeExport, it always
     * re-runs the SQL, even when the query matches tempQuery.
     */
    public boolean makeCharts()
    {
        this.query = this.makeQueryStatement();

        // make basic process for SQL
        boolean status = true;
        // ExecuteSql must be successful, otherwise it returns false 	
        if( this.sqlCommand.executeSql( this.query ) == true )
            this.message.setText(" OK !!");
        else
        {
            // NUMBER_ROWS of 0 gives the no-data text; any other failure gives the general error.
            if( this.sqlCommand.NUMBER_ROWS == 0)
                this.message.setText(" NO data During SQL Query!!");
            else
                this.message.setText(" Error Occured !");
        
            // No chart or table is built after a failed query, and tempQuery keeps its old value.
            status = false;
        }
    
        // draw only when the SQL query succeeded
        if( status == true )
        {
            // make Strings of title and etc
            int selectNumber = 0;
        
            // selectNumber serves twice: it picks the fuel name for the title, and the bar chart
            // uses it for its colours.
            selectNumber = this.fuelTypePane.itemCombo.getSelectedIndex();
            String ps = new String( this.fuelTypeStrings[ selectNumber ] +
                    " in " + ( String )this.selectSetPane.itemCombo.getSelectedItem() );
        
            // period of the query
            String sp = new String( ( String )this.fromPane.combo[ 0 ].getSelectedItem() + ", " +
            ( String )this.fromPane.combo[ 1 ].getSelectedItem() +
            "-" + ( String )this.toPane.combo[ 0 ].getSelectedItem() + ", " + 
            ( String )this.toPane.combo[ 1 ].getSelectedItem() );
            String fullTitle = new String( ps + ": Classification " +
            this.selectedResultType() + sp );
        
            // This unbraced if covers only processForBarChart; the call on the pie chart line
            // below is outside it.
            if(      this.getClassLoaderName().equals( "ServletClassLoader" )
                == false )
            
            // if not servlet call this processing
            this.processForBarChart( selectNumber, fullTitle );

            // The pie chart is drawn in every case, including when the class loader is named
            // ServletClassLoader.
            this.processForPieChart( selectNumber, fullTitle );

            // Likewise, this condition guards only processForTable.
            if( this.getClassLoaderName().equals( "ServletClassLoader") 
                == false )

            this.processForTable( fullTitle );

            // Stored after drawing, so an Export with the same settings uses this data without
            // querying again.
            this.tempQuery = this.query;
        }

        return true;
    } 

    // make Bar Chart for Classification
    private void processForBarChart( int selectNumber, String fullTitle )
    {
        // make title
        String title = new String( fullTitle );

        // Rows follow the select list in makeQueryStatement: column 1 holds the summed consumption
        // as a Double, and columns 2 and 3 hold add_name and build_no.
        int numberOfData = this.sqlCommand.data.length;
        // number of class
        int numberOfClass = Integer.parseInt( this.numberOfClassPane.itemField.getText() );

        // for store of min and max of range		
        double min = 0; 
        double max = 0;
        
        // Auto takes the smallest and largest loaded values as the range. It reads value[0] and
        // value[numberOfData - 1], so at least one row is needed.
        if( this.autoButton.isSelected() )
        {
            // get min & max of consumption
            double[] value = new double[ numberOfData ];

            for( int i = 0; i < numberOfData; i++ )
                value[i] = ((Double) this.sqlCommand.data[i][1]).doubleValue();

            // Only the copy in value is sorted; sqlCommand.data keeps its query order, which the
            // table rows rely on.
            Arrays.sort(value);

            min = value[0];
            max = value[numberOfData - 1];
        }
        else
        {
            // Custom range comes from the two text fields; text that is not a number throws
            // NumberFormatException, which actionPerformed catches.
            min = Double.parseDouble( this.inputRangePane.textField[0].getText() );
            max = Double.parseDouble( this.inputRangePane.textField[1].getText() );
        }

        // Equal widths: min 100, max 600 and 5 classes give range 100 and boundaries 100, 200,
        // 300, 400, 500 and 600 in classBoundary[0..5].
        double range = (max - min ) /(double) numberOfClass;
    
        // set class boundary
        double classBoundary[] = new double[ numberOfClass + 2 ];

        for( int i = 0; i <= numberOfClass; i++ )
            classBoundary[i] = min + range * i;

        // Counter layout: index 0 for values below min, 1 to numberOfClass for the classes, and
        // numberOfClass + 1 for values above max.
        int[] classNumber = new int[ numberOfClass + 2 ];

        for( int i = 0; i < numberOfClass + 2; i++ )
            classNumber[i] = 0;

        // Traced with the boundaries above: 250 matches at j = 1 and counts in classNumber[2]; 50
        // is below min and counts in [0]. With a custom max of 600, 650 counts in [6]. A value of
        // 600 equals max and counts in [5], the last class, because the half-open tests never
        // include the top boundary.
        for( int i = 0; i < numberOfData; i++ )
        {
            Double dValue = ((Double) this.sqlCommand.data[i][1] );
            for( int j = 0; j < numberOfClass; j++)
            {
                // underflow
                if( dValue < min )
                {
                    classNumber[0] = classNumber[0] + 1;
                    // Each break stops the inner loop, so out-of-range and maximum values count
                    // once. An in-range value has no break, but it fits only one half-open
                    // interval, so it also counts once.
                    break;
                }
                // normal classify
                else if(    dValue >= classBoundary[j] 
                        &&	dValue < classBoundary[j+1])
                    classNumber[j+1] = classNumber[j+1] + 1;
                // overflow
                else if(	dValue > max ) 
                {
                    classNumber[ classNumber.length - 1] = classNumber[ classNumber.length - 1] + 1;
                    break;
                }
                // maximum
                else if(	dValue == max )
                {
                    classNumber[ classNumber.length - 2] = classNumber[ classNumber.length - 2] + 1;
                    break;
                }
            }
        }   

        // for labels of class
        String[] classLabel = new String[ numberOfClass + 2];
        // classLabel holds the bar names and classLabel2 the counts as text; both are
        // numberOfClass + 2 long to include the under- and overflow bars at either end.
        String[] classLabel2 = new String[ numberOfClass + 2];

        // Under flow
        classLabel[0] = new String(  "<min (" + min + ")" );
        classLabel2[0] = new String( "" + classNumber[0] );
        // Normal Classification
        for( int i = 0; i < numberOfClass; i++)
        {
            // The lower boundary is cut to a whole number for the label, e.g. 123.7 shows as
            // "Class 2(>=123)".
            long range2 = ( long ) classBoundary[ i ];
            classLabel[ i + 1 ]  = new String( "Class " + ( i + 1 ) + "(>=" + range2 + ")" );
            classLabel2[ i + 1 ] = new String( "" + classNumber[ i + 1 ] );
        }
        // Overflow
        classLabel[numberOfClass+1] = new String(  ">max(" +(long)max+ ")" );
        // The last bar counts values above max; with Auto, it is always 0, since max is the
        // largest value.
        classLabel2[numberOfClass+1] = new String(  "" + 
            (classNumber[numberOfClass+1]) );

        // make colorful Bar for classify
        int itemNum = selectNumber + 1;
        // One colour per label; the fuel index plus one is passed along with the label count.
        Color[] bar_color = makeColorOfBarForClassification( classLabel.length, itemNum ); 

        // 0 and 1 are passed as the X and Y arguments, together with the names and count texts
        // built above.
        this.createBarChart( title, 0 /*X*/, 1 /*Y*/, bar_color, classLabel, classLabel2 );

    }

    // make Pie Chart for Classification
    public void processForPieChart( int selectNumber, String fullTitle )
    {
        // make title
        String title = new String( fullTitle );
    
        // Same range, boundaries and counting as processForBarChart, done again on the same
        // sqlCommand.data.
        int numberOfData = this.sqlCommand.data.length;
        // Prints the row count to standard output each time the pie is built.
        System.out.println( "ClassificationManager.processForPieChart(), numberOfData = " + numberOfData );

        // number of class
        int numberOfClass = Integer.parseInt( this.numberOfClassPane.itemField.getText() );

        // for store of min and max of range		
        double min = 0; 
        double max = 0;
        
        if( this.autoButton.isSelected() )
        {
            // get min & max of consumption
            double[] value = new double[ numberOfData ];

            for( int i = 0; i < numberOfData; i++ )
                value[i] = ((Double) this.sqlCommand.data[i][1]).doubleValue();

            Arrays.sort(value);

            min = value[0];
            max = value[numberOfData - 1];
        }
        else
        {
            min = Double.parseDouble( this.inputRangePane.textField[0].getText() );
            max = Double.parseDouble( this.inputRangePane.textField[1].getText() );
        }

        double range = (max - min ) /(double) numberOfClass;
    
        // set class boundary
        double classBoundary[] = new double[ numberOfClass + 2 ];

        for( int i = 0; i <= numberOfClass; i++ )
            classBoundary[i] = min + range * i;

        int[] classNumber = new int[ numberOfClass + 2 ];

        for( int i = 0; i < numberOfClass + 2; i++ )
            classNumber[i] = 0;

        for( int i = 0; i < numberOfData; i++ )
        {
            Double dValue = ((Double) this.sqlCommand.data[i][1] );
            for( int j = 0; j < numberOfClass; j++)
            {
                // underflow
                if( dValue < min )
                {
                    classNumber[0] = classNumber[0] + 1;
                    break;
                }
                // normal classify
                else if(    dValue >= classBoundary[j] 
                        &&	dValue < classBoundary[j+1])
                    classNumber[j+1] = classNumber[j+1] + 1;
                // overflow
                else if(	dValue > max ) 
                {
                    classNumber[ classNumber.length - 1] = classNumber[ classNumber.length - 1] + 1;
                    break;
                }
                // maximum
                else if(	dValue == max )
                {
                    classNumber[ classNumber.length - 2] = classNumber[ classNumber.length - 2] + 1;
                    break;
                }
            }
        }   

        // for labels of class
        String[] classLabel = new String[ numberOfClass ];
        // Only the numberOfClass regular classes become slices; counts below min or above max are
        // still computed but are left out of the pie.
        String[] classLabel2 = new String[ numberOfClass ];

        // Normal Classification
        for( int i = 0; i < numberOfClass; i++ )
        {
            classLabel[ i ] = new String( "Class " + ( i + 1 ) );
            // Slice i shows classNumber[i + 1], skipping the underflow counter at index 0; the
            // maximum value's count lands in the last slice.
            classLabel2[ i ] = new String( "" + classNumber[ i + 1 ] );
        }

        this.createPieChart( title, classLabel, classLabel2);

    }

    // make table data items for Classification and display
    private void processForTable( String fullTitle )
    {
        // Set before the work starts; the table window is then created by createTable at the end.
        this.message.setText("In the process of Calcuration for table!!\n" );
        // make title
        String title = new String( fullTitle );

        int numberOfData = this.sqlCommand.data.length;
        // number of class
        int numberOfClass = Integer.parseInt( this.numberOfClassPane.itemField.getText() );

        // for store of min and max of range		
        double min = 0; 
        double max = 0;
        
    
        // Rows serve two layouts at once: each entity gets its own row in columns 0–2, and the
        // class summary fills rows 0 to numberOfClass + 1 in columns 3–6. The row count is the
        // larger of the two, e.g. 3 entities and 5 classes give 7 rows, and the unused cells stay
        // null.
        Object[][] rangeData = new Object[ Math.max( numberOfData, numberOfClass + 2)][7];
        String[] rangeHeader = new String[7];

        rangeHeader[0] = "Entity";
        rangeHeader[1] = "Consumption (kWh)";
        rangeHeader[2] = "Class";
        rangeHeader[3] = "    ";
        rangeHeader[4] = "Class Range";
        rangeHeader[5] = " Consumption(kWh)  ";
        rangeHeader[6] = "Count";

        if( this.autoButton.isSelected() )
        {
            // get min & max of consumption
            double[] value = new double[ numberOfData ];

            for( int i = 0; i < numberOfData; i++ )
                value[i] = ((Double) this.sqlCommand.data[i][1]).doubleValue();

            Arrays.sort(value);

            min = value[0];
            max = value[numberOfData - 1];
            // Prints the auto range to standard output.
            System.out.println( "\n min = " + min + "max = " + max );
        }
        else
        {
            // Custom mode reads the same two fields as the chart methods, so chart and table
            // always share one range.
            min = Double.parseDouble( this.inputRangePane.textField[0].getText() );
            max = Double.parseDouble( this.inputRangePane.textField[1].getText() );
        }

        double range = ( max - min )/(double) numberOfClass;

        // set class boundary
        double classBoundary[] = new double[ numberOfClass + 2 ];

        for( int i = 0; i <= numberOfClass; i++ )
            classBoundary[i] = min + range * i;

        int[] classNumber = new int[ numberOfClass + 2 ];

        for( int i = 0; i < numberOfClass + 2; i++ )
            classNumber[i] = 0;

        for( int i = 0; i < numberOfData; i++ )
        {
            Double dValue = ((Double) this.sqlCommand.data[i][1] );

            // Entity text is add_name and build_no joined with nothing between them.
            rangeData[i][0] = new String( 
                ( String ) this.sqlCommand.data[i][2] + 
                ( String ) this.sqlCommand.data[i][3] );

            rangeData[i][1] = new Double( dValue.doubleValue() );
            
            // Column 2 gets the class index: 0 below min, 1 to numberOfClass in range, and
            // numberOfClass + 1 above max. The maximum value gets numberOfClass through
            // classNumber.length - 2, and a value matching none of the tests keeps 0.
            int numberOfClass2 = 0;

            for( int j = 0; j < numberOfClass; j++)
            {
                // underflow
                if( dValue < min )
                {
                    classNumber[0] = classNumber[0] + 1;
                    numberOfClass2 = 0;
                    break;
                }
                else if(    dValue >= classBoundary[j] 
                        &&	dValue < classBoundary[j+1])
                {
                    classNumber[j+1] = classNumber[j+1] + 1;
                    numberOfClass2 = j + 1;
                }
                // overflow
                else if(	dValue > max ) 
                {
                    classNumber[ classNumber.length - 1] = classNumber[ classNumber.length - 1] + 1;
                    numberOfClass2 = classNumber.length - 1;
                    break;
                }
                // maximum
                else if(	dValue == max )
                {
                    classNumber[ classNumber.length - 2] = classNumber[ classNumber.length - 2] + 1;
                    numberOfClass2 = classNumber.length - 2;
                    break;
                }
            }
            rangeData[i][2] = new Integer( numberOfClass2 );
        }
        // Under flow
        rangeData[0][3] = new String( "   " );
        // Row 0 of the summary is the below-min line; its column 5 shows min.
        rangeData[0][4] = new String( "<min " );
        // Casting to long and parsing back to Double drops the fraction, so a boundary of 123.7
        // appears as 123.0.
        rangeData[0][5] = new Double( new String( "" + (long) min ) );
        rangeData[0][6] = new Integer( classNumber[0] );

        // Normal Classification
        for( int i = 0; i < numberOfClass; i++ )
        {
            // Summary row k is class k, with its lower boundary in column 5 and its count in
            // column 6.
            rangeData[i + 1][4] = new String( "Class " + ( i + 1 )  );
            rangeData[i + 1][5] = new Double( new String( "" + (long) classBoundary[i] ) );
            rangeData[i + 1][6] = new Integer( classNumber[ i + 1 ] );

        }
        // Overflow
        rangeData[numberOfClass + 1][4] = new String( ">max(" + max + ")" );
        // The overflow label keeps the full max value, while column 5 shows it truncated.
        rangeData[numberOfClass + 1][5] = new Double( new String( "" + (long) max ) );
        rangeData[numberOfClass + 1][6] = new Integer( ( classNumber[numberOfClass+1]) );

        // The filled array and headers go into MyTableModel, which createTable shows under the
        // title.
        MyTableModel mtm = new MyTableModel();
        mtm.setTableModel( rangeData, rangeHeader );

        this.createTable( title, mtm );
    }

    // make table data items for Classification and show the export window
    boolean processForExport( String fullTitle )
    {	
        // Same counting as processForTable, but with six columns: the class range text carries the
        // untruncated boundary, and there is no separate boundary value column.
        this.message.setText("In the process of Calcuration for table!!\n" );
        // make title
        String title = new String( fullTitle );

        int numberOfData = this.sqlCommand.data.length;
        // number of class
        int numberOfClass = Integer.parseInt( this.numberOfClassPane.itemField.getText() );

        // for store of min and max of range		
        double min = 0; 
        double max = 0;
        
        JTable dataTable = new JTable();
    
        // As in processForTable, the row count covers both the entity rows and the numberOfClass +
        // 2 summary rows.
        Object[][] rangeData = new Object[ Math.max( numberOfData, numberOfClass + 2)][6];
        String[] rangeHeader = new String[6];

        rangeHeader[0] = "Entity";
        rangeHeader[1] = "Consumption";
        rangeHeader[2] = "Class";
        rangeHeader[3] = "    ";
        rangeHeader[4] = "Class Range";
        rangeHeader[5] = "Count";

        if( this.autoButton.isSelected() )
        {
            // get min & max of consumption
            double[] value = new double[ numberOfData ];

            for( int i = 0; i < numberOfData; i++ )
                value[i] = ((Double) this.sqlCommand.data[i][1]).doubleValue();

            Arrays.sort(value);

            min = value[0];
            max = value[numberOfData - 1];
        }
        else
        {
            min = Double.parseDouble( this.inputRangePane.textField[0].getText() );
            max = Double.parseDouble( this.inputRangePane.textField[1].getText() );
        }

        double range = ( max - min )/(double) numberOfClass;

        // set class boundary
        double classBoundary[] = new double[ numberOfClass + 2 ];

        for( int i = 0; i <= numberOfClass; i++ )
            classBoundary[i] = min + range * i;

        int[] classNumber = new int[ numberOfClass + 2 ];

        for( int i = 0; i < numberOfClass + 2; i++ )
            classNumber[i] = 0;

        for( int i = 0; i < numberOfData; i++ )
        {
            // data[i][1] must be a Double; the cast here and in the sort copy assumes the query's
            // sum column comes back that way.
            Double dValue = ((Double) this.sqlCommand.data[i][1] );

            rangeData[i][0] = new String( 
                ( String ) this.sqlCommand.data[i][2] + 
                ( String ) this.sqlCommand.data[i][3] );

            rangeData[i][1] = new Double( dValue.doubleValue() );
            
            int numberOfClass2 = 0;

            for( int j = 0; j < numberOfClass; j++)
            {
                // underflow
                if( dValue < min )
                {
                    classNumber[0] = classNumber[0] + 1;
                    numberOfClass2 = 0;
                    break;
                }
                else if(    dValue >= classBoundary[j] 
                        &&	dValue < classBoundary[j+1])
                {
                    classNumber[j+1] = classNumber[j+1] + 1;
                    numberOfClass2 = j + 1;
                }
                // overflow
                else if(	dValue > max ) 
                {
                    classNumber[ classNumber.length - 1] = classNumber[ classNumber.length - 1] + 1;
                    numberOfClass2 = classNumber.length - 1;
                    break;
                }
                // maximum
                else if(	dValue == max )
                {
                    classNumber[ classNumber.length - 2] = classNumber[ classNumber.length - 2] + 1;
                    numberOfClass2 = classNumber.length - 2;
                    break;
                }
            }
            rangeData[i][2] = new Integer( numberOfClass2 );
        }
        // Under flow
        rangeData[0][4] = new String( "<min (" + min + ")" );
        // The below-min row, e.g. "<min (100.0)" with its count; column 3 of this row is left
        // empty.
        rangeData[0][5] = new Integer( classNumber[0] );

        // Normal Classification
        for( int i = 0; i < numberOfClass; i++ )
        {
            // The boundary double is concatenated as is, e.g. "Class 2(>=200.0)".
            rangeData[i + 1][4] = new String( 
                "Class " + ( i + 1 ) + "(>=" + classBoundary[i] + ")"  );
            rangeData[i + 1][5] = new Integer( classNumber[ i + 1 ] );
        }
        // Overflow
        rangeData[numberOfClass + 1][4] = new String( ">max(" + max + ")" );
        rangeData[numberOfClass + 1][5] = new Integer( ( classNumber[numberOfClass+1]) );

        // The arrays become a sortable JTable, which the export pane receives below.
        dataTable = this.makeTableWithSorter( rangeData, rangeHeader );

        // make table title:
        String tt = new String( this.database + " database : " + fullTitle );

        // The export pane gets the database name and title as its comment and the sorted table as
        // its data.
        ExportFile exportPane = new ExportFile();
        exportPane.setComment( tt );
        exportPane.setDataTable( dataTable );
        // A new frame is created on every export; closing it only hides it.
        JFrame frame = new JFrame("Export to File");
        frame.addWindowListener( 
            new WindowAdapter()
            {
                // close window on X button
                public void windowClosing(WindowEvent e)
                {
                    // frame is a local variable captured by the anonymous listener, which Java
                    // allows because it is never reassigned.
                    frame.setVisible(false);
                }
            }
        );

        // "Center" places the export pane in the middle of the content pane's default
        // BorderLayout.
        frame.getContentPane().add( "Center", exportPane );
        Point p = new Point( this.getLocation() );
        // Opens 100 pixels right of and 80 pixels below this window's top-left corner.
        frame.setLocation(((int) (p.getX()+ 100)), ((int)( p.getY() + 80) ));
        frame.pack();

        frame.setVisible(true);

        // Always true; the value is not checked by makeExport.
        return true;
    }

    // make query statement for Classification
    public String makeQueryStatement() 
    {
        String queryStatement;
        
        int selectNumber = 0;

        // The scope combo index picks the matching SQL fragment from scopeContentSet, so both must
        // list sets in the same order.
        selectNumber = this.selectSetPane.itemCombo.getSelectedIndex();
        // getCondition supplies the rest of the where clause, which is joined to the scope
        // fragment with "and".
        String condition = this.getCondition();

        String scopeCondition =
            this.scopeContentSet[ selectNumber ];  

        // The three queries differ only in the aggregate: sum(tot), sum(tot/building.flr_area) or
        // sum(tot/building.ht_area). Each left-joins building on ref_ref and groups by
        // energy.ref_ref, giving one row per reference. Columns come back in the order ref_ref,
        // sum, add_name, build_no, which the processing methods read as indexes 0 to 3.
        if ( this.resultTypePane.itemRadio[ 0 ].isSelected() == true )
        queryStatement = 
            "select energy.ref_ref,  sum(tot )," + 
                    " add_name, building.build_no from " + this.database +
                    ".energy " + 
            "LEFT JOIN " + this.database + ".building" + 
                    " on " + 
                    this.database + "." + "energy.ref_ref" + "=" +
                    this.database + "." + "building.ref_ref" +  
                    " where " + condition + 
                    " and " + scopeCondition +
            " group by energy.ref_ref";
        else 
        if ( this.resultTypePane.itemRadio[ 1 ].isSelected() == true )
        queryStatement = 
            
            "select energy.ref_ref,  sum(tot/building.flr_area) ," +
                    " add_name, building.build_no from " + this.database +
                    ".energy " + 
            "LEFT JOIN " + this.database + ".building" + 
                    " on " + 
                    this.database + "." + "energy.ref_ref" + "=" +
                    this.database + "." + "building.ref_ref" +  
                    " where " + condition + 
                    " and " + scopeCondition +
            " group by energy.ref_ref";
        
        else // consumption per heated area
            queryStatement = 
            "select energy.ref_ref,  sum(tot/building.ht_area)," +
                    " add_name, building.build_no from " + this.database +
                    ".energy " + 
            "LEFT JOIN " + this.database + ".building" + 
                    " on " + 
                    this.database + "." + "energy.ref_ref" + "=" +
                    this.database + "." + "building.ref_ref" +  
                    " where " + condition + 
                    " and " + scopeCondition +
            " group by energy.ref_ref";

        // The result is compared with tempQuery by text, so equal settings always produce an
        // identical string.
        return queryStatement;
    }

    // Option Listener
    class OptionListener implements ActionListener
    {
        /**
         * Keeps the min and max fields enabled only while Custom is selected, matching the
         * processing methods, which read them only then.
         */
        public void actionPerformed( ActionEvent evt )
        {
            // Only the two range buttons are registered with this listener, so the cast to
            // JComponent holds.
            JComponent source = ( JComponent ) evt.getSource();
            if( source == autoButton ) 
            {
                inputRangePane.textField[0].setEnabled( false );
                inputRangePane.textField[1].setEnabled( false );
                // repaint redraws the enclosing manager window after the fields change state.
                repaint();
            }
            else if( source == customButton ) 
            {
                inputRangePane.textField[0].setEnabled( true );
                inputRangePane.textField[1].setEnabled( true );
                repaint();
            }
        }
    }

} // end of class ClassificationManager
