/*
 * Moves focus on tab 1 of the EditPaneConsumption form. Enter or Down goes to dial_1's second
 * field, and Up goes to the second date field. Page Up switches back to tab 0 and focuses the
 * reference field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Dial1DateKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial1DateKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.dial_1.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.date.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            // The tab switch comes before requestFocus because a field on a hidden tab cannot take
            // focus.
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
