/*
 * Moves focus from the MNumber field. Enter or Down go to cert's first text field and Up goes back
 * to meter_id. Page Down selects tab 1 and focuses the first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MNumberKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	MNumberKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.cert.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.meter_id.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
