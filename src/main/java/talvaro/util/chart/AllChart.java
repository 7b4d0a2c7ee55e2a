/*
 * Loads a chart title and label/value points from a URL or from a chart server socket, then hands
 * drawing to subclasses. initChart clears the shared point fields, opens the stream and calls
 * parseInputStream, which fills m_ChartTitle, m_NumofPoints, m_XLabels and m_YValues. Only after a
 * successful parse does it call the subclass's calculateMargin, which sizes margins from those
 * fields. paint calls the subclass's drawChart into the offscreen image whenever m_LastSize
 * differs from the current size, and getBrightColor gives subclasses a colour per point index.
 */
package talvaro.util.chart;

import java.applet.Applet;
import java.awt.Canvas;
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
import java.util.Vector;

/**
 * Base for the chart canvases: loads a title and label/value points, then draws once per load
 * and size change into an offscreen image that later repaints copy.
 */
abstract class AllChart extends Canvas {
	String m_ChartTitle = "";
	Font m_TitleFont = new Font("Courier", Font.BOLD, 16);
	FontMetrics m_TitleMetrics = getFontMetrics(m_TitleFont);
	Font m_LabelFont = new Font("Courier", Font.BOLD, 12);
	FontMetrics m_LabelMetrics = getFontMetrics(m_LabelFont);
	Font m_yLabelFont = new Font("Courier", Font.BOLD, 12);	
	FontMetrics m_yLabelMetrics = getFontMetrics(m_yLabelFont);
	/**
	 * Height reserved above the plot for the title: twice the title font's line height.
	 */
	int m_TitleCy = m_TitleMetrics.getHeight() * 2;
	int m_MarginCx = 0;
	int m_MarginCy = 0;
	int m_NumofPoints = 0;
	String[] m_XLabels;
	float[] m_YValues;
	Image m_OffImage = null;
	Graphics m_OffGraphics = null;
	/**
	 * Size the offscreen image was last drawn at; a 0x0 value makes the next paint redraw.
	 */
	Dimension m_LastSize = new Dimension(0,0);

	/**
	 * Copies the current offscreen image into a new RGB image the size of the canvas, so the
	 * result shows the last paint rather than a fresh drawing.
	 */
	public BufferedImage getBufferedImage(){
		Dimension dimBI = this.getSize();
		BufferedImage bi = new BufferedImage(dimBI.width, dimBI.height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = bi.createGraphics();
		g2.drawImage(this.m_OffImage, 0, 0, this);
		return bi;
	}
	/**
	 * connectionType 0 reads from a URL, any other value from a chart server named as host:port.
	 * Returns false with an error message in m_ChartTitle and no points when the source cannot be
	 * opened or parsed.
	 */
	public synchronized boolean initChart(String dataSource, int connectionType) {
		m_NumofPoints = 0;
		m_XLabels = null;
		m_YValues = null;
		m_ChartTitle = " ";
		setBackground(Color.white);
		// the next paint draws the new data, at any size (setBackground may already have painted)
		m_LastSize = new Dimension(0,0);
		if (dataSource == null)
			return true;
		if (dataSource.equals(""))
			return true;
		// Sources starting with a character below '0' (blanks, punctuation) are treated as no
		// source and succeed with an empty chart.
		if (dataSource.charAt(0) < '0')
			return true;
		InputStream istream = null;
		if (connectionType == 0) {
			// Request chart data from a URL
			URL datasourceURL = null;
			try {
				datasourceURL = new URL(dataSource);
			} catch (MalformedURLException e) {
				datasourceURL = null;
			}
			// A string that is not an absolute URL is resolved against the parent applet's
			// document base; if the parent is not an Applet the cast fails and the URL stays null,
			// so openStream below throws and the error path runs.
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
				// For example "localhost:5000" gives host "localhost" and port 5000; a source
				// without a colon makes substring throw and lands in the catch.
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
	 * Expects a title line, a count line, then that many "label,value" lines, e.g. "Jan,3.5" gives
	 * label "Jan" and value 3.5. Any failure (missing line, no comma, bad number, negative count)
	 * resets to an empty chart and returns false.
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
		int tWidth = m_TitleMetrics.stringWidth(m_ChartTitle);
		int iHeight = m_TitleMetrics.getHeight();
		g.setColor(Color.black);
		g.setFont(m_TitleFont);
		// Centres the title, falling back to x = 0 when it is wider than the canvas; the baseline
		// sits one title line below the top.
		g.drawString(m_ChartTitle, Math.max((size().width - tWidth) / 2, 0), iHeight);
	}
	protected abstract void calculateMargin();
	public abstract void drawChart(Graphics g);
	/**
	 * Skips the default background clear; paint covers the canvas with the offscreen image.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	/**
	 * Redraws the chart only when the size changes or initChart has loaded new data.
	 */
	public void paint(Graphics g)
	{
		if ((m_LastSize.width != size().width) ||
			(m_LastSize.height != size().height)) {
			m_LastSize = new Dimension(size());
			m_OffImage = createImage(size().width, size().height);
			m_OffGraphics = m_OffImage.getGraphics();
			m_OffGraphics.clearRect(0, 0, size().width, size().height);
			drawChart(m_OffGraphics);
		}
		g.drawImage(m_OffImage, 0, 0, null);
	}
	/**
	 * Picks one of ten base colours by the last decimal digit of i, then for each full ten in i
	 * subtracts 50 from every channel, keeping the absolute value. E.g. i = 13: cyan (0,255,255)
	 * becomes (50,205,205). Negative i matches no case and stays white.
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
}
