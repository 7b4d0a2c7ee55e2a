package talvaro.util.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AppletStub;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

class ChartTest {
    @TempDir
    Path dir;

    File dataFile(String... lines) throws Exception {
        File file = dir.resolve("chart.txt").toFile();
        // Chart file: the title, the point count, then one "label,value" line per point, ending in
        // a newline.
        Files.write(file.toPath(), String.join("\n", lines).concat("\n").getBytes());
        return file;
    }

    /** Starts a ChartServer on a free port and loads a chart from it over loopback. */
    static AllChart fromServer(AllChart chart, String command, String maxwait) throws Exception {
        int port;
        // Port 0 picks a free port, which is closed again so ChartServer can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ChartServer.main(new String[] {Integer.toString(port), command, maxwait});
        // Retries for up to 5 s (50 × 100 ms) while the server starts.
        for (int i = 0; i < 50 && !chart.initChart("127.0.0.1:" + port, 1); i++)
            Thread.sleep(100);
        return chart;
    }

    @Test
    void serverAnswersWithTheCommandsOutputOrTheTimeoutReply() throws Exception {
        // The server runs cat on the file, so the chart gets the file's lines.
        AllChart chart = fromServer(new VBarChart(), "cat " + dataFile("Energy", "3", "Gas,120", "Oil,80", "Power,200.5"), "5000");
        assertEquals("Energy", chart.m_ChartTitle);
        assertEquals(3, chart.m_NumofPoints);
        assertEquals("Power", chart.m_XLabels[2]);
        // Values are kept as float.
        assertEquals(200.5F, chart.m_YValues[2]);

        // A pie takes the empty chart of the timeout reply too.
        chart = fromServer(new PieChart(), "sleep 10", "1000");
        assertEquals("Chart Creation Error: Timeout.", chart.m_ChartTitle);
        assertEquals(0, chart.m_NumofPoints);
    }

    BufferedImage draw(AllChart chart, String... points) throws Exception {
        assertTrue(chart.initChart(dataFile(points).toURI().toString(), 0));
        // The same size as the image, so the chart fills it.
        chart.setSize(400, 300);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        // White background, so only the chart's fills match the colours searched for.
        g.fillRect(0, 0, 400, 300);
        chart.drawChart(g);
        return image;
    }

    /** Count, top row, bottom row, left column and right column of the pixels in the given colour. */
    static int[] pixels(BufferedImage image, Color color) {
        // Minima start at MAX_VALUE and maxima at -1, and they stay that way when no pixel
        // matches.
        int[] found = {0, Integer.MAX_VALUE, -1, Integer.MAX_VALUE, -1};
        for (int y = 0; y < image.getHeight(); y++)
            for (int x = 0; x < image.getWidth(); x++)
                if (image.getRGB(x, y) == color.getRGB()) {
                    found[0]++;
                    found[1] = Math.min(found[1], y);
                    found[2] = Math.max(found[2], y);
                    found[3] = Math.min(found[3], x);
                    found[4] = Math.max(found[4], x);
                }
        return found;
    }

    void assertBarsFollowTheValues(BufferedImage image) {
        // Fills follow the point order: red, yellow, green, then cyan.
        int[] red = pixels(image, Color.red), yellow = pixels(image, Color.yellow), green = pixels(image, Color.green);
        int redHeight = red[2] - red[1] + 1, yellowHeight = yellow[2] - yellow[1] + 1;
        // 100 is twice 50, within 2 px; -50 is as tall as 50, within 1 px.
        assertEquals(2 * yellowHeight, redHeight, 2);
        assertEquals(yellowHeight, green[2] - green[1] + 1, 1);
        // Both positive bars end on the zero axis, the negative one hangs below it.
        assertEquals(red[2], yellow[2]);
        assertTrue(green[1] > yellow[2]);
    }

    @Test
    void vBarChartDrawsBarsAsHighAsTheValues() throws Exception {
        assertBarsFollowTheValues(draw(new VBarChart(), "Energy", "3", "Gas,100", "Oil,50", "Coal,-50"));
    }

    @Test
    void threeDVBarChartDrawsBarsAsHighAsTheValues() throws Exception {
        assertBarsFollowTheValues(draw(new ThreeDVBarChart(), "Energy", "3", "Gas,100", "Oil,50", "Coal,-50"));
    }

    @Test
    void hBarChartsEndNegativeBarsAtTheZeroLine() throws Exception {
        for (AllChart chart : new AllChart[] {new HBarChart(), new ThreeDHBarChart()}) {
            BufferedImage image = draw(chart, "Energy", "4", "Jan,-40", "Feb,75", "Mar,130", "Apr,-15");
            int[] jan = pixels(image, Color.red), feb = pixels(image, Color.yellow), apr = pixels(image, Color.cyan);
            // The zero line lies between the fills: the negative ones end left of it, the positive start right of it.
            assertEquals(feb[3] - 2, jan[4], chart.getClass().getSimpleName());
            assertEquals(feb[3] - 2, apr[4], chart.getClass().getSimpleName());
            // all negative: both end at the zero line, as long as their values
            image = draw(chart, "Energy", "2", "Jan,-40", "Feb,-10");
            jan = pixels(image, Color.red);
            feb = pixels(image, Color.yellow);
            assertEquals(jan[4], feb[4], chart.getClass().getSimpleName());
            // Widths plus 2 px compare as 40 : 10 = 4 : 1, within 4 px.
            assertEquals(4 * (feb[4] - feb[3] + 2), jan[4] - jan[3] + 2, 4, chart.getClass().getSimpleName());
        }
    }

    @Test
    void aChartLoadedAgainAtTheSameSizeShowsTheNewData() throws Exception {
        Frame frame = new Frame();
        HBarChart chart = new HBarChart();
        frame.add(chart);
        // Makes the frame and chart displayable without showing them.
        frame.addNotify();
        chart.setSize(400, 300);
        int[] red = new int[2];
        for (int i = 0; i < 2; i++) {
            // Oil stays at 100, so the scale is unchanged while Gas drops from 100 to 25.
            String url = dataFile("Energy", "2", "Gas," + (i == 0 ? 100 : 25), "Oil,100").toURI().toString();
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            // on the event thread, as a chart is loaded and painted in a window
            SwingUtilities.invokeAndWait(() -> {
                assertTrue(chart.initChart(url, 0));
                chart.paint(image.getGraphics());
            });
            red[i] = pixels(image, Color.red)[0];
        }
        frame.dispose();
        assertTrue(red[1] > 0);
        // The red area falls to a quarter of the first, within 5% of the first.
        assertEquals(red[0] / 4, red[1], red[0] / 20);
    }

    @Test
    void threeDPieDrawsValidDataLoadedAfterANegativeValue() throws Exception {
        chart.ThreeDPieChart pie = new chart.ThreeDPieChart();
        pie.setSize(400, 300);
        // The load with a negative value must not spoil the next valid one, which splits the pie
        // into equal halves.
        assertTrue(pie.initChart(dataFile("Energy", "2", "Gas,50", "Oil,-25").toURI().toString(), 0));
        assertTrue(pie.initChart(dataFile("Energy", "2", "Gas,50", "Oil,50").toURI().toString(), 0));
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        pie.drawChart(image.getGraphics());
        int red = pixels(image, Color.red)[0];
        // 50 and 50 give equal areas, within 5%.
        assertEquals(red, pixels(image, Color.yellow)[0], red / 20);
    }

    @Test
    void lineChartAppletPaintsTheServedChart() throws Exception {
        JFrame served = new JFrame();
        served.setContentPane(new LineChartJ(new String[] {"Jan", "Feb"}, new String[] {"120", "80"}, "kWh"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/frame.ser", exchange -> {
            // Length 0 sends the body chunked, since its size is not known in advance.
            exchange.sendResponseHeaders(200, 0);
            try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
                out.writeObject(served);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/frame.ser";
        LineChartApplet applet = new LineChartApplet();
        applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {AppletStub.class}, (proxy, method, args) -> url));
        JFrame window = new JFrame();
        try {
            applet.init();
            BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
            SwingUtilities.invokeAndWait(() -> {
                window.add(applet);
                window.setSize(400, 300);
                window.setVisible(true);
                applet.paint(image.getGraphics());
            });
            // the chart's line
            assertTrue(pixels(image, Color.red)[0] > 50);
        } finally {
            server.stop(0);
            window.dispose();
        }
    }

    @Test
    void pieChartDrawsSlicesAsLargeAsTheValues() throws Exception {
        BufferedImage image = draw(new PieChart(), "Energy", "3", "Gas,50", "Oil,25", "Power,25");
        int red = pixels(image, Color.red)[0], yellow = pixels(image, Color.yellow)[0], green = pixels(image, Color.green)[0];
        // 50 : 25 : 25 gives red twice yellow and green equal to yellow, within about 3%.
        assertEquals(2 * yellow, red, red / 30);
        assertEquals(yellow, green, yellow / 30);
    }
}
