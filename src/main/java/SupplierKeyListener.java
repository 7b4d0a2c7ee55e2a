/*
 * Moves focus on tab 0 of the EditPaneConsumption form. Enter or Down goes to the supplier field,
 * and Up goes to m_number. Page Down switches to tab 1 and focuses its first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keeps only the pane it steers; there is no input checking here.
 */
class SupplierKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    SupplierKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.supplier.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.m_number.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
