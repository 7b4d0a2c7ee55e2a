/*
 * Handles keys on the factors1 radio button. Enter flips its selection instead of moving on, so it
 * acts as a toggle. Down goes to dial_2's first field, or its second if the first is not
 * displayable. Up goes to factors1's second field, and Page Up returns to tab 0.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Factors1RadioKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    Factors1RadioKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // Unlike the other listeners, Enter does not advance here; it inverts isSelected, and only
        // Down leaves the radio.
        if(keyCode == KeyEvent.VK_ENTER) {
            if(pane.factors1.itemRadio[0].isSelected())
                pane.factors1.itemRadio[0].setSelected(false);
            else
                pane.factors1.itemRadio[0].setSelected(true);
            // Focus is requested again so the button keeps it after the toggle.
            pane.factors1.itemRadio[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_DOWN) {
            if(pane.dial_2.textField[0].isDisplayable())
                pane.dial_2.textField[0].requestFocus();
            else
                pane.dial_2.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.factors1.textField[1].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_UP) {
            pane.tabbedPane.setSelectedIndex(0);
            pane.reference.itemField.requestFocus();
        }
    }
}
