import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Key handler for year_built's first field: down prefers its second field; up and PageUp go back
 * to gis_yref on tab 1.
 */
class EntityYearBuiltFromKeyListener extends KeyAdapter
{
  private final EditPaneEntity editPane;

  EntityYearBuiltFromKeyListener(EditPaneEntity editPane)
  {
    this.editPane = editPane;
  }

  public void keyPressed(KeyEvent e)
  {
    int keyCode = e.getKeyCode();
    if ((keyCode == KeyEvent.VK_ENTER) || (keyCode == KeyEvent.VK_DOWN)) {
      // When year_built's second field is not displayable, Down moves straight to exposure's first
      // field.
      if (editPane.year_built.textField[1].isDisplayable()) editPane.year_built.textField[1].requestFocus(); else
editPane.exposure.textField[0].requestFocus(); 
}
    else if (keyCode == KeyEvent.VK_UP) {
      // Up leaves this tab, so it selects tab 1 before focusing, exactly as PageUp does.
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_UP) {
      editPane.tabbedPane.setSelectedIndex(1);
      editPane.gis_yref.textField[0].requestFocus();
    }
    else if (keyCode == KeyEvent.VK_PAGE_DOWN) {
      // PageDown from tab 2 wraps around to reference on tab 0.
      editPane.tabbedPane.setSelectedIndex(0);
      editPane.reference.itemField.requestFocus();
    }
  }
}
