import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EntityReferenceKeyListener extends KeyAdapter {
	private final EditPaneEntity editPane;

	EntityReferenceKeyListener(EditPaneEntity editpane) {
		this.editPane = editpane;
	}

	/**
	 * First field of tab 0: with nothing above it, Up is ignored and Enter or Down moves to
	 * build_no. Page Down goes to tab 1's district.
	 */
	public void keyPressed(KeyEvent e) {
		// Up and PageUp have no branch, so pressing them here leaves focus where it is.
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
			editPane.build_no.itemField.requestFocus();
		} else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.district.itemField.requestFocus();
		}
	}
}
