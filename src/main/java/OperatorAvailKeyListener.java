/*
 * Moves focus on tab 0 of the EditPaneConsumption form. Enter or Down goes to the second avail
 * field, or to r_type when that field is not displayable. Up returns to the operator field, and
 * Page Down opens tab 1 at its first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OperatorAvailKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    OperatorAvailKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            // The second avail field is optional in the window; when absent, navigation skips
            // ahead to r_type.
            if(pane.avail.textField[1].isDisplayable())
                pane.avail.textField[1].requestFocus();
            else
                pane.r_type.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.operator.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
