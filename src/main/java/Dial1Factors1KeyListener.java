/*
 * Moves focus on tab 1 of the EditPaneConsumption form. Enter or Down goes to factors1's second
 * field, and Up returns to dial_1's second field. Page Up goes back to tab 0 at the reference
 * field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Holds no state of its own; every key only redirects focus on the shared pane.
 */
class Dial1Factors1KeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial1Factors1KeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.factors1.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.dial_1.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
