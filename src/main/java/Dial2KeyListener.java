/*
 * Moves focus on tab 1 of the EditPaneConsumption form. Enter or Down goes to dial_2's second
 * field, or to factors2's second field when the dial_2 field is not displayable. Up goes to the
 * factors1 radio, and Page Up returns to tab 0.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Dial2KeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial2KeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            // When dial_2's second field is not in the window, focus skips past dial_2 to the
            // factors2 field.
            if(pane.dial_2.textField[1].isDisplayable())
                pane.dial_2.textField[1].requestFocus();
            else
                pane.factors2.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.factors1.itemRadio[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
