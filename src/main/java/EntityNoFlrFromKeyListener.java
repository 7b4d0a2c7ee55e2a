import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for no_flr's first field: down prefers its own second field, up prefers exposure's
 * second field when shown.
 */
class EntityNoFlrFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityNoFlrFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
// If no_flr's second field is not displayable, Down skips to volume's first field, which is the
// next row.
if (editPane.no_flr.textField[1].isDisplayable()) editPane.no_flr.textField[1].requestFocus(); else
editPane.volume.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_UP) {
      if (editPane.exposure.textField[1].isDisplayable()) editPane.exposure.textField[1].requestFocus(); else
editPane.exposure.textField[0].requestFocus();
}
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      // Tab 1 is selected before gis_yref asks for focus, so the field is showing.
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
