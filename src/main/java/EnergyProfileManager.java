/*
 * Builds a Swing window that profiles energy consumption for a chosen scope, fuel and period as
 * bar charts, line graphs or tables. setup lays out the selection panes, a result-type radio pane,
 * five buttons and a message area, and actionPerformed dispatches on the button's action command.
 * Query results are cached between calls in shared state: tempQuery holds the last successful
 * query text, and whichTypeDoneBefore records which loader produced it, 0 for query4Energy used by
 * the bar chart, 1 for query4EnergyIndividual shared by the line graph and table, and -1 after a
 * failure. A request whose query text and type match the cache skips the database. The first radio
 * sums values by year and the second shows one entry per time row.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JOptionPane;

public class EnergyProfileManager
    extends ProfileManager implements ActionListener {

    /**
     * Leaves the connection, database name and sqlCommand unset, while setup and every process
     * method need them.
     */
    public EnergyProfileManager() {
    }

    /**
     * The window title carries the database name, for example "Energy Consumption Profile:db".
     */
    public EnergyProfileManager(Connection conn, String database,
                                String urlScope) {
        setTitle(new StringBuffer("Energy Consumption Profile:").append(
            database).toString());
        this.conn = conn;
        this.database = database;
        this.urlScope = urlScope;
        sqlCommand = new SQLStatement(this.conn, this);
    }

    /**
     * Same wiring as the three-argument form, plus the desktop pane, and with a fixed title.
     */
    public EnergyProfileManager(Connection conn, String database,
                                String urlScope, JDesktopPane desktopPane) {
        setTitle("Energy Profile Manager");
        this.conn = conn;
        this.database = database;
        this.urlScope = urlScope;
        sqlCommand = new SQLStatement(this.conn, this);
        this.desktopPane = desktopPane;
    }

    /**
     * Returns false and builds nothing when predefine() fails; the panes created here are read by
     * every handler, so this must run before any event.
     */
    public boolean setup() {
        if (!predefine()) {
            return false;
        }
        selectSetPane = new OneRowPane(selectLabel, selectIconFile,
                                       scopeSetCombo);
        fuelTypePane = new OneRowPane(fuelTypeLabel, fuelTypeIconFile,
                                      fuelTypeCombo);
        resultTypePane = new OneRowPane(this, resultTypeLabel,
                                        resultTypeIconFile, 1,
                                        resultTypeCheck, 0);
        toPane = new OneRowPane(toLabel, toIconFile, toMonthCombo,
                                toYearCombo);
        fromPane = new OneRowPane(fromLabel, fromIconFile, fromMonthCombo,
                                  fromYearCombo);
        contentPane = getContentPane();
        gbLayout = new GridBagLayout();
        contentPane.setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();
        // Every component added below shares these weights until they are raised for the message
        // area.
        gbConstraints.weightx = 1000;
        gbConstraints.weighty = 80;

        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(selectSetPane, gbLayout, gbConstraints, 0, 0, 6, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(fuelTypePane, gbLayout, gbConstraints, 1, 0, 6, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(resultTypePane, gbLayout, gbConstraints, 2, 0, 6, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(fromPane, gbLayout, gbConstraints, 3, 0, 3, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(toPane, gbLayout, gbConstraints, 3, 3, 3, 1);

        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(barChartButton, gbLayout, gbConstraints, 4, 0, 1, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(lineChartButton, gbLayout, gbConstraints, 4, 1, 2, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(tableButton, gbLayout, gbConstraints, 4, 3, 1, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(exportButton, gbLayout, gbConstraints, 4, 4, 1, 1);
        gbConstraints.fill = GridBagConstraints.HORIZONTAL;
        addComponent(helpButton, gbLayout, gbConstraints, 4, 5, 1, 1);

        // The message area gets the largest vertical weight and fills both ways, so it takes the
        // space left over by the rows above.
        gbConstraints.weightx = 1000;
        gbConstraints.weighty = 1000;
        gbConstraints.fill = GridBagConstraints.BOTH;
        addComponent(message, gbLayout, gbConstraints, 5, 0, 6, 1);
        barChartButton.addActionListener(this);
        lineChartButton.addActionListener(this);
        tableButton.addActionListener(this);
        exportButton.addActionListener(this);
        helpButton.addActionListener(this);
        message.setBorder(BorderFactory.createTitledBorder("Message"));
        // Selects the last item of both to-combos, so by default the period ends at the last
        // listed entries.
        toPane.combo[1].setSelectedIndex(toPane.combo[1].getItemCount() - 1);
        toPane.combo[0].setSelectedIndex(toPane.combo[0].getItemCount() - 1);

        return true;
    }

    /**
     * The title has the form "<fuel> in  '<scope>' ", for example "Gas in  'Site' ", and each
     * handler appends the chosen result type to it.
     */
    public void actionPerformed(ActionEvent event) {
        int fuel = fuelTypePane.itemCombo.getSelectedIndex();
        String itemTitle =
            new String(new StringBuffer().append(fuelTypeStrings[fuel]).append(
            " in ").append(" '").append( (String)
                                         selectSetPane.itemCombo.
                                        getSelectedItem()).append("' ").
                       toString());
        if (event.getActionCommand().equals(barButtonName)) {
            processForBarChart(fuel, itemTitle);
        } else if (event.getActionCommand().equals(lineButtonName)) {
            processForLineChart(fuel, itemTitle);
        } else if (event.getActionCommand().equals(tableButtonName)) {
            processForTable(itemTitle);
        } else if (event.getActionCommand().equals(exportButtonName)) {
            processForExport(itemTitle);
        } else if (event.getActionCommand().equals(helpButtonName)) {
            createHelp(helpButton, urlHelp);
        }
    }

    boolean processForExport(String itemTitle) {
        return true;
    }

    /**
     * Fills yValue through query4Energy and reads timeColumn alongside it, so timeColumn must have
     * at least as many entries as yValue.
     */
    public boolean processForBarChart(int fuel, String itemTitle) {
        String countStr;

        query = makeQueryStatement4Energy();
        System.out.println(" BarChart");
        message.setText(" Querying data . please wait ");
        // An empty body is the cache hit: the same query text, compared ignoring case, last
        // produced by this bar path, so yValue and timeColumn are reused.
        if (tempQuery.equalsIgnoreCase(query) && whichTypeDoneBefore == 0) {}
        else {
            if ( (yValue = query4Energy()) == null) {
                // Setting -1 stops any path from treating the stale data as a cache hit.
                whichTypeDoneBefore = -1;
                return false;
            }
            message.setText(" End of Querying ");
        }

        String resultTypeContent;
        String[] barLabel;
        String[] value;
        if (resultTypePane.itemRadio[0].isSelected() == true) {
            resultTypeContent = resultTypePane.itemRadio[0].getText();
            // The yearly branch relies on timeColumn being ordered by
            // time, so each year appears as one contiguous run.
            int year = timeColumn[0].get(Calendar.YEAR);
            Vector label = new Vector();
            Vector data = new Vector();
            double totalOfEachYear = 0;
            label.add(new String(new StringBuffer().append("").append(year).
                                 toString()));
            // make data to be put into chart.
            for (int i = 0; i < yValue.length; i++) {
                // A later year closes the running total as a truncated long and starts a new
                // label. For rows Jan 2001 = 10, Feb 2001 = 20 and Jan 2002 = 5 this gives labels
                // "2001" and "2002" with values "30" and "5".
                if (year < timeColumn[i].get(Calendar.YEAR)) { // year is changed.
                    data.add(new String(new StringBuffer().append("").append( (
                        long) totalOfEachYear).toString()));
                    year = timeColumn[i].get(Calendar.YEAR);
                    label.add(new String(new StringBuffer().append("").append(
                        year).toString()));
                    totalOfEachYear = 0;
                }
                totalOfEachYear += yValue[i];
            }
            // The final year's total is added after the loop, because no year change inside the
            // loop triggers it.
            data.add(new String(new StringBuffer().append("").append(
                (long) totalOfEachYear).toString()));
            barLabel = new String[label.size()];
            value = new String[label.size()];
            for (int i = 0; i < barLabel.length; i++) {
                barLabel[i] = (String) label.get(i);
                value[i] = (String) data.get(i);
            }

        }
        else if (resultTypePane.itemRadio[1].isSelected() == true) {
            resultTypeContent = resultTypePane.itemRadio[1].getText();
            barLabel = new String[yValue.length];
            value = new String[yValue.length];
            for (int i = 0; i < barLabel.length; i++) {
                countStr = new StringBuffer().append("").append(timeColumn[i].
                    get(Calendar.YEAR)). //year
                    toString();
                // Calendar.MONTH is zero-based, hence the +1, and substring(2, 4) keeps the last
                // two digits of a four-digit year, so March 2003 becomes "3/03".
                barLabel[i] = new StringBuffer().append("").append(timeColumn[
                    i].get(Calendar.MONTH) + 1).append("/").append(countStr.
                    substring(2, 4)).
                    toString();
                value[i] = new StringBuffer().append("").append( (long) yValue[
                    i]).toString();
            }
        }
        else {
            // With neither radio selected, under the servlet class loader the notice is printed
            // instead of shown in a dialog.
            if (getClassLoaderName().equals("ServletClassLoader")) {
                System.out.println("EnergyProfileManager.processForBarChart(), Not available for Bar chart!");
            } else {
                JOptionPane.showMessageDialog(this,
                                              "Not available for Bar chart!  ");
            }
            message.setText("Not available for Bar chart!  ");
            return false;
        }
        Color[] colorOfBar = makeColorOfBar(barLabel.length, fuel + 1);
        String chartTitle = new StringBuffer(itemTitle).append(
            resultTypeContent).toString();

        createBarChart(chartTitle, 0, 0, colorOfBar, barLabel, value);
        message.setText(new StringBuffer("OK ").append(resultTypeContent).
                        toString());

        // The cache key is stored only after success, and a failed query clears the last type, so
        // a failed or rejected run forces a fresh query next time.
        tempQuery = query;
        whichTypeDoneBefore = 0;
        return true;
    }

    /**
     * Shares cache type 1 with processForTable, so a table requested after a line graph with the
     * same selections, or the reverse, reuses the loaded data. The yearly view comes from
     * makeYearlyTotalOfEntity() and the per-row view from dataTable.
     */
    public boolean processForLineChart(int fuel, String itemTitle) {
        message.setText(" Querying data . please wait ");

        query = makeQueryStatement4Energy();
        System.out.println(" Individual Trend Graph");
        //if not done before
        if (tempQuery.equalsIgnoreCase(query) && whichTypeDoneBefore == 1) {}
        else {
            message.setText(" Querying data . please wait ");
            if (!query4EnergyIndividual()) {
                whichTypeDoneBefore = -1;
                return false;
            }
            message.setText(" End of Querying ");
        }

        String resultTypeContent;
        if (resultTypePane.itemRadio[0].isSelected() == true) {
            resultTypeContent = resultTypePane.itemRadio[0].getText();
            MyTableModel dataTabFor2D = this.makeYearlyTotalOfEntity();
            String unit = "KWh";
            createLineGraph(
                new StringBuffer().append(itemTitle).append(resultTypeContent).
                toString(), unit, dataTabFor2D);
        }
        else {
			// With neither radio selected it returns false, and the message text is set only when
			// a dialog is shown.
			if (resultTypePane.itemRadio[1].isSelected() == true) {
				resultTypeContent = resultTypePane.itemRadio[1].getText();
				String unit = "KWh";
				createLineGraph(new StringBuffer().append(itemTitle).append(
					resultTypeContent).toString(), unit, dataTable);
			} else {
				if (getClassLoaderName().equals("ServletClassLoader")) {
					System.out.println("Not available for Bar chart!  ");
				} else {
					JOptionPane.showMessageDialog(this,
						"Not available for Bar chart!  ");
					message.setText("Not available for Bar chart!  ");
					}
				return false;
				}
			}
        message.setText(new StringBuffer("OK ").append(resultTypeContent).
                        toString());
        tempQuery = query;
        whichTypeDoneBefore = 1;
        return true;
    }

    /**
     * Uses the same cache check and loader as processForLineChart, then shows yearly totals from
     * makeYearlyTotalOfEntity() or the per-row dataTable as a table.
     */
    public boolean processForTable(String itemTitle) {
        String resultTypeContent = null;
        query = makeQueryStatement4Energy();
        message.setText(" Querying data . please wait ");

        System.out.println(" table  ");
        //if not done before
        if (tempQuery.equalsIgnoreCase(query) && whichTypeDoneBefore == 1) {}
        else {
            message.setText(" Querying data . please wait ");
            if (!query4EnergyIndividual()) {
                whichTypeDoneBefore = -1;
                return false;
            }
            message.setText(" End of Querying ");
        }
        if (resultTypePane.itemRadio[0].isSelected() == true) {
            resultTypeContent = resultTypePane.itemRadio[0].getText();
            MyTableModel dataTabFor2D = this.makeYearlyTotalOfEntity();
            createTable(new StringBuffer().append(itemTitle).append(
                resultTypeContent).
                        toString(), dataTabFor2D);
        }
        else if (resultTypePane.itemRadio[1].isSelected() == true) {
            resultTypeContent = resultTypePane.itemRadio[1].getText();
            createTable(new StringBuffer().append(itemTitle).append(
                resultTypeContent).
                        toString(), dataTable);
        }
        else {
            if (getClassLoaderName().equals("ServletClassLoader")) {
                System.out.println("EnergyProfileManager.processForTable(), Not available for Bar chart!  ");
            } else {
                JOptionPane.showMessageDialog(this,
                                              "Not available for Bar chart!  ");
                message.setText("Not available for Bar chart!  ");
                return false;
            }
        }
        message.setText(new StringBuffer("OK ! ").append(resultTypeContent).
                        toString());
        // Records the query as the type 1 cache key only once the table has been produced.
        tempQuery = query;
        whichTypeDoneBefore = 1;
        return true;

    }

}
