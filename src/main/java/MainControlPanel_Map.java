/**
 * User window of a database: the map, a button for each analysis window, Help and Close.
 */
public class MainControlPanel_Map extends MainControlPanel {

    public MainControlPanel_Map(java.sql.Connection con, String database) {
        super(con, database);
        setTitle("Talvaro : " + database);
    }

    public void setup() {
        // Only the Map button has its own help page, urlMap; addHelpAndClose adds the general Help
        // and Close last.
        MessageManager.help(addButton("Map"), urlMap);
        addButton("Energy profile");
        // "Degree days" opens the editor in the admin window
        addButton("Degree days").setActionCommand("Degree days profile");
        addButton("Emission gas");
        addButton("Classification");
        addButton("Regression");
        addHelpAndClose();
    }
}
