/**
 * Stands in for TableSorter of the Swing tutorial, which no package registry serves, with the
 * members InteractiveTableApplet calls: a TableModel showing another model's rows in the order of
 * the column whose header was clicked last, ascending, or descending with Shift. Nulls come first;
 * cells of one Comparable class compare as such, others by their text.
 */
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel {

    private TableModel model;
    private Integer[] rows;

    /**
     * Unlike the tutorial's TableSorter, this stub never listens to the model, so rows added or
     * removed after construction are not seen.
     */
    public TableSorter(TableModel model) {
        this.model = model;
        rows = new Integer[model.getRowCount()];
        for (int i = 0; i < rows.length; i++)
            rows[i] = i;
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return model.getColumnClass(column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(rows[row], column);
    }

    public void addMouseListenerToHeaderInTable(final JTable table) {
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int view = table.getColumnModel().getColumnIndexAtX(e.getX());
                if (view < 0)
                    return;
                final int column = table.convertColumnIndexToModel(view);
                Comparator<Integer> order = new Comparator<Integer>() {
                    public int compare(Integer a, Integer b) {
                        return compareCells(model.getValueAt(a, column), model.getValueAt(b, column));
                    }
                };
                boolean shift = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0;
                Arrays.sort(rows, shift ? order.reversed() : order);
                fireTableDataChanged();
            }
        });
    }

    static int compareCells(Object a, Object b) {
        if (a == null || b == null)
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        if (a instanceof Comparable && a.getClass() == b.getClass())
            return ((Comparable) a).compareTo(b);
        return a.toString().compareTo(b.toString());
    }
}
