import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntityDistrictKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityDistrictKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * First field of tab 1: Up and Page Up both return to tab 0's sort_code_2. Page Down advances
	 * to tab 2's year_built.
	 */
	public void keyPressed(KeyEvent e) {
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			// Forward stays on tab 1 with the first address line.
			editPane.add_lin1.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			// UP crosses to the previous tab, so it selects tab 0 before focusing, just as PAGE_UP
			// does.
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.sort_code_2.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.sort_code_2.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(2);
			editPane.year_built.textField[0].requestFocus();
		}
	}
}
