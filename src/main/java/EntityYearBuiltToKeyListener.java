import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler: Enter or Down moves to exposure, Up to year_built; PageUp to tab 1, PageDown wraps
 * to tab 0.
 */
class EntityYearBuiltToKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityYearBuiltToKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  /**
   * Only the page keys switch tabs. Enter, Down and Up stay on the current tab and go to first
   * fields without a displayability check.
   */
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN))
        editPane.exposure.textField[0].requestFocus();
    else if (keyCode == KeyEvent.VK_UP)
editPane.year_built.textField[0].requestFocus();
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
