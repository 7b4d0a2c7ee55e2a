/*
 * Steers focus on the EditPaneConsumption form. Enter or Down goes to tar_id, and Page Down opens
 * tab 1 at its first date field. Up goes back to one of two avail fields, depending on which one
 * exists on screen.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AvailTarKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    AvailTarKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.tar_id.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            // The second avail field is only targeted while it is displayable, which means it is
            // part of a live window; otherwise focus falls back to the first avail field.
            if(pane.avail.textField[1].isDisplayable())
                pane.avail.textField[1].requestFocus();
            else
                pane.avail.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
