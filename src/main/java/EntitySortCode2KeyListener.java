import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntitySortCode2KeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntitySortCode2KeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * Last field on tab 0: Enter or Down behaves like Page Down and crosses to tab 1's district.
	 * Up returns to type_entity.
	 */
	public void keyPressed(KeyEvent e) {
		// Enter, Down and PageDown all end at district on tab 1. Only Up stays on this tab.
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			// The tab is selected before requesting focus, since a field on a hidden tab is not
			// shown.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_UP) {
			editPane.type_entity.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		}
	}
}
