import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * A date picked with day, month and year combos (years minYear to maxYear) behind a label.
 */
public class DatePane extends JPanel {
    public JComboBox dayCombo = new JComboBox(), monthCombo = new JComboBox(), yearCombo = new JComboBox();

    public DatePane(String label, String iconFile, int minYear, int maxYear) {
        // Every month offers days 01 to 31, so a date such as 31 February can be picked and is
        // returned as is.
        for (int day = 1; day <= 31; day++)
            dayCombo.addItem((day < 10 ? "0" : "") + day);
        for (int month = 1; month <= 12; month++)
            monthCombo.addItem((month < 10 ? "0" : "") + month);
        // If minYear exceeds maxYear the year combo stays empty and getDateString starts with
        // "null".
        for (int year = minYear; year <= maxYear; year++)
            yearCombo.addItem(String.valueOf(year));
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(new JLabel(label, new ImageIcon(iconFile), SwingConstants.LEFT));
        add(dayCombo);
        add(monthCombo);
        add(yearCombo);
    }

    /** The picked date as YYYY-MM-DD. */
    public String getDateString() {
        return yearCombo.getSelectedItem() + "-" + monthCombo.getSelectedItem() + "-" + dayCombo.getSelectedItem();
    }
}
