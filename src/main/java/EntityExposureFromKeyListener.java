import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for exposure's first field: each direction prefers a neighbour's displayed second
 * field, falling back to a first field.
 */
class EntityExposureFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityExposureFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
// exposure's second field comes next only when displayable; otherwise focus moves on to no_flr's
// first field.
if (editPane.exposure.textField[1].isDisplayable()) editPane.exposure.textField[1].requestFocus(); else
editPane.no_flr.textField[0].requestFocus();
    }
    else
    if (keyCode == KeyEvent.VK_UP) {
      // UP goes to year_built, preferring its second field, so the chain runs year_built,
      // exposure, no_flr.
      if (editPane.year_built.textField[1].isDisplayable()) editPane.year_built.textField[1].requestFocus(); else
editPane.year_built.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      // PAGE_DOWN wraps from tab 2 round to tab 0's reference.
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
