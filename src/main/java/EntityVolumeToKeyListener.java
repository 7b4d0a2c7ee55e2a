import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler: Enter or Down moves to flr_area, Up to volume; PageUp to tab 1, PageDown wraps to
 * tab 0.
 */
class EntityVolumeToKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityVolumeToKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  /**
   * Every target is a first field, used without a displayability check. Other keys are ignored.
   */
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN))
        editPane.flr_area.textField[0].requestFocus();
    else if (keyCode == KeyEvent.VK_UP)
editPane.volume.textField[0].requestFocus();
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
