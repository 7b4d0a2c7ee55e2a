import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Date;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import talvaro.util.chart.LineChartJ;

class InteractiveTableAppletTest {

    @Test
    void headerClickSortsTheServedTable() throws Exception {
        MyTableModel model = new MyTableModel();
        model.setTableModel(new Object[][] {{"Gas", 120.0}, {"Oil", null}, {"Power", 20.0}, {"Coal", 80.0}},
                new String[] {"Fuel", "kWh"});
        // Port 0 takes any free port; the real one is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/table.ser", exchange -> {
            // A length of 0 means a chunked body that ends when the stream is closed.
            exchange.sendResponseHeaders(200, 0);
            try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
                out.writeObject(model);
            }
        });
        server.start();
        try {
            AppletViewer stub = new AppletViewer();
            stub.parameters.setProperty("tableSource", "http://127.0.0.1:" + server.getAddress().getPort() + "/table.ser");
            InteractiveTableApplet applet = new InteractiveTableApplet();
            applet.setStub(stub);
            applet.init();
            JTable table = (JTable) ((JScrollPane) applet.getContentPane().getComponent(0)).getViewport().getView();

            clickHeader(table, 1, 0);
            // Ascending by kWh with the null first: null, 20, 80, 120.
            assertArrayEquals(new Object[] {"Oil", "Power", "Coal", "Gas"}, column(table));
            clickHeader(table, 0, InputEvent.SHIFT_DOWN_MASK);
            // Shift reverses the order: fuel names descending.
            assertArrayEquals(new Object[] {"Power", "Oil", "Gas", "Coal"}, column(table));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void objectsWrittenToAFileOrUrlAreReadBackAndOtherClassesRefused() throws Exception {
        MyTableModel model = new MyTableModel();
        model.setTableModel(new Object[][] {{"H25 Gas", 120.0}}, new String[] {"Fuel", "kWh"});
        File file = File.createTempFile("H25", ".ser");
        // Both writers replace the file and need no fresh one.
        file.deleteOnExit();
        // Both replace a file that exists.
        assertTrue(ObjectReadWrite.write(file, model));
        assertEquals("H25 Gas", ((MyTableModel) ObjectReadWrite.read(file)).getValueAt(0, 0));
        assertTrue(talvaro.util.ObjectReadWrite.write(file, new Date(25)));
        assertEquals(new Date(25), talvaro.util.ObjectReadWrite.read(file));

        // The server keeps each POST's body and answers each GET with the last one.
        byte[][] stored = {new byte[0]};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/frame.ser", exchange -> {
            if (exchange.getRequestMethod().equals("POST")) stored[0] = exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, 0);
            if (exchange.getRequestMethod().equals("GET")) exchange.getResponseBody().write(stored[0]);
            // Closing ends the exchange even when no body was written, as for a POST.
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/frame.ser");
            AppletViewer stub = new AppletViewer();
            stub.parameters.setProperty("chartSource", url.toString());
            JFrame frame = new JFrame();
            frame.setContentPane(new LineChartJ(new String[] {"Jan", "Feb"}, new String[] {"120", "80"}, "H25"));
            // The write sends the frame to the server, and the applet's init reads it back from
            // chartSource.
            assertTrue(ObjectReadWrite.write(url, frame));
            LineChartApplet applet = new LineChartApplet();
            applet.setStub(stub);
            applet.init();
            assertTrue(applet.getContentPane() instanceof LineChartJ);
            assertTrue(talvaro.util.ObjectReadWrite.write(url, frame));
            talvaro.util.chart.LineChartApplet chart = new talvaro.util.chart.LineChartApplet();
            chart.setStub(stub);
            chart.init();
            assertTrue(chart.getContentPane() instanceof LineChartJ);

            // A class that no applet reads is refused.
            assertTrue(ObjectReadWrite.write(url, new Date(25)));
            // Both readers refuse a Date, though the server returns it.
            assertNull(ObjectReadWrite.read(url));
            assertNull(talvaro.util.ObjectReadWrite.read(url));
        } finally {
            server.stop(0);
        }
    }

    static void clickHeader(JTable table, int column, int modifiers) throws Exception {
        // 5 pixels inside the column's header, so the click lands on that column.
        int x = table.getTableHeader().getHeaderRect(column).x + 5;
        TestSupport.onEdt(() -> table.getTableHeader().dispatchEvent(new MouseEvent(table.getTableHeader(),
                MouseEvent.MOUSE_CLICKED, 0, modifiers, x, 5, 1, false)));
    }

    static Object[] column(JTable table) {
        Object[] values = new Object[table.getRowCount()];
        for (int row = 0; row < values.length; row++)
            values[row] = table.getValueAt(row, 0);
        return values;
    }
}
