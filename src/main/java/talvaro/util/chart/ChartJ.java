/*
 * Swing chart base: loads a title and label/value points from a URL or a host:port chart server
 * into shared fields, then lets subclasses compute margins and draw. initChart opens the stream,
 * parseInputStream fills m_ChartTitle, m_NumofPoints, m_XLabels and m_YValues, and calculateMargin
 * runs only after a successful parse. Every paint builds a fresh white image with makeImage, draws
 * it over the panel as background and then calls drawChart directly on the panel's graphics, so no
 * drawing is kept between paints.
 */
package talvaro.util.chart;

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

abstract class ChartJ extends JPanel {
	String m_ChartTitle = "";
	Font m_TitleFont = new Font("Courier", Font.BOLD, 16);
	FontMetrics m_TitleMetrics = getFontMetrics(m_TitleFont);
	Font m_LabelFont = new Font("Courier", Font.BOLD, 12);
	FontMetrics m_LabelMetrics = getFontMetrics(m_LabelFont);
	Font m_yLabelFont = new Font("Courier", Font.BOLD, 12);	
	FontMetrics m_yLabelMetrics = getFontMetrics(m_yLabelFont);
	int m_TitleCy = m_TitleMetrics.getHeight() * 2;
	int m_MarginCx = 0;
	int m_MarginCy = 0;
	int m_NumofPoints = 0;
	String[] m_XLabels;
	float[] m_YValues;
	Image m_OffImage = null;
	Graphics m_OffGraphics = null;
	Dimension m_LastSize = new Dimension(0,0);

	/**
	 * When either side of the panel is under 40 by 30 pixels, or its size is null, both dimensions
	 * fall back to the default; e.g. a 20x500 panel gets a default-size image.
	 */
	protected BufferedImage makeImage(){
		// Charts loaded by a servlet class loader default to 800x600,
		// all others to 400x300
		Dimension dimBI = this.getSize();
		BufferedImage bi = null;
		String clName = getCLName(this.getClass().getClassLoader().toString());
		int w = 0;
		int h = 0;
		if (clName.equals("ServletClassLoader")){
			w = 800;
			h = 600;
			
		} else {
			w = 400;
			h = 300;
		}
		if (dimBI != null){
			if ((dimBI.width < 40) || (dimBI.height < 30)) {
				bi = new BufferedImage(w, h,
						BufferedImage.TYPE_INT_RGB);
			} else {
			bi = new BufferedImage(dimBI.width, dimBI.height,
						BufferedImage.TYPE_INT_RGB);
			}
		} else { 
			bi = new BufferedImage(w, h,
					BufferedImage.TYPE_INT_RGB);
		}
		Graphics2D g2 = bi.createGraphics();
		g2.setColor(Color.white);
		// The white fill is what clears the panel before drawChart draws on it.
		g2.fill3DRect(0, 0, bi.getWidth(), bi.getHeight(), true);
		return bi ;
	}
	/**
	 * connectionType 0 reads from a URL, any other value from a host:port chart server; on failure
	 * returns false with an error message as the title and no points.
	 */
	public synchronized boolean initChart(String dataSource, int connectionType) {
		m_NumofPoints = 0;
		m_XLabels = null;
		m_YValues = null;
		m_ChartTitle = " ";
		setBackground(Color.white);
		InputStream istream = null;
		if (connectionType == 0) {
			// Request chart data from a URL
			URL datasourceURL = null;
			try {
				datasourceURL = new URL(dataSource);
			} catch (MalformedURLException e) {
				datasourceURL = null;
			}
			// Relative sources resolve against the parent applet's document base; a non-Applet
			// parent leaves the URL null, so openStream fails into the error path.
			if (datasourceURL == null) {
				try {
					Applet p = (Applet) getParent();
					datasourceURL = new URL(p.getDocumentBase(), dataSource);
				} catch (Exception e) {
					datasourceURL = null;
				}
			}
			try {
				istream = datasourceURL.openStream();
			} catch (Exception e) {
				System.err.println("Unable to open URL data source.");
				m_ChartTitle = "Unable to open URL:   ";
				m_ChartTitle = m_ChartTitle.concat(dataSource);
				m_NumofPoints = 0;
				return false;
			}
		} else {
			// Request chart data by talking
			// to ChartServer.
			Socket server = null;
			try {
				// "localhost:5000" splits into host "localhost" and port 5000; with no colon,
				// substring throws and the catch reports the failure.
				String servername = dataSource.substring(0, dataSource.indexOf(":"));
				int serverport = Integer.parseInt(dataSource.substring(
						dataSource.indexOf(":") + 1));
				server = new Socket(servername, serverport);
				DataOutputStream rqtStream = new DataOutputStream(server.getOutputStream());
				rqtStream.writeChars("Request chart data.\n");
				istream = server.getInputStream();
			} catch (Exception e) {
				System.err.println("Unable to connect to ChartServer.");
				try {
					if (server != null) server.close();
				} catch (Exception ce) {
				}
				m_ChartTitle = "Unable to connect to Server:   ";
				m_ChartTitle = m_ChartTitle.concat(dataSource);
				m_NumofPoints = 0;
				return false;
			}
		}
		if (parseInputStream(istream)) {
			calculateMargin();
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Reads a title line, a count line and that many "label,value" lines, e.g. "Jan,3.5"; any read
	 * or parse failure resets to an empty chart and returns false.
	 */
	protected synchronized boolean parseInputStream(InputStream istream)
	{
		DataInputStream dStream = new DataInputStream(istream);
		try {
			m_ChartTitle = dStream.readLine();
			String sTmp = dStream.readLine();
			m_NumofPoints = Integer.parseInt(sTmp);
			Vector labels = new Vector();
			Vector values = new Vector();
			for (int i = 0; i < m_NumofPoints; i++) {
				sTmp = dStream.readLine();
				labels.addElement(sTmp.substring(0, sTmp.indexOf(',')));
				values.addElement(Float.valueOf(sTmp.substring(sTmp.indexOf(',') + 1)));
			}
			m_XLabels = new String[m_NumofPoints];
			m_YValues = new float[m_NumofPoints];
			for (int i = 0; i < m_NumofPoints; i++) {
				m_XLabels[i] = (String) labels.elementAt(i);
				m_YValues[i] = ((Float) values.elementAt(i)).floatValue();
			}
		} catch (Exception e) {
			m_ChartTitle = "Parsing data source failed. ";
			m_NumofPoints = 0;
			m_XLabels = null;
			m_YValues = null;
			System.err.println("Parsing data source failed.");
			return false;
		} finally {
			// closes the URL's stream or the server's socket
			try {
				dStream.close();
			} catch (Exception e) {
			}
		}
		return true;
	}
	protected void drawChartTitle(Graphics g) {
		Graphics2D g2 = (Graphics2D)g;
		int tWidth = m_TitleMetrics.stringWidth(m_ChartTitle);
		int iHeight = m_TitleMetrics.getHeight();
		g2.setColor(Color.black);
		g2.setFont(m_TitleFont);
		g2.drawString(m_ChartTitle, Math.max((size().width - tWidth) / 2, 0), iHeight);
	}
	
	/**
	 * Centres the title on the given width instead of the component's size, for drawing into an
	 * image whose size differs from the panel.
	 */
	protected void drawChartTitle(Graphics2D g2, int width, int height) {
		int tWidth = m_TitleMetrics.stringWidth(m_ChartTitle);
		int iHeight = m_TitleMetrics.getHeight();
		g2.setColor(Color.black);
		g2.setFont(m_TitleFont);
		g2.drawString(m_ChartTitle, Math.max((width - tWidth) / 2, 0), iHeight);
	}
	protected abstract void calculateMargin();
	public abstract void drawChart(Graphics g);
	public void update(Graphics g)
	{
		paint(g);
	}
	/**
	 * The background image is drawn first so that drawChart, which draws on the same panel
	 * graphics, paints over a white area.
	 */
	public void paint(Graphics g)
	{
		Graphics2D g2Original = (Graphics2D)g;
		BufferedImage bi = this.makeImage();
		g2Original.drawImage(bi, 0, 0, this);
		drawChart(g2Original);
	}
	
	/**
	 * Base colour from i's last decimal digit, darkened by 50 per channel (absolute value) for
	 * each full ten; i = 13 turns cyan into (50,205,205), and negative i stays white.
	 */
	protected Color getBrightColor(int i) {
		Color pickColor = Color.white;
		int colorIndex = i - (i / 10) * 10;
		switch (colorIndex) {
		case 0 :
			pickColor = Color.red;
			break;
		case 1 :
			pickColor = Color.yellow;
			break;
		case 2 :
			pickColor = Color.green;
			break;
		case 3 :
			pickColor = Color.cyan;
			break;
		case 4 :
			pickColor = Color.blue;
			break;
		case 5 :
			pickColor = Color.magenta;
			break;
		case 6 :
			pickColor = Color.orange;
			break;
		case 7 :
			pickColor = Color.pink;
			break;
		case 8 :
			pickColor = Color.lightGray;
			break;
		case 9 :
			pickColor = Color.darkGray;
			break;
		}
		colorIndex = i / 10;
		for (int j = 0; j < colorIndex; j++) {
			pickColor = new Color(Math.abs(pickColor.getRed() - 50), 
				Math.abs(pickColor.getGreen() - 50), 
				Math.abs(pickColor.getBlue() - 50));
		}
		return pickColor;
	}
	/**
	 * Splits the loader's toString at whitespace, '.' and '@', printing each token, and reports
	 * "ServletClassLoader" only if one token equals it exactly; "a.ServletClassLoader@1f" matches,
	 * "a.MyServletClassLoader@1f" does not.
	 */
	private String getCLName(String classLoaderName){
        System.out.println("ChartJ.getCLName(), Caller's ClassLoaderName: "
                         .concat(String.valueOf(classLoaderName)));
        StringTokenizer st = new StringTokenizer(classLoaderName, " \t\n\r\f" + ".@");
		Vector tokens = new Vector();
		while  (st.hasMoreTokens()) {
		    String s = st.nextToken();
		    tokens.add(s);
		    System.out.println(s);
		   }
		if (tokens.contains("ServletClassLoader")){
			classLoaderName = "ServletClassLoader";
		} else {
			classLoaderName = "appClassLoader";
		}
		return classLoaderName;
	}
}
