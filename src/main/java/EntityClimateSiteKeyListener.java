import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for climate_site, the last field on tab 2.
 */
class EntityClimateSiteKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityClimateSiteKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Last field on its tab: Enter and Down are ignored. Up prefers people's second field when
	 * displayable, otherwise the first.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_UP) {
			if (editPane.people.textField[1].isDisplayable()) {
				editPane.people.textField[1].requestFocus();
			} else {
				editPane.people.textField[0].requestFocus();
			}
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			// PAGE_UP goes back to tab 1, while PAGE_DOWN wraps round to tab 0.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.gis_yref.textField[0].requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}
}
