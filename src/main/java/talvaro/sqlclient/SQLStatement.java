package talvaro.sqlclient;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs SQL update statements on the connection set in conn.
 */
public class SQLStatement {

  public Connection conn;

  /** Returns the number of rows the statement changed, or -1 after printing the error. */
  public int executeSql(String sql) {
    try {
      // conn must be set first; a null conn fails here with a NullPointerException, which the
      // catch below does not take.
      Statement stmt = conn.createStatement();
      int n = stmt.executeUpdate(sql);
      stmt.close();
      return n;
    }
    catch (SQLException e) {
      e.printStackTrace();
      // A row count is never -1, so callers can tell a failure from zero rows changed.
      return -1;
    }
  }
}
