/*
 * Base AWT canvas for charts: it loads a title and labeled values from a URL or a host:port
 * socket, then draws them through subclass hooks. initChart clears the shared data fields, opens
 * the source and hands the stream to parseInputStream, which fills m_ChartTitle, m_NumofPoints,
 * m_XLabels and m_YValues. Only after a successful parse does it call the subclass's
 * calculateMargin. paint renders drawChart into an offscreen image that is rebuilt only when the
 * canvas size changes, and getBufferedImage copies that image.
 */
package chart;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

abstract class AllChart extends Canvas
{
    // Fonts
    Font        m_TitleFont = new Font("Courier", Font.BOLD, 16);
    FontMetrics m_TitleMetrics = getFontMetrics(m_TitleFont);
    Font        m_LabelFont = new Font("Courier", Font.BOLD, 12);
    FontMetrics m_LabelMetrics = getFontMetrics(m_LabelFont);
    Font        m_yLabelFont = new Font("Courier", Font.BOLD, 12);
    FontMetrics m_yLabelMetrics = getFontMetrics(m_yLabelFont);

    // Data
    String[]    m_XLabels;
    /**
     * After a successful parse both arrays hold exactly m_NumofPoints entries. After a reset or a
     * failed load they are null and m_NumofPoints is 0.
     */
    float[]     m_YValues;
    String      m_ChartTitle = "";
    int         m_TitleCy;

    // Margin
    int         m_MarginCx = 0;
    /**
     * Set by the subclass's calculateMargin, which runs only after a successful parse; otherwise
     * they keep their earlier values.
     */
    int         m_MarginCy = 0;

    int         m_NumofPoints = 0;

    // Double buffering helper
    Image       m_OffImage = null;
    Graphics    m_OffGraphics = null;
    /**
     * Starts at 0x0 so the first paint of a nonempty canvas builds the offscreen image. Setting it
     * back to 0x0, as ThreeDPieChart.initChart does, forces the next paint to redraw the chart.
     */
    Dimension   m_LastSize = new Dimension(0, 0);

    public AllChart()
    {
        // Reserves two title-line heights at the top; drawChartTitle puts the baseline one line
        // down inside that band.
        m_TitleCy = m_TitleMetrics.getHeight() * 2;
    }
    
    /**
     * Copies the last offscreen render into a new RGB image the size of the canvas. Nothing is
     * redrawn here, so the copy shows the chart as of the last paint that rebuilt m_OffImage.
     */
    public BufferedImage getBufferedImage(){
    	Dimension d = getSize();
    	BufferedImage bi = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.createGraphics();
		g.drawImage(m_OffImage, 0, 0, this);//this line draws everything to the buffered image
		return bi;
    }
        
    /**
     * Returns true with an empty chart when there is nothing to load, and false with an error
     * message in m_ChartTitle when opening or parsing fails. A type of 0 reads sDataSource as a
     * URL; any other value treats it as host:port.
     */
    public synchronized boolean initChart(String sDataSource, int type)
    {
        m_NumofPoints = 0;
        m_XLabels = null;
        m_YValues = null;
        m_ChartTitle= " ";
        
        setBackground(Color.white);
        if (sDataSource == null) { 
        	return true;
        }
        if (sDataSource.equals("")) { 
        	return true;
        }
        // A source whose first character sorts below 'A', such as a digit, '.' or '/', is also
        // treated as absent and leaves the chart empty.
        if (sDataSource.charAt(0) < 'A') { 
        	return true;
        }
        
        InputStream is = null;
        if (type == 0) // URL
        {
            URL url = null;
            try {
                // Try sDataSource as a URL.
                url = new URL(sDataSource);
            }
            catch(MalformedURLException e) {}

            // Falls back to resolving against the applet page's document base. If the parent is
            // not an Applet, the cast throws and url stays null.
            if (url == null) {
                try {
                    // Get the Applet's parent, which is the HTML page, and
                    // try to open the sDataSource as a relative URL to the
                    // HTML page.
                    Applet applet = (Applet) getParent();
                    url = new URL(applet.getDocumentBase(), sDataSource);
                }
                catch(Exception e2) {
                    url = null;
                }
            }

            // Open the URL.
            try  {
                is = url.openStream();
            }
            catch (Exception e) {
                // A null url reaches openStream as a NullPointerException, so both failed URL
                // forms end up here.
                System.err.println("Unable to open URL data source.");
                m_ChartTitle = "Unable to open URL:   ";
                m_ChartTitle = m_ChartTitle.concat(sDataSource);
                m_NumofPoints = 0;
                return false;
            }
        }
        else // Server
        {
            Socket socket = null;
            try  {
                // Try to connect to the server named in sDataSource as
                // "server.domain:port".
                String server = sDataSource.substring(0,
                                                      sDataSource.indexOf(":"));
                // The host is everything before the first colon and the port everything after it,
                // so "localhost:9000" gives localhost and 9000. With no colon, substring(0, -1)
                // throws and the catch reports the failure.
                int port = Integer.parseInt(
                               sDataSource.substring(sDataSource.indexOf(":") + 1));
                socket = new Socket(server, port);
                DataOutputStream output = new DataOutputStream(
                                              socket.getOutputStream());
                output.writeChars("Request chart data.\n");
                is = socket.getInputStream();
            }
            catch(Exception e) {
                System.err.println("Unable to connect to ChartServer.");
                try {
                    if (socket != null) socket.close();
                }
                catch (Exception ce) {}
                m_ChartTitle = "Unable to connect to Server:   ";
                m_ChartTitle = m_ChartTitle.concat(sDataSource);
                m_NumofPoints = 0;
                return false;
            }
        }

        // Parse the data.
        if (parseInputStream(is)) {
            // Calculate the margin sizes.
            calculateMargin();
            return true;
        }
        else
            return false;
    }

    protected synchronized boolean parseInputStream(InputStream is)
    {
        // Expects the title on line one, the point count on line two, then one "label,value" line
        // per point; "Q1,12.5" gives label Q1 and value 12.5.
        DataInputStream dis = new DataInputStream(is);
        try {
            m_ChartTitle = dis.readLine();
            // Any of these throws and resets the data: a missing line, a non-numeric or negative
            // count, a line without a comma, or a value Float cannot parse.
            m_NumofPoints = Integer.parseInt(dis.readLine());
            m_XLabels = new String[m_NumofPoints];
            m_YValues = new float[m_NumofPoints];

            String s;
            for (int i=0; i<m_NumofPoints; i++) {
                s = dis.readLine();
                // Only the first comma splits the line, so a later comma stays in the value text
                // and makes the parse fail.
                m_XLabels[i] = s.substring(0, s.indexOf(','));
                m_YValues[i] = Float.valueOf(s.substring(s.indexOf(',') + 1)).floatValue();
            }
        }
        catch (Exception e) {
            m_ChartTitle = "Parsing data source failed. ";
            m_NumofPoints = 0;
            m_XLabels = null;
            m_YValues = null;
            System.err.println("Parsing data source failed.");
            return false;
        }
        finally {
            // closes the URL's stream or the server's socket
            try {
                dis.close();
            }
            catch (Exception e) {}
        }
        return true;
    }

    protected void drawChartTitle(Graphics g)
    {
        int sw = m_TitleMetrics.stringWidth(m_ChartTitle);
        int ch = m_TitleMetrics.getHeight();
        g.setColor(Color.black);
        g.setFont(m_TitleFont);
        // Centers the title, clamping to the left edge when it is wider than the canvas; with
        // width 400 and a 100-pixel title it starts at x = 150.
        g.drawString(m_ChartTitle, Math.max((size().width - sw) / 2, 0) , ch);
    }

    /**
     *  Calculate margin sizes.
     */
    protected abstract void calculateMargin();

    public abstract void drawChart(Graphics g);

    @Override
	public void update(Graphics g)
    {
        // Skips the default update, which clears the background first, so the offscreen copy
        // replaces the screen without a blank frame.
        paint(g);
    }

    @Override
	public void paint(Graphics g)
    {
        // If necessary, re-create the offscreen image and draw the
        // chart on it. In order to avoid excessive re-painting, only
        // do this if the area has changed. That way, we only have to
        // re-draw the chart when need to.
        if ((m_LastSize.width != size().width) ||
                (m_LastSize.height != size().height)) {
            m_LastSize = new Dimension(size());
            m_OffImage = createImage(size().width, size().height);
            m_OffGraphics = m_OffImage.getGraphics();
            m_OffGraphics.clearRect(0, 0, size().width, size().height);
            // drawChart runs only here, so new data appears only after a size change or a reset of
            // m_LastSize.
            drawChart(m_OffGraphics);
        }

        // Copy that image to the screen.
        g.drawImage(m_OffImage, 0, 0, null);
    }
    
    protected Color getBrightColor(int index)
    {
        Color color = Color.white;
        // index-(index/10*10) is index modulo 10 and picks one of ten base colors; a negative
        // index gives a negative remainder and keeps white.
        switch(index-(index/10*10)) {
        case 0:
            color = Color.red;
            break;
        case 1:
            color = Color.yellow;
            break;
        case 2:
            color = Color.green;
            break;
        case 3:
            color = Color.cyan;
            break;
        case 4:
            color = Color.blue;
            break;
        case 5:
            color = Color.magenta;
            break;
        case 6:
            color = Color.orange;
            break;
        case 7:
            color = Color.pink;
            break;
        case 8:
            color = Color.lightGray;
            break;
        case 9:
            color = Color.darkGray;
            break;
        default:
            break;
        }

        // Each full ten steps lowers every channel by 50, taking the absolute value so low
        // channels turn back upward. Index 13 turns cyan (0,255,255) into (50,205,205), and index
        // 25 takes magenta through (205,50,205) to (155,0,155).
        for (int i=0; i<index/10; i++) {
            color = new Color(Math.abs((color.getRed() - 50)),
                              Math.abs((color.getGreen() - 50)),
                              Math.abs((color.getBlue() - 50)));
        }
        return color;
    }
}
