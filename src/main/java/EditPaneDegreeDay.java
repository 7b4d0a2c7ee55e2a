/*
 * Provides a Swing editor for rows of the deg_days table in the selected database. It is a split
 * pane: the top half holds a degree-day condition form, five action buttons and a message label,
 * and the bottom half shows query results in a table. setup must run after construction, because
 * it builds the widgets and the SQLStatement that the buttons rely on. Clicks reach
 * actionPerformed, which picks a branch by action command and builds SQL by string concatenation,
 * passing text values through escapeLiteral. A query stores its condition in whereStatement, and
 * Update and Delete take their keys from rows selected in the result table.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.util.Calendar;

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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Inherits its buttons, result table, date panes and query state from EditPane, and acts as the
 * listener for its own buttons.
 */
public class EditPaneDegreeDay extends EditPane implements ActionListener	{

	 /**
	  * Tooltip text for the only tab that setup creates.
	  */
	 String degDayDesc = "Monthly Degree days";
	 String etcDesc = "Climate data";

	/**
	 * Form rows assigned in createDegDayCondition, so they stay null until setup runs; the
	 * statement builders and the reset branch read their text fields.
	 */
	public OneRowPane dd_code;
	public OneRowPane date;
	public OneRowPane deg_day;
	public OneRowPane nameOfDD;

	private static final String TABLE_NAME = new String("deg_days");

	/**
	 * A single empty entry, used as the list for both the dd_code row and the name row.
	 */
	String[] dd_codeStrings = {""};

	/**
	 * Lower and upper bounds passed with the dd inputs to checkValue and checkValueInsert.
	 */
	float[] rangeOfDeg_day ={ 0.0f, 10000.0f};

	
	/**
	 * The connection is kept for the SQLStatement objects that setup and the Save, Update and
	 * Delete branches create.
	 */
	public EditPaneDegreeDay(Connection con, JFrame parentFrame,String sd){
		frame = parentFrame;
		connection = con;
		selectedDatabase = sd;
	}

	/**
	 * Leaves connection unassigned; the standalone main uses this form.
	 */
	public EditPaneDegreeDay(JFrame parentFrame,String sd){
		frame = parentFrame;
		selectedDatabase = sd;
	}

	/**
	 * Builds the whole pane in order: the condition panel first, so the form rows exist; then the
	 * buttons, the result table and its scroll pane, the grid layout, the listeners and finally
	 * the split settings.
	 */
	public void setup(){
		inputPane = new JPanel();
		sqlQuery = new SQLStatement(connection,frame);

		JPanel degDayPanel  = createDegDayCondition();

		goTakeButton =   new JButton( goTakeButtonName );   
		saveButton =  new JButton( saveButtonName );  
		deleteButton =  new JButton( deleteButtonName );  
		updateButton =  new JButton( updateButtonName );
		resetButton = new JButton (resetButtonName );

		// Auto-resize is off so that wide results keep their column widths and scroll horizontally
		// instead of squeezing.
		table.setPreferredScrollableViewportSize(new Dimension(1000,1000));
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Create the scroll pane and add the table to it.
		tableScrollPane = new JScrollPane(table);

		tableScrollPane.setVerticalScrollBarPolicy(
		JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setHorizontalScrollBarPolicy(
		JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		tableScrollPane.setPreferredSize(new Dimension(600, 600));
	
		table.addMouseListener(new MouseAdapter() {
           public void mouseClicked(MouseEvent e) {
           }
       }
);
	// Starts with single selection; a query may switch both tables to multiple-interval selection
	// so that Delete can remove several rows at once.
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	    table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
	        // getSelectedRow gives -1 when nothing is selected; the Update branch reads this value
	        // as its row index.
	        public void valueChanged(ListSelectionEvent e) { selectedRowInTable = table.getSelectedRow(); }
	    });
       
	message = new JLabel("Click \"Go and Take \" Buttonto browser existing data in the database", SwingConstants.CENTER);
		Border padding =
	  BorderFactory.createEmptyBorder(20,20,5,20);
	degDayPanel.setBorder(padding);
		
	JTabbedPane tabbedPane = new JTabbedPane();

	tabbedPane.addTab(
		"Degree days", 
		icon, 
		degDayPanel,
		degDayDesc);
		// weightx 1000 lets the cells take all spare width, and weighty 1 for the tab and button
		// rows against 80 for the message row sends most spare height to the message.
		gbLayout = new GridBagLayout();
		inputPane.setLayout(gbLayout);
		gbConstraints = new GridBagConstraints();
		gbConstraints.weightx = 1000;
		gbConstraints.weighty = 1;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;

		addComponent(tabbedPane,gbLayout,gbConstraints,0,0,5,1);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(goTakeButton,gbLayout,gbConstraints,1,0,1,1);
		addComponent(saveButton,gbLayout,gbConstraints,1,1,1,1);
		addComponent(deleteButton,gbLayout,gbConstraints,1,2,1,1);
		addComponent(updateButton,gbLayout,gbConstraints,1,3,1,1);
		addComponent(resetButton,gbLayout,gbConstraints,1,4,1,1);

		gbConstraints.weightx = 1000;
		gbConstraints.weighty = 80;
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;

		addComponent( message, gbLayout, gbConstraints, 2,0,5,1 );

		// All five buttons share actionPerformed, which tells them apart by action command; a
		// JButton's action command defaults to its label text.
		goTakeButton.addActionListener( this );
		saveButton.addActionListener( this );
		deleteButton.addActionListener( this );
		resetButton.addActionListener( this );
		updateButton.addActionListener( this );

		message.setBorder(BorderFactory.createTitledBorder(" Message "));
		//setting for SplitPanel  contents
		setOrientation(JSplitPane.VERTICAL_SPLIT);
		// With a vertical split, the left component is shown on top and the right component below.
		setLeftComponent(inputPane);
		setRightComponent(tableScrollPane);
		
		setOneTouchExpandable(true);
		// Places the divider 250 pixels from the top, so the form starts visible above the
		// results.
		setDividerLocation(250);
		Dimension minimumSize = new Dimension(100, 50);
		inputPane.setMinimumSize(minimumSize);
		tableScrollPane.setMinimumSize(minimumSize);
		setPreferredSize(new Dimension(450, 350));
		
		requestFocus();
	}
	
	/**
	 * Dispatches on the action command text "Go & Take", "Preview", "Save", "Update" or "Delete";
	 * any other command falls through to the final branch, which clears the form.
	 */
	public void actionPerformed(ActionEvent e){

		if( e.getActionCommand().equals("Go & Take") ){

			// makeQueryStatement also refreshes whereStatement, which the later Update and Delete
			// clicks test before they run.
			query = makeQueryStatement();
			setMessage( query);	
			System.out.println("\n"+query);
			if (!isInputError){
				sqlQuery.setSqlStatement(query);
				// isDisplayable is true once the button belongs to a shown window; only then is
				// multi-row selection turned on and Save and Delete enabled.
				if (deleteButton.isDisplayable()){
					sqlQuery.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
					table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);	 
					deleteButton.setEnabled(true);
					saveButton.setEnabled(true);
					sqlQuery.setNotEditableColumns(1);
				}
				sqlQuery.messageLabel = message;
				// go runs the query; when it returns false, the user gets a "No data found"
				// dialog, and the table is handed back to sqlQuery only on success.
				if(!sqlQuery.go()){
					MessageManager.info(this, " No data found !");
				}else{
					sqlQuery.table =  table;				
					}
				sqlQuery.setNotEditableColumns(25);
				updateButton.setEnabled(true);
			}else{
				setMessage("Input error occured. try input again!");
			}
		} else if( e.getActionCommand().equals("Preview") ){

			// Same flow as Go & Take but without the displayable check, and the table is handed
			// back whatever go returns.
			query = makeQueryStatement();
			setMessage( query);			
			System.out.println("\n"+query);
			if (!isInputError){
				sqlQuery.messageLabel = message;
				sqlQuery.go();
				sqlQuery.table =  table;				
				sqlQuery.setNotEditableColumns(25);
				sqlQuery.table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
				deleteButton.setEnabled(true);
			}else{
				setMessage("Input error occured. try input again!");
			}
				
		}	else if( e.getActionCommand().equals("Save") ){  // insert new record, or replace an existing one
			int rowCount = 0;
			// The statement starts with the 13 characters "insert ignore" so that they can be
			// swapped for "replace" if the user confirms overwriting a row.
			StringBuffer insertData = new StringBuffer("insert ignore into ");

			insertData.append( new StringBuffer( selectedDatabase ).append(".").append(TABLE_NAME));

			insertData.append(" values ");
			insertData.append("( ");
			insertData.append(insertRecord());
			insertData.append(" )");

			setMessage( insertData.toString() );

			if(!isInputError){
				// A row counts as the same record when dd_code and to_date both match; the key
				// date comes from the to-date pane.
				String key_dd_code = new String(dd_code.itemField.getText());
				String key_date = new String (toPane.getDateString());

				SQLStatement keyQuery = new SQLStatement(this.connection, this.frame, new StringBuffer ("SELECT dd_code from ").append(selectedDatabase).append(".").append(TABLE_NAME).append(" where dd_code = ").append("'").append(escapeLiteral(key_dd_code)).append("'").append("and").append(" ").append("to_date =").append("'").append(escapeLiteral(key_date)).append("'").toString());
				
				System.out.println("\n sqlstatement :"+keyQuery.sqlStatement);
				keyQuery.executeSql(keyQuery.sqlStatement);

				// A match triggers a Yes/No dialog whose default button is No.
				if (keyQuery.NUMBER_ROWS > 0){
					Object[] options ={"Yes", "No"};
					int answer =  JOptionPane.showOptionDialog(
					this.frame, 
					" There is a datarecord with the same reference name.\n Old one will be removed permanently Do you want to REPLACE it though?", 
					" Confirmation ", 
					JOptionPane.YES_NO_OPTION,
					JOptionPane.WARNING_MESSAGE,
					null, 
					options, 
					options[1]
				);

					if ( answer == JOptionPane.YES_OPTION ) {
				   // turn "insert ignore" into "replace" so the existing record is overwritten
						SQLStatement sqlCommand = new SQLStatement( this.connection, this.frame );
						// Swaps characters 0 to 12 ("insert ignore") for "replace", so "insert
						// ignore into db.deg_days values (...)" becomes "replace into db.deg_days
						// values (...)".
						StringBuffer replaceData = insertData.replace(0,13,("replace"));
						rowCount = sqlCommand.updateSql( ("replace"), replaceData.toString());
						System.out.println("\n replace done! : "+replaceData.toString());
						if( rowCount >0 )
							setMessage(" One record inserted ! count no : "+ rowCount );
						else
							setMessage(" return nothing ! count no : "+ rowCount );
					}else {
						setMessage(" Canceled inserting work ");
					}
				} else{
					SQLStatement sqlCommand = new SQLStatement( this.connection, this.frame) ;
					rowCount = sqlCommand.updateSql( ("insert"), insertData.toString());
					if( rowCount >0 )
						setMessage(" One record inserted ! count no : "+ rowCount);
					else
							setMessage(" return nothing ! count no : "+ rowCount );
					System.out.println("\n"+insertData.toString());
				}
				} else {
					setMessage("Input error occured. try input again!");
				}
		} else if( e.getActionCommand().equals("Update") ){
		 // An empty whereStatement means no query condition has been recorded, so the update is
		 // refused with a dialog.
		 if (whereStatement.length() < 1){
			  JOptionPane.showMessageDialog( 
			  this, 
			  "select data to update !", 
			  "Information", 
JOptionPane.INFORMATION_MESSAGE);
			}else{ 
			
			setMessage(updateButtonName);	
			StringBuffer updateData = new StringBuffer( "update ");
			updateData.append(new StringBuffer( selectedDatabase ).append(".").append(TABLE_NAME));

			updateData.append( " SET ");

			// Writes every visible column of the selected row back, in the form name=value joined
			// by commas; string cells are quoted and escaped, while other cells use toString
			// unquoted.
			int numberOfColumns = table.getColumnCount();
			System.out.println("\n start update ");
			Object valueOfCell = new Object();
			for(int i = 0; i<numberOfColumns; i++){
				updateData.append(table.getColumnName(i).concat("="));
				valueOfCell = table.getValueAt(selectedRowInTable, i);

				if (valueOfCell.getClass() == String.class )	{
					updateData.append("'");
					updateData.append(escapeLiteral(valueOfCell));
					updateData.append("'");
				} else if ( valueOfCell.getClass() == Float.class ) {
					System.out.println("\n float"+valueOfCell.toString());
					updateData.append(valueOfCell.toString());
				} else{
					updateData.append(valueOfCell.toString());
				}
				if( i < (numberOfColumns-1) )
					updateData.append(", ");
			}

			System.out.println("\n"+updateData.toString());

			updateData.append(" where ");
			updateData.append("( ");

			// The row is located by its key, column 0 as dd_code and column 2 as to_date, so the
			// result table must keep that column order.
			updateData.append( new StringBuffer(" dd_code = ").append("'").append(escapeLiteral(table.getValueAt( selectedRowInTable, 0))).append("'").append(" AND ").append(" "));
			updateData.append( new StringBuffer(" to_date = ").append("'").append(escapeLiteral(table.getValueAt( selectedRowInTable, 2))).append("'"));
			updateData.append(" )");

			Object[] options ={"Yes", "No"};

			int answer =  JOptionPane.showOptionDialog(
				this.frame,
				" Do you want to update the selected data  ?",
				" Confirmation ", 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, 
				options,
				options[1]
			);
			int rowCount = 0;
			// Only a Yes answer runs the statement; the row count returned by updateSql decides
			// which message is shown.
			if ( answer == JOptionPane.YES_OPTION ) {
				SQLStatement sqlCommand = new SQLStatement( this.connection ,this.frame);
				rowCount = sqlCommand.updateSql( ("update"), updateData.toString() );
				System.out.println("\n update done! : "+updateData.toString());
				if( rowCount > 0) {
					setMessage(" selected data updated ! count no : " + rowCount +".  Click "+goTakeButtonName+" to ckeck.");
				}else{
					setMessage("  nothing happened ! count no : " + rowCount);
				}
			}else{
				setMessage(" Canceled updating  work ");
			}
		}
		}	else if( e.getActionCommand().equals("Delete") ){
	 // Refused, like Update, while whereStatement is empty.
	 if (whereStatement.length() < 1){
			  JOptionPane.showMessageDialog( 
			  this, 
			  "select data to delete !", 
			  "Information", 
				JOptionPane.INFORMATION_MESSAGE);
			}else{ 

		setMessage(deleteButtonName);

		StringBuffer deleteData = new StringBuffer( "delete from ");

		deleteData.append(new StringBuffer( selectedDatabase ).append(".").append(TABLE_NAME));
		deleteData.append(" where ");
		deleteData.append("( ");
		// One bracketed condition per selected row, joined with OR, so a single statement removes
		// every selected row.
		deleteData.append(selectedRecordToDelete());
		deleteData.append(" )");

		System.out.println("\n delete records"+deleteData.toString());

			Object[] options ={"Yes", "No"};
		
			int answer =  JOptionPane.showOptionDialog(
				this.frame,  
				" Do you want to delete the selected data from database ?", 
				" Confirmation ", 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE,
				null, 
				options, 
				options[1]
			);
			int rowCount = 0;
			if ( answer == JOptionPane.YES_OPTION ) {
				SQLStatement sqlCommand = new SQLStatement( this.connection, this.frame );
				rowCount = sqlCommand.updateSql( ("delete"), deleteData.toString() );
				if( rowCount > 0) {
					setMessage(" selected data deleted ! count no : " + rowCount +".  Click "+goTakeButtonName+" to ckeck.");
				}else{
					setMessage(" return nothing ! count no : " +rowCount );
				}
			}else{
				setMessage(" Canceled deleting  work ");
			}
		  }
		}	else {
				// Only the dd_code, name and both dd fields are cleared; the date panes keep their
				// selections.
				dd_code.itemField.setText(""); nameOfDD.itemField.setText("");
				deg_day.textField[0].setText(""); deg_day.textField[1].setText("");
		}
	}
	
	/**
	 * Doubles each single quote and each backslash so that the value stays inside a quoted SQL
	 * literal; for example, O'Ne\x becomes O''Ne\\x. String.valueOf turns a null value into the
	 * text "null".
	 */
	private static String escapeLiteral(Object value){
		String text = String.valueOf(value);
		StringBuffer escaped = new StringBuffer(text.length() + 8);
		for (int i = 0; i < text.length(); i++){
			char c = text.charAt(i);
			if (c == '\''){
				escaped.append("''");
			} else if (c == '\\'){
				escaped.append("\\\\");
			} else {
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Linear scan comparing one with each combo item by equals; an empty combo box gives false.
	 */
	private boolean  isIdentical( String one, JComboBox co){

		for (int i =0; i< co.getItemCount(); i++){

			if( one.equals(co.getItemAt(i))  )
				return true;
		}  // for

		return false;
	}

	/**
	 * Returns, for example, "(dd_code = 'A' AND  to_date = 'D1' AND  dd = 5.0) OR (dd_code = 'B'
	 * AND ...)" for two selected rows, with values read from columns 0, 2 and 3.
	 */
	private String selectedRecordToDelete(){
	int numberOfRows = table.getSelectedRowCount();
	int[] selectedRows = table.getSelectedRows();
	StringBuffer statement = new StringBuffer();
	  for(int i =0; i<numberOfRows;i++){
		  statement.append("(");
			statement.append("dd_code = ");
			statement.append("'");
			statement.append(escapeLiteral(table.getValueAt( selectedRows[i],0)));
			statement.append("' AND  ");
			statement.append("to_date = ");
			statement.append("'");			
			statement.append(escapeLiteral(table.getValueAt( selectedRows[i],2)));  // 2 : date
			statement.append("' AND  ");
			statement.append("dd = ");		  
		  // The dd value is appended unquoted, so it is compared as a number.
		  statement.append(table.getValueAt( selectedRows[i],3));  // 3 : dd
		 statement.append(")");
		  if( i < (numberOfRows-1) )
		  	statement.append(" OR ");
	  }
		return  statement.toString();
	}

	/**
	 * Builds "select ... from db.deg_days where( condition )"; the condition is also kept in
	 * whereStatement as a side effect.
	 */
	private String  makeQueryStatement(){

		whereStatement = makeConditionStatement();
		StringBuffer queryStatement = new StringBuffer(SIZE_STRING_BUFFER);
		// When the update button is on screen, all columns are selected so that Update can write
		// every column back; otherwise a fixed column list is followed by selectedItems.
		if (updateButton.isDisplayable()){
			queryStatement.append("select  * ");
		} else{
			queryStatement.append("select dd_code, to_date, dd");
			queryStatement.append( selectedItems.toString());
		}
		queryStatement.append( new StringBuffer(" from ").append(selectedDatabase).append(".").append(TABLE_NAME) );
		queryStatement.append(" where(");
		queryStatement.append(whereStatement);
		queryStatement.append(" )");
		return queryStatement.toString();
	}

	/**
	 * Each non-empty check result is added with a trailing " and ", and each checked field also
	 * adds its column name to selectedItems.
	 */
	private String makeConditionStatement(){

		StringBuffer conditionStatement = new StringBuffer(SIZE_STRING_BUFFER) ;  
		selectedItems = new StringBuffer();
		String result = new String();

		result = checkString( dd_code.itemField.getText(),"dd_code" );
		if (result.length()>=1){
			conditionStatement.append( 
				new StringBuffer("( ").append(result).append(" )").append(" and ")
			);
			selectedItems.append(", dd_code");

		}

		result = checkDate(  
			fromPane.getDateString(), 
			toPane.getDateString(),
			rangeOfDate[0], 
			rangeOfDate[1],
			"to_date"
		);
		if (result.length()>=1){
			// A result of "%" adds no condition, but its column is still added to selectedItems.
			if(!result.equals("%"))
					conditionStatement.append( result.concat(" and "));
			selectedItems.append(", to_date ");
		}

		result = checkValue(  
			deg_day.textField[0].getText(), 
			deg_day.textField[1].getText(),
			rangeOfDeg_day[0], 
			rangeOfDeg_day[1],
			"dd"
		);
		if (result.length()>=1){
				if(!result.equals("%"))
					conditionStatement.append(  result.concat(" and ") );
			selectedItems.append(", dd");
		}

		// " and " is five characters long, so removing the last five leaves the clauses joined by
		// "and"; for example, "( R1 ) and R2 and " becomes "( R1 ) and R2".
		int lastIndex = conditionStatement.length();

		// drop the trailing " and "
		conditionStatement.delete(lastIndex-5,lastIndex);

	return conditionStatement.toString();
	}

	/**
	 * The insert has no column list, so these five values must follow the column order of
	 * deg_days: dd_code, from date, to date, dd, name.
	 */
	private String insertRecord(){

		StringBuffer newDataRecord = new StringBuffer(SIZE_STRING_BUFFER);
		boolean isData = false;
		// Cleared here so that the Save branch's later test reflects only this record's inputs.
		isInputError = false;

		String result = dd_code.itemField.getText();
		if (result.length()>=1){
			newDataRecord.append(new StringBuffer( "'").append(escapeLiteral(result)).append("'").append(" , "));
		}	else {
			// An empty dd_code is stored as a single space rather than an empty string.
			newDataRecord.append("' ' , " );
		}

			result =  fromPane.getDateString();
			// Dates come straight from the DatePane combos and are quoted without escaping.
			newDataRecord.append(new StringBuffer( "'").append(result).append("'").append(", "));	

			result =  toPane.getDateString();
			newDataRecord.append(new StringBuffer( "'").append(result).append("'").append(", "));	

	result = checkValueInsert(  
		deg_day.textField[0].getText(), 
		rangeOfDeg_day[0], 
		rangeOfDeg_day[1],
		"dd"
	);

	// A null or empty check result stores SQL NULL for dd.
	if (result != null && result.length()>=1){
		newDataRecord.append( result.concat(" , "));
	}	else {
		newDataRecord.append("NULL , " );
	}


	newDataRecord.append( new StringBuffer("'").append(escapeLiteral(nameOfDD.itemField.getText())).append("'"));
 
	return newDataRecord.toString(); 

	}

/**
 * create the condition panel for the input
 */
private JPanel createDegDayCondition(){
	
	// Stacks the dd_code row, the name row, the from/to date pair and the dd row vertically, each
	// row linked to its own section of the help file.
	JPanel degDayPane = new JPanel();
	
	JList dd_codeList = new JList( dd_codeStrings);
			
	StringBuffer urlSection = new StringBuffer(urlOfHelpFile);
	urlSection.append("#DD_code");
	dd_code = new OneRowPane(
					frame,	
					"DD_code:",
					"images/middle.gif", 
					dd_codeList, 
					urlSection.toString()
			);
	
		
	urlSection = new StringBuffer(urlOfHelpFile);
	urlSection.append("#Name of degree days");

	nameOfDD = new OneRowPane(
				frame,	
				"Name of degree days:",
				"images/middle.gif", 
				new JList( dd_codeStrings), 
				urlSection.toString()
		);

		// Get current time
		Calendar nowTime =  Calendar.getInstance();
		// The year range of both date panes ends at the current year.
		maxYear = nowTime.get(Calendar.YEAR);
		toPane = new DatePane( toLabel, toIconFile, minYear, maxYear);
		fromPane = new DatePane( fromLabel, fromIconFile, minYear, maxYear);
			
		dateDuration = new JPanel();
		dateDuration.setLayout(new BoxLayout( dateDuration, BoxLayout.X_AXIS));
		dateDuration.add(fromPane);
		dateDuration.add(toPane);
	
		
	urlSection = new StringBuffer(urlOfHelpFile);
	urlSection.append("#Degree day");

String comment = new String("degree day");

deg_day = new OneRowPane(
		frame,	
		"Deg_day___:",
		"images/middle.gif", 
		5,
		comment, 
		urlSection.toString()
);


degDayPane.setLayout( new BoxLayout( degDayPane, BoxLayout.Y_AXIS ) );
		degDayPane.add(dd_code);
		degDayPane.add(nameOfDD);
	degDayPane.add(dateDuration);
	degDayPane.add(deg_day);

		// Selecting the last day, month and year makes the to-date pane default to the end of its
		// range.
		toPane.dayCombo.setSelectedIndex( toPane.dayCombo.getItemCount()-1);  //	set toPane.dayCombo
		toPane.monthCombo.setSelectedIndex( toPane.monthCombo.getItemCount()-1);  //	set toPane.monthCombo
		toPane.yearCombo.setSelectedIndex( toPane.yearCombo.getItemCount()-1 );

		// Upper date bound: the last year item Y gives "Y-12-31", which checkDate receives as
		// rangeOfDate[1].
		rangeOfDate[1] = new String(
			new StringBuffer(	
							String.valueOf(toPane.yearCombo.getItemAt(
									toPane.yearCombo.getItemCount()-1))
							).append("-12").append("-31").toString());
		return degDayPane;

}


	/**
	 * Standalone harness: opens the pane in its own window for database "highland", without
	 * passing a connection.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("Select Data Set in ** database ");   
		JButton jbQuit = new JButton(" test ");
		String selectDatabase = new String("highland");  // Default database
		Container contentPane = frame.getContentPane();
		contentPane.setLayout(new GridLayout(1,1));                                                                              

		EditPaneDegreeDay editPane = new EditPaneDegreeDay(frame,selectDatabase);
		// Set before setup, because setup reads saveButtonName when it creates the button.
		editPane.saveButtonName = new String(" save changed");

		editPane.setup();
		contentPane.add(editPane);

		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}                        
		});
		
		// Delete starts disabled; a Go & Take query enables it.
		editPane.deleteButton.setEnabled(false);

		frame.pack();
		frame.setVisible(true);
	}

}
