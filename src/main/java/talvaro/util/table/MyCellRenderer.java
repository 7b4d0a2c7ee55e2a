/*
 * A list cell renderer that reuses one label for every cell. Each call resets the colours for the
 * selection state, shows the value's string form, picks an icon by text length and returns itself
 * for the list to paint.
 */
package talvaro.util.table;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class MyCellRenderer extends JLabel implements ListCellRenderer
{
    final static ImageIcon longIcon = new ImageIcon("./images/middle.gif");
    final static ImageIcon shortIcon = new ImageIcon("./images/middle.gif");

    public Component getListCellRendererComponent(JList list,
                                                  Object value,
                                                  int index,
                                                  boolean isSelected,
                                                  boolean cellHasFocus)
    {
        // A JLabel is transparent by default, so without this call the selection background would
        // not be painted.
        setOpaque(true);
        setBackground(isSelected ? Color.gray : Color.white);
        setForeground(isSelected ? Color.blue : Color.black);

        // A null value makes toString throw; text longer than seven characters selects longIcon.
        String s = value.toString() ;
        setText(s);
        setIcon((s.length() > 7) ? longIcon : shortIcon);
        return this;
    }
}
