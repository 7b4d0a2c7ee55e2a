/*
 * Swing panel chart base: it loads a title and labeled values from a URL or a host:port socket and
 * draws them through subclass hooks. initChart resets the shared data fields, opens the source and
 * passes the stream to parseInputStream, calling the subclass's calculateMargin only after a
 * successful parse. Every paint builds a fresh white image with makeImage, draws it, then calls
 * drawChart directly on the panel's graphics, so no rendering is kept between paints. makeImage
 * takes its fallback size from the class loader name that getCLName extracts.
 */
package chart;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;

abstract class ChartJ extends JPanel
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
     * After a successful parse both arrays hold exactly m_NumofPoints entries; after a reset or
     * failed load they are null and the count is 0.
     */
    float[]     m_YValues;
    String      m_ChartTitle = "";
    int         m_TitleCy;

    // Margin
    int         m_MarginCx = 0;
    /**
     * Set by the subclass's calculateMargin, which initChart calls only after a successful parse.
     */
    int         m_MarginCy = 0;

    int         m_NumofPoints = 0;

    // Double buffering helper
    Image       m_OffImage = null;
    Graphics    m_OffGraphics = null;
    Dimension   m_LastSize = new Dimension(0, 0);

    public ChartJ()
    {
        // Reserves a band two title lines high at the top, within which the drawChartTitle methods
        // place the baseline one line down.
        m_TitleCy = m_TitleMetrics.getHeight() * 2;
    }

    /**
     * Creates a white background image sized to the panel, or to a
     * default size when the panel is too small.
     */
    protected BufferedImage makeImage()
    {    	
        Dimension d = getSize();
    	// Use larger default sizes when loaded by a servlet class loader.
    	  int defaultWidth = -1;
    	  int defaultHeight = -1;
    	  // getCLName tokenizes the loader's toString text. Only a loader whose text holds the
    	  // token ServletClassLoader gets the 800x600 fallback; all others get 400x300.
    	  ClassLoader cl = getClass().getClassLoader();
          String name, loaderName = cl.toString();
          name = getCLName(loaderName);
    	  if(name.equals("ServletClassLoader")){
    		  defaultWidth = 800;
    		  defaultHeight = 600;
    	  }else{
    		  defaultWidth = 400;
    		  defaultHeight = 300;
    	  }
    	  
        BufferedImage image = null;
        if(d != null){
        	// A panel narrower than 40 or shorter than 30 pixels, such as one not yet laid out,
        	// gets the fallback size instead of its own.
        	if((d.width < 40) || (d.height < 30)){
        		image = new BufferedImage(defaultWidth, defaultHeight, BufferedImage.TYPE_INT_RGB);
        	}else{
        		image = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
        	}
        }else{
        	image = new BufferedImage(defaultWidth, defaultHeight, BufferedImage.TYPE_INT_RGB);
        }
        Graphics2D g2 = image.createGraphics();
        g2.setColor(Color.WHITE);
        // Filling the whole image white gives drawChart a fresh background on every paint.
        g2.fill3DRect(0, 0, image.getWidth(),image.getHeight(), true);
        g2.dispose();
        return image;
    }
        
    /**
     * A type of 0 treats sDataSource as an absolute or page-relative URL; any other value treats
     * it as host:port. On failure it returns false and leaves an error message in m_ChartTitle as
     * the title.
     */
    public synchronized boolean initChart(String sDataSource, int type)
    {
        // Reset first, so a failed load never leaves the previous data in the fields.
        m_NumofPoints = 0;
        m_XLabels = null;
        m_YValues = null;
        m_ChartTitle= " ";
        
        setBackground(Color.white);
        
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
                // forms land here.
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
                // Splits at the first colon, so "localhost:9000" gives host localhost and port
                // 9000. Without a colon, substring(0, -1) throws into the catch below.
                int port = Integer.parseInt(
                               sDataSource.substring(sDataSource.indexOf(":") + 1));
                socket = new Socket(server, port);
                DataOutputStream output = new DataOutputStream(
                                              socket.getOutputStream());
                // writeChars sends each character as two bytes, high byte first.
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
        // Expects the title on the first line, the point count on the second, then one
        // "label,value" line per point; "Q1,12.5" gives label Q1 and value 12.5.
        DataInputStream dis = new DataInputStream(is);
        try {
            m_ChartTitle = dis.readLine();
            // A missing line makes readLine return null, and parseInt then throws. A negative
            // count fails at array creation. Either way the catch clears the data and returns
            // false.
            m_NumofPoints = Integer.parseInt(dis.readLine());
            m_XLabels = new String[m_NumofPoints];
            m_YValues = new float[m_NumofPoints];

            String s;
            for (int i=0; i<m_NumofPoints; i++) {
                s = dis.readLine();
                // Only the first comma separates label from value, so a value holding another
                // comma fails to parse and aborts the whole load.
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
    	Graphics2D g2 = (Graphics2D) g;
        int sw = m_TitleMetrics.stringWidth(m_ChartTitle);
        int ch = m_TitleMetrics.getHeight();
        g2.setColor(Color.black);
        g2.setFont(m_TitleFont);
        // Centers on the panel's current width and clamps to x = 0 when the title is wider; a
        // 400-wide panel and a 100-pixel title give x = 150.
        g2.drawString(m_ChartTitle, Math.max((size().width - sw) / 2, 0) , ch);
    }
    
    /**
     * Centers on the caller's width instead of the panel's, so the title can fit a surface whose
     * size differs from the panel, such as an image that fell back to its default size.
     */
    protected void drawChartTitle(Graphics2D g2, int width, int height)
    {
        int sw = m_TitleMetrics.stringWidth(m_ChartTitle);
        int ch = m_TitleMetrics.getHeight();
        g2.setColor(Color.black);
        g2.setFont(m_TitleFont);
        g2.drawString(m_ChartTitle, Math.max((width - sw) / 2, 0) , ch);
    }

    /**
     *  Calculate margin sizes.
     */
    protected abstract void calculateMargin();

    public abstract void drawChart(Graphics g);

    @Override
	public void update(Graphics g)
    {
        // Bypasses the default update, which clears the background first, and goes straight to
        // paint.
        paint(g);
    }

    @Override
	public void paint(Graphics graphics)
    {
        // Redraw the background and the chart on every paint.
        Graphics2D g = (Graphics2D) graphics;
        // The image can be larger than the panel when makeImage fell back to its default size;
        // drawing at the origin is clipped to the panel.
        BufferedImage newImage = makeImage();
        g.drawImage(newImage, 0, 0, this);
        // drawChart paints on the screen graphics after the white background, so the full chart is
        // redrawn on every paint.
        drawChart(g);
    }
    
    protected Color getBrightColor(int index)
    {
        Color color = Color.white;
        // index-(index/10*10) is index modulo 10 and picks one of ten base colors; a negative
        // index leaves a negative remainder and stays white.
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

        // Every full ten steps subtracts 50 from each channel and takes the absolute value, so low
        // channels rise again. Index 13 turns cyan (0,255,255) into (50,205,205), and index 25
        // takes magenta through (205,50,205) to (155,0,155).
        for (int i=0; i<index/10; i++) {
            color = new Color(Math.abs((color.getRed() - 50)),
                              Math.abs((color.getGreen() - 50)),
                              Math.abs((color.getBlue() - 50)));
        }
        return color;
    }
    
    /**
     * Splits the loader text on whitespace, '.' and '@', printing the full text and each token to
     * standard output. It then looks for an exact token, so "a.b.ServletClassLoader@1f" yields a,
     * b, ServletClassLoader and 1f and matches. A longer token that merely contains the word does
     * not match, and any other text returns appClassLoader.
     */
    private String getCLName(String loaderName){
    	System.out.println("ChartJ.getCLName(), Caller's ClassLoaderName: " + loaderName);
        StringTokenizer st = new StringTokenizer(loaderName, " \t\n\r\f.@");
        Vector<String> v = new Vector<String>();
        while(st.hasMoreTokens()){
            String tok = st.nextToken();
            v.add(tok);
            System.out.println(tok);
        }
        String name;
        if(v.contains("ServletClassLoader")){
            name = "ServletClassLoader";
        }else{
            name = "appClassLoader";
        }
        return name;
    }
}
