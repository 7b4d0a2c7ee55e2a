/*
 * Builds a window for choosing a degree-day series and a month range, then draws the monthly
 * values from the deg_days table as a bar chart. setup() queries the year span and the list of
 * series names to fill the combos, lays out the panes on a grid, and registers this object as
 * listener on the four buttons. Draw runs processForBarChart: makeTimeColumn() supplies the month
 * columns, query4DegreeDays() reads rows in date order and places each row in its month, and the
 * results become labels and values for createBarChart. The dd_code/dd_name arrays and timeColumn
 * are state shared between these steps.
 */
import java.awt.Color;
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

public class DegreeDaysProfileManager extends ProfileManager
                                      implements ActionListener{
    String[] resultTypeCheck = {"Global", "Individual"};
    OneRowPane dd_codePane;
    /**
     * Display names for the series combo; index i matches dd_code[i] because both are filled from
     * the same result row.
     */
    String[] dd_name;
    String[] dd_code;
    String dd_codeLabel = new String("Name of degree days");
    String dd_codeIconFile = new String("images/middle.gif");
    JComboBox dd_codeCombo = new JComboBox();
    /**
     * Month columns for the current chart, rebuilt on each draw; its length fixes how many values
     * query4DegreeDays returns.
     */
    Calendar[] timeColumn;

    public DegreeDaysProfileManager(Connection c, String db, String us){
       setTitle("Profile Manager : Degree Days : "+db);
       conn = c;
       database = db;
       urlScope = us;
       // SQLStatement is created after conn is assigned so that it gets this connection.
       sqlCommand = new SQLStatement(conn, this);
    }

    public DegreeDaysProfileManager(Connection c, String db, String us, JDesktopPane dtp){
       setTitle("Degree Days Profile");
       conn = c;
       database = db;
       urlScope = us;
       sqlCommand = new SQLStatement(conn, this);
       desktopPane = dtp;
    }

    /**
     * The combo builders run first because the panes wrap the combo objects those methods create;
     * dd_codeCombo's initial empty box is replaced before being wrapped.
     */
    public boolean setup() {
       makeYearDuration();
       makeDD_codeCombo();
       dd_codePane = new OneRowPane(dd_codeLabel, dd_codeIconFile, dd_codeCombo);
       toPane = new OneRowPane(toLabel, toIconFile, toMonthCombo, toYearCombo);
       fromPane = new OneRowPane(fromLabel, fromIconFile, fromMonthCombo, fromYearCombo);
       contentPane = getContentPane();
       gbLayout = new GridBagLayout();
       contentPane.setLayout(gbLayout);
       gbConstraints = new GridBagConstraints();
       int i = 0;
       gbConstraints.weightx = 1000;
       gbConstraints.weighty = 80;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       // Grid rows: 0 holds the series pane over six columns, 1 splits from/to three columns each,
       // 2 holds the four buttons (2+1+1+2 columns), 3 holds the message area; i advances only
       // after a row's last component.
       addComponent(dd_codePane, gbLayout, gbConstraints, i++, 0, 6, 1);
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
       gbConstraints.fill = GridBagConstraints.HORIZONTAL;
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
       // The message area alone gets weighty 1000 and fills BOTH, so extra vertical space goes to
       // it.
       gbConstraints.weighty = 1000;
       gbConstraints.fill = GridBagConstraints.BOTH;
       addComponent(message, gbLayout, gbConstraints, i, 0, 6, 1);
       drawButton.addActionListener(this);
       tableButton.addActionListener(this);
       exportButton.addActionListener(this);
       helpButton.addActionListener(this);
       message.setBorder(BorderFactory.createTitledBorder("Message"));
       // Moves the end of the range to the last item of each of toPane's first two combos, so "to"
       // starts at the end of each list.
       toPane.combo[1].setSelectedIndex(toPane.combo[1].getItemCount()-1);
       toPane.combo[0].setSelectedIndex(toPane.combo[0].getItemCount()-1);        
       return true;
    }


    public void actionPerformed(ActionEvent e){
       // The selected series name is read before dispatch and used as the chart title.
       String itemTitle = new String((String)dd_codePane.itemCombo.getSelectedItem()); 
       if(e.getActionCommand().equals(drawButtonName)){
          processForBarChart(itemTitle);
       }else if(e.getActionCommand().equals(tableButtonName)){
          message.setText("Not available  ");
       }else if(e.getActionCommand().equals(exportButtonName)){
          message.setText("Not available for Line chart!  ");
       }else if(e.getActionCommand().equals(helpButtonName)){
          createHelp(helpButton, urlHelp);
       }
    }


    /**
     * Fills parallel code/name arrays from code_list rows tagged dd_code, sorted by name, then
     * wraps the names in a new combo. Returns false only when the query itself yields no result
     * set; an empty result gives zero-length arrays and an empty combo, and on SQLException the
     * rows already read are kept and the combo is still built.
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
         boolean hasRow = rs.first();
         while(hasRow){
           tempCode.add(rs.getString("code"));
           tempName.add(rs.getString("name"));
           hasRow = rs.next();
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
     * Offers every year from the earliest to the latest to_date year in deg_days in both year
     * combos; for example min 2001 and max 2004 give difyear 3 and the four entries "2001" to
     * "2004". A SQLException is reported and the zero defaults are then used.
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
       }

       int difyear = maxYear - minYear;
       String[] yearSet = new String[difyear +1];
       for(int i = 0; i <= difyear; i++){
         yearSet[i] = new String(""+(minYear+i));
       }
       fromYearCombo = new JComboBox(yearSet);
       toYearCombo = new JComboBox(yearSet);
       return true;
    }

    /**
     * The duration text is joined after "and", so it must be a SQL condition; the selected index
     * looks up dd_code because the combo was built from dd_name in the same order.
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
     * Returns one value per month column, or null when the query fails or returns no rows. Columns
     * are only scanned forward, which relies on the order by to_date; a column is matched when its
     * start is equal to or before the row date and one month later is after it. Example with
     * columns Jan to Apr and rows dated Feb 15 and Apr 1: Jan is zeroed, Feb gets the first value,
     * Mar is zeroed, Apr gets the second, giving [0, v1, 0, v2]. Once i reaches the end, later
     * rows are not placed; values are read with getInt, so fractions are dropped.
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

    /**
     * timeColumn must be rebuilt before query4DegreeDays, which sizes its array from it.
     */
    private boolean processForBarChart(String itemTitle){
       makeDurationForMonthlyProfile();
       timeColumn = makeTimeColumn();
       double[] xValue = query4DegreeDays();
       if(xValue == null)
          return false;
       String[] label = new String[xValue.length];
       String[] value = new String[xValue.length];
       for(int i = 0; i < xValue.length; i++){
             String year = ""+timeColumn[i].get(Calendar.YEAR);
             // Calendar months start at 0, hence +1; March 2004 becomes "3/04".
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

    /**
     * Returns the inherited query() outcome unchanged.
     */
    private boolean processForTable(String itemTitle){
       if(!query())
          return false;
       return true;
    }

    boolean processForExport(String itemTitle){
       return true;
    }

}
