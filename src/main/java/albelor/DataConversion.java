/*
 * Aggregates recent readings from the monitored table into the indoor_climate and energy tables
 * once a day, at the hour and minute given by setTime. main reads command-line overrides, calls
 * connect(), and starts the polling thread only if the connection succeeds. The connection is
 * stored on the shared sqlCommand, so connect() has to succeed before run() issues any statement.
 * Each statement ends open-ended so that the groupwise clause can be appended, and the results are
 * written to a log file that the constructor opens.
 */
package albelor;

import talvaro.sqlclient.SQLStatement;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Calendar;

/**
 * Waits for the set time of day and then aggregates recent monitored readings
 * into the indoor_climate and energy tables.
 */

public class DataConversion implements Runnable {

  /**
   * Shared statement helper. connect() puts the JDBC connection in its conn field, and run() sends
   * every conversion through it.
   */
  SQLStatement sqlCommand = new SQLStatement();

  String database = "smarthomes";

  /**
   * Format is "HH:MM:SS", but run() reads only characters 0-1 as the hour and 3-4 as the minute,
   * so the seconds are ignored; "16:33:00" gives hour 16, minute 33.
   */
  String setTime = "16:33:00";
  String jdbcDriver = "org.gjt.mm.mysql.Driver";
  String hostOfDBMS = "db-server.example";
  String serverOfDBMS = "mysql";

  String username = "dbuser";
  String password = "PASSWORD_PLACEHOLDER";

  Connection con;

  /**
   * Averages the 'tmp%' and 'hum%' items of m_code 'midam' over the last 25 hours, skipping
   * non-positive values, and writes them tagged 'HHA'.
   */
  String convert_temp_humid = "INSERT DELAYED INTO indoor_climate (ref, ic_code, datetime, ic_item,value)  SELECT m_id, 'HHA', datetime, m_item, AVG(value) from monitored   where m_code='midam' and (m_item like 'tmp%' or m_item like 'hum%') and  datetime > date_sub(current_date, INTERVAL 25 HOUR) and value > 0 ";

  /**
   * Same averaging for a single id and item, but the values are multiplied by 5 before averaging
   * and the rows are stored under item 'tmp'.
   */
  String convert_temp_av = "INSERT DELAYED INTO indoor_climate (ref, ic_code, datetime, ic_item, value) SELECT m_id, 'HHA', datetime, 'tmp', AVG(value*5) from monitored  where  m_id='A061745616' and m_item = 'anlg192' and datetime > date_sub(current_date, INTERVAL 25 HOUR)";

  String convert_av_av = "INSERT DELAYED INTO indoor_climate (ref, ic_code, datetime, ic_item, value) SELECT m_id, 'HHA', datetime, 'av', AVG(value) from monitored  where  m_id='A061745616' and m_item = 'anlg092' and datetime > date_sub(current_date, INTERVAL 25 HOUR)";

  /**
   * Sums the 'cnt%' items of three ids, scales the sums by 0.1, and writes the same figure to both
   * dial_1 and tot.
   */
  String convert_cnt_greek = "INSERT DELAYED INTO energy (ref, meter_id, fuel_type, r_type, to_datetime, dial_1, tot) SELECT m_id,m_item, '1', 'HHA', datetime, SUM(value)*0.1, SUM(value)*0.1 from monitored  where  (m_id='A062462363' or m_id='A062475314' or m_id='A062467209')  and m_item like 'cnt%' and datetime > date_sub(current_date, INTERVAL 25 HOUR)";

  /**
   * Appended to every statement, it groups by item and hour, and also by the hour of datetime plus
   * 30 minutes. That second key splits each hour at the half: 10:10 gives (10,10) and 10:40 gives
   * (10,11).
   */
  String groupwise = " GROUP BY m_item, year( datetime ), month(datetime), dayofmonth(datetime),hour(datetime),hour(date_add(datetime, interval 30 minute)) ";

  File logFile = new File("dataConversion.log");

  /**
   * Opened by createLogFile; FileWriter without append empties the log on each start.
   */
  PrintWriter log;

  public DataConversion() {

    createLogFile();
  }

  public void run() {

    Calendar currentTime = Calendar.getInstance();

    System.out.println(" start " + currentTime.getTime());
    // Echoes the parsed target hour and minute next to the current ones at startup.
    System.out.println("hour" + setTime.substring(0, 2) + " " + currentTime.get(
            Calendar.HOUR_OF_DAY));
    System.out.println("minute" + setTime.substring(3, 5) + " " + currentTime.get(
            Calendar.MINUTE));

    // Polls without sleeping between checks, only yielding, so the loop keeps spinning until the
    // minute matches.
    while (true) {

      currentTime = Calendar.getInstance();

      // The match is on hour and minute only; after converting, the thread sleeps out that minute
      // so the four statements run once per day.
      if (currentTime.get(Calendar.HOUR_OF_DAY) == Integer.parseInt(setTime.
          substring(0, 2)) &&
          currentTime.get(Calendar.MINUTE) == Integer.parseInt(setTime.
                                                               substring(3, 5))) {
        System.out.println(" converting data ..." + currentTime.getTime());
        log.println("Converting started at " + currentTime.getTime());
        log.flush();
        // Only the first and last results of executeSql are logged; the two single-sensor
        // statements are not counted.
        int number_temp_humid = sqlCommand.executeSql(convert_temp_humid + groupwise);
        sqlCommand.executeSql(convert_temp_av + groupwise);
        sqlCommand.executeSql(convert_av_av + groupwise);
        int number_cnt = sqlCommand.executeSql(convert_cnt_greek + groupwise);
        currentTime = Calendar.getInstance();
        log.println("ended at " + currentTime.getTime());
        System.out.println("ended at " + currentTime.getTime());
        log.flush();
        log.println("number of temp humid data : " + number_temp_humid);
        log.flush();
        log.flush();
        log.println("number of cnt : " + number_cnt + "\n");
        log.flush();
        try {
          Thread.sleep(60000);
        }
        catch (InterruptedException e) {
          // An interrupt during the post-conversion sleep ends the thread.
          return;
        }
      }

      Thread.yield();
    }
  }
//-------------------------------------------------------------
/*
   * Connection to database server
   */

  public boolean connect() {

    try {
      // Any failure to load or instantiate the driver class makes connect return false without a
      // message.
      Class.forName(jdbcDriver).newInstance();
    }
    catch (Exception E) {
      return false;
    }

    // Builds "jdbc:<server>://<host>/<database>" from the -s, -h and -d values or their defaults.
    String urlDBServer = "jdbc:" + serverOfDBMS + ":" + "//" +
        hostOfDBMS + "/" + database;

    try {
      sqlCommand.conn = DriverManager.getConnection(urlDBServer, username,
          password);
    }
    catch (SQLException e) {
      e.printStackTrace();
      return false;
    }

    return true;
  } // end of connect

  // create a log file for recording conversion information
  private void createLogFile() {

    try {

      // createNewFile returns false when the file already exists; the FileWriter below opens it
      // either way.
      logFile.createNewFile(); // create log file
      log = new PrintWriter(new FileWriter(logFile));

      Calendar start = Calendar.getInstance();
      log.println("Log file created at " + start.getTime());
      log.flush();

    }
    catch (IOException exc) {
      // On failure the error is only printed and log is left unset.
      System.out.println(exc);
    }
  }

  //-----------------------------------------------

  public static void main(String[] args) {

    DataConversion dc = new DataConversion();

    try {

      // Each flag consumes the next argument through ++i, and unknown arguments are skipped. For
      // example, "-t 08:15:00 -u admin" sets setTime and username.
      for (int i = 0; i < args.length; i++) {
        if (args[i].equalsIgnoreCase("-t")) {
          dc.setTime = args[++i];

          System.out.println("set time " + dc.setTime);
        }
        else if (args[i].equalsIgnoreCase("-h")) {
          dc.hostOfDBMS = args[++i];

        }
        else if (args[i].equalsIgnoreCase("-d")) {
          dc.database = args[++i];

        }
        else if (args[i].equalsIgnoreCase("-u")) {
          dc.username = args[++i];

        }
        else if (args[i].equalsIgnoreCase("-p")) {
          dc.password = args[++i];

        }
        else if (args[i].equalsIgnoreCase("-s")) {
          dc.serverOfDBMS = args[++i];

        }
        else if (args[i].equalsIgnoreCase("-r")) {
          dc.jdbcDriver = args[++i];

        }
      }
    }
    catch (Exception e) {
      // A flag without a value throws past the array end and lands here; the values parsed so far
      // are kept and connecting still goes ahead.
      System.out.println(
          " Input error \nUsage: -h host \n       -d databaseName\n        -m url map ");
    }

    if (dc.connect()) {
      Thread convertor = new Thread(dc, "1.1");
      convertor.start();
    }
    else
      System.out.println("Connection failed!");
  }

}
