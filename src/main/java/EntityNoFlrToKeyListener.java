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

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == 10) || (keyCode == 40))
        editPane.volume.textField[0].requestFocus();
    else if (keyCode == 38)
editPane.no_flr.textField[0].requestFocus();
    else if (keyCode == 33) {
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == 34) {
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
