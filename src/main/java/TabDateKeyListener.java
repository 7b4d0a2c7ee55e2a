/*
 * Moves focus between the tabs of the EditPaneConsumption form. Enter or Down goes to the second
 * date field. Up and Page Up both switch back to tab 0 and focus tar_id, so Up from here leaves
 * the tab.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TabDateKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    TabDateKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.date.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            // The tab must be selected before requestFocus, since tar_id is on tab 0 and cannot
            // take focus while hidden.
            pane.tabbedPane.setSelectedIndex(0);
            pane.tar_id.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.tar_id.itemField.requestFocus();
        }
    }
}
