/*
 * Draws every list entry with this one reused label: gray with blue text when selected, white with
 * black text otherwise, and an icon.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

class MyCellRenderer extends JLabel implements ListCellRenderer {
    static final ImageIcon longIcon = new ImageIcon("./images/middle.gif");
    static final ImageIcon shortIcon = new ImageIcon("./images/middle.gif");

    public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus) {
        setOpaque(true);
        setBackground(isSelected? Color.gray: Color.white);
        setForeground(isSelected? Color.blue: Color.black);
        String text = value.toString();
        setText(text);
        // Texts longer than seven characters take longIcon, so "January" gets shortIcon; both
        // icons load the same file.
        setIcon((text.length() > 7) ? longIcon : shortIcon);
        return this;
    }
}
