import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for gis_yref's first field: down goes to its second field if shown, else to
 * year_built on tab 2; up prefers gis_xref's second field.
 */
class EntityGisYrefFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityGisYrefFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  /**
   * Other keys do nothing. PageUp and PageDown skip the displayability checks and always land on
   * the first field of the target tab.
   */
  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
      // The last field on tab 1 wraps forward to tab 2, so the tab must be switched first.
      if (editPane.gis_yref.textField[1].isDisplayable()) editPane.gis_yref.textField[1].requestFocus(); else
 {
        editPane.tabbedPane.setSelectedIndex(2);
        editPane.year_built.textField[0].requestFocus(); }
    }
    else if (keyCode == KeyEvent.VK_UP) {
      // Up mirrors Down: gis_xref's second field is used only while displayable, otherwise its
      // first field, so focus is never requested on a component that is not displayable.
      if (editPane.gis_xref.textField[1].isDisplayable()) editPane.gis_xref.textField[1].requestFocus(); else
        editPane.gis_xref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.sort_code_2.itemField.requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      editPane.tabbedPane.setSelectedIndex(2);
      editPane.year_built.textField[0].requestFocus();
    }
  }
}
