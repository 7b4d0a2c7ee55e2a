/*
 * Builds a split pane for searching and editing rows of the energy table in a chosen database: on
 * the left, two tabbed input forms (meter identity and meter readings) with five buttons, and on
 * the right the inherited result table. setup must run before anything else; it loads reference
 * names from the building table, then builds the forms, the layout and the listeners. One
 * actionPerformed dispatches on the button text: Go & Take turns the filled fields into a where
 * clause and runs it through the shared SQLStatement, Save builds an insert from the forms and,
 * after a key lookup, may turn it into a replace, and Update and Delete act on rows picked in the
 * table. Statements are built as text while their values are collected into a vector through
 * parameter, so each builder starts a fresh vector and adds values in the order their placeholders
 * appear. The where clause stored by the last search also gates Update and Delete.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

//****************************************************************************//
//                                                                            //
//   Class for making edit pane for energy table in the selected database     //
//                                                                            //    
//*****************************************************************************//
public class EditPaneConsumption extends EditPane implements ActionListener {

  /**
   * Tooltip texts for the two tabs added in setup.
   */
  String meteringDesc = "date, dial_1, dial_2..";
    String identifyingDesc =  "ref, meter_id, fuel_type, supplier.. ";

//  OneRowPane variables
  public OneRowPane reference;
  /**
   * Each OneRowPane is one labelled input row. List rows expose itemField, range and date rows
   * expose textField[0] and textField[1] (from and to), and dial rows a third textField for the
   * advance. makeConditionStatement, insertRecord and the reset branch read these, so they exist
   * only once setup has run.
   */
  public OneRowPane build_no;
  public OneRowPane fueltype;
  public OneRowPane date;
  public OneRowPane ac_no;
  public OneRowPane meter_id;
  public OneRowPane m_number;
  public OneRowPane cert;
  public OneRowPane supplier;
  public OneRowPane operator;
  public OneRowPane avail;
  public OneRowPane r_type;
  public OneRowPane tar_id;
  public OneRowPane dial_1;
  public OneRowPane factors1;
  public OneRowPane dial_2;
  public OneRowPane factors2;
  public OneRowPane cal_val;
  public OneRowPane corr_fac;
  public OneRowPane cost;
  public OneRowPane tot;

////////////////////////////////////////////////////////////////
  JComboBox fuelTypeCombo;
  /**
   * Every statement here targets selectedDatabase + "." + TABLE_NAME; for example, database
   * highland gives highland.energy.
   */
  private static final String TABLE_NAME = new String("energy");
  /**
   * Placeholders until initialize replaces both with one entry per building row: refStrings[i] is
   * the shown text and refCode[i] the ref at the same index.
   */
  String refStrings[] = {""};
  String refCode[] = {""};
  /**
   * Build number choices 0 through 15; unlike the coded lists, no code array goes with this one to
   * OneRowPane.
   */
  String build_noStrings [] = {"0","1","2","3","4","5","6","7","8","9","10","11","12","13","14","15"};

  /**
   * Each holds one empty entry, so these lists offer a single blank choice.
   */
  String meter_idStrings[]=  { "" } ;
  String ac_noStrings[]=  { "" } ;
  String ac_noCode[]=  { "" } ;
  String m_numberStrings []  =  { "" };
  String operatorStrings[] = {""};
  String operatorCode[] = {""};
  /**
   * Each shown fuel name carries its code in brackets, and fuelTypeCode must stay index-aligned
   * with it. For example, entry 2, "Oil 290s [ 3 ]", pairs with code "3".
   */
  String fuelTypeStrings []  =
    {
      "Electricity [ 1 ]", "Gas [ 2 ]", "Oil 290s [ 3 ]", "Oil 950s [ 4 ]", "Oil 3500s [ 5 ]",
      "Gas-oil 35s [ 6 ]", "Burning Oil [ 7 ]", "Derv [ 8 ]", "LPG [ 9 ]", "Propane [ 10 ]",
      "Water [ 11 ]", "Petrol [ 12 ]", "Coal [ 13 ]", "Kerosene [ 14 ]", "Telecom [ 15 ]",
      "LPG Cylinder [ 16 ]", "Sewerage [ 17 ]"
    } ;

  String fuelTypeCode []  =  
    { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17" } ;
  String dateStrings[]= { "" } ;
  String certStrings []  =  { "" };
  /**
   * Supplier display names pair by index with supplierCode; the operator row reuses both arrays.
   */
  String supplierStrings []  =  { "Scottish Power [ SP ]", "Scottish Gas [ SG ]",
    "Scottish Hydro-Electric" };
  String supplierCode []  =  { "SP", "SG", "HE" };

  /**
   * Reading types are index-aligned with r_typeCode; for example, entry 1, "Estimated Reading [ E
   * ]", maps to "E".
   */
  String r_typeStrings []  =  
    { "Customer Reading [ C ]", "Estimated Reading [ E ]", "Normal Reading [ N ]", 
      "abnormal Quarterly [ 4 ]"};

  String  r_typeCode []  =  {  "C", "E", "N", "4" };
  
  /**
   * Tariff names are index-aligned with tar_idCode. The codes are not consecutive (0, 11, 20), so
   * only tar_idCode gives the code for a position.
   */
  String tar_idStrings []  =  { "Domestic standard [ 0 ]", "General standard [ 11 ]",
    "Farm standard [ 20 ]" } ;

  String tar_idCode []  =  { "0", "11", "20" };
  /**
   * Each range is a {min, max} pair. It is passed as bounds to checkValue in searches and to
   * checkValueInsert in saves, and it is printed as the hint of its row. For example, rangeOfCost
   * shows as "0.0-1.0E8(£)", because string concatenation prints the float 100000000f as 1.0E8.
   */
  float rangeOfCost []  =  {0, 100000000};   
  float rangeOfRate []  =  {0, 10};   
  float rangeOfTot  []  =  {0, 100000000};   
  float rangeOfDial []  =  {0, 1000000};   
  /**
   * rangeOfCal_val bounds the cal_val search and insert, while rangeOfCorr_fac bounds only the
   * corr_fac search. The corr_fac insert is checked against rangeOfRate, which has the same 0 to
   * 10 bounds.
   */
  float rangeOfCal_val[]=  { 0, 1000 };
  float rangeOfCorr_fac[]=  { 0, 10 };
  /**
   * Bounds passed to checkDate: rangeOfDate for the reading date search and rangeOfTime for the
   * cert search.
   */
  String rangeOfDate[] = {"1900-01-01", "2010-12-31" };
  String rangeOfTime[] = { "00:00:00","24:00:00" };
  int previousMeter_1 = 0, previousMeter_2 = 0;
  /**
   * Replaced, not cleared, by insertRecord, the Update branch and selectedRecordToDelete, so each
   * statement is sent with the vector its own builder has just filled.
   */
  Vector sqlValues = new Vector();	//  the typed values for the ? marks of the statement built

//  Constant converter
  static final double CUBICFT_2_CUBICMETER = 0.028316;
  static final float MJ_2_KWh = 3600f;

//  Constructor with Connection and Frame
  public EditPaneConsumption( Connection con, 
			 JFrame parentFrame, String sd ){
    
    // The implicit super() runs first; the connection given here is the one handed to each
    // SQLStatement that initialize and setup create.
    frame = parentFrame;
    connection = con;
    selectedDatabase = sd;	
  }	//	End of EditPaneConsumption Constructor

  /**
   * Leaves connection unassigned, so queries use whatever the inherited field already holds; main
   * uses this form.
   */
  public EditPaneConsumption(JFrame parentFrame, String sd){	//	Parent frame & database
    super();
    frame = parentFrame;
    selectedDatabase = sd;	
  }

  
  /**
   * Loads the Reference choices: one row per distinct ref from the building table, sorted by
   * add_name. Each row becomes refStrings[i] = add_name + "  [ " + ref + " ]" and refCode[i] =
   * ref; for example, (Main Hall, H01) gives "Main Hall  [ H01 ]" and "H01". If executeSql reports
   * failure, it returns false and leaves both arrays as they were. An empty result gives
   * zero-length arrays.
   */
  private boolean initialize(){

    // *************** SQL statement to look for "add_name" and "ref" names
    String queryState = new String("select add_name, ref " +
				   "from " + selectedDatabase+".building " +
				   "group by ref " +
				   " order by add_name" ); 
  

    //**************** Make a new SQLStatement object for different SQL query
    sqlQuery = new SQLStatement( connection, frame );

    //**************** Send a new SQL statement with querystate
    if( sqlQuery.executeSql( queryState ))
      {
	// ***************************** Assign each table variable
	int numberOfData =  sqlQuery.data.length;
	refStrings = new String[ numberOfData ];
	refCode = new String[ numberOfData ];
	for(int i=0; i< numberOfData; ++i)
	  {
	    refStrings[i] = new String((String)sqlQuery.data[i][0] + "  [ " 
				       +(String)sqlQuery.data[i][1] + " ]");
	    refCode[i]=new String((String)sqlQuery.data[i][1]);
	  }

	return true;
      }
    else
      return false;

  }	// End of initialize()

  //	setup() method to make panes
  public boolean setup(){	

    // initialize must come first, because createIdentifyingCondition builds the reference list
    // from refStrings; on failure, setup returns false before any widget exists. A fresh
    // SQLStatement then replaces the one used for loading, and this new one is what Go & Take
    // drives later.
    if(!initialize()) return false;
    // Make a new SQLStatement object for different SQL query
    sqlQuery = new SQLStatement( connection, frame );

    inputPane = new JPanel();

    // Both calls create the OneRowPane fields, so any later use of reference, date or the other
    // rows depends on them.
    JPanel identifyingPanel = createIdentifyingCondition();
    JPanel meteringPanel = createMeteringCondition();
    // Buttons are labelled with the inherited names, and a JButton's text is its default action
    // command, which is what actionPerformed compares.
    goTakeButton = new JButton( goTakeButtonName );
    saveButton = new JButton( saveButtonName );
    deleteButton = new JButton( deleteButtonName );
    updateButton = new JButton( updateButtonName );
    resetButton = new JButton( resetButtonName );

    //	Creating a Table and its Scroll Pane
    table.setPreferredScrollableViewportSize(new Dimension(1000, 1000));
    // With auto-resize off, columns keep their widths, and the always-visible horizontal scroll
    // bar set below reaches the wide rows.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

    tableScrollPane = new JScrollPane(table);
    tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    tableScrollPane.setHorizontalScrollBarPolicy
      (ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
    tableScrollPane.setPreferredSize(new Dimension(600, 600));
    // Double clicks and selection changes on the result table go to helper listeners that hold
    // this pane.
    table.addMouseListener(new RowDoubleClickListener(this));

    ListSelectionModel rowSM = table.getSelectionModel();
    rowSM.addListSelectionListener(new TableSelectionListener(this));


    //	Message Label
    message = new JLabel( "Click the \"Go and Take it!\" button to browser data records",
			  JLabel.CENTER );
    //***************  Arrange tabbed pane

    Border padding = BorderFactory.createEmptyBorder(20,20,5,20);
    identifyingPanel.setBorder(padding);
    meteringPanel.setBorder(padding);

    // Adds the two input panels as tabs, with identifyingDesc and meteringDesc as their tooltips.
    tabbedPane.addTab("Indentifying Meter", icon, identifyingPanel, identifyingDesc);
    tabbedPane.addTab("Reading Meter", icon, meteringPanel, meteringDesc);

    //**************  Make a GridBag layout for inputPane
    gbLayout = new GridBagLayout();
    inputPane.setLayout( gbLayout );
    gbConstraints = new GridBagConstraints();
    
    // Large equal weights with BOTH fill let every cell grow with the pane. The inherited
    // addComponent calls below take row, column, width and height, so 1, 0, 1, 1 puts the Go
    // button at row 1, column 0.
    gbConstraints.weightx = 1000;
    gbConstraints.weighty = 1000;
    gbConstraints.fill = GridBagConstraints.BOTH;

    //	condition list panel is added from column 0 to column 4 at raw 0
    addComponent( tabbedPane, gbLayout, gbConstraints, 0, 0, 5, 1 );
    //	go button is added at column 0, raw 1
    addComponent( goTakeButton, gbLayout, gbConstraints, 1, 0, 1, 1 );
    //	save button is added at column 1, raw 1
    addComponent( saveButton, gbLayout, gbConstraints, 1, 1, 1, 1 );
    //	delete button is added at column 2, raw 1
    addComponent( deleteButton, gbLayout, gbConstraints, 1, 2, 1, 1 );
    //	reset button is added at column 3, raw 1
    addComponent( resetButton, gbLayout, gbConstraints, 1, 3, 1, 1 );
    //	update button is added at column 4, raw 1
    addComponent( updateButton, gbLayout, gbConstraints, 1, 4, 1, 1 );
    //	message Label is added from column 0 to column 4 at raw 2
    addComponent( message, gbLayout, gbConstraints, 2, 0, 5, 1 );
    // All five buttons share this object as their listener, so actionPerformed tells them apart
    // only by action command.
    goTakeButton.addActionListener( this );
    saveButton.addActionListener( this );
    deleteButton.addActionListener( this );
    resetButton.addActionListener( this );
    updateButton.addActionListener( this );
    message.setBorder(BorderFactory.createTitledBorder(" Message "));

	//	set Left Component & Right Component
    setOrientation( JSplitPane.HORIZONTAL_SPLIT );
    // Inputs go on the left and results on the right. The divider starts 420 pixels from the left,
    // and each side can shrink to 100 by 50.
    setLeftComponent( inputPane );
    setRightComponent( tableScrollPane );
    setOneTouchExpandable(true);
    setDividerLocation(420); 

    Dimension minimumSize = new Dimension(100,50);
    inputPane.setMinimumSize(minimumSize);
    tableScrollPane.setMinimumSize(minimumSize);
    setPreferredSize(new Dimension(700, 600));
    addKeyListener( new ConsumptionPaneKeyListener( this ) );
    // Focus moves to the reference field so typing starts there; this requires reference, which
    // exists only after createIdentifyingCondition.
    requestFocus();
    reference.itemField.requestFocus();
    return true;
  }	// end of setup() method



  /**
   * One handler serves all five buttons. Commands are compared with fixed texts, so the first four
   * branches fire only when the inherited button names equal "Go & Take", "Save", "Update" and
   * "Delete". Any other command, whatever its source, clears the forms in the last branch.
   */
  public void actionPerformed( ActionEvent e ){
    
//************************** Go and Take
    if( e.getActionCommand().equals( "Go & Take" ) ){
      
      // makeQueryStatement also stores whereStatement, which Update and Delete require to be
      // non-empty, and it rebuilds selectedItems. The full query text is shown in the message
      // label.
      query = makeQueryStatement();
      setMessage( query);

      if( !isInputError ){
	// The statement and this pane's message label are handed to the shared SQLStatement, so its
	// status text appears here.
	sqlQuery.setSqlStatement( query );
	// Buttons are enabled only if they are displayable, that is, attached to a shown window
	// hierarchy.
	if( deleteButton.isDisplayable() ){
	  deleteButton.setEnabled(true);
	  updateButton.setEnabled(true);
	}
	sqlQuery.messageLabel = message;
	// The else covers only the table assignment; setNotEditableColumns and the save button step
	// run whether or not rows were found.
	if(!sqlQuery.go())
	  MessageManager.info( EditPaneConsumption.this, 
			       " No data found !" );
	else
	  sqlQuery.table = table;	
	sqlQuery.setNotEditableColumns(25);
	// Save becomes usable only after a search, and only while its button is on screen.
	if( saveButton.isDisplayable() ){
	  saveButton.setEnabled(true);
	  deleteButton.setEnabled(true);
	}
      }
      else
	setMessage("Input error occured. try input again!");
    }

//************************** Save
    else if( e.getActionCommand().equals( "Save" ) ){

      // Builds "insert ignore into <db>.energy values ( ... )" with no column list, so
      // insertRecord must emit values in the table's exact column order. insertRecord also refills
      // sqlValues and sets isInputError.
      StringBuffer insertData = new StringBuffer( "insert ignore into " );
      insertData.append( selectedDatabase + "." + TABLE_NAME );
      insertData.append( " values " );
      insertData.append( "( " );
      insertData.append( insertRecord() );	// make a data record
      insertData.append( " )" );
      setMessage(new String( insertData.toString() ));

      // isInputError is read right after insertRecord has set it, so a missing required field
      // stops here, before any key lookup.
      if( !isInputError ){
	
	// The duplicate check uses the key the insert produces. ref_ref is the reference text followed
	// by the build number ("H01" and "3" give "H013"), and it is combined with the 'to' date, fuel
	// type and meter id.
	StringBuffer  key_rel_ref = new StringBuffer ( reference.itemField.getText()) ;
	key_rel_ref.append( build_no.itemField.getText() );
	String key_date = new String( date.textField[1].getText() );
	String key_fueltype = new String( fueltype.itemField.getText() );
System.out.println(  " 1  next record OK" );
	String key_meter_id="";
	try{
	  // If reading the meter id throws NullPointerException, the lookup uses an empty id instead.
	  key_meter_id = new String( meter_id.itemField.getText()) ;
	}
	catch(NullPointerException  ex){
	  key_meter_id = new String( ""); 
	}
System.out.println(  " 1  next record OK" );
	// keyValues is kept apart from sqlValues so the lookup leaves the insert's values intact;
	// parameter adds to it in the order the four conditions are written.
	Vector keyValues = new Vector();
	String keyQuery = "SELECT ref_ref from " + selectedDatabase+"." + TABLE_NAME +" "+
				     "where ref_ref = " + parameter( keyValues, key_rel_ref.toString() ) +" "+ "and " + 
				     "to_date =" + parameter( keyValues, key_date ) +" "+
				     "and "+"fueltype ="+ parameter( keyValues, key_fueltype ) + " and " +
				     "meter_id = " + parameter( keyValues, key_meter_id );
	System.out.println("\n sqlstatement :"+keyQuery);

	// A positive count means a row with this key exists, so the user must confirm; No is the
	// default button.
	if( executeSql( "select", keyQuery, keyValues ) > 0 ){
	  
	  Object[] options = {"Yes", "No"};    
	  
	  int answer = JOptionPane.showOptionDialog( frame , " There is a data record with the same "+
						     "reference name.\n  Do you want to UPDATE it though?",
						     " Confirmation ",
						     JOptionPane.YES_NO_OPTION,
						     JOptionPane.WARNING_MESSAGE,
						     null,
						     options,	//  the titles of buttons
						     options[1]);       //  default button title
	  // Yes turns the statement into a replace. Characters 0 to 13 are exactly "insert ignore" (6
	  // + 1 + 6), so the text becomes "replace into <db>.energy values (...)".
	  // StringBuffer.replace edits insertData in place, and the placeholders are unchanged, so the
	  // same sqlValues still fit.
	  if( answer == 0 ){	//  YES
	    //  Send new SQL
	    StringBuffer replaceData = insertData.replace(0, 13, "replace");
	    int result = executeSql( "replace", replaceData.toString(), sqlValues );
	    System.out.println("\n replace done! : "+replaceData.toString());
	    if(result >0 ){
	      setMessage( " One record updated ! count no : " + result );
	      MessageManager.info( EditPaneConsumption.this, 
				   " One record updated ! count no : "+result );
	    }else setMessage( " return nothing ! count no : "+result);
	    
	  }else{	// NO
	    setMessage( " Canceled inserting work ");
	  }
	}
	else{
	//  Send new SQL
	  int result = executeSql( "insert", insertData.toString(), sqlValues );
	  // Any count above zero is reported in both the label and a dialog; otherwise only the label
	  // changes.
	  if(result >0){
	    setMessage( " One record inserted ! count no : " + result );
	    MessageManager.info( EditPaneConsumption.this, 
				 " One record inserted ! count no : "+result );
	    
	  }else setMessage( " return nothing ! count no : "+result);
	  System.out.println("\n"+insertData.toString());
	}
      }
      else{
	// An input error is shown in the message label and also in an error dialog.
	setMessage("Input error occured. try input again!");
	MessageManager.error( EditPaneConsumption.this, "Input error occured. try input again!" );
      }
    }
//************************** Update
    else if( e.getActionCommand().equals( "Update" ) ){

      // In this class, whereStatement is set only by makeQueryStatement, so Update is refused
      // until a search has run.
      if( whereStatement.length() < 1 ){

	JOptionPane.showMessageDialog( this, "select data to update !",
				       "Information", JOptionPane.INFORMATION_MESSAGE );	  
      }
      else{
	
	setMessage( updateButtonName );
	
	// Builds "update <db>.energy SET col=value, ..." over every column of the row at
	// selectedRowInTable, then adds a where on ref_ref, fueltype and to_date.
	StringBuffer updateData = new StringBuffer( "update " );
	updateData.append( selectedDatabase + "." + TABLE_NAME );
	updateData.append( " SET " );

	int numberOfColumns = table.getColumnCount();
	Object valueOfCell = new Object();
	// A new vector is needed because the SET values come first and the three key values last,
	// matching the order of their placeholders in the text.
	sqlValues = new Vector();

	for(int i=0; i<numberOfColumns; ++i){

	  updateData.append( table.getColumnName(i).toString() + "=" );
	  valueOfCell = table.getValueAt( selectedRowInTable , i );
	  // Null cells become SQL NULL, and only String cells go through parameter. Float and any
	  // other class are written inline with toString; for example, a Float 12.5 appears as 12.5 in
	  // the text and adds nothing to sqlValues.
	  if( valueOfCell == null ) updateData.append( "NULL" );
	  else if( valueOfCell.getClass() == String.class ) {
	    updateData.append( parameter( sqlValues, valueOfCell ) );
	  }else if( valueOfCell.getClass() == Float.class ) {
	    updateData.append( valueOfCell.toString() );
	  }else updateData.append( valueOfCell.toString() );
	  
	  // A comma follows every column but the last, so three columns give a=..., b=..., c=...
	  if( i<(numberOfColumns -1) ) updateData.append(", "); 
	}

	updateData.append( " where " );
	updateData.append( "( " );

	// Key values are read by view column position (0, 3 and 5), which matches the full select *
	// layout. They come from the same cells that were just written into SET.
	updateData.append( " ref_ref = " + parameter( sqlValues, table.getValueAt( selectedRowInTable , 0 ) ) + " AND " + " ");
	updateData.append( " fueltype = " + parameter( sqlValues, table.getValueAt( selectedRowInTable , 3 ) ) + " AND " + " ");
	updateData.append( " to_date = " + parameter( sqlValues, table.getValueAt( selectedRowInTable , 5 ) ));
	

	updateData.append( " )" );

	Object[] options = {"Yes", "No"};    
	
	// Nothing is sent unless the user picks Yes.
	int answer = JOptionPane.showOptionDialog( frame , " Do you want to update the selected data  ?",
						   " Confirmation ",
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.QUESTION_MESSAGE ,
						   null,
						   options,	//  the titles of buttons
						   options[1]);       //  default button title
	if( answer == 0 ){	//  YES
	  //  Send new SQL
	  int result = executeSql( "update", updateData.toString(), sqlValues );
System.out.println("\n update done! : "+updateData.toString());
	  if(result >0){
	    setMessage( " selected data updated ! count no : " + result 
			+ ".  Click " + goTakeButtonName +" to ckeck.");
	    MessageManager.info( EditPaneConsumption.this, " selected data updated ! count no : " + result 
				 + ".\n  Click " + goTakeButtonName +" to ckeck.");
	  }else setMessage( "  nothing happened ! count no : "+result);	   
	}else{	// NO
	  setMessage( " Canceled updating  work ");
	}

      }
    }
//************************** Delete
    else if( e.getActionCommand().equals( "Delete" ) ){

      // Same guard as Update: without a prior search, the delete is refused.
      if( whereStatement.length() < 1 ){

	JOptionPane.showMessageDialog( this, "select data to delete !",
				       "Information", JOptionPane.INFORMATION_MESSAGE );	  
      }
      else{
	
	setMessage( deleteButtonName );
      
	StringBuffer deleteData = new StringBuffer( "delete from " );
	deleteData.append( selectedDatabase + "." + TABLE_NAME );
	deleteData.append( " where " );
	deleteData.append( "( " );
	// selectedRecordToDelete rebuilds sqlValues with four values per selected row, and that vector
	// goes with this statement.
	deleteData.append( selectedRecordToDelete() );	// make condition statement
	deleteData.append( " )" );
	System.out.println("\n"+deleteData.toString());
	Object[] options = {"Yes", "No"};    
	
	int answer = JOptionPane.showOptionDialog( frame , " Do you want to delete the selected data from database ?",
						   " Confirmation ",
						   JOptionPane.YES_NO_OPTION,
						   JOptionPane.QUESTION_MESSAGE ,
						   null,
						   options,	//  the titles of buttons
						   options[1]);       //  default button title
	// On success, only the message label changes; unlike Save and Update, no dialog is shown.
	if( answer == 0 ){	//  YES
	  //  Send new SQL
	  int result = executeSql( "delete", deleteData.toString(), sqlValues );
	  if(result >0){
	    setMessage( " selected data deleted ! count no : " + result 
			+ ".  Click " + goTakeButtonName +" to ckeck.");
	  }else setMessage( " return nothing ! count no : "+result);	   
	}else{	// NO
	  setMessage( " Canceled deleting  work ");
	}
      }
    }else{
      //  reset button pressed
      reference.itemField.setText(""); build_no.itemField.setText("");
      // Together with the reference and build number fields, this branch clears every input,
      // including the advance fields of both dial rows and the two multiplier radios. The result
      // table and whereStatement are left as they are.
      fueltype.itemField.setText(""); 
      date.textField[0].setText(""); date.textField[1].setText("");
      ac_no.itemField.setText("");
      meter_id.itemField.setText("");  m_number.itemField.setText("");
      cert.textField[0].setText("");
      supplier.itemField.setText(""); operator.itemField.setText("");
      avail.textField[0].setText(""); avail.textField[1].setText("");
      dial_1.textField[0].setText(""); dial_1.textField[1].setText("");dial_1.textField[2].setText("");
      factors1.textField[0].setText(""); factors1.textField[1].setText("");factors1.itemRadio[0].setSelected(false);
      dial_2.textField[0].setText(""); dial_2.textField[1].setText("");dial_2.textField[2].setText("");
      factors2.textField[0].setText(""); factors2.textField[1].setText("");factors2.itemRadio[0].setSelected(false);  
      cal_val.textField[0].setText(""); cal_val.textField[1].setText("");
      corr_fac.textField[0].setText(""); corr_fac.textField[1].setText("");
      r_type.itemField.setText(""); tar_id.itemField.setText("");
      cost.textField[0].setText(""); cost.textField[1].setText("");
      tot.textField[0].setText(""); tot.textField[1].setText("");
    }
  }

  /**
   * Returns true at the first combo item equal to one, comparing with String.equals after a cast.
   * An empty combo gives false; a null one throws when the combo has items.
   */
  private boolean isIdentical( String one, JComboBox co ){

    for( int i =0; i < co.getItemCount(); ++i ){
      if( one.equals( (String)co.getItemAt( i ) )  )
	return true;
    }
    return false;
    
  }	//  End of isIdentical()

  /**
   * Builds a where body that matches every selected row: one parenthesized group per row, joined
   * by OR. Two selected rows give "(ref_ref = p AND fueltype = p AND meter_id = p AND to_date = p)
   * OR (...)" and eight values. Values are read from the table model at the selected row indices,
   * columns 0, 3, 7 and 5, cast to String. No selection yields an empty string.
   */
  private String  selectedRecordToDelete(){
    
    int numberOfRows = table.getSelectedRowCount();
    int[] selectedRows = table.getSelectedRows();
    StringBuffer statement = new StringBuffer();
    // Replaced so that Delete runs with only these key values.
    sqlValues = new Vector();
    
    for( int i=0; i<numberOfRows; ++i ){

      statement.append( "(" );	//  open parenthesis
      statement.append( "ref_ref = " );
      statement.append( parameter( sqlValues, (String)table.getModel().getValueAt(selectedRows[i], 0) ) );
      statement.append( " AND " + " " );
      statement.append( "fueltype = " );
      statement.append( parameter( sqlValues, (String)table.getModel().getValueAt(selectedRows[i], 3) ) );
      statement.append( " AND " + " " );
      statement.append( " meter_id = " );	//  field name
      statement.append( parameter( sqlValues, (String)table.getModel().getValueAt(selectedRows[i], 7) ) );
      statement.append( " AND " + " " );

      String tempd =  (String)table.getModel().getValueAt(selectedRows[i], 5);
      statement.append( "to_date = " );	//  field name
      statement.append( parameter( sqlValues, tempd ) );

      statement.append( ")" );	//  close parenthesis
      if( i<(numberOfRows -1) ) statement.append(" OR "); 
    }
    
    return statement.toString();    
  }	//  End of selectedRecordToDelete()
  

//  A "Go and take" query statement
  private String  makeQueryStatement(){
   
    // makeConditionStatement must run first, because it sets whereStatement and rebuilds
    // selectedItems, both used below.
    whereStatement = makeConditionStatement();
    StringBuffer queryStatement = new StringBuffer( SIZE_STRING_BUFFER );
    System.out.println("Where =  "+whereStatement);

    // With the save button on screen, every column is fetched. Otherwise only four base columns
    // are fetched, plus those the user filtered on: selectedItems is a run of ", name" pieces, so
    // ", fueltype" yields "select ref_ref, fueltype,   to_date, tot , fueltype".
    if( saveButton.isDisplayable() )
      queryStatement.append( "select  * " );
    else{
      queryStatement.append( "select ref_ref, fueltype,   to_date, tot " );
      queryStatement.append( selectedItems.toString() );
    }
    queryStatement.append( new String( " from " + selectedDatabase+"." + TABLE_NAME ) );
    queryStatement.append( " where(" );
    queryStatement.append( whereStatement );
    // Newest readings come first.
    queryStatement.append( " ) order by to_date desc" );

    return queryStatement.toString();
    
  }	//  End of makeQueryStatement()


  //  Make an Condition query statement
  private String  makeConditionStatement(){
    
    // Each filled field adds "( condition ) and " to the buffer and usually its column name to
    // selectedItems. The trailing " and " is cut off at the end.
    StringBuffer conditionStatement = new StringBuffer( SIZE_STRING_BUFFER );
    String result;
    selectedItems = new StringBuffer();

    // ************************   ref and rel_ref
    String[] seperateNo = null ;  
    // When build numbers are given, each comma-separated number is joined to the reference text:
    // reference "H01" with build_no "1,3" gives "H011 ,H013", which checkString matches against
    // energy.ref_ref. Without build numbers, the reference alone is matched against energy.ref.
    String check_build_no = build_no.itemField.getText();
int i=0;
System.out.println(" no  "+(i++));
    if( check_build_no.length() >= 1 ){
 
    	seperateNo = seperateString( check_build_no, ',' );

      StringBuffer ref_ref = new StringBuffer();
      	
      for( int j=0; j < seperateNo.length; ++j ){
      	
      	if( j == 0 )
      	  ref_ref.append( reference.itemField.getText()+seperateNo[ j ] );
      	else
      	  ref_ref.append( " ," + reference.itemField.getText()+seperateNo[ j ] );	  
      }
      
System.out.println(" no  "+(i++));
      result = checkString( ref_ref.toString(), "energy.ref_ref"); 
      // A reference clause is appended on every path, so the buffer always ends in " and ", and
      // the final five-character trim always removes that phrase.
      if( result.length() >= 1 )
	conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      else conditionStatement.append( "( " + "energy.ref_ref like '%'  " + "' ) and ");
    }
    else{
      result = checkString( reference.itemField.getText(), "energy.ref");
      if( result.length() >= 1 )
	conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      else conditionStatement.append( "( " + "energy.ref_ref like '%' ) and ");
    }

    // build_no also gets its own clause on the build_no column, besides being folded into ref_ref
    // above.
    result = checkString( build_no.itemField.getText(), "build_no");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", build_no");	    
    }

    result = checkString( fueltype.itemField.getText(), "fueltype");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", fueltype");	    
    }

    result = checkString( ac_no.itemField.getText(), "ac_no");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", ac_no");	    
    }

    result = checkString( meter_id.itemField.getText(), "meter_id");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", meter_id");
    }

    result = checkString( m_number.itemField.getText(), "m_number");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", m_number");
    }

    // checkDate and checkValue may return "%". That lists the column in selectedItems without
    // adding a condition; an empty result adds neither.
    result = checkDate( cert.textField[0].getText(), cert.textField[1].getText(), 
			rangeOfTime[0], rangeOfTime[1], "cert"  );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and ");	// make "the date" condition for search & queue (if any)
      selectedItems.append( ", cert " );
    }

    result = checkString( supplier.itemField.getText(), "supplier");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", supplier");
    }

    result = checkString( operator.itemField.getText(), "operator");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", operator");
    }

    result = checkValue( avail.textField[0].getText(), avail.textField[1].getText(), 
			 rangeOfTot[0], rangeOfTot[1], "avail" );	    
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and " );	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", avail");
    }

    result = checkString( r_type.itemField.getText(), "r_type");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", r_type");
    }

    result = checkString( tar_id.itemField.getText(), "tar_id");
    if( result.length() >= 1 ){

      conditionStatement.append( "( "+result+" )" + " and ");	// make "the name" condition for search & queue (if any)
      selectedItems.append( ", tar_id");
    }

System.out.println(" no  "+(i++));
    result = checkDate( date.textField[0].getText(), date.textField[1].getText(), 
			rangeOfDate[0], rangeOfDate[1], "to_date"  );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and ");	// make "the date" condition for search & queue (if any)
      selectedItems.append( ", to_date ");
    }
System.out.println(" no  "+(i++));
    result = checkValue( dial_1.textField[0].getText(), dial_1.textField[1].getText(), 
			 rangeOfDial[0], rangeOfDial[1], "dial_1" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and " );	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", dial_1");
    }

    // The advance, md and pf fields only add output columns, never a condition; a pf value also
    // brings its multiplier column.
    result = checkString( dial_1.textField[2].getText(), "advance1");
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	selectedItems.append( ", advance1");
    }

    result = checkString( factors1.textField[0].getText(), "md1");
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	selectedItems.append( ", md1");	    
    }
System.out.println(" no  "+(i++));
    result = checkString( factors1.textField[1].getText(), "pf1");
    if( result.length() >= 1 ){

      if( !result.equals("%" ) )
	selectedItems.append( ", pf1,  multiplyr1");	    
    }    

    result = checkValue( dial_2.textField[0].getText(), dial_2.textField[1].getText(), 
			 rangeOfDial[0], rangeOfDial[1], "dial_2" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and ");	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", dial_2");
    }

    result = checkString( dial_2.textField[2].getText(), "advance2");
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	selectedItems.append( ", advance2");
    }

    result = checkString( factors2.textField[0].getText(), "md2");
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	selectedItems.append( ", md2");	    
    }
System.out.println(" no  "+(i++));
    result = checkString( factors2.textField[1].getText(), "pf2");
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	selectedItems.append( ", pf2, multiplyr2");	    
    }    

    result = checkValue( cal_val.textField[0].getText(), cal_val.textField[1].getText(), 
			 rangeOfCal_val[0], rangeOfCal_val[1], "cal_val" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and ");	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", cal_val");
    }

    result = checkValue( corr_fac.textField[0].getText(), corr_fac.textField[1].getText(), 
			 rangeOfCorr_fac[0], rangeOfCorr_fac[1], "corr_fac" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and ");	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", corr_fac");
    }

    result = checkValue( cost.textField[0].getText(), cost.textField[1].getText(), 
			 rangeOfCost[0], rangeOfCost[1], "cost" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and " );	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", cost" );
    }

    result = checkValue( tot.textField[0].getText(), tot.textField[1].getText(), 
			 rangeOfTot[0], rangeOfTot[1], "tot" );
    if( result.length() >= 1 ){
      if( !result.equals("%" ) )
	conditionStatement.append( result + " and " );	// make "the value" condition for search & queue (if any)
      selectedItems.append( ", tot");
    }

    int lastIndex = conditionStatement.length();
    conditionStatement.delete( lastIndex-5, lastIndex);	// delete the trailing " and " phrase
    return conditionStatement.toString();
    
  }	//  End of makeConditionStatemment()

//  Insert query statement
  private String insertRecord(){
   
    // Collects one energy row in table column order and returns the comma-separated text for the
    // insert's values list. Nested ifs require reference plus build number, reference, build
    // number, fuel type, date from, date to, dial_1, advance1 and tot. If one is missing, the
    // record stops there with an error. Empty optional fields get fixed fillers: a quoted space
    // for text codes, NULL for numbers, cert and factors, and 0 for advance2.
    StringBuffer newDataRecord = new StringBuffer( SIZE_STRING_BUFFER );
    String result;
    boolean isData = false;
    // Both are reset here, so the caller reads isInputError and sqlValues for this record only.
    isInputError = false;
    sqlValues = new Vector();
    
    StringBuffer  rel_ref = new StringBuffer (reference.itemField.getText());
    rel_ref.append(build_no.itemField.getText());
    result = new String (rel_ref.toString());
    // The joined text is non-empty if either field is, so the two checks below still test
    // reference and build number separately.
    if( result.length() >= 1 ){

      newDataRecord.append( parameter( sqlValues, result ) + " , " );
      isData = true;

      result = reference.itemField.getText();
      if( result.length() >= 1 ){
	newDataRecord.append( parameter( sqlValues, result ) + " , " );
	isData = true;
	
      result = build_no.itemField.getText();
      if( result.length() >= 1 ){
	newDataRecord.append( parameter( sqlValues, result ) + " , " );
	isData = true;

      result = fueltype.itemField.getText();
      if( result.length() >= 1 ){
	newDataRecord.append( parameter( sqlValues, result ) + " , " );
	isData = true;

      //************* meter reading date ( Date )
      result = date.textField[0].getText();
      // Date from and date to are stored as typed, without a range check, one after the other.
      if( result.length() >= 1 ){
	newDataRecord.append( parameter( sqlValues, result ) + "," );

	result = date.textField[1].getText();
	if( result.length() >= 1 ){
	  newDataRecord.append( parameter( sqlValues, result ) + "," );

      // When empty, ac_no, meter_id and m_number fall back to a quoted single space rather than
      // NULL.
      result = ac_no.itemField.getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + " , " );
      }else newDataRecord.append( "' ' , " );

      result = meter_id.itemField.getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + " , " );
      }else newDataRecord.append( "' ' , " );
      result = m_number.itemField.getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + " , " );
      }else newDataRecord.append( "' ' , " );
      
      result = cert.textField[0].getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + "," );
      }else newDataRecord.append( "NULL," );

      result = supplier.itemField.getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + " , " );
      }else newDataRecord.append( "' ' , " );

      result = operator.itemField.getText();
      if( result.length() >= 1 ){	newDataRecord.append( parameter( sqlValues, result ) + " , " );
      }else newDataRecord.append( "' ' , " );

      //********* Range of data 
	  result = checkValueInsert( avail.textField[0].getText(), 
				     rangeOfTot[0], rangeOfTot[1], "avail" );
	  // An empty result from checkValueInsert stores NULL, since avail is optional.
	  if(  result.length() >= 1 ){	    
	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	    isData = true;
	  }else{
	    newDataRecord.append("NULL,");
	  }

//***************************************************************************
	float mtr1 = 0, prv1 = 0, advnc1 = 0;
//********* dial_1 ( dial_1 = present )
	  result = checkValueInsert( dial_1.textField[1].getText(), rangeOfDial[0], rangeOfDial[1],
				 "dial_1" );
	  // dial_1 stores textField[1] of its row and is required; an empty result ends the record
	  // with the dial_1 error.
	  if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	     mtr1 = Float.parseFloat( result );
// advance1
	result = checkValueInsert( dial_1.textField[2].getText(), rangeOfDial[0], rangeOfDial[1],
				 "advance1" );
	  // advance1 is required, unlike advance2 below, which falls back to 0.
	  if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
// factors1
	    result = factors1.textField[0].getText();
	    if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + "," );
	}else newDataRecord.append("NULL,");
	
	    result = factors1.textField[1].getText();
	    if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + "," );
	}else newDataRecord.append("NULL,");

	    // A ticked multiplier radio stores 'x'; otherwise a single space is stored.
	    if( factors1.itemRadio[0].isSelected() )
	      newDataRecord.append("'x' , " );
	    else
	      newDataRecord.append("' ' , " );

//***************************************************************************

	float mtr2 = 0, prv2 = 0, advnc2 = 0;
//********* dial_2
	result = checkValueInsert( dial_2.textField[1].getText(), rangeOfDial[0], rangeOfDial[1],
				 "dial_2" );
	// dial_2 is optional and stores NULL when empty.
	if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
  	  mtr2 = Float.parseFloat( result );
	  }else newDataRecord.append( "NULL , " );

// advance2
	result = checkValueInsert( dial_2.textField[2].getText(), rangeOfDial[0], rangeOfDial[1],
				 "advance2" );
	if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	}else newDataRecord.append("0 , " );

// factors2
	    result = factors2.textField[0].getText();
	    if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + "," );
	}else newDataRecord.append("NULL,");
	
	    result = factors2.textField[1].getText();
	    if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + "," );
	}else newDataRecord.append("NULL,");

	    if( factors2.itemRadio[0].isSelected() )
	      newDataRecord.append("'x' , " );
	    else
	      newDataRecord.append("' ' , " );

//***************************************************************************

	result = checkValueInsert( cal_val.textField[0].getText(), rangeOfCal_val[0], rangeOfCal_val[1],
				 "cal_val" );
	if( result.length() >= 1 ){	   newDataRecord.append( parameter( sqlValues, result ) + " , " );
	}else newDataRecord.append( "NULL , " );
	// corr_fac is checked against rangeOfRate, 0 to 10.
	result = checkValueInsert( corr_fac.textField[0].getText(), rangeOfRate[0], rangeOfRate[1],
				 "corr_fac" );
	if( result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	}else newDataRecord.append( "NULL , " );
	result = checkValueInsert( cost.textField[0].getText(), rangeOfCost[0], rangeOfCost[1],
				 "cost" );
	if( result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	}else newDataRecord.append( "NULL , " );

	  // tot is the last required field. When it is present, r_type and tar_id close the list,
	  // tar_id without a trailing comma.
	  result = checkValueInsert( tot.textField[0].getText(), rangeOfTot[0], rangeOfTot[1],
				 "tot" );
	  if(  result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + ", " );
	    isData = true;

	result = r_type.itemField.getText();
	if( result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) + " , " );
	}else newDataRecord.append( "' ' , " );

	result = tar_id.itemField.getText();
	if( result.length() >= 1 ){	    newDataRecord.append( parameter( sqlValues, result ) );
	}else newDataRecord.append( "' '" );

if( !isData )
  isInputError = true;

System.out.println(newDataRecord.toString());

    return newDataRecord.toString();

	  }else{	errorMessage("Tot  must be input !!, Try again "); isInputError = true;
	    // Each else branch closes one required check above, innermost first: tot, advance1,
	    // dial_1, date to, date from, fuel type, build number, reference, then the joined
	    // reference and build number. Each shows an error, sets isInputError and returns the
	    // partial text.
	    return newDataRecord.toString();
	  }	//  include tot_
	  }else{	errorMessage("Advance1  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include advance1	
	  }else{	errorMessage("dial_1  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include dial_1	    
	}else{	errorMessage("'Date to'  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include date to
      }else{	errorMessage("'Date from'  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include date from
  }else{	errorMessage("Fuel_type  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include fuel type
      }else{	errorMessage("build_no  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include build_no
      }else{	errorMessage("reference  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include reference
    }else{	errorMessage(" build_no  must be input !!, Try again "); isInputError = true;
	  return newDataRecord.toString();
	}	//  include build_no
    
  }	//  End of insertRecord()


  /**
   * Builds the first tab: twelve input rows stacked in one column, in the order they are added.
   * Six rows (reference, fuel type, supplier, operator, reading type and tariff) pass a code array
   * to OneRowPane with their shown names. Each row gets a help link made of urlOfHelpFile plus a
   * section anchor, and its field gets its own key listener holding this pane.
   */
  private JPanel createIdentifyingCondition(){

    JPanel identifyingPane = new JPanel();
    // refStrings must already be filled by initialize; otherwise this list holds only the empty
    // placeholder.
    JList refList = new JList(refStrings);
    JList build_noList = new JList(build_noStrings);
    JList meter_idList = new JList(meter_idStrings);
    JList fueltypeList = new JList(fuelTypeStrings);
    JList ac_noList = new JList(ac_noStrings);
    JList m_numberList = new JList(m_numberStrings);
    JList supplierList = new JList(supplierStrings);
    JList operatorList = new JList(supplierStrings);
    JList r_typeList = new JList(r_typeStrings);
    // Only the reading type list uses the custom cell renderer.
    r_typeList.setCellRenderer( new MyCellRenderer() );
    JList tar_idList = new JList(tar_idStrings);
    
    StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Reference");
    reference = new OneRowPane( frame, "Reference:", "images/middle.gif", refList,
				refCode, urlSection.toString() );
    reference.itemField.addKeyListener( new ConsumptionReferenceKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Build_no");
    build_no = new OneRowPane( frame, "Build__no:", "images/middle.gif",
			       build_noList, urlSection.toString() );
    build_no.itemField.addKeyListener( new ConsumptionBuildNoKeyListener( this ) );


    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Fuel type");
    fueltype = new OneRowPane( frame,  "Fuel_type:", "images/middle.gif",
			       fueltypeList, fuelTypeCode, urlSection.toString() );

    fueltype.itemField.addKeyListener( new FuelTypeKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#ac_no");
    ac_no = new OneRowPane( frame, "Ac_co:",  "images/middle.gif",  ac_noList, urlSection.toString() );

    ac_no.itemField.addKeyListener( new AcNoKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Meter_id");
    meter_id = new OneRowPane( frame, "Meter_id:", "images/middle.gif",
			       meter_idList, urlSection.toString() );
    meter_id.itemField.addKeyListener( new MeterIdKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#M_number");
    m_number = new OneRowPane( frame, "M__number:",  "images/middle.gif", m_numberList, urlSection.toString() );
    m_number.itemField.addKeyListener( new MNumberKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Cert");
    String comment = new String("YYYY-MM-DD");
    // Date and value rows are built with a field width and a hint text instead of a list, such as
    // "YYYY-MM-DD" for cert.
    cert = new OneRowPane( frame,  "Cert :", "images/middle.gif", 6, comment, urlSection.toString() );
    cert.textField[0].addKeyListener( new CertKeyListener( this ) );
    cert.textField[1].addKeyListener( new SupplierKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Supplier");
    supplier = new OneRowPane( frame,  "Supplier:", "images/middle.gif",
				supplierList, supplierCode, urlSection.toString() );

    supplier.itemField.addKeyListener( new OperatorKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Operator");
    operator = new OneRowPane( frame, "Operator:", "images/middle.gif",
				operatorList, supplierCode, urlSection.toString() );
    operator.itemField.addKeyListener( new SupplierAvailKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Avail");
    // The hint is built from the range; for avail it reads "0.0-1.0E8", in Java's float format.
    comment = new String( rangeOfTot[0] + "-" + rangeOfTot[1] + "" );
    avail = new OneRowPane( frame,  "Avail :", "images/middle.gif", 8, comment, urlSection.toString() );
    avail.textField[0].addKeyListener( new OperatorAvailKeyListener( this ) );
    avail.textField[1].addKeyListener( new AvailKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#R_type");
    r_type = new OneRowPane( frame, "R_type:", "images/district.gif",
			     r_typeList, r_typeCode, urlSection.toString() );
    r_type.itemField.addKeyListener( new AvailTarKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Tar_id");
    tar_id = new OneRowPane( frame,  "Tar_id:", "images/district.gif",
			     tar_idList, tar_idCode, urlSection.toString() );
    tar_id.itemField.addKeyListener( new RTypeKeyListener( this ) );

   //**************  Make a GridBag layout for identfyingPane
    GridBagLayout sub_gbLayout = new GridBagLayout();
    identifyingPane.setLayout( sub_gbLayout );
    GridBagConstraints sub_gbConstraints = new GridBagConstraints();
    // i is the row index, so the order of these calls is the on-screen order.
    int i = 0;
    sub_gbConstraints.weightx = 1000;
    sub_gbConstraints.weighty = 1000;
    sub_gbConstraints.fill = GridBagConstraints.BOTH;

    sub_addComponent( identifyingPane, reference, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, build_no, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, fueltype, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, ac_no, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, meter_id, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, m_number, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, cert, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, supplier, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, operator, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, avail, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, r_type, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( identifyingPane, tar_id, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );

    return identifyingPane;

  }	//  End of createIdentifyingCondition()

  /**
   * Builds the second tab. It stacks the date row, the two dial groups (each a reading row plus a
   * factors row), then the cal_val, corr_fac, tot and cost rows in one column. Each dial row has
   * three text fields labelled from reading. The factors rows add the md and pf fields and the
   * multiplier radio that insertRecord reads.
   */
  private JPanel createMeteringCondition(){

    JPanel meteringPane = new JPanel();
    
    StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Date");
    String comment = new String("YYYY-MM-DD");
    date = new OneRowPane( frame,  "Date :", "images/middle.gif",  6, comment, urlSection.toString() );

    date.textField[0].addKeyListener( new TabDateKeyListener( this ) );
    date.textField[1].addKeyListener( new Dial1KeyListener( this ) );

    String[] reading = { "Reading ", "=>", "advance" };
    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#dial_1");
    dial_1 = new OneRowPane( frame, reading, "images/middle.gif",  6, urlSection.toString() );
    dial_1.textField[0].addKeyListener( new Dial1DateKeyListener( this ) );
    dial_1.textField[1].addKeyListener( new Dial1TotalKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Factors1");
    factors1 = new OneRowPane( frame, " ",   "images/middle.gif", "md1(KW)",
				"pf1(KVA)", 6, "multiplr1", urlSection.toString() );
    factors1.textField[0].addKeyListener( new Dial1Factors1KeyListener( this ) );
    factors1.textField[1].addKeyListener( new Factors1KeyListener( this ) );
    factors1.itemRadio[0].addKeyListener( new Factors1RadioKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#dial_2");
    dial_2 = new OneRowPane( frame, reading,  "images/middle.gif",  6, urlSection.toString() );
    dial_2.textField[0].addKeyListener( new Dial2KeyListener( this ) );
    dial_2.textField[1].addKeyListener( new Dial2TotalKeyListener( this ) );
    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Factors2");
    factors2 = new OneRowPane( frame, " ",  "images/middle.gif", "md2(KW)",
				"pf2(KVA)", 6, "multiplr2", urlSection.toString() );
    factors2.textField[0].addKeyListener( new Dial2Factors2KeyListener( this ) );
    factors2.textField[1].addKeyListener( new Factors2KeyListener( this ) );
    factors2.itemRadio[0].addKeyListener( new Factors2RadioKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Cal_val");
    // The hint reads "0.0-1000.0MJ/m3".
    comment = new String( rangeOfCal_val[0] + "-" + rangeOfCal_val[1] +"MJ/m3" );
    cal_val = new OneRowPane( frame,  "Cal_val:", "images/middle.gif", 8, comment,
			      urlSection.toString() );
    cal_val.textField[0].addKeyListener( new CalValFromKeyListener( this ) );
    cal_val.textField[1].addKeyListener( new CalValToKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Corr_fac");
    comment = new String( rangeOfRate[0] + "-" + rangeOfRate[1]+ "" );
    corr_fac = new OneRowPane( frame,  "Corr_fac:", "images/middle.gif", 8, comment,
			       urlSection.toString() );
    corr_fac.textField[0].addKeyListener( new CorrFacFromKeyListener( this ) );
    corr_fac.textField[1].addKeyListener( new CorrFacToKeyListener( this ) );

    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Tot");
    comment = new String( rangeOfTot[0] + "-" + rangeOfTot[1]+ "KWh" );
    tot = new OneRowPane( frame, "Tot_:", "images/middle.gif", 8, comment, urlSection.toString() );
    tot.textField[0].addKeyListener( new TotFromKeyListener( this ) );
    tot.textField[1].addKeyListener( new TotToKeyListener( this ) );
	  
    urlSection = new StringBuffer(urlOfHelpFile);
    urlSection.append("#Cost");
    comment = new String( rangeOfCost[0] + "-" + rangeOfCost[1]+ "(\u00a3)" );
    cost = new OneRowPane( frame, "Cost:", "images/middle.gif", 8, comment, urlSection.toString() );
    cost.textField[0].addKeyListener( new CostFromKeyListener( this ) );
    cost.textField[1].addKeyListener( new CostToKeyListener( this ) );
	  
    JPanel datePane = new JPanel();
    datePane.setLayout( new BoxLayout( datePane, BoxLayout.Y_AXIS ));
    datePane.add( date );
    JPanel dial_1Pane = new JPanel();
    dial_1Pane.setLayout( new BoxLayout( dial_1Pane, BoxLayout.Y_AXIS ) );
    dial_1Pane.add( dial_1 ); dial_1Pane.add( factors1 );
    JPanel dial_2Pane = new JPanel();
    // dial_1Pane stacks with BoxLayout, while dial_2Pane uses a one-column GridLayout, which gives
    // its two rows equal height.
    dial_2Pane.setLayout( new GridLayout( 0,1 ) );
    dial_2Pane.add( dial_2 ); dial_2Pane.add( factors2 );

   //**************  Make a GridBag layout for meteringPane
    GridBagLayout sub_gbLayout = new GridBagLayout();
    meteringPane.setLayout( sub_gbLayout );
    GridBagConstraints sub_gbConstraints = new GridBagConstraints();
    int i = 0;
    sub_gbConstraints.weightx = 1000;
    sub_gbConstraints.weighty = 1000;
    // Horizontal fill widens rows but keeps them at their preferred height.
    sub_gbConstraints.fill = GridBagConstraints.HORIZONTAL;

    sub_addComponent( meteringPane, datePane, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, dial_1Pane, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, dial_2Pane, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, cal_val, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, corr_fac, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, tot, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );
    sub_addComponent( meteringPane, cost, sub_gbLayout, sub_gbConstraints, i++, 0, 1, 1 );

    datePane.setBorder(BorderFactory.createTitledBorder("Date From - to"));
    dial_1Pane.setBorder(BorderFactory.createTitledBorder("Dial  1( Regular )"));
    dial_2Pane.setBorder(BorderFactory.createTitledBorder("Dial  2( Low )"));

    return meteringPane;

  }	//  End of createMeteringCondition()

  /**
   * Arguments come row first, then column, and map to gridy and gridx. One constraints object is
   * reused across calls, which works because GridBagLayout.setConstraints stores a copy.
   */
  private void sub_addComponent( JPanel pane, Component c, GridBagLayout g, GridBagConstraints gc,
			     int row, int column, int width, int height ){
    gc.gridx = column; gc.gridy = row;
    gc.gridwidth = width; gc.gridheight = height;
    g.setConstraints( c, gc );
    pane.add( c );    
  }

  //  Main method to test this program
  public static void main(String [] args) {
    
    // Test entry point using the frame-only constructor, so no connection is assigned here.
    // saveButtonName is changed before setup because setup creates the button from it.
    JFrame frame = new JFrame( "Select Data Set in ** database " );
    JButton button = new JButton( " test ");
    String selectDatabase = new String( "highland");
    Container contentPane = frame.getContentPane();
    contentPane.setLayout( new GridLayout(1,1));
    
    EditPaneConsumption epe = new EditPaneConsumption(frame, selectDatabase);
    epe.saveButtonName = new String(" save changed");
    epe.setup();
    contentPane.add( epe );
    
    // Closing the window ends the process.
    frame.addWindowListener( new WindowAdapter(){
	public void windowClosing( WindowEvent e ){
	  System.exit(0);
	}
      });
    frame.pack();
    frame.setVisible(true);
    
  }	// End of main()

}
