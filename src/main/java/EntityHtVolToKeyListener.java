import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * All targets are first fields, used without a displayability check. Other keys are ignored.
 */
class EntityHtVolToKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityHtVolToKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to the first ht_area field and Up to the first ht_vol field. Page Up and
	 * Page Down switch tabs as in sibling listeners.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.ht_area.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.ht_vol.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
