/*
 * Provides a Swing form built on ProfileManager where the user picks a scope set, a fuel type and
 * a from/to period, then shows gas emissions as a bar chart, a per-fuel pie chart or a table. The
 * constructors store the connection and create an SQLStatement bound to this frame, and setup()
 * builds the panes and registers the buttons. setup() must succeed before any button event,
 * because actionPerformed reads the panes it creates. Each click rebuilds the SQL text into query,
 * and the chosen make method then calls query() and reads the rows left in sqlCommand.data.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDesktopPane;

public class EmissionGasProfileManager
		extends ProfileManager
		implements ActionListener {

	/**
	 * The label is also the action command, so actionPerformed matches "Breakdown" against this
	 * text and both must change together.
	 */
	JButton breakdownButton = new JButton("Breakdown");

	//  constructor
	public EmissionGasProfileManager(Connection c, String db, String us) {
		this.setTitle("Emission Gas Calculation");
		this.conn = c;
		this.database = db;
		this.urlScope = us;
		// This comes after conn is assigned because the SQLStatement is built from that
		// connection.
		sqlCommand = new SQLStatement(conn, this);

	}

	//  constructor
	public EmissionGasProfileManager(Connection c, String db, String us,
			JDesktopPane dtp) {
		// This works like the three-argument constructor, but it uses a shorter title and also
		// keeps the desktop pane.
		this.setTitle("Emission Gas");
		this.conn = c;
		this.database = db;
		this.urlScope = us;
		sqlCommand = new SQLStatement(conn, this);
		this.desktopPane = dtp;

	}

	public boolean setup() {
		// If predefine() fails, no components are built or wired, so the frame stays empty.
		if (this.predefine() == false) {
			return false;
		}

		// "Draw Chart" is the action command compared in actionPerformed.
		barChartButton = new JButton("Draw Chart");
		selectSetPane = new OneRowPane(selectLabel, selectIconFile, scopeSetCombo);
		fuelTypePane = new OneRowPane(fuelTypeLabel, fuelTypeIconFile,
				fuelTypeCombo);
		contentPane = getContentPane();
		gbLayout = new GridBagLayout();
		contentPane.setLayout(gbLayout);
		gbConstraints = new GridBagConstraints();
		// One constraints object is reused for every addComponent call, so these weights apply to
		// every component.
		gbConstraints.weightx = 1000;
		gbConstraints.weighty = 30;

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(selectSetPane, gbLayout, gbConstraints, 0, 0, 4, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(fuelTypePane, gbLayout, gbConstraints, 1, 0, 4, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(fromPane, gbLayout, gbConstraints, 2, 0, 2, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(toPane, gbLayout, gbConstraints, 2, 2, 2, 1);

		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(barChartButton, gbLayout, gbConstraints, 3, 0, 1, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(breakdownButton, gbLayout, gbConstraints, 3, 1, 1, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(tableButton, gbLayout, gbConstraints, 3, 2, 1, 1);
		gbConstraints.fill = GridBagConstraints.HORIZONTAL;
		addComponent(helpButton, gbLayout, gbConstraints, 3, 3, 1, 1);

		barChartButton.addActionListener(this);
		breakdownButton.addActionListener(this);
		tableButton.addActionListener(this);
		helpButton.addActionListener(this);
		helpButton.setEnabled(false);
		return true;
	}

	public void actionPerformed(ActionEvent e) {

		// The fuel index selects the label from fuelTypeStrings, and index 0 is the only one that
		// allows the breakdown chart.
		int fuel = fuelTypePane.itemCombo.getSelectedIndex();
		String scopeName = (String) selectSetPane.itemCombo.getSelectedItem();

		// For example, "2005", "Jan" to "2006", "Mar" gives "2005, Jan-2006, Mar".
		String periodTitle = new String((String)fromPane.combo[0].getSelectedItem() + ", "
				+ (String)fromPane.combo[1].getSelectedItem() + "-" + (String)toPane.combo[0].getSelectedItem()
				+ ", " + (String)toPane.combo[1].getSelectedItem());
		String itemTitle = new String(fuelTypeStrings[fuel] + " in " + scopeName + "  "
				+ periodTitle);
		// The query is rebuilt on every click, so each output uses the current selections.
		query = makeQueryStatement();
		if (e.getActionCommand().equals("Draw Chart")) {

			makeEmissionChart(itemTitle);
		} else if (e.getActionCommand().equals("Breakdown")) {
			if (fuel == 0) {
				makeBreakdownChart("CO2 Emission Breakdown on fuels in " + scopeName);
			} else
				MessageManager.info(
						"This chart is available only for total in fueltype option.");
		} else if (e.getActionCommand().equals(tableButtonName)) {
			makeEmissionTable(itemTitle);
		} else if (e.getActionCommand().equals(helpButtonName)) {
			createHelp(helpButton, urlHelp);
		} else {
			System.out.println(" ......");
		}
	}

	public boolean makeBreakdownChart(String iTitle) {
		if (query() == false)
			return false;

		double[] ratiosOfEmission = {
				4103352.0, 43.56,
				34.848, 8712.0,
				8712.0, 84288.6};
		// There is one pie slice per returned row: column 0 is a fuel type code stored as a String
		// and used as an index into fuelTypeStrings, and column 1 is a Double sum.
		int numberOfFueltype = sqlCommand.data.length;
		String[] label = new String[numberOfFueltype];
		String[] value = new String[numberOfFueltype];

		for (int i = 0; i < sqlCommand.data.length; i++) {
			String ftype = (String) sqlCommand.data[i][0];
			label[i] = fuelTypeStrings[Integer.parseInt(ftype)];
			Double tot = (Double) sqlCommand.data[i][1];
			double totDouble = tot.doubleValue();
			// For example, a sum of 2.0 becomes 826704.0 and the value "826704". Any fraction is
			// dropped by the long cast.
			totDouble = totDouble * 413352.0;
			value[i] = new String("" + (long) totDouble);
			System.out.println(" value " + value[i]);

		}
		createPieChart(iTitle, label, value);
		return true;
	}

	public boolean makeEmissionTable(String iTitle) {
		if (query() == false)
			return false;

		double[] ratiosOfEmission = {
				4103352.0, 43.56,
				34.848, 8712.0,
				8712.0, 84288.6};
		int numberOfFueltype = sqlCommand.data.length;
		String[] label = new String[numberOfFueltype];
		String[] value = new String[numberOfFueltype];
		Double energy[] = new Double[numberOfFueltype];

		for (int i = 0; i < sqlCommand.data.length; i++) {
			String ftype = (String) sqlCommand.data[i][0];
			label[i] = fuelTypeStrings[Integer.parseInt(ftype)];
			energy[i] = (Double) sqlCommand.data[i][1];

			double result = energy[i].doubleValue() * ratiosOfEmission[0];
			// For example, energy 5.0 times 4103352.0 gives 20516760.0, and dividing by 1000000
			// gives 20.51676, truncated to "20".
			value[i] = new String("" + (long) (result / 1000000));

		}
		String[] col = new String[label.length + 1];
		// Column 0 holds the row headings and column i+1 holds fuel i. Only rows 0 and 1 are
		// filled here.
		Object[][] contents = new Object[7][label.length + 1];
		col[0] = "  ";
		for (int i = 0; i < label.length; i++) {
			col[i + 1] = label[i];
		}
		contents[0][0] = new String("Energy Consumptiom: kWh");
		contents[1][0] = new String("Emissions CO2: ton");
		for (int i = 0; i < label.length; i++) {
			contents[0][i + 1] = energy[i].toString();
			contents[1][i + 1] = value[i];
		}
		MyTableModel tableModel = new MyTableModel();
		tableModel.setTableModel(contents, col);
		createTable(iTitle, tableModel);
		return true;

	}

	public boolean makeEmissionChart(String iTitle) {
		if (query() == false)
			return false;

		String[] gasLabel = {
				"   CO2   ", "   CH4   ",
				"   N2O   ", "   NOX   ",
				"   CO   ", "   SOX   "};

		double[] ratiosOfEmission = {
				// CO2 , CH4, N2O, NOX, CO, SOX
				4103352.0, 43.56,
				34.848, 8712.0,
				8712.0, 84288.6};
		String[] value = new String[gasLabel.length];
		double totalConsumption = 0.0;

		// Totals from every fuel row are summed, so the bars show emissions for the combined
		// consumption.
		for (int i = 0; i < sqlCommand.data.length; i++) {
			Double sumtot = (Double) sqlCommand.data[i][1];
			System.out.println("fuel  " + sqlCommand.data[i][0] + " sum(tot) " +
					sqlCommand.data[i][1]);
			totalConsumption += sumtot.doubleValue();
		}
		System.out.println("total consumption " + totalConsumption);

		for (int i = 0; i < gasLabel.length; i++) {
			// Each gas uses the ratio at the same index as its label, so gasLabel,
			// ratiosOfEmission and colorOfBar must stay aligned and the same length. For example,
			// a total of 10.0 gives 41033520.0 for CO2, which becomes "41".
			double result = totalConsumption * ratiosOfEmission[i];
			System.out.println("ratio " + ratiosOfEmission[i]);

			value[i] = new String("" + (long) (result / 1000000));

		}
		Color[] colorOfBar = new Color[gasLabel.length];

		colorOfBar[0] = Color.red;
		colorOfBar[1] = Color.green;
		colorOfBar[2] = Color.yellow;
		colorOfBar[3] = Color.blue;
		colorOfBar[4] = Color.gray;
		colorOfBar[5] = Color.cyan;
		String chartTitle = new String("Emissions of Gas (ton) : " + iTitle);
		createBarChart(chartTitle, 1, 0, colorOfBar, gasLabel, value);

		return true;
	}

	/**
	 * Builds a query that left-joins energy to building on ref_ref, filters by getCondition() and
	 * the chosen scope's condition, and groups and orders by fueltype, so rows come one per fuel
	 * type in ascending order.
	 */
	public String makeQueryStatement() {

		String energyCondition = new String();
		String entityCondition = new String();
		int scope;
		// getSelectedIndex() returns -1 when nothing is selected, and indexing scopeContentSet
		// with -1 throws.
		scope = selectSetPane.itemCombo.getSelectedIndex();

		energyCondition = getCondition();
		entityCondition = scopeContentSet[scope];

		return (new StringBuffer()).append(
				"select  fueltype, sum(tot) from ").append(
				database).append(".energy ").
				append("LEFT JOIN ").
				append(database).
				append(".building").
				append(" on ").
				append(database).
				append(".").append("energy.ref_ref").
				append("=").
				append(database).
				append(".").append("building.ref_ref").
				append(
						" where ").append(energyCondition).append(" and ").append(entityCondition).
				append(" group by fueltype ")
				.append(" order by fueltype ")
				.toString();
	}

}
