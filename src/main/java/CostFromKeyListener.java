/*
 * Moves focus from the first cost field. Enter or Down go to cost's second field, or to the first
 * date field if that second field is not displayable. Up goes to tot's second field, or else its
 * first. Page Up returns to reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CostFromKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	CostFromKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			if(editPane.cost.textField[1].isDisplayable()==true){
				editPane.cost.textField[1].requestFocus();
			}else{
				// Down from the last field on this tab wraps to date.textField[0], the field that
				// Page Down targets when it opens tab 1.
				editPane.date.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_UP){
			if(editPane.tot.textField[1].isDisplayable()==true){
				editPane.tot.textField[1].requestFocus();
			}else{
				editPane.tot.textField[0].requestFocus();
			}
		}else if (key == KeyEvent.VK_PAGE_UP) {
			editPane.tabbedPane.setSelectedIndex(0);
			editPane.reference.itemField.requestFocus();
		}
	}

}
