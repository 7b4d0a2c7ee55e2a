import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tracks the table's selected row, using the lowest index of a multi-row selection.
 */
class EntityTableSelectionListener implements ListSelectionListener {
	private final EditPaneEntity editPane;

	EntityTableSelectionListener(EditPaneEntity editPane) {
		this.editPane = editPane;
	}

	/**
	 * Every selection event overwrites selectedRowInTable, so the field always holds the latest
	 * state.
	 */
	public void valueChanged(ListSelectionEvent e) {
		ListSelectionModel lsm = (ListSelectionModel) e.getSource();
		// -99 marks no selection; readers must check for it before using the value as a row index.
		if (lsm.isSelectionEmpty())
			editPane.selectedRowInTable = -99;
		else {
			// For example, selecting rows 3 to 5 stores 3.
			int selectedRow = lsm.getMinSelectionIndex();
			editPane.selectedRowInTable = selectedRow;
		}
	}
}
