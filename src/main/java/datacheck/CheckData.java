/*
 * Watches sensor readings for a list of E-boxes and mails status changes. run() first loads every
 * sensor row with checkflag 1 from the sensor-list database into parallel arrays indexed by
 * sensor. It then loops until interrupted: each pass fetches the newest reading of every sensor
 * from the monitoring database and classifies it as missing, in range, debug or abnormal. On a
 * change of class it writes a row through insertLog and appends a line to errorMsg. Lines are
 * mailed per E-box, which relies on the rows being ordered by m_id.
 */
package datacheck;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

public class CheckData implements Runnable{
  /**
   * Report text for the E-box being checked; it grows across that E-box's sensors and is reset to
   * empty after each mail and at the start of each pass.
   */
  private String errorMsg;
  private String errorTitle;
  SendMail smail = new SendMail();

  public void run() {
    try {
      Class.forName("org.gjt.mm.mysql.Driver").newInstance();
      String url = System.getProperty("sensorlist.url", "jdbc:mysql:");               // a JDBC url
      String user = System.getProperty("sensorlist.user", "useruseruser");                            // a user name
      String password = System.getProperty("sensorlist.password", "passwdpasswd");                             // a password
      String url2 = System.getProperty("smarthomes.url", "jdbc:mysql://dbhost.example/smarthomes");               // a JDBC url
      String user2 = System.getProperty("smarthomes.user", "dbuser");                            // a user name
      String password2 = System.getProperty("smarthomes.password", "PASSWORD");

		// Parallel arrays: slot i of each holds one sensor row from the query below, with room for
		// 300 rows.
		String[] toAddr = new String[300];
		String[] EboxID = new String[300];
		String[] sensorID = new String[300];
		int monitoritv = 60000; // msec
		int[] checkitv = new int[300];
		int[] maxdata = new int[300];
		int[] mindata = new int[300];
		int n_sensor = 0;
		// Keeps each sensor's last reported state, so a log row and a mail line are produced only
		// on a change, not on every pass.
		int[] w_flag = new int[300];  // 0:no problem, 1:abnomal value, 2:no data
		// Time of the newest in-range reading; it stays at this zero placeholder until a sensor is
		// first seen in range, so early reports say since 0000-00-00 00:00:00.
		String[] lasttime = new String[300];

      // conn reads the sensor list and takes the log rows; conn2 holds the monitored readings.
      Connection conn = DriverManager.getConnection(url, user, password);
      Statement stmt = conn.createStatement();

      Connection conn2 = DriverManager.getConnection(url2, user2, password2);
      Statement stmt2 = conn2.createStatement();

	// Ordering by m_id keeps each E-box's sensors in adjacent slots, which the mail grouping in
	// the loop depends on.
	String sqlq = "Select t1.m_id,t1.m_item,t1.max_data,t1.min_data,t2.checkitv,t2.email from sensorlist as t1, admin as t2 where t1.m_id = t2.m_id and t2.checkflag = 1 order by m_id,m_item";
	System.out.println("Get E-box and sensor IDs from DB\n"+sqlq);
      ResultSet rs = stmt.executeQuery(sqlq);
	while(rs.next()){
		EboxID[n_sensor] = rs.getString(1);
		sensorID[n_sensor] = rs.getString(2);
		maxdata[n_sensor] = rs.getInt(3);
		mindata[n_sensor] = rs.getInt(4);
		checkitv[n_sensor] = rs.getInt(5);
		toAddr[n_sensor] = rs.getString(6);
		System.out.println(EboxID[n_sensor]+","+sensorID[n_sensor]+","+maxdata[n_sensor]+","+mindata[n_sensor]+","+checkitv[n_sensor]+","+toAddr[n_sensor]);
		lasttime[n_sensor] = "0000-00-00 00:00:00";
		w_flag[n_sensor] = 0;
		n_sensor++;
	}

	String curtime,systime;	
	String tmpEboxID;
	ResultSet rs2;

	// Parameterised statements for the per-sensor checks and the log entries
	PreparedStatement checkStmt = conn2.prepareStatement("Select value,datetime,m_code from monitored where m_id = ? and m_item = ? and datetime > Now() - interval ? minute order by datetime");
	PreparedStatement logStmt = conn.prepareStatement("Insert into log values(?,?,?,?,?)");

	while(true){
		try{
			try{
			// Get the Date and Time from DBserver
			sqlq = "Select Now()";
			// Taken from the database server so log times line up with the monitored datetimes;
			// the local time below is only printed.
			rs2 = stmt2.executeQuery(sqlq);
			rs2.last();
			curtime = rs2.getObject(1).toString();

			// Now Date and Time from local PC
			Calendar cal = Calendar.getInstance();
			systime = cal.getTime().toString();

			errorMsg = ""; 
			System.out.println("\nStart checking at :(systime)"+systime+":(dbtime)"+curtime+"\n");
			// tmpEboxID follows the E-box of the previous slot. When slot i starts a new E-box,
			// lines gathered so far go to toAddr[i-1], the address of the previous E-box's last
			// sensor. Example: with slots A/1, A/2, B/1 and a fault on A/2, A's text is sent to
			// toAddr[1] when i reaches 2.
			tmpEboxID = EboxID[0];
			for(int i=0;i<n_sensor;i++){
				if(!tmpEboxID.equals(EboxID[i]) && errorMsg.length()>0){
					errorTitle = "[SmartHomes Error Report]@"+tmpEboxID;
					System.out.println("Sending e-mail to "+toAddr[i-1]+"\n"+errorTitle+"\n"+errorMsg);
					smail.send(errorTitle,errorMsg,toAddr[i-1]);
					errorMsg = "";
				}
				tmpEboxID = EboxID[i];
				checkStmt.setString(1, EboxID[i]);
				checkStmt.setString(2, sensorID[i]);
				// checkitv is in minutes: a value of 10 only looks at readings newer than ten
				// minutes before the server's Now().
				checkStmt.setInt(3, checkitv[i]);
				rs2 = checkStmt.executeQuery();
				// Rows come in datetime order, so last() lands on the newest reading, and it is
				// false when the window held no rows. Otherwise the value counts as in range only
				// when strictly between min_data and max_data: with max 40 and min 0, a value of
				// 40 is not.
				if(!rs2.last()){
					// no data
					if(w_flag[i] != 2){
						w_flag[i] = 2;
						insertLog(logStmt, EboxID[i], sensorID[i], "error", lasttime[i], curtime);
						errorMsg = errorMsg+EboxID[i]+","+sensorID[i]+" NG since "+lasttime[i]+"\n";
					}
					System.out.println(EboxID[i]+","+sensorID[i]+" NG since "+lasttime[i]);
				}else if(rs2.getFloat(1) < maxdata[i] && rs2.getFloat(1) > mindata[i]){
					// in the range
					rs2.last();
					// lasttime only advances on in-range readings, so later NG and abnormal lines
					// report the last good time.
					lasttime[i] = rs2.getString(2);
					// Leaving state 1 or 2 logs recover; at startup all flags are 0, so a first
					// good reading logs nothing.
					if(w_flag[i] != 0){
						w_flag[i] = 0;
						insertLog(logStmt, EboxID[i], sensorID[i], "recover", lasttime[i], curtime);
						errorMsg = errorMsg+EboxID[i]+","+sensorID[i]+" recover at "+lasttime[i]+"\n";
					}
					System.out.println(EboxID[i]+","+sensorID[i]+" "+rs2.getFloat(1)+" OK");
				}else if(rs2.getString(3).equals("debug")){
					// It's a debugging data
					System.out.println(EboxID[i]+","+sensorID[i]+",value "+rs2.getFloat(1)+" is for debug "+lasttime[i]);
				}else{
					// abnormal value
					if(w_flag[i] != 1){
						// Out-of-range readings whose m_code is debug never reach here; they are
						// only printed and leave the flag, log and mail unchanged.
						w_flag[i] = 1;
						insertLog(logStmt, EboxID[i], sensorID[i], "outrange", lasttime[i], curtime);
						errorMsg = errorMsg+EboxID[i]+","+sensorID[i]+",value "+rs2.getFloat(1)+" is abnormal since "+lasttime[i]+"\n";
					}
					System.out.println(EboxID[i]+","+sensorID[i]+",value "+rs2.getFloat(1)+" is abnormal since "+lasttime[i]);
				}
				rs2.close();
				rs2 = null;
			}

			// Mails what the last E-box gathered to the address in the last sensor slot; earlier
			// E-boxes were mailed inside the loop.
			if(errorMsg.length() > 0){
				errorTitle = "[SmartHomes Error Report]@"+tmpEboxID;
				System.out.println("Sending e-mail to "+toAddr[n_sensor-1]+"\n"+errorTitle+"\n"+errorMsg);
				smail.send(errorTitle,errorMsg,toAddr[n_sensor-1]);
				errorMsg = "";
			}
			System.out.println("End checking");
			}catch(SQLException ex){
				// A failed check is printed, and the next one runs after the sleep below
				ex.printStackTrace();
			}

			// Only an interrupt during this sleep ends the loop.
			Thread.sleep(monitoritv);
		}catch(InterruptedException ex){
			// Leaving the loop lets both connections be closed below.
			break;
		} // try loop

	} // infinite loop

      conn.close();
      conn2.close();

    } catch ( ClassNotFoundException ex ) {
      ex.printStackTrace();
    } catch ( SQLException ex ) {
      ex.printStackTrace();
    } catch ( Exception ex ) {
      ex.printStackTrace();
      // Any other failure, such as a driver that cannot be instantiated, ends the whole JVM,
      // window included.
      System.exit( 1 );
    }
  }

  /** Writes one status change of a sensor into the log table */
  private void insertLog(PreparedStatement logStmt, String eboxId, String sensor, String status, String since, String now) throws SQLException {
	// Values bind by position, so the log table's five columns are filled in the order E-box,
	// sensor, status, since time, server time.
	logStmt.setString(1, eboxId);
	logStmt.setString(2, sensor);
	logStmt.setString(3, status);
	logStmt.setString(4, since);
	logStmt.setString(5, now);
	logStmt.executeUpdate();
  }

}
