import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler: Enter or Down moves to volume, Up to no_flr; PageUp to tab 1, PageDown wraps to tab
 * 0.
 */
class EntityNoFlrToKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityNoFlrToKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  /**
   * Targets are first fields only, with no displayability check. Keys without a branch leave focus
   * unchanged.
   */
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN))
        editPane.volume.textField[0].requestFocus();
    else if (keyCode == KeyEvent.VK_UP)
editPane.no_flr.textField[0].requestFocus();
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
