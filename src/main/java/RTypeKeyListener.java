/*
 * Moves focus on tab 0 of the EditPaneConsumption form. Enter, Down and Page Down all switch to
 * tab 1 and focus its first date field. Up requests focus for the r_type field itself.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RTypeKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    RTypeKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            // Selecting tab 1 first makes the date field showing, so it can accept focus.
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.r_type.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
