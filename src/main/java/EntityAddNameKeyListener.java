import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for add_name on tab 0 of the entity pane.
 */
class EntityAddNameKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityAddNameKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Enter or Down moves to sort_code_1 and Up back to build_no. Page Down selects tab 1 and
	 * focuses district.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.sort_code_1.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.build_no.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			// Tab 1 is selected before district asks for focus, so the field is showing.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		}
	}
}
