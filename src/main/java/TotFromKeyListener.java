/*
 * Moves focus from the first tot field. Enter or Down go to tot's second field, or to cost's first
 * field when that second field is not displayable. Up goes to corr_fac's second field, or else its
 * first. Page Up returns to reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TotFromKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	TotFromKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			if(editPane.tot.textField[1].isDisplayable()==true){
				editPane.tot.textField[1].requestFocus();
			}else{
				editPane.cost.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_UP){
			// The displayability test keeps Up from landing on a corr_fac second field that is not
			// in a displayed container.
			if(editPane.corr_fac.textField[1].isDisplayable()==true){
				editPane.corr_fac.textField[1].requestFocus();
			}else{
				editPane.corr_fac.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
