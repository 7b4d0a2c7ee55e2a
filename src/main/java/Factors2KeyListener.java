/*
 * Moves focus from a factors2 text field. Enter or Down go to the factors2 radio button, Up goes
 * to factors2's first text field, and Page Up switches to tab 0 and focuses reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Factors2KeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	Factors2KeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.factors2.itemRadio[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.factors2.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
