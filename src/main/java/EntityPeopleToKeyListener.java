import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter or Down leaves the people row for climate_site's itemField. There is no displayability
 * check because every target is a single or first field.
 */
class EntityPeopleToKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityPeopleToKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to climate_site and Up to the first people field. Page Up selects tab 1
	 * and Page Down selects tab 0.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.climate_site.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.people.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
