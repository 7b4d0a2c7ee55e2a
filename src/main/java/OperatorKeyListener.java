/*
 * Moves focus on tab 0 of the EditPaneConsumption form. Enter or Down goes to the operator field,
 * and Page Down opens tab 1 at the first date field. Up goes to the second cert field when it is
 * displayable, and to the first otherwise.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class OperatorKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    OperatorKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            pane.operator.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            // Choosing by isDisplayable keeps Up working whether or not the second cert field was
            // added to the window.
            if(pane.cert.textField[1].isDisplayable())
                pane.cert.textField[1].requestFocus();
            else
                pane.cert.textField[0].requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
