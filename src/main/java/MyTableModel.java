import javax.swing.table.AbstractTableModel;

/**
 * The rows of a result under their column names, for the analysis windows' tables and graphs and
 * for InteractiveTableApplet, which reads one serialized over http. Cells may be null.
 */
public class MyTableModel extends AbstractTableModel {

    Object[][] data = new Object[0][];
    String[] columnNames = new String[0];

    /**
     * The arrays are kept, not copied. Every row needs at least columnNames.length cells.
     */
    public void setTableModel(Object[][] data, String[] columnNames) {
        this.data = data;
        this.columnNames = columnNames;
        // This is a structure change, so a JTable rebuilds its columns for the new names and
        // count.
        fireTableStructureChanged();
    }

    public int getRowCount() {
        return data.length;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public Object getValueAt(int row, int column) {
        return data[row][column];
    }

    /**
     * The class of the column's first non-null cell, so numbers show and sort as numbers; Object
     * if the column has no value.
     */
    public Class getColumnClass(int column) {
        // An empty model gives Object for every column.
        for (int i = 0; i < data.length; i++) {
            if (data[i][column] != null)
                return data[i][column].getClass();
        }
        return Object.class;
    }
}
