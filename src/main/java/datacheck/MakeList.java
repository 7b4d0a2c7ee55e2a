/*
 * Builds the sensor list used by CheckData from recent traffic. It collects every E-box ID with
 * readings in the monitoring database during the last two days. For each one it selects the
 * distinct item names over the same window and inserts each (m_id, m_item) pair into sensorlist on
 * the second connection. Only these two columns are written; the other sensorlist columns take
 * whatever the table supplies.
 */
package datacheck;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class MakeList implements Runnable{

  public void run() {
    try {
      // Load the MySQL JDBC driver
      Class.forName("org.gjt.mm.mysql.Driver").newInstance();

      String url = System.getProperty("smarthomes.url", "jdbc:mysql://dbhost.example/smarthomes");
      String user = System.getProperty("smarthomes.user", "dbuser");
      String password = System.getProperty("smarthomes.password", "PASSWORD");
	// Room for 300 E-box IDs, filled in the order the grouped query returns them.
	String[] EboxID = new String[300];

      // Connection to the monitoring database
      Connection conn = DriverManager.getConnection(url, user, password);
      Statement stmt = conn.createStatement();

      // Connection to the database receiving the sensor list
      Connection conn2 = DriverManager.getConnection(System.getProperty("sensorlist.url", "jdbc:mysql://203.0.113.10/test"),
          System.getProperty("sensorlist.user", "manager"), System.getProperty("sensorlist.password", ""));

	String sqlq;
	int n_ebox = 0;

	// Grouping by m_id yields one row per E-box that sent data in the last two days.
	sqlq = "Select m_id from monitored where datetime > Now() - interval 2 day group by m_id";
	System.out.println("Get E-boxIDs from DB:\n"+sqlq);
      ResultSet rs = stmt.executeQuery(sqlq);
	System.out.println("Getting E-boxIDs from DB completed");
	while(rs.next()){
		EboxID[n_ebox] = rs.getString(1);
		System.out.println(EboxID[n_ebox]);
		n_ebox++;
	}
	
	System.out.println("There are "+n_ebox+" E-boxes");

	// Within one m_id, grouping by m_item gives one row per distinct item, so each pair is
	// inserted once per run; a second run inserts the pairs again.
	PreparedStatement itemStmt = conn.prepareStatement("Select m_id,m_item from monitored where m_id = ? AND datetime > Now() - interval 2 day group by m_item");
	PreparedStatement insertStmt = conn2.prepareStatement("INSERT INTO sensorlist(m_id,m_item) values(?,?)");

	for(int i=0;i<n_ebox;i++){
		// Built only for the printout, with the bound ID shown in brackets; the query itself runs
		// through itemStmt.
		sqlq = "Select m_id,m_item from monitored where m_id = ? AND datetime > Now() - interval 2 day group by m_item ["+EboxID[i]+"]";
	System.out.println(sqlq);
		itemStmt.setString(1, EboxID[i]);
      	rs = itemStmt.executeQuery();
		while(rs.next()){
			sqlq = "INSERT INTO sensorlist(m_id,m_item) values(?,?)";
			System.out.println(sqlq);
			insertStmt.setString(1, rs.getString(1));
			insertStmt.setString(2, rs.getString(2));
			// If sensorlist rejects a pair, the SQLException caught below ends the whole run at
			// that row, with earlier pairs already written.
			insertStmt.executeUpdate();
			System.out.println(rs.getString(1)+","+rs.getString(2));
		}
	}

      conn.close();
    } catch ( ClassNotFoundException ex ) {
      ex.printStackTrace();
    } catch ( SQLException ex ) {
      ex.printStackTrace();
    } catch ( Exception ex ) {
      ex.printStackTrace();
      System.exit( 1 );
    }
  }

}
