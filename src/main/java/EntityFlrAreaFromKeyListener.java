import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for flr_area's first field: down prefers its second field, else ht_vol; up prefers
 * volume's second field.
 */
class EntityFlrAreaFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityFlrAreaFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
      // The second flr_area field comes next only when displayable; otherwise focus moves on to
      // ht_vol's first field.
      if (editPane.flr_area.textField[1].isDisplayable()) editPane.flr_area.textField[1].requestFocus(); else
editPane.ht_vol.textField[0].requestFocus();
    }
    else
    if (keyCode == KeyEvent.VK_UP) {
      // UP goes to volume, preferring its second field, so the chain runs volume, flr_area,
      // ht_vol.
      if (editPane.volume.textField[1].isDisplayable()) editPane.volume.textField[1].requestFocus(); else
editPane.volume.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      // PAGE_DOWN wraps round to tab 0, selecting the tab before focusing reference.
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
