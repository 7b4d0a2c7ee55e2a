package talvaro.util.chart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChartTest {
    @TempDir
    Path dir;

    File dataFile(String... lines) throws Exception {
        File file = dir.resolve("chart.txt").toFile();
        Files.write(file.toPath(), String.join("\n", lines).concat("\n").getBytes());
        return file;
    }

    /** Starts a ChartServer on a free port and loads a chart from it over loopback. */
    static AllChart fromServer(AllChart chart, String command, String maxwait) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ChartServer.main(new String[] {Integer.toString(port), command, maxwait});
        for (int i = 0; i < 50 && !chart.initChart("127.0.0.1:" + port, 1); i++)
            Thread.sleep(100);
        return chart;
    }

    @Test
    void serverAnswersWithTheCommandsOutputOrTheTimeoutReply() throws Exception {
        AllChart chart = fromServer(new VBarChart(), "cat " + dataFile("Energy", "3", "Gas,120", "Oil,80", "Power,200.5"), "5000");
        assertEquals("Energy", chart.m_ChartTitle);
        assertEquals(3, chart.m_NumofPoints);
        assertEquals("Power", chart.m_XLabels[2]);
        assertEquals(200.5F, chart.m_YValues[2]);

        // A pie takes the empty chart of the timeout reply too.
        chart = fromServer(new PieChart(), "sleep 10", "1000");
        assertEquals("Chart Creation Error: Timeout.", chart.m_ChartTitle);
        assertEquals(0, chart.m_NumofPoints);
    }

    BufferedImage draw(AllChart chart, String... points) throws Exception {
        assertTrue(chart.initChart(dataFile(points).toURI().toString(), 0));
        chart.setSize(400, 300);
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 400, 300);
        chart.drawChart(g);
        return image;
    }

    /** Count, top row, bottom row, left column and right column of the pixels in the given colour. */
    static int[] pixels(BufferedImage image, Color color) {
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
        int[] red = pixels(image, Color.red), yellow = pixels(image, Color.yellow), green = pixels(image, Color.green);
        int redHeight = red[2] - red[1] + 1, yellowHeight = yellow[2] - yellow[1] + 1;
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
        }
    }

    @Test
    void pieChartDrawsSlicesAsLargeAsTheValues() throws Exception {
        BufferedImage image = draw(new PieChart(), "Energy", "3", "Gas,50", "Oil,25", "Power,25");
        int red = pixels(image, Color.red)[0], yellow = pixels(image, Color.yellow)[0], green = pixels(image, Color.green)[0];
        assertEquals(2 * yellow, red, red / 30);
        assertEquals(yellow, green, yellow / 30);
    }
}
