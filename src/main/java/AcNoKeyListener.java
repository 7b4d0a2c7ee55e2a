/*
 * Moves keyboard focus onward from ac_no in the shared EditPaneConsumption. Enter or Down go to
 * meter_id, Up goes back to fueltype, and Page Down opens tab 1 at its first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AcNoKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	AcNoKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.meter_id.itemField.requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.fueltype.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			// The tab is switched before the focus request, so that date.textField[0] is on the
			// visible tab when focus moves.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
