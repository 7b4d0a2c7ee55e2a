import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for build_no on tab 0 of the entity pane.
 */
class EntityBuildNoKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityBuildNoKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to add_name and Up back to reference. There is no Page Up because tab 0
	 * is the first tab.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.add_name.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.reference.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			// PAGE_DOWN selects tab 1 before district asks for focus.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		}
	}
}
