import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler: Enter or Down leaves tab 1 for year_built on tab 2; Up returns to gis_yref.
 */
class EntityGisYrefToKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityGisYrefToKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  /**
   * Enter, Down and PageDown all do the same thing here: select tab 2, then focus year_built's
   * first field. Any other key is ignored.
   */
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
editPane.tabbedPane.setSelectedIndex(2);
      editPane.year_built.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_UP) editPane.gis_yref.textField[0].requestFocus(); else
    if (keyCode == KeyEvent.VK_PAGE_UP) { editPane.tabbedPane.setSelectedIndex(0); editPane.sort_code_2.itemField.requestFocus(); }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) { editPane.tabbedPane.setSelectedIndex(2); editPane.year_built.textField[0].requestFocus(); }
  }
}
