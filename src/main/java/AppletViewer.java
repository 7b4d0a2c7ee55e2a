import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.JFrame;

import talvaro.util.chart.LineChartJ;

/**
 * Does a browser's part for the applets, as Java 17 has no applet viewer:
 * java AppletViewer <applet class> [name=value ...] shows the applet in a window with the given
 * parameters and the working directory as its document base.
 * java AppletViewer -write writes frame.ser (a JFrame holding a line chart) and table.ser (a
 * MyTableModel) into the working directory for LineChartApplet and InteractiveTableApplet.
 */
public class AppletViewer implements AppletStub {

    Properties parameters = new Properties();

    public static void main(String[] args) throws Exception {
        // args[0] is required: with no arguments this throws ArrayIndexOutOfBoundsException before
        // anything is shown.
        if (args[0].equals("-write")) {
            JFrame frame = new JFrame();
            frame.setContentPane(new LineChartJ(new String[] {"Jan", "Feb", "Mar", "Apr"},
                    new String[] {"120", "80", "200", "150"}, "kWh 2004"));
            MyTableModel table = new MyTableModel();
            table.setTableModel(new Object[][] {{"Gas", 120.0, 2004}, {"Oil", null, 2003},
                    {"Power", 200.0, 2005}, {"Coal", 80.0, null}}, new String[] {"Fuel", "kWh", "Year"});
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream("frame.ser"));
            out.writeObject(frame);
            out.close();
            out = new ObjectOutputStream(new FileOutputStream("table.ser"));
            out.writeObject(table);
            out.close();
            return;
        }
        AppletViewer stub = new AppletViewer();
        // Each parameter must contain '=', or substring(0, -1) throws
        // StringIndexOutOfBoundsException; the value keeps everything after the first '=', so
        // a=b=c gives name a, value b=c.
        for (int i = 1; i < args.length; i++)
            stub.parameters.setProperty(args[i].substring(0, args[i].indexOf('=')),
                    args[i].substring(args[i].indexOf('=') + 1));
        // The class needs an accessible no-argument constructor and must extend Applet, or the
        // cast throws ClassCastException.
        Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        // The stub is set before init so getParameter and getDocumentBase already work inside
        // init.
        applet.setStub(stub);
        JFrame window = new JFrame(args[0]);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.add(applet);
        window.setSize(640, 480);
        applet.init();
        applet.start();
        window.setVisible(true);
    }

    public String getParameter(String name) {
        return parameters.getProperty(name);
    }

    public URL getDocumentBase() {
        try {
            // An existing directory converts to a file URL ending in '/', so relative names
            // resolve inside it.
            return new File(System.getProperty("user.dir")).toURI().toURL();
        } catch (MalformedURLException e) {
            return null;
        }
    }

    public URL getCodeBase() {
        return getDocumentBase();
    }

    public boolean isActive() {
        return true;
    }

    public AppletContext getAppletContext() {
        return null;
    }

    /**
     * Resize requests are ignored; the window keeps the 640x480 set in main.
     */
    public void appletResize(int width, int height) {
    }
}
