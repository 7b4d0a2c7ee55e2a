import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MeterIdKeyListener extends KeyAdapter {

	private final EditPaneConsumption editPane;
	
	MeterIdKeyListener(EditPaneConsumption panel){
		editPane = panel;
	}
	
	/**
	 * ENTER or DOWN goes to m_number, UP back to ac_no; PAGE_DOWN leaves tab 0 for the date field.
	 */
	public void keyPressed(KeyEvent e) {
		int key = e.getKeyCode();
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_DOWN){
			editPane.m_number.itemField.requestFocus();
		}else if (key == KeyEvent.VK_UP){
			editPane.ac_no.itemField.requestFocus();
		}else if (key == KeyEvent.VK_PAGE_DOWN) {
			// The tab is switched before the focus request, since a field on a tab that is not
			// showing cannot take focus.
			editPane.tabbedPane.setSelectedIndex(1);
			editPane.date.textField[0].requestFocus();
		}
	}

}
