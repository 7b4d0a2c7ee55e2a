/*
 * Moves focus from the second cost field. Enter or Down wrap to the first date field, Up goes back
 * to the first cost field, and Page Up selects tab 0 at reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CostToKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CostToKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.date.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.cost.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
