import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Example of the controls and dialogs, run from the project root: ConfigureDialog saves a URL and
 * driver into config/server.cfg and reads them back, a FileNameDialog chooser picks a file, and
 * SensitizeImage names the database of the area under the mouse.
 */
public class ControlsExample {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Controls example");

    ConfigureDialog configure = new ConfigureDialog(frame);
    configure.pack();
    configure.setVisible(true);
    // readFile reads config/server.cfg relative to the working directory, so the example must run
    // from the project root.
    configure.readFile();
    JOptionPane.showMessageDialog(frame, "Read back from config/server.cfg:\n"
        + configure.getUrl() + "\n" + configure.getDriver());

    FileNameDialog.getInputFileName("Select", new File("."), frame);

    SensitizeImage map = new SensitizeImage("Select DataBase", new ImageIcon("images/example-map.gif").getImage());
    map.nameOfArea = new String[] {"highland", "smarthomes"};
    // xp and yp hold each area's polygon corners at the same index as nameOfArea: two rectangles,
    // 10..200 and 220..410 across, both 10..190 down.
    map.xp = new int[][] {{10, 200, 200, 10}, {220, 410, 410, 220}};
    map.yp = new int[][] {{10, 10, 190, 190}, {10, 10, 190, 190}};
    map.setupPolygons();
    map.setup();
    // frame is never shown, so hiding the map window is what ends the program.
    map.f.addComponentListener(new ComponentAdapter() {
      public void componentHidden(ComponentEvent e) { System.exit(0); }
    });
  }
}
