import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for gis_xref's first field: moving down goes to its second field when that is shown,
 * otherwise to gis_yref.
 */
class EntityGisXrefFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityGisXrefFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    // UP returns to post_code with no tab change, so gis_xref follows the address lines.
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
      // isDisplayable skips the second field when it has not been added to a visible hierarchy.
      if (editPane.gis_xref.textField[1].isDisplayable()) editPane.gis_xref.textField[1].requestFocus(); else
editPane.gis_yref.textField[0].requestFocus(); 
}
    else if (keyCode == KeyEvent.VK_UP)
editPane.post_code.itemField.requestFocus();
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      // Page keys match the district and address-line handlers: PAGE_UP to sort_code_2 on tab 0,
      // PAGE_DOWN to year_built on tab 2.
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.sort_code_2.itemField.requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      editPane.tabbedPane.setSelectedIndex(2);
      editPane.year_built.textField[0].requestFocus();
    }
  }
}
