import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class InteractiveTableAppletTest {

    @Test
    void headerClickSortsTheServedTable() throws Exception {
        MyTableModel model = new MyTableModel();
        model.setTableModel(new Object[][] {{"Gas", 120.0}, {"Oil", null}, {"Power", 20.0}, {"Coal", 80.0}},
                new String[] {"Fuel", "kWh"});
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/table.ser", exchange -> {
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
            assertArrayEquals(new Object[] {"Oil", "Power", "Coal", "Gas"}, column(table));
            clickHeader(table, 0, InputEvent.SHIFT_DOWN_MASK);
            assertArrayEquals(new Object[] {"Power", "Oil", "Gas", "Coal"}, column(table));
        } finally {
            server.stop(0);
        }
    }

    static void clickHeader(JTable table, int column, int modifiers) throws Exception {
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
