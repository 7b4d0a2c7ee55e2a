import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener for people's first field. The page keys behave the same as in the other listeners:
 * PageUp selects tab 1 at gis_yref, PageDown tab 0 at reference.
 */
class EntityPeopleFromKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityPeopleFromKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down prefers people's second field, falling back to climate_site. Up prefers
	 * ht_area's second field, falling back to its first.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			// When the second field is not displayable, focus skips straight to the next row.
			if (editPane.people.textField[1].isDisplayable()) {
				editPane.people.textField[1].requestFocus();
			} else {
				editPane.climate_site.itemField.requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_UP) {
			// Up falls back to ht_area's first field when its second is not displayable.
			if (editPane.ht_area.textField[1].isDisplayable()) {
				editPane.ht_area.textField[1].requestFocus();
			} else {
				editPane.ht_area.textField[0].requestFocus();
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
