import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter, Down and Up each go to a first field, so no displayability check is needed here. Keys
 * without a branch are ignored.
 */
class EntityHtAreaToKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityHtAreaToKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to the first people field and Up to the first ht_area field. Page keys
	 * switch tabs as in sibling listeners.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.people.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.ht_area.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
