/*
 * Builds a Swing window for choosing a set, a degree-day series, a fuel type and a month range,
 * then plots monthly degree days against the values from query4Energy as a single line. setup must
 * run after construction: it loads the degree-day codes, lays out the panes and registers this
 * object as listener for the buttons. A draw click goes through actionPerformed to
 * processForLineChart, which builds the month column, fills one value per month from each query
 * and passes the paired arrays to the chart. The parallel dd_code and dd_name arrays tie the
 * combo's selected index to the code used in the degree-day query.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;

/**
* A class for linear regression between degree days and energy consumption.
*/

public class EnergyRegression extends ProfileManager implements ActionListener{
/** 
* Type of regression 
*/
	String [] resultTypeCheck = {"Global", "Individual"};

	
	/**
	 * Its itemCombo's selected index is read by makeQueryStatement4DegreeDays to pick an entry of
	 * dd_code.
	 */
	OneRowPane dd_codePane;
	/**
	 * Filled from the same result rows, so index k of dd_name and of dd_code describe the same
	 * series; both stay null until makeDD_codeCombo gets a result set.
	 */
	String [] dd_name;
	String [] dd_code;
	String dd_codeLabel		  = new String ("Name of degree days");
	String dd_codeIconFile    = new String ("images/middle.gif");
	/**
	 * makeDD_codeCombo replaces this with a combo of dd_name, and setup calls it before building
	 * dd_codePane, so the pane receives the filled combo.
	 */
	JComboBox dd_codeCombo  = new JComboBox ();

/**
* constructor
*/
	public EnergyRegression 
	(Connection connection, String databaseName, String scope)
	{
		// Database name is kept because every query below prefixes its table names with it.
		setTitle("Regression :Consumption-Degree days : " + databaseName);
		conn = connection;
		database = databaseName;
		urlScope = scope;
		sqlCommand = new SQLStatement (conn, this);
	}
	
/**
* constructor
*/
	public EnergyRegression 
	(Connection connection, String databaseName, String scope, JDesktopPane desktop)
	{
		setTitle("Line of Best Fit");
		conn = connection;
		database = databaseName;
		urlScope = scope;
		sqlCommand = new SQLStatement (conn, this);
		// Same as the other constructor, plus the desktop pane.
		desktopPane = desktop;
	}
	
	
	public boolean setup(){
		// If predefine fails, no pane is built and setup returns false.
		if(!predefine()) return false;
		// The result is ignored; on a failed query dd_codeCombo stays the empty combo from the
		// field initializer.
		makeDD_codeCombo();
		
		selectSetPane = new OneRowPane
		(selectLabel,
		 selectIconFile,
		 scopeSetCombo);
		 
		dd_codePane = new OneRowPane
		(dd_codeLabel, 
		dd_codeIconFile, 
		dd_codeCombo);

		fuelTypePane = new OneRowPane
		(fuelTypeLabel, 
		 fuelTypeIconFile, 
		 fuelTypeCombo);
		 
// Create PaneWithCheckBox 
		resultTypePane = new OneRowPane
		(this,
		resultTypeLabel, resultTypeIconFile, 3, resultTypeCheck, 0);

		toPane   = new OneRowPane
		(toLabel,
		 toIconFile,
		 toMonthCombo, 
		 toYearCombo);

		fromPane = new OneRowPane	
		(fromLabel,
		 fromIconFile,
		 fromMonthCombo,
		 fromYearCombo);
		
		contentPane = (getContentPane());
		gbLayout       = new GridBagLayout ();
		contentPane.setLayout(gbLayout);
		gbConstraints  = new GridBagConstraints ();
		// i is the grid row; it is incremented only after the last component of a row, so from and
		// to share one row and the four buttons share the next.
		int i = 0;
		
		gbConstraints.weightx = 1000.0;
		gbConstraints.weighty = 80.0;
		
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(selectSetPane, gbLayout, gbConstraints, i++, 0, 6, 1);
		
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(dd_codePane, gbLayout, gbConstraints, i++, 0, 6, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(fuelTypePane, gbLayout, gbConstraints, i++, 0, 6, 1);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(fromPane,   gbLayout, gbConstraints, i, 0, 3, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(toPane,     gbLayout, gbConstraints, i++, 3, 3, 1);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(drawButton, gbLayout, gbConstraints, i, 0, 2, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(tableButton, gbLayout, gbConstraints, i, 2, 1, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(exportButton, gbLayout, gbConstraints, i, 3, 1, 1);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(helpButton, gbLayout, gbConstraints, i++, 4, 2, 1);

		// Only the message area gets the large vertical weight, so extra height goes to it.
		gbConstraints.weightx = 1000.0;
		gbConstraints.weighty = 1000.0;
		gbConstraints.fill = GridBagConstraints.BOTH;
		addComponent(message,    gbLayout, gbConstraints, i, 0, 6, 1);

		// Link the action listener
		drawButton.addActionListener     (this);
		tableButton.addActionListener (this);
		exportButton.addActionListener(this);
		helpButton.addActionListener    (this);

		// Table and export stay off until enabled elsewhere.
		tableButton.setEnabled (false);
		exportButton.setEnabled(false);
		
		message.setBorder (BorderFactory.createTitledBorder("Message"));
		
		// The end of the period defaults to the last year and month in the combos
		toPane.combo[1].setSelectedIndex(toPane.combo[1].getItemCount()-1);
		toPane.combo[0].setSelectedIndex(toPane.combo[0].getItemCount()-1);

		return true;
	}
	
	public void actionPerformed
	(ActionEvent e)
	{
		// Fuel index and title are computed for every command, including help.
		int fuel = fuelTypePane.itemCombo.getSelectedIndex();
		String itemTitle =
			fuelTypeStrings[fuel] + " in " + " '" + selectSetPane.itemCombo.getSelectedItem() + "' ";
		if      (e.getActionCommand().equals(drawButtonName))
		processForLineChart(fuel, itemTitle);
		else if (e.getActionCommand().equals(tableButtonName))
		processForTable(itemTitle);
		else if (e.getActionCommand().equals(exportButtonName))
		processForExport(itemTitle);
		else if (e.getActionCommand().equals(helpButtonName))
		createHelp(helpButton, urlHelp);
	}
	
	
	/**
	* This method reads the codes of degree days and their names
	* from the database and puts the names into dd_codeCombo.
	*
	* @return boolean  if the setting succeeds
	*/
	public boolean makeDD_codeCombo(){
	
		String querydd_code =
		"select code, name from " + database + "." + "code_list " + " where column_name ='dd_code' " + "order by name";
		ResultSet rs = null;
		if((rs = sqlCommand.executeSqlRs(querydd_code)) != null){
		// Not NULL
			Vector tempCode = new Vector ();
			Vector tempName = new Vector ();
			try{	
				// first() returns false on an empty result, so the loop is skipped and both arrays
				// end up empty.
				boolean hasRow = rs.first();
				while(hasRow) {
					tempCode.add(rs.getString("code"));
					tempName.add(rs.getString("name"));
					hasRow = rs.next();
				}
			}catch (SQLException e) {
				String errorMessage = "SQLException: " + e.getMessage();
				MessageManager.error(errorMessage);
			}
			int numberOfdd_code = tempCode.size ();
			dd_code = new String [numberOfdd_code]; 
			dd_name = new String [numberOfdd_code];	
			for(int i = 0; i < numberOfdd_code; i ++){
				 dd_code[i] = (String)tempCode.get(i);
				 dd_name[i] = (String)tempName.get(i);
			}
			System.out.println(" querydd_code  " + querydd_code + "\n" + "number ofdd_code" + numberOfdd_code);
			
			// Enter them to dd_codeCombo
			dd_codeCombo = new JComboBox (dd_name);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * The selected index picks the code, and the duration clause restricts to_date; ordering by
	 * to_date lets query4DegreeDays walk the months forward only once.
	 */
	private String makeQueryStatement4DegreeDays(){
		String duration = makeDurationForMonthlyProfile();
		int    dd   = dd_codePane.itemCombo.getSelectedIndex();
		String code = dd_code[dd];
		String queryDegreeDays = "select to_date, dd from " + database + "." + "deg_days" + " " + "where dd_code = " + "'" + code + "'" + " " + "and" + " " + duration + " " + "order by to_date";
		System.out.println(queryDegreeDays);
		return queryDegreeDays;
	}
	
	/**
	* The method collects the degree days falling into each month-long
	* period of timeColumn and returns them as an array.
	*/
	private double [] query4DegreeDays(){
		String queryCommand = makeQueryStatement4DegreeDays();
		// One slot per month in timeColumn.
		int numberOfDD = timeColumn.length;
		double DD [] = new double [numberOfDD];
		System.out.println("numberOfDD  " + numberOfDD);
		ResultSet rs = null;
        if((rs = sqlCommand.executeSqlRs(queryCommand)) != null){
		try{
			// An empty result raises an SQLException, which is reported and leaves DD all zeros.
			if(!rs.first()) throw new SQLException("No degree days in the period");
			int i = 0;
			boolean stop = false;
			while(!stop){
				Calendar tempDate = Calendar.getInstance();
				tempDate.setTime(rs.getDate("to_date"));
				// i is not reset per row, so each row scans forward from the slot after the last
				// match, leaving skipped months at 0. With months Jan, Feb, Mar and rows dated Jan
				// 31 and Mar 31, the result is [dd1, 0, dd2].
				for( ;i < numberOfDD; i ++){
					DD [i] = 0;
					Calendar nextTimeColumn = (Calendar) timeColumn [i].clone();
					nextTimeColumn.add(Calendar.MONTH, 1);
					// A row matches a slot when its date lies in [timeColumn[i], timeColumn[i]
					// plus one month).
					if((timeColumn [i].equals(tempDate) || timeColumn [i].before(tempDate)) && nextTimeColumn.after(tempDate)){
						DD [i] = rs.getInt("dd");
						// Advancing here, before the break, makes the next row start at the
						// following month.
						i ++;
						break;
					}
				}
				// Rows left after i reaches the end find no slot and are not stored.
				if(!rs.next())stop = true;
			}
		}catch(SQLException e){
			String errorMessage = "SQLException: " + e.getMessage();
			MessageManager.error(errorMessage);
		}
		return DD;
        }else{
		// Null means the query could not be run, which processForLineChart treats as failure.
		return null;
	}
	}
	
	private boolean processForLineChart(int fuelType, String itemTitle){

		// The returned clause is discarded here; makeQueryStatement4DegreeDays calls it again.
		makeDurationForMonthlyProfile();
		timeColumn = makeTimeColumn();
		// Both arrays have timeColumn.length entries, because the copy loop below indexes
		// yValue by xValue's length; a failed query (null) stops here.
		double [] xValue = query4DegreeDays();
		double [] yValue = query4Energy();
		if (xValue == null || yValue == null) return false;
		// One line of chart
		double xdValue [][];
		double ydValue [][];
		// The chart takes one row per line, and row 0 is the only series.
		xdValue = new double [1][xValue.length];
		ydValue = new double [1][yValue.length];
		// Series name of the single line
		String [] entityName = new String [1];
		entityName [0] = (String)selectSetPane.itemCombo.getSelectedItem();
		for (int i = 0; i < xValue.length; i ++){
			System.out.println("x " + xValue[i] + " Y " + yValue[i]);
			xdValue [0][i] = xValue[i];
			ydValue [0][i] = yValue[i];
		}
		
		String yAxisName = new String("kWh");
		String xAxisName = new String("Degree Days");
		// x holds degree days and y the energy values, matched by month index.
		createLineGraph4Regression(itemTitle, xAxisName, yAxisName, entityName, xdValue, ydValue);

		message.setText("OK ");

		return true;
	}
	
	/**
	 * Returns true without building a table.
	 */
	private boolean processForTable(String name){
	return true;
	}
	
	/**
	 * Returns true without exporting anything.
	 */
	boolean processForExport(String name)
	{
		return true;
	}
	
}
