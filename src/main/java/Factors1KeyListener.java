/*
 * Moves focus on tab 1 of the EditPaneConsumption form. Enter or Down goes to the factors1 radio
 * button, and Up goes to factors1's first field. Page Up returns to tab 0 at the reference field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Like the other listeners here, it keeps only a reference to the pane it steers.
 */
class Factors1KeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Factors1KeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.factors1.itemRadio[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.factors1.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
