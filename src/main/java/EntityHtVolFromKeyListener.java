import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Page keys ignore which field is current: PageUp always selects tab 1 at gis_yref, and PageDown
 * selects tab 0 at reference.
 */
class EntityHtVolFromKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityHtVolFromKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down goes to ht_vol's second field, or to ht_area if that field is not displayable.
	 * Up likewise prefers flr_area's second field.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			// isDisplayable is false while the second field is not in a displayed hierarchy, so
			// focus skips to the next row.
			if (editPane.ht_vol.textField[1].isDisplayable()) {
				editPane.ht_vol.textField[1].requestFocus();
			} else {
				editPane.ht_area.textField[0].requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_UP) {
			// Up never lands on a hidden field: the second flr_area field is used only while
			// displayable, otherwise the first.
			if (editPane.flr_area.textField[1].isDisplayable()) {
				editPane.flr_area.textField[1].requestFocus();
			} else {
				editPane.flr_area.textField[0].requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
