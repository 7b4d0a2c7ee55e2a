/*
 * Handles keys on the factors2 radio button. Enter toggles its selection and keeps focus on it,
 * Down moves on to the first cal_val field, Up goes to factors2's second text field, and Page Up
 * returns to reference on tab 0.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Factors2RadioKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	Factors2RadioKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER){
			// Enter flips the selection by hand instead of moving on, so Down is the only key that
			// leaves the radio forward.
			if(editPane.factors2.itemRadio[0].isSelected()){
				editPane.factors2.itemRadio[0].setSelected(false);
			}else{
				editPane.factors2.itemRadio[0].setSelected(true);
			}
			// Focus is requested again after the toggle, so the radio stays the focus owner.
			editPane.factors2.itemRadio[0].requestFocus();
		}else if (key == KeyEvent.VK_DOWN){
			editPane.cal_val.textField[0].requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.factors2.textField[1].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP){
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
