/*
 * Applet that shows a chart built elsewhere. init reads the URL in the "chartSource" parameter,
 * passes it to ObjectReadWrite.read, casts the result to a JFrame, and takes over that frame's
 * content pane; paint installs the pane again before each repaint.
 */
package talvaro.util.chart;

import talvaro.util.ObjectReadWrite;

import java.awt.Container;
import java.awt.Graphics;
import java.net.URL;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class LineChartApplet extends JApplet {
    private JFrame frame;
    
    public void init() {
        // Without this parameter nothing is loaded, frame stays null, and paint only logs that
        // fact.
        String urlName = getParameter("chartSource");
        if (urlName != null) {
            try {
                URL url = new URL(urlName);
                // If the object read is not a JFrame, the cast throws ClassCastException, and the
                // catch below logs it.
                frame = (JFrame) ObjectReadWrite.read(url);
                if (frame != null) {
                    System.out.println(" frame is not null \n url :" + url);
                    
                    Container cont = frame.getContentPane();
                    if (cont != null) {
                        this.setContentPane(cont);
                    }
                    this.repaint();
                } else {
                    System.out.println("LineChartApplet.init(), frame is null");
                }
                
            } catch (Exception e) {
                System.out.println("LineChartApplet" + e.toString());
            }
        }
    }
    
    public void paint(Graphics g) {
        if (frame != null) {
            Container cont = frame.getContentPane();
            if (cont != null) {
                // The frame's content pane is set on every paint, so the applet always shows
                // whatever that pane currently holds.
                this.setContentPane(cont);
            } else {
                System.out.println("LineChartApplet.paint(), container is null");
            }
        } else {
            System.out.println("LineChartApplet.paint(), frame is null");
        }
        super.paint(g);
    }
}
