/*
 * Moves focus on tab 1 of the EditPaneConsumption form. Enter or Down goes to dial_1's first field
 * when it is displayable, and otherwise to its second field. Up goes to the first date field, and
 * Page Up returns to tab 0 at reference.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Dial1KeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Dial1KeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            // The first dial_1 field may be absent from the window, in which case the second field
            // is the next stop.
            if(pane.dial_1.textField[0].isDisplayable())
                pane.dial_1.textField[0].requestFocus();
            else
                pane.dial_1.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.date.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
