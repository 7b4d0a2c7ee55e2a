/*
 * Moves focus from the second tot field. Enter or Down go to the first cost field, Up goes back to
 * the first tot field, and Page Up selects tab 0 and focuses reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TotToKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	TotToKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.cost.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.tot.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
