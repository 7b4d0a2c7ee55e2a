import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for volume's first field: down prefers its second field, else flr_area; up prefers
 * no_flr's second field.
 */
class EntityVolumeFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityVolumeFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
// Down moves to flr_area's first field when volume's second field is not displayable.
if (editPane.volume.textField[1].isDisplayable()) editPane.volume.textField[1].requestFocus(); else
editPane.flr_area.textField[0].requestFocus();
    }
    else
    if (keyCode == KeyEvent.VK_UP) {
      if (editPane.no_flr.textField[1].isDisplayable()) editPane.no_flr.textField[1].requestFocus(); else
editPane.no_flr.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      // Tab 1 is selected before gis_yref requests focus, so the field is showing.
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
