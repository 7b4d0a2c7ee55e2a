/*
 * Moves focus on tab 0 of the EditPaneConsumption form. Enter or Down goes to the first avail
 * field, and Up returns to the supplier field. Page Down opens tab 1 at its first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Stateless apart from the pane reference; each key only moves focus.
 */
class SupplierAvailKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    SupplierAvailKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.avail.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.supplier.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
