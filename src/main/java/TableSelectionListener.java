/*
 * Records on the pane which table row is selected whenever the table's selection changes.
 * RowDoubleClickListener handles loading a row's data.
 */
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  A class to handle user selection on JTable
 */
class TableSelectionListener implements ListSelectionListener {
    private final EditPaneConsumption pane;

    TableSelectionListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    public void valueChanged(ListSelectionEvent e) {
        ListSelectionModel lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
            // -99 marks "no row selected" in selectedRowInTable.
            pane.selectedRowInTable = -99;
        } else {
            // With several rows selected, the lowest index is kept; selecting rows 3 to 5 stores
            // 3.
            int selectedRow = lsm.getMinSelectionIndex();
            pane.selectedRowInTable = selectedRow;
            pane.reference.itemField.hasFocus();
        }
    }
}
