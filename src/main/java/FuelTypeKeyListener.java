/*
 * Moves focus from fueltype. Enter or Down go to ac_no and Up goes back to build_no. Page Down
 * selects tab 1 and focuses its first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class FuelTypeKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	FuelTypeKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.ac_no.itemField.requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.build_no.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
