/*
 * Lets Page Up and Page Down switch between the two tabs of EditPaneConsumption. Page Up focuses
 * reference on tab 0, Page Down focuses the first date field on tab 1, and other keys are ignored.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConsumptionPaneKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	ConsumptionPaneKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
