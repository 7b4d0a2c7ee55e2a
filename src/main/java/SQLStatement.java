import java.awt.Component;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Runs the SQL of the edit panes and the profile managers on their connection. A query fills data
 * ([row][column]: DATE cells as "YYYY-MM-DD" Strings, FLOAT as Float, INT as Integer, SUM as
 * Double) and NUMBER_ROWS; go() also shows the rows in table and their count in messageLabel.
 * Errors are shown in a dialog over the parent.
 */
public class SQLStatement {
    Connection conn;
    Component parent;
    public String sqlStatement;
    public Object[][] data;
    public int NUMBER_ROWS;
    public JTable table = new JTable();
    public JLabel messageLabel = new JLabel();
    String[] columnNames = new String[0];
    int notEditableColumns;

    public SQLStatement(Connection conn, Component parent) {
        this.conn = conn;
        this.parent = parent;
    }

    public SQLStatement(Connection conn, Component parent, String sql) {
        this(conn, parent);
        sqlStatement = sql;
    }

    public void setSqlStatement(String sql) {
        sqlStatement = sql;
    }

    /** Runs a select into data; false if it finds no row, or fails (NUMBER_ROWS is then -1). */
    public boolean executeSql(String sql) {
        Statement statement = null;
        try {
            statement = conn.createStatement();
            ResultSet rs = statement.executeQuery(sql);
            ResultSetMetaData meta = rs.getMetaData();
            columnNames = new String[meta.getColumnCount()];
            for (int i = 0; i < columnNames.length; i++)
                columnNames[i] = meta.getColumnLabel(i + 1);
            Vector rows = new Vector();
            while (rs.next()) {
                Object[] row = new Object[columnNames.length];
                for (int i = 0; i < row.length; i++) {
                    int type = meta.getColumnType(i + 1);
                    if (type == Types.DATE || type == Types.TIME || type == Types.TIMESTAMP)
                        row[i] = rs.getString(i + 1);
                    else if (type == Types.DECIMAL || type == Types.NUMERIC)
                        row[i] = rs.getObject(i + 1) == null ? null : Double.valueOf(rs.getDouble(i + 1));
                    else
                        row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
            data = (Object[][]) rows.toArray(new Object[rows.size()][]);
            // A select with no rows still replaces data with an empty array.
            NUMBER_ROWS = data.length;
            return NUMBER_ROWS > 0;
        } catch (SQLException e) {
            // data is left as it was and still holds the previous result.
            NUMBER_ROWS = -1;
            MessageManager.error(parent, "SQLException: " + e.getMessage());
            return false;
        } finally {
            // Closing the statement also closes its ResultSet.
            close(statement);
        }
    }

    /** A scrollable ResultSet of the select, null if it fails. */
    public ResultSet executeSqlRs(String sql) {
        try {
            // The set is scroll insensitive so callers can use first(). The statement is not
            // closed here, as that would close the ResultSet.
            return conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY)
                .executeQuery(sql);
        } catch (SQLException e) {
            MessageManager.error(parent, "SQLException: " + e.getMessage());
            return null;
        }
    }

    /** Runs an insert, replace, update or delete (the verb); the rows it changed, -1 if it fails. */
    public int updateSql(String verb, String sql) {
        Statement statement = null;
        try {
            statement = conn.createStatement();
            // 0 is a success that changed no row; only a failure gives -1.
            return statement.executeUpdate(sql);
        } catch (SQLException e) {
            MessageManager.error(parent, verb + " failed: " + e.getMessage());
            return -1;
        } finally {
            close(statement);
        }
    }

    static void close(Statement statement) {
        try {
            if (statement != null)
                statement.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /** Runs sqlStatement and shows its rows in table; false if there is none. */
    public boolean go() {
        boolean found = executeSql(sqlStatement);
        messageLabel.setText(NUMBER_ROWS < 0 ? "Error in " + sqlStatement : NUMBER_ROWS + " rows found");
        // Rebuilds table with the editable limit set before, so go() keeps it.
        setNotEditableColumns(notEditableColumns);
        return found;
    }

    /** Shows data in table; the columns from index n on cannot be edited there. */
    public void setNotEditableColumns(final int n) {
        notEditableColumns = n;
        // Before any query data is null, and the table is empty.
        final Object[][] rows = data == null ? new Object[0][] : data;
        // The model holds these arrays, so a later query shows only once setNotEditableColumns
        // runs again.
        final String[] names = columnNames;
        table.setModel(new AbstractTableModel() {
            public int getRowCount() { return rows.length; }
            public int getColumnCount() { return names.length; }
            public String getColumnName(int column) { return names[column]; }
            public Object getValueAt(int row, int column) { return rows[row][column]; }
            // n = 0 makes every column read-only.
            public boolean isCellEditable(int row, int column) { return column < n; }
            // Unless data was null, rows is data itself, so edits in the table change data too.
            public void setValueAt(Object value, int row, int column) { rows[row][column] = value; }
        });
    }
}
