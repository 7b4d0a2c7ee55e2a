/*
 * Applet that shows one chart at a time: the chosen chart type picks an AllChart subclass, which
 * is placed in the center and loaded from the location field. Applet parameters can preset the
 * type (Style), hide the type controls (Lock) and fix the source (LocationType with Location); the
 * "New Chart" button rebuilds the chart from the current choices.
 */
package talvaro.util.chart;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Event;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class ChartUI extends Applet {
	private AllChart m_ChartCanvas = null;
	private Choice m_ChartType = null;
	private Choice m_LocationType = null;
	private TextField m_Location = null;
	public void init() {
		setLayout(new BorderLayout(2, 2));
		Container chartTypePanel = new Panel();
		m_ChartType = new Choice();
		m_ChartType.addItem("Line");
		m_ChartType.addItem("Horizontal Bar");
		m_ChartType.addItem("Vertical Bar");
		m_ChartType.addItem("Pie");
		m_ChartType.addItem("3D Horizontal Bar");
		m_ChartType.addItem("3D Vertical Bar");		
		m_ChartType.addItem("3D Pie");		
		chartTypePanel.add(new Label("Chart Type:", Label.RIGHT));
		chartTypePanel.add(m_ChartType);
		chartTypePanel.add(new Button("New Chart"));
		// Only the exact value "True" locks the chart type; any other value or none shows the type
		// controls.
		if ((getParameter("Lock") == null) || (!getParameter("Lock").equals("True"))) {
			add("North", chartTypePanel);
		}
		Container locationPanel = new Panel();
		m_Location = new TextField(30);
		m_LocationType = new Choice();
		m_LocationType.addItem("URL");
		m_LocationType.addItem("Chart Server");
		String locationTypeParam = getParameter("LocationType");
		String locationParam = getParameter("Location");
		String styleParam = getParameter("Style");
		if (styleParam != null)
			m_ChartType.select(styleParam);
		// With both source parameters given, the location controls are never added, so the south
		// panel stays empty and the source cannot be changed.
		if ((locationTypeParam != null) && (locationParam != null)) {
			m_LocationType.select(locationTypeParam);
			m_Location.setText(locationParam);
			createNewChart();
		} else {
			locationPanel.add(new Label("Location Type:", Label.RIGHT));
			locationPanel.add(m_LocationType);
			locationPanel.add(new Label("Location:", Label.RIGHT));
			locationPanel.add(m_Location);
			createNewChart();
		}
		add("South", locationPanel);
	}
	public boolean action(Event event, Object obj) {
		if (!(event.target instanceof Button))
			return false;
		if (((Button) event.target).getLabel() == "New Chart")
			createNewChart();
		return true;
	}
	public void createNewChart() {
		String text = m_Location.getText();
		String selectedItem = m_ChartType.getSelectedItem();
		String locationType = m_LocationType.getSelectedItem();
		int sourceType = 0;
		// Any location type other than "URL" is a chart server.
		if (locationType.equals("URL"))
			sourceType = 0;
		else
			sourceType = 1;
		if (m_ChartCanvas != null)
			remove(m_ChartCanvas);
		if (selectedItem.equals("Horizontal Bar"))
			m_ChartCanvas = new HBarChart();
		else if (selectedItem.equals("Vertical Bar"))
			m_ChartCanvas = new VBarChart();
		else if (selectedItem.equals("Line"))
			m_ChartCanvas = new LineChart();
		else if (selectedItem.equals("Pie"))
			m_ChartCanvas = new PieChart();
		else if (selectedItem.equals("3D Pie"))
			m_ChartCanvas = new ThreeDPieChart();
		else if (selectedItem.equals("3D Horizontal Bar"))
			m_ChartCanvas = new ThreeDHBarChart();
		else if (selectedItem.equals("3D Vertical Bar"))
			m_ChartCanvas = new ThreeDVBarChart();
		else
			return;
		add("Center", m_ChartCanvas);
		// initChart runs after add so the canvas's parent is this applet, which it needs to
		// resolve relative URLs against the document base.
		m_ChartCanvas.initChart(text, sourceType);
		// validate lays out the newly added canvas.
		validate();
	}
}
