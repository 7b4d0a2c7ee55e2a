/*
 * Moves focus from the second cal_val field. Enter or Down go to the first corr_fac field, Up goes
 * back to the first cal_val field, and Page Up selects tab 0 and focuses reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CalValToKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CalValToKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.corr_fac.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.cal_val.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
