/*
 * Moves focus from reference: Enter or Down go to build_no, and Page Down jumps to tab 1's first
 * date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ConsumptionReferenceKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	ConsumptionReferenceKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		// Up has no branch here, because reference is the field that other listeners treat as the
		// start of tab 0.
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.build_no.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
