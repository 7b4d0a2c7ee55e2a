import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for flr_area's second field; no direction checks isDisplayable.
 */
class EntityFlrAreaToKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityFlrAreaToKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to the first ht_vol field. Up returns to flr_area's first field. Page Up
	 * jumps to tab 1's gis_yref and Page Down to tab 0's reference.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.ht_vol.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.flr_area.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			// Page keys select their tab before focusing, matching the other tab-2 handlers.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
