import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler: Enter or Down moves to add_lin2, Up to district, PageUp to tab 0, PageDown to tab
 * 2.
 */
class EntityAddLin1KeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityAddLin1KeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN))
        editPane.add_lin2.itemField.requestFocus();
    else if (keyCode == KeyEvent.VK_UP)
        editPane.district.itemField.requestFocus();
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      // The tab is selected before focusing so the target field is visible when it asks for focus.
      editPane.tabbedPane.setSelectedIndex(0);
      // sort_code_2 is the tab-0 target from every field on this tab.
      editPane.sort_code_2.itemField.requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      // PAGE_DOWN likewise selects tab 2 before year_built's first field asks for focus.
      editPane.tabbedPane.setSelectedIndex(2);
      editPane.year_built.textField[0].requestFocus();
    }
  }
}
