/*
 * Moves focus from the first corr_fac field and passes over second fields that are not
 * displayable. Enter or Down go to corr_fac's second field, or else to tot's first field. Up goes
 * to cal_val's second field, or else to its first. Page Up returns to reference on tab 0.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CorrFacFromKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CorrFacFromKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			if(editPane.corr_fac.textField[1].isDisplayable()==true){
				editPane.corr_fac.textField[1].requestFocus();
			}else{
				editPane.tot.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_UP){
			// This check mirrors the Down check in CalValFromKeyListener, so both directions skip
			// a hidden second cal_val field.
			if(editPane.cal_val.textField[1].isDisplayable()==true){
				editPane.cal_val.textField[1].requestFocus();
			}else{
				editPane.cal_val.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
