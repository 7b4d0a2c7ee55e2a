import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import chart.ThreeDPieChartJ;
import chart.VBarChartJ;
import graph.DataSet;

/**
 * Base of the analysis windows: the scope, fuel and From/To period choices, the energy queries
 * by entity and month, and the windows that show their bar charts, pies, line graphs and tables.
 */
public abstract class ProfileManager extends JFrame implements ActionListener {
    Connection conn;
    String database, urlScope, urlHelp;
    SQLStatement sqlCommand;
    JDesktopPane desktopPane;
    Container contentPane;
    GridBagLayout gbLayout;
    GridBagConstraints gbConstraints;
    JTextArea message = new JTextArea(3, 30);

    String query, tempQuery = "";
    // 0 after a bar chart, 1 after a line graph or table (EnergyProfileManager's query cache)
    int whichTypeDoneBefore = -1;
    double[] yValue;
    Calendar[] timeColumn;
    MyTableModel dataTable;

    String selectLabel = "Scope", selectIconFile = "images/middle.gif";
    String fuelTypeLabel = "Fuel type", fuelTypeIconFile = "images/middle.gif";
    String resultTypeLabel = "Result", resultTypeIconFile = "images/middle.gif";
    String fromLabel = "From", toLabel = "to";
    String fromIconFile = "images/middle.gif", toIconFile = "images/middle.gif";
    String[] resultTypeCheck = {"Yearly", "Monthly"};
    // [0] all fuels, [k] the fuel of energy.fueltype code k
    String[] fuelTypeStrings = {"Total", "Electricity", "Gas", "Oil 290s", "Oil 950s", "Oil 3500s",
        "Gas-oil 35s", "Burning Oil", "Derv", "LPG", "Propane", "Water", "Petrol", "Coal",
        "Kerosene", "Telecom", "LPG Cylinder", "Sewerage"};
    JComboBox fuelTypeCombo = new JComboBox(fuelTypeStrings);
    JComboBox scopeSetCombo;
    String[] scopeContentSet;
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct",
        "Nov", "Dec"};
    JComboBox fromMonthCombo = new JComboBox(months), toMonthCombo = new JComboBox(months);
    /**
     * These are placeholders only: makeYearDuration replaces both year combos with the years of
     * the data.
     */
    String[] thisYear = {"" + Calendar.getInstance().get(Calendar.YEAR)};
    JComboBox fromYearCombo = new JComboBox(thisYear), toYearCombo = new JComboBox(thisYear);
    OneRowPane selectSetPane, fuelTypePane, resultTypePane, fromPane, toPane;
    // the period last read from fromPane and toPane; months count from 0
    int fromYear, fromMonth, toYear, toMonth;

    String barButtonName = "Bar Chart", lineButtonName = "Line Graph", tableButtonName = "Table",
        exportButtonName = "Export", helpButtonName = "Help", drawButtonName = "Draw";
    JButton barChartButton = new JButton(barButtonName),
        lineChartButton = new JButton(lineButtonName), tableButton = new JButton(tableButtonName),
        exportButton = new JButton(exportButtonName), helpButton = new JButton(helpButtonName),
        drawButton = new JButton(drawButtonName);

    public abstract boolean setup();

    /** Only Help is handled here; the windows handle their own buttons. */
    public void actionPerformed(ActionEvent e) {
        // Any button a window leaves to this handler only says "Not available".
        if (e.getActionCommand().equals(helpButtonName))
            createHelp(helpButton, urlHelp);
        else
            message.setText("Not available  ");
    }

    /**
     * Scope combo from the scope file, year combos from the data (through the window's own
     * makeYearDuration) and the From and To panes; false if the scope file or the years fail.
     */
    boolean predefine() {
        ScopeFileManager scopeFile = new ScopeFileManager(urlScope);
        // Short-circuit: the years are not read when the scope file fails.
        if (!scopeFile.readScopeFile() || !makeYearDuration())
            return false;
        scopeSetCombo = new JComboBox(scopeFile.scope_name_v);
        scopeContentSet = (String[]) scopeFile.scope_content_v.toArray(new String[0]);
        // The panes are built after makeYearDuration, so they hold its year combos rather than the
        // placeholders.
        fromPane = new OneRowPane(fromLabel, fromIconFile, fromMonthCombo, fromYearCombo);
        toPane = new OneRowPane(toLabel, toIconFile, toMonthCombo, toYearCombo);
        return true;
    }

    /** Years from the first to the last year of energy.to_date. */
    public boolean makeYearDuration() {
        ResultSet rs = sqlCommand.executeSqlRs("select min(year(to_date)), max(year(to_date)) from "
                                               + database + ".energy");
        if (rs == null)
            return false;
        try {
            // The aggregate always returns one row, and executeSqlRs gives a scrollable set, so
            // first() can be used.
            rs.first();
            // 2019 to 2023 gives five years. An empty energy table gives nulls, which getInt reads
            // as 0, so the one year "0".
            String[] years = new String[rs.getInt(2) - rs.getInt(1) + 1];
            for (int i = 0; i < years.length; i++)
                years[i] = "" + (rs.getInt(1) + i);
            fromYearCombo = new JComboBox(years);
            toYearCombo = new JComboBox(years);
            return true;
        } catch (SQLException e) {
            MessageManager.error(this, "SQLException: " + e.getMessage());
            return false;
        }
    }

    /** The selected period of to_date, from the first of From's month to the end of To's month. */
    String makeDurationForMonthlyProfile() {
        // Month indexes follow the combo order, 0 for Jan to 11 for Dec.
        fromMonth = fromPane.combo[0].getSelectedIndex();
        fromYear = Integer.parseInt((String) fromPane.combo[1].getSelectedItem());
        toMonth = toPane.combo[0].getSelectedIndex();
        toYear = Integer.parseInt((String) toPane.combo[1].getSelectedItem());
        return period("to_date");
    }

    String period(String column) {
        // The end is exclusive, the first day of the month after To. Mar 2022 to Feb 2023 gives
        // to_date >= '2022-03-01' and to_date < '2023-03-01'.
        return column + " >= '" + firstDay(fromYear, fromMonth) + "' and " + column + " < '"
            + firstDay(toYear, toMonth + 1) + "'";
    }

    /**
     * month may be 12 (To's month + 1), and it rolls into the next year: (2023, 11) gives
     * "2023-12-01", (2023, 12) gives "2024-01-01". This holds only for months from 0 up.
     */
    static String firstDay(int year, int month) {
        int m = month % 12 + 1;
        return (year + month / 12) + "-" + (m < 10 ? "0" : "") + m + "-01";
    }

    /** The energy rows of the selected period and fuel (all fuels for the total). */
    String getCondition() {
        makeDurationForMonthlyProfile();
        int fuel = fuelTypePane.itemCombo.getSelectedIndex();
        // Combo index 0 is Total and adds no fuel condition.
        return period("energy.to_date") + (fuel > 0 ? " and energy.fueltype = '" + fuel + "'" : "");
    }

    /** The first day, at midnight, of each month of the period last read. */
    Calendar[] makeTimeColumn() {
        // Months in the period, both ends included: Nov 2022 to Feb 2023 is 12 + 1 - 10 + 1 = 4. A
        // From after To gives an empty array.
        Calendar[] column = new Calendar[Math.max(0, (toYear - fromYear) * 12 + toMonth - fromMonth + 1)];
        for (int i = 0; i < column.length; i++) {
            column[i] = Calendar.getInstance();
            // clear() drops the time of day, and set() lets a month past 11 roll into the next
            // year.
            column[i].clear();
            column[i].set(fromYear, fromMonth + i, 1);
        }
        return column;
    }

    /** kWh of each entity of the selected scope in each month of the selected period and fuel. */
    String makeQueryStatement4Energy() {
        // Rows are ordered by ref_ref so each entity's rows come together, which
        // query4EnergyIndividual depends on. The scope entry is an SQL condition and may use
        // building columns through the join.
        return "select energy.ref_ref, year(energy.to_date), month(energy.to_date), sum(tot) from "
            + database + ".energy LEFT JOIN " + database + ".building on " + database
            + ".energy.ref_ref=" + database + ".building.ref_ref where " + getCondition() + " and "
            + scopeContentSet[selectSetPane.itemCombo.getSelectedIndex()]
            + " group by energy.ref_ref, year(energy.to_date), month(energy.to_date)"
            + " order by energy.ref_ref";
    }

    /** Runs query into sqlCommand.data; says in message (and a dialog) when it finds no rows. */
    boolean query() {
        if (sqlCommand.executeSql(query)) {
            message.setText(" OK !!");
            return true;
        }
        // executeSql sets -1 on failure, after its own error dialog; 0 means the select found no
        // row.
        if (sqlCommand.NUMBER_ROWS != 0) {
            message.setText(" Error Occured !");
        } else {
            message.setText(" NO data During SQL Query!!");
            MessageManager.info(this, " NO data During SQL Query!!");
        }
        return false;
    }

    /**
     * dataTable: a row per entity, its name and then its kWh in each month of timeColumn (column
     * names "m/yy").
     */
    boolean query4EnergyIndividual() {
        query = makeQueryStatement4Energy();
        timeColumn = makeTimeColumn();
        if (!query())
            return false;
        String[] columns = new String[timeColumn.length + 1];
        columns[0] = "Entity";
        for (int i = 0; i < timeColumn.length; i++)
            columns[i + 1] = (timeColumn[i].get(Calendar.MONTH) + 1) + "/"
                + ("" + timeColumn[i].get(Calendar.YEAR)).substring(2, 4);
        Vector rows = new Vector();
        Object[] row = null;
        for (int i = 0; i < sqlCommand.data.length; i++) {
            Object[] result = sqlCommand.data[i];
            // A new table row starts whenever ref_ref changes, which needs the order by ref_ref.
            if (row == null || !row[0].equals(result[0])) {
                row = new Object[columns.length];
                row[0] = result[0];
                // Months with no rows stay 0.0, so every month cell is a Double for the totals,
                // yearly sums and graphs.
                Arrays.fill(row, 1, row.length, Double.valueOf(0));
                rows.add(row);
            }
            // This is the month's column counted from the period start; SQL months run 1 to 12.
            // From Nov 2022, Feb 2023 is 1 * 12 + 2 - 1 - 10 = 3.
            int month = (((Number) result[1]).intValue() - fromYear) * 12
                + ((Number) result[2]).intValue() - 1 - fromMonth;
            row[month + 1] = result[3];
        }
        dataTable = new MyTableModel();
        dataTable.setTableModel((Object[][]) rows.toArray(new Object[0][]), columns);
        return true;
    }

    /** kWh of all the entities in each month of timeColumn; null if there is none. */
    double[] query4Energy() {
        if (!query4EnergyIndividual())
            return null;
        double[] total = new double[timeColumn.length];
        for (int i = 0; i < dataTable.getRowCount(); i++)
            for (int j = 0; j < total.length; j++)
                total[j] += ((Double) dataTable.getValueAt(i, j + 1)).doubleValue();
        return total;
    }

    /** dataTable with each entity's months added up into one column per year. */
    MyTableModel makeYearlyTotalOfEntity() {
        // Needs the timeColumn and dataTable of the last query4EnergyIndividual, with at least one
        // month. Nov 2022 to Feb 2023 gives the columns Entity, 2022 and 2023.
        int firstYear = timeColumn[0].get(Calendar.YEAR);
        String[] columns = new String[timeColumn[timeColumn.length - 1].get(Calendar.YEAR) - firstYear + 2];
        columns[0] = dataTable.getColumnName(0);
        for (int i = 1; i < columns.length; i++)
            columns[i] = "" + (firstYear + i - 1);
        Object[][] rows = new Object[dataTable.getRowCount()][columns.length];
        for (int i = 0; i < rows.length; i++) {
            // Indexed like columns, so slot 0 stays unused.
            double[] total = new double[columns.length];
            for (int j = 0; j < timeColumn.length; j++)
                total[timeColumn[j].get(Calendar.YEAR) - firstYear + 1] +=
                    ((Double) dataTable.getValueAt(i, j + 1)).doubleValue();
            rows[i][0] = dataTable.getValueAt(i, 0);
            for (int j = 1; j < columns.length; j++)
                rows[i][j] = Double.valueOf(total[j]);
        }
        MyTableModel yearly = new MyTableModel();
        yearly.setTableModel(rows, columns);
        return yearly;
    }

    /** n bars in the colour of the item (the fuel index + 1). */
    Color[] makeColorOfBar(int n, int item) {
        Color[] colors = {Color.red, Color.blue, Color.green, Color.orange, Color.magenta,
            Color.cyan, Color.pink, Color.yellow};
        // The colours wrap around: item 8 is red again.
        return makeColorOfBar(n, colors[item % colors.length]);
    }

    Color[] makeColorOfBar(int n, Color color) {
        Color[] colors = new Color[n];
        Arrays.fill(colors, color);
        return colors;
    }

    /** As makeColorOfBar, but the first (below min) and last (above max) bars are gray. */
    Color[] makeColorOfBarForClassification(int n, int item) {
        Color[] colors = makeColorOfBar(n, item);
        // n must be at least 1; a single bar is gray.
        colors[0] = colors[n - 1] = Color.gray;
        return colors;
    }

    /** The two ints are passed by the callers (0 or 1) with no known meaning; they are not used. */
    void createBarChart(String title, int x, int y, Color[] colors, String[] labels, String[] values) {
        showFrame(title, new VBarChartJ(labels, values, colors, title));
    }

    void createPieChart(String title, String[] labels, String[] values) {
        ThreeDPieChartJ pie = new ThreeDPieChartJ(labels, values, title);
        pie.setPreferredSize(new Dimension(500, 400));
        showFrame(title, pie);
    }

    /** A line per row of table (its name in column 0) over the other columns. */
    void createLineGraph(String title, String unit, MyTableModel table) {
        Color[] colors = {Color.red, Color.blue, Color.green, Color.orange, Color.magenta,
            Color.cyan, Color.pink, Color.black};
        int lines = table.getRowCount(), points = table.getColumnCount() - 1;
        double max = 0;
        LineGraph graph = new LineGraph();
        graph.header = title + " (" + unit + ")";
        graph.urlMarker = "file:graph/marker.txt";
        graph.y_data = new double[lines][points];
        graph.data = new DataSet[lines];
        graph.legendNames = new String[lines];
        graph.custom_label_string = new String[points];
        for (int j = 0; j < points; j++)
            graph.custom_label_string[j] = table.getColumnName(j + 1);
        for (int i = 0; i < lines; i++) {
            // Column 0 must hold Strings and the other columns Doubles.
            graph.legendNames[i] = (String) table.getValueAt(i, 0);
            graph.data[i] = new DataSet();
            graph.data[i].marker = i % 10 + 1;
            graph.data[i].markercolor = colors[i % colors.length];
            for (int j = 0; j < points; j++) {
                graph.y_data[i][j] = ((Double) table.getValueAt(i, j + 1)).doubleValue();
                max = Math.max(max, graph.y_data[i][j]);
            }
        }
        graph.setClassLoaderName(getClassLoaderName());
        graph.setup();
        // setup() starts the y range at 0 to 12: fit its top to the data, a little above it
        graph.maxinput.setText("" + max * 1.1);
        graph.plot();
        showFrame(title, graph);
    }

    /** The points of each series and its least-squares line, with R of the first. */
    void createLineGraph4Regression(String title, String xAxis, String yAxis, String[] legend,
                                    double[][] x, double[][] y) {
        Regression regression = new Regression();
        // For each series, fit[i][0] is the intercept and fit[i][1] the slope, as the label shows:
        // {2.0, 0.5} reads "0.5*x+2.0".
        double[][] fit = regression.makeSimpleRegression(x, y);
        String[] functions = new String[x.length];
        String[] names = new String[2 * x.length];
        // Entries 0 to n-1 are the series' points in red, and n to 2n-1 their fitted lines in
        // blue; names follows the same order.
        DataSet[] data = new DataSet[2 * x.length];
        for (int i = 0; i < x.length; i++) {
            functions[i] = fit[i][1] + "*x+" + fit[i][0];
            names[i] = legend[i];
            names[x.length + i] = functions[i];
            data[i] = new DataSet();
            data[i].marker = 1;
            data[i].linestyle = 0;
            data[i].markercolor = Color.red;
            data[x.length + i] = new DataSet();
            data[x.length + i].markercolor = Color.blue;
        }
        // Only the first series' R is shown.
        LineGraph4CurveFit graph = new LineGraph4CurveFit(title, x, y, functions, "" + regression.rValues[0]);
        graph.data = data;
        graph.legendNames = names;
        graph.urlMarker = "file:graph/marker.txt";
        graph.setup();
        graph.xaxis.setTitleText(xAxis);
        graph.yaxis.setTitleText(yAxis);
        showFrame(title, graph);
    }

    void createTable(String title, MyTableModel table) {
        JTable view = new JTable(table);
        // Columns keep their width, so a wide monthly table scrolls sideways in the scroll pane.
        view.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        showFrame(title, new JScrollPane(view));
    }

    JTable makeTableWithSorter(Object[][] data, String[] columns) {
        MyTableModel model = new MyTableModel();
        model.setTableModel(data, columns);
        JTable table = new JTable(model);
        // Header clicks sort, and getColumnClass makes number columns sort as numbers.
        table.setAutoCreateRowSorter(true);
        return table;
    }

    /** A window of its own for a chart or table, next to this one. */
    JFrame showFrame(String title, Component c) {
        JFrame frame = new JFrame(title);
        frame.getContentPane().add(c);
        frame.pack();
        frame.setLocation(getX() + 40, getY() + 40);
        frame.setVisible(true);
        return frame;
    }

    void createHelp(JButton button, String url) {
        // getLocationOnScreen throws if the button is not showing.
        MessageManager.help("Help", button.getLocationOnScreen(), url);
    }

    String getClassLoaderName() {
        return ClassLoaderName.getName(getClass().getClassLoader().toString());
    }

    void addComponent(Component c, GridBagLayout g, GridBagConstraints gc, int row, int column,
                      int width, int height) {
        gc.gridx = column;
        gc.gridy = row;
        gc.gridwidth = width;
        gc.gridheight = height;
        // setConstraints keeps a copy, so one gc can be reused for every component.
        g.setConstraints(c, gc);
        getContentPane().add(c);
    }
}
