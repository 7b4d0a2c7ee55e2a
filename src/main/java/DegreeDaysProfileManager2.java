/*
 * Offers a degree-day series and a month range and draws the monthly values from the deg_days
 * table as a bar chart. setup() first calls predefine() and stops if it fails, then fills the year
 * and series combos from the database, builds the fuel-type, scope and series panes, and lays out
 * the panes, buttons and message area on a grid. processForBarChart is public, so it can be
 * started from outside: it builds month columns, places each date-ordered row into its month with
 * query4DegreeDays, and passes labels and values to createBarChart. The years found in the data
 * are kept and returned by getYears.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;

public class DegreeDaysProfileManager2 extends ProfileManager
                                      implements ActionListener{
    String[] resultTypeCheck = {"Global", "Individual"};
    OneRowPane dd_codePane;
    String[] dd_name;
    /**
     * Series codes, index-aligned with dd_name and with the combo items, so a selected index is a
     * direct lookup.
     */
    String[] dd_code;
    String dd_codeLabel = new String("Name of degree days");
    String dd_codeIconFile = new String("images/middle.gif");
    JComboBox dd_codeCombo = new JComboBox();
    String fromLabel = "From";
    String toLabel = "to";
    String fromIconFile = new String("images/middle.gif");
    String toIconFile = new String("images/middle.gif");
    /**
     * Year strings set by makeYearDuration; null until it succeeds.
     */
    String[] years;
    Calendar[] timeColumn;

    /**
     * Uses whatever conn and database the inherited fields hold at this point, as this constructor
     * assigns neither.
     */
    public DegreeDaysProfileManager2(){
       setTitle("Profile Manager : Degree Days : "+database);
       sqlCommand = new SQLStatement(conn, this);
    }

    public DegreeDaysProfileManager2(Connection c, String db, String us){
       setTitle("Profile Manager : Degree Days : "+db);
       conn = c;
       database = db;
       urlScope = us;
       sqlCommand = new SQLStatement(conn, this);
    }

    public DegreeDaysProfileManager2(Connection c, String db, String us,
                                     JDesktopPane dtp){
       setTitle("Degree Days Profile");
       conn = c;
       database = db;
       urlScope = us;
       sqlCommand = new SQLStatement(conn, this);
       desktopPane = dtp;
    }

    public String[] getYears(){
       return years;
    }

    /**
     * Returns false before any query runs when predefine() fails.
     */
    public boolean setup() {
       //check predefinedmap
       if(!predefine())
          return false;
       // Must come before the panes are built, because these calls replace the year and series
       // combo objects the panes wrap.
       makeYearDuration();
       makeDD_codeCombo();
       fuelTypePane = new OneRowPane(fuelTypeLabel, fuelTypeIconFile, fuelTypeCombo);
       selectSetPane = new OneRowPane(selectLabel, selectIconFile, scopeSetCombo);
       dd_codePane = new OneRowPane(dd_codeLabel, dd_codeIconFile, dd_codeCombo);
       contentPane = getContentPane();
       gbLayout = new GridBagLayout();
       contentPane.setLayout(gbLayout);
       gbConstraints = new GridBagConstraints();
       int i = 0;
       gbConstraints.weightx = 1000;
       gbConstraints.weighty = 80;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       // Row 0 spans six columns; rows 1 and 2 divide the same six columns between the from/to
       // panes and the four buttons.
       addComponent(dd_codePane, gbLayout, gbConstraints, i++, 0, 6, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       // fromPane and toPane are used as inherited fields; this method does not rebuild them.
       addComponent(fromPane, gbLayout, gbConstraints, i, 0, 3, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       addComponent(toPane, gbLayout, gbConstraints, i++, 3, 3, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       addComponent(drawButton, gbLayout, gbConstraints, i, 0, 2, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       addComponent(tableButton, gbLayout, gbConstraints, i, 2, 1, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       addComponent(exportButton, gbLayout, gbConstraints, i, 3, 1, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       addComponent(helpButton, gbLayout, gbConstraints, i++, 4, 2, 1);
       gbConstraints.weightx = 1000;
       gbConstraints.weighty = 1000;
       gbConstraints.fill = GridBagConstraints.BOTH;
       // Last row: weighty 1000 with fill BOTH gives the message area the spare height.
       addComponent(message, gbLayout, gbConstraints, i, 0, 6, 1);
       drawButton.addActionListener(this);
       tableButton.addActionListener(this);
       exportButton.addActionListener(this);
       helpButton.addActionListener(this);
       message.setBorder(BorderFactory.createTitledBorder("Message"));
       return true;
    }


    /**
     * Builds consecutive year strings from the lowest to the highest to_date year; a span of 1999
     * to 2001 yields three entries. Unlike the year combos alone, the array is also kept in years,
     * and a SQLException makes the method return false before anything is replaced.
     */
    public boolean makeYearDuration() {
       String minMaxQuery = new String("select min(year( to_date)), "+
                                        "max(year(to_date)) "+
                              "from "+database + ".deg_days");
       ResultSet rs = null;
       int minYear = 0;
       int maxYear = 0;
       if((rs = sqlCommand.executeSqlRs(minMaxQuery)) == null)
          return false;
       try{
         rs.first();
         minYear = rs.getInt(1);
         maxYear = rs.getInt(2);
       }catch(SQLException e){
         String errorMessage = new String("SQLException: "+e.getMessage());
         MessageManager.error(errorMessage);
         return false;
       }

       int difyear = maxYear - minYear;
       String[] yearSet = new String[difyear +1];
       for(int i = 0; i <= difyear; i++){
         yearSet[i] = new String(""+(minYear+i));
       }
       fromYearCombo = new JComboBox(yearSet);
       toYearCombo = new JComboBox(yearSet);
       years =  yearSet;
       return true;
    }

    /**
     * Reads code/name pairs for column dd_code ordered by name into parallel arrays; the first row
     * is taken after first() and the rest through next(). On SQLException the pairs already
     * collected are kept and the combo is still created; false is returned only if the query
     * yields no result set.
     */
    public boolean makeDD_codeCombo() {
       String querydd_code = "select "+"code, name"+" " +
                           "from "+database+"."+"code_list "+
                           " where column_name ='dd_code' "+
                           "order by name";
	   ResultSet rs = null;
       if((rs = sqlCommand.executeSqlRs(querydd_code)) == null)
          return false;
       Vector tempCode = new Vector();
       Vector tempName = new Vector();
       try{
         rs.first();
         tempCode.add(rs.getString("code"));
         tempName.add(rs.getString("name"));
         while(rs.next()){
           tempCode.add(rs.getString("code"));
           tempName.add(rs.getString("name"));
         }
       }catch(SQLException e){
         String errorMessage = new String("SQLException: "+e.getMessage());
         MessageManager.error(errorMessage);
       }
       int numberOfdd_code = tempCode.size();
       dd_code = new String[numberOfdd_code];
       dd_name = new String[numberOfdd_code];
       for(int i = 0; i < numberOfdd_code; i++){
         dd_code[i] = (String)tempCode.get(i);
         dd_name[i] = (String)tempName.get(i);
       }
       System.out.println(" querydd_code  "+querydd_code+"\n"+
                          "number ofdd_code" + numberOfdd_code);
       dd_codeCombo = new JComboBox(dd_name);
       return true;
    }

    /**
     * The inherited duration condition is appended after "and", so it must be a valid SQL
     * predicate; the result is ordered by to_date for the forward scan in query4DegreeDays.
     */
    private String makeQueryStatement4DegreeDays(){
       String duration = makeDurationForMonthlyProfile();
       int dd = dd_codePane.itemCombo.getSelectedIndex();
       String code = dd_code[dd];
       String queryDegreeDays = "select " +"to_date, dd"+" " +
                          "from "+database+"."+"deg_days"+" "+
                          "where dd_code = "+"'"+code+"'"+" "+
                          "and" + " "+ duration +" "+
                          "order by to_date";
	   System.out.println(queryDegreeDays);
       return queryDegreeDays;
    }


    /**
     * Gives null when the query fails or finds nothing; otherwise an array as long as timeColumn,
     * where columns without a row stay 0. Each row advances i to the first column whose month
     * contains its date, zeroing the skipped ones; e.g. columns May to Jul with one row on Jun 10
     * give [0, v, 0]. Rows after the last column are not placed, and getInt drops any fraction.
     */
    private double[] query4DegreeDays(){
       String queryCommand = makeQueryStatement4DegreeDays();
       int numberOfDD = timeColumn.length;
       double[] DD = new double[numberOfDD];
       System.out.println("numberOfDD  "+numberOfDD);
       ResultSet rs = null;
       if((rs = sqlCommand.executeSqlRs(queryCommand)) == null)
          return null;
       try{
          if(!rs.first()){
             MessageManager.info(" no data ");
             return null;
          }else{
             int i = 0;
             boolean stop = false;
             while(!(stop)){
                Calendar tempDate = Calendar.getInstance();
                tempDate.setTime(rs.getDate("to_date"));
                // place the row's value into the month column that contains its date
                for(; i < numberOfDD; i++){
                   DD[i] = 0;
                   Calendar nextTimeColumn = (Calendar) timeColumn[i].clone();
                   nextTimeColumn.add(Calendar.MONTH, 1);
                   if((timeColumn[i].equals(tempDate)||
                       timeColumn[i].before(tempDate))
                       && nextTimeColumn.after(tempDate)){
                       DD[i] = rs.getInt("dd");
                       i++;
                       break;
                   }
				   System.out.println(" i "+i+"  "+"timeColumne "+timeColumn[i].get(Calendar.YEAR)+"-"+(timeColumn[i].get(Calendar.MONTH)+1));
                }
                if(!rs.next()){
                   stop = true;
                }
             }
            return DD;
          }
       }catch(SQLException e){
          String errorMessage = new String("SQLException: "+e.getMessage());
          MessageManager.error(errorMessage);
       }
       return DD;
    }

    public boolean processForBarChart(String itemTitle){
       makeDurationForMonthlyProfile();
       // Rebuilding timeColumn here keeps the array size and labels in step with the current
       // range.
       timeColumn = makeTimeColumn();
       double[] xValue = query4DegreeDays();
       if(xValue == null)
          return false;
       String[] label = new String[xValue.length];
       String[] value = new String[xValue.length];
       for(int i = 0; i < xValue.length; i++){
             String year = ""+timeColumn[i].get(Calendar.YEAR);
             // Zero-based months get +1, and only the last two digits of the year are kept:
             // October 2010 becomes "10/10".
             label[i] = ""+(timeColumn[i].get(Calendar.MONTH)+1)+"/"+year.substring(2, 4);
             value[i] = ""+(int)xValue[i];
       }
       Color[] colorOfBar = makeColorOfBar(label.length, Color.black);
       createBarChart(itemTitle, 0, 0, colorOfBar, label, value);
       return true;
    }

    private boolean processForLineChart(int fuelType, String itemTitle){
       makeDurationForMonthlyProfile();
       timeColumn = makeTimeColumn();
       double[] xValue = query4DegreeDays();
       for(int i = 0; i < xValue.length; i++)
           System.out.println("x "+xValue[i]);
       return true;
    }

    private boolean processForTable(String itemTitle){
       if(!query())
          return false;
       return true;
    }

    /**
     * Returns true without doing any work.
     */
    boolean processForExport(String itemTitle){
       return true;
    }

}
