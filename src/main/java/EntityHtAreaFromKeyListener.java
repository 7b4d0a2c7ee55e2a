import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener for ht_area's first field. PageUp always goes back to gis_yref on tab 1, and PageDown
 * wraps to reference on tab 0.
 */
class EntityHtAreaFromKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityHtAreaFromKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down prefers ht_area's second field, falling back to people. Up prefers ht_vol's
	 * second field, falling back to its first.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			// A second field that is not displayable is skipped so focus never lands on a hidden
			// component.
			if (editPane.ht_area.textField[1].isDisplayable()) {
				editPane.ht_area.textField[1].requestFocus();
			} else {
				editPane.people.textField[0].requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_UP) {
			if (editPane.ht_vol.textField[1].isDisplayable()) {
				editPane.ht_vol.textField[1].requestFocus();
			} else {
				editPane.ht_vol.textField[0].requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			// The tab is switched first, so gis_yref is showing when it requests focus.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
