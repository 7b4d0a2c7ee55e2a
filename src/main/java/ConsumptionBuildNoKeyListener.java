/*
 * Moves focus from build_no. Enter or Down go to fueltype and Up goes back to reference. Page Down
 * selects tab 1 and focuses its first date field, the same jump the other tab-0 fields make.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConsumptionBuildNoKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	ConsumptionBuildNoKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.fueltype.itemField.requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.reference.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
