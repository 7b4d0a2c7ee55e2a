/*
 * Moves focus from the second corr_fac field. Enter or Down go to the first tot field, Up goes
 * back to the first corr_fac field, and Page Up selects tab 0 and focuses reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CorrFacToKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CorrFacToKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.tot.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.corr_fac.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
