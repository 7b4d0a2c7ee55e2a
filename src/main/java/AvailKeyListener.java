/*
 * Moves keyboard focus around the EditPaneConsumption form it is given. Enter or Down goes to the
 * r_type field, and Up goes to the first avail field. Page Down switches to tab 1 and focuses its
 * first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AvailKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    AvailKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.r_type.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.avail.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            // The tab is selected first so that the date field is showing; a component that is not
            // showing cannot take focus.
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
