import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntitySortCode1KeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntitySortCode1KeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to type_entity and Up back to add_name. Page Down selects tab 1 and
	 * focuses district.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.type_entity.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.add_name.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		}
	}
}
