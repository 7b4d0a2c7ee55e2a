/*
 * Moves focus from the first cal_val field. Enter or Down go to the second cal_val field, or to
 * the first corr_fac field when that second field is not displayable. Up goes to the factors2
 * radio, and Page Up returns to reference on tab 0.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CalValFromKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CalValFromKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			// isDisplayable is false when textField[1] is not attached to a displayed container,
			// and then focus skips ahead to corr_fac.
			if(editPane.cal_val.textField[1].isDisplayable()==true){
				editPane.cal_val.textField[1].requestFocus();
			}else{
				editPane.corr_fac.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_UP){
			editPane.factors2.itemRadio[0].requestFocus();
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
