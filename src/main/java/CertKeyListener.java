/*
 * Moves focus on the EditPaneConsumption form. Enter or Down goes to the second cert field when
 * that is shown and to supplier when it is not. Up returns to m_number, and Page Down jumps to tab
 * 1's first date field.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CertKeyListener extends KeyAdapter {
    private final EditPaneConsumption pane;

    CertKeyListener(EditPaneConsumption pane) {
        this.pane = pane;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_DOWN) {
            // isDisplayable is false when this cert field is not in a live window, so the form can
            // run without it and focus skips straight to supplier.
            if(pane.cert.textField[1].isDisplayable())
                pane.cert.textField[1].requestFocus();
            else
                pane.supplier.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_UP) {
            pane.m_number.itemField.requestFocus();
        } else if(keyCode == KeyEvent.VK_PAGE_DOWN) {
            pane.tabbedPane.setSelectedIndex(1);
            pane.date.textField[0].requestFocus();
        }
    }
}
