/*
 * Builds a Swing window that sums energy use per fuel type for a chosen scope and period, then
 * turns those sums into gas-emission charts and a table. setup lays out the selection panes and
 * four buttons and registers this object as their listener. actionPerformed reads the combos,
 * builds a title and a SQL string through makeQueryStatement, then dispatches on the button's
 * action command. After query() succeeds, each make... method reads rows of (fuel type string,
 * Double sum) from sqlCommand.data, scales the sums by fixed factors and hands labels and values
 * to the inherited chart or table helpers.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JDesktopPane;

public class EmissionGasProfileManager2 extends ProfileManager
        implements ActionListener {

    /**
     * The label "Breakdown" is also the button's default action command, which actionPerformed
     * compares against, so changing the text changes the dispatch.
     */
    JButton breakdownButton = new JButton("Breakdown");
    /**
     * Leaves the connection, database name and sqlCommand unset, while setup, makeQueryStatement
     * and the make... methods all read them.
     */
    public EmissionGasProfileManager2() {
    }

    /**
     * Binds the SQLStatement to this window; desktopPane is left unset here, unlike the
     * four-argument form.
     */
    public EmissionGasProfileManager2(
            Connection connection, String database, String urlScope) {
        setTitle("Emission Gas Calculation");
        conn = connection;
        this.database = database;
        this.urlScope = urlScope;
        sqlCommand = new SQLStatement(conn, this);
    }

    public EmissionGasProfileManager2(Connection conn, String database,
            String urlScope, JDesktopPane desktopPane) {
        setTitle("Emission Gas");
        this.conn = conn;
        this.database = database;
        this.urlScope = urlScope;
        sqlCommand = new SQLStatement(conn, this);
        this.desktopPane = desktopPane;
    }    
    /**
     * Must run before any button event, because actionPerformed reads the panes it creates;
     * returns false and builds nothing when predefine() fails.
     */
    public boolean setup() {
        if (!predefine()) {
            return false;
        }
        // The new button's text "Draw Chart" is the literal actionPerformed matches, not
        // barButtonName.
        barChartButton = new JButton("Draw Chart");
        selectSetPane = new OneRowPane(selectLabel, selectIconFile,
                scopeSetCombo);
        fuelTypePane = new OneRowPane(fuelTypeLabel, fuelTypeIconFile,
                fuelTypeCombo);
        contentPane = getContentPane();
        gbLayout = new GridBagLayout();
        contentPane.setLayout(gbLayout);
        gbConstraints = new GridBagConstraints();

        // The same constraints object is reused for every addComponent call, so these weights
        // apply to all components below and only fill is reset each time.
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

        // All four buttons share this listener; actionPerformed tells them apart only by action
        // command.
        barChartButton.addActionListener(this);

        breakdownButton.addActionListener(this);

        tableButton.addActionListener(this);
        helpButton.addActionListener(this);

        // With the button disabled, the help branch of actionPerformed cannot be reached by a
        // click.
        helpButton.setEnabled(false);
        return true;
    }

    /**
     * Titles and the query string are rebuilt on every event from the current selections, so each
     * branch works on what the user sees now.
     */
    public void actionPerformed(ActionEvent event) {
        int fuel = fuelTypePane.itemCombo.getSelectedIndex();
        String scopeName =
                (String)selectSetPane.itemCombo.getSelectedItem();
        // Has the form "fromMonth, fromYear-toMonth, toYear", taken from the two period panes.
        String periodTitle =
         new String( (String)fromPane.combo[0].getSelectedItem() + ", "
                + (String)fromPane.combo[1].getSelectedItem() + "-"
                + (String)toPane.combo[0].getSelectedItem() + ", "
                + (String)toPane.combo[1].getSelectedItem());
        // For example fuel "Gas" and scope "Site" give "Gas in Site  " followed by the period
        // text, with two spaces before the period.
        String itemTitle =
                new String(fuelTypeStrings[fuel] + " in " +
                scopeName + "  " + periodTitle);
        query = makeQueryStatement();
        if (event.getActionCommand().equals("Draw Chart")) {
            makeEmissionChart(itemTitle);

        } else if  (event.getActionCommand().equals("Breakdown")) {
            // Only index 0, the entry the message calls the total, returns one row per fuel type,
            // which the pie needs to show a breakdown.
            if (fuel ==0){
                makeBreakdownChart
                    ("CO2 Emission Breakdown on fuels in "+ scopeName);
            }else {
                MessageManager.info("This chart is available only for"
                                +" total in fueltype option.");
            }

        } else if (event.getActionCommand().equals(tableButtonName)) {
            makeEmissionTable(itemTitle);
        } else if (event.getActionCommand().equals(helpButtonName)) {
            createHelp(helpButton, urlHelp);
        } else {
            // Unmatched commands only print a placeholder line.
            System.out.println(" ......");
        }
    }

    /**
     * One pie slice per result row, labelled by fuelTypeStrings at the parsed fueltype; the
     * fueltype column must parse as an integer inside that array's bounds or the call throws. Each
     * value is the sum times 413352.0 truncated to long, so a sum of 2.0 gives 826704.0 and the
     * slice value "826704". A null sum throws NullPointerException on unboxing.
     */
    public boolean makeBreakdownChart(String iTitle) {

        if (!query()) {
            return false;
        }
        double[]  ratiosOfEmission ={ 4103352, 43.5600,34.8480,   8712,
                                    8712,  84288.6000  };
        int numberOfFueltype = sqlCommand.data.length ;
        String[] label = new String[numberOfFueltype];
        String[] value = new String[numberOfFueltype];
        for (int i = 0; i < sqlCommand.data.length; i++) {
            String ftype = (String)sqlCommand.data[i][0];
            label[i] = fuelTypeStrings[Integer.parseInt(ftype)];
            Double tot = (Double)sqlCommand.data[i][1];
            double totDouble=  tot*413352.0;
            value[i] = "" + (long)(totDouble);
            System.out.println(" value " + value[i]);
        }

        createPieChart(iTitle, label, value);
        return true;
    }

    /**
     * Builds a table with a blank header column followed by one column per fuel row; row 0 holds
     * the raw energy sums and row 1 the CO2 in tons.
     */
    public boolean makeEmissionTable(String iTitle) {
        if (!query()) {
            return false;
        }
        double[]  ratiosOfEmission ={ 4103352, 43.5600,34.8480,   8712,
                                    8712,  84288.6000  };
        int numberOfFueltype = sqlCommand.data.length ;
        String[] label = new String[numberOfFueltype];
        String[] value = new String[numberOfFueltype];
        Double[] energy = new Double[numberOfFueltype];
        for (int i = 0; i < sqlCommand.data.length; i++) {
            String ftype = (String)sqlCommand.data[i][0];
            label[i] = fuelTypeStrings[Integer.parseInt(ftype)];
            energy[i] = (Double)sqlCommand.data[i][1];
            // Only the CO2 factor at index 0 is applied; dividing by 1000000 and truncating turns
            // a sum of 1000 into 1000 * 4103352 / 1000000 = 4103.352, shown as "4103".
            double result = energy[i]*ratiosOfEmission[0] ;
            value[i] = "" + (long)(result/1000000);
        }
        // only the first two rows of the table are filled
        String[] col = new String[label.length + 1];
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

    /**
     * Adds the sums of all fuel rows into one total, then scales that total once per gas. For a
     * total of 500, CO2 is 500 * 4103352 / 1000000 = 2051.676, shown as "2051", and SOx is 500 *
     * 84288.6 / 1000000 = 42.1443, shown as "42".
     */
    public boolean makeEmissionChart(String iTitle) {
        if (!query()) {
            return false;
        }
        // 0 CO2, 1 CH4 , 2 N2O, 3 NOx, 4 CO, 5 SOx
        String[] gasLabel = { "   CO2   ", "   CH4   ", "   N2O   ",
                    "   NOX   ", "   CO   ", "   SOX   "};

      // Positions match gasLabel and colorOfBar one to one, so reordering one array means
      // reordering all three.
      double[]  ratiosOfEmission ={ 4103352, 43.5600,34.8480,   8712,
                                    8712,  84288.6000  };
        String[] value = new String[gasLabel.length];
        double totalConsumption = 0;
        for (int i = 0; i < sqlCommand.data.length; i++) {
            Double sumtot = (Double)sqlCommand.data[i][1];
            System.out.println("fuel  " + sqlCommand.data[i][0] + " sum(tot) " + sqlCommand.data[i][1]);
            totalConsumption += sumtot.doubleValue();
        }
        System.out.println("total consumption " + totalConsumption);
        for (int i = 0; i < gasLabel.length; i++) {
            double result = totalConsumption * ratiosOfEmission[i];
            System.out.println("ratio " + ratiosOfEmission[i]);
            value[i] = "" + (long)(result/1000000);
        }

        // One colour per gas, in the same index order as gasLabel.
        Color[] colorOfBar = new Color[ gasLabel.length];
        colorOfBar[0] = Color.red;
        colorOfBar[1] = Color.green;
        colorOfBar[2] = Color.yellow;
        colorOfBar[3] = Color.blue;
        colorOfBar[4] = Color.gray;
        colorOfBar[5] = Color.cyan;
        String chartTitle = new String ("Emissions of Gas (ton) : "
                + iTitle  );
        createBarChart(chartTitle, 1, 0, colorOfBar, gasLabel, value);
        return true;
    }

    /**
     * Repeats the makeEmissionChart computation but rebuilds query from the current selections
     * first, so it does not depend on actionPerformed having set query beforehand.
     */
    public boolean processForBarChart  ( int fuelType,  String iTitle) {
        // 0 CO2, 1 CH4 , 2 N2O, 3 NOx, 4 CO, 5 SOx
        query = makeQueryStatement();
        if (!query()) {
            return false;
        }

        String[] gasLabel = { "   CO2   ", "   CH4   ", "   N2O   ",
                    "   NOX   ", "   CO   ", "   SOX   "};

      double[]  ratiosOfEmission ={ 4103352, 43.5600, 34.8480,   8712,
                                    8712,  84288.6000  };
        String[] value = new String[gasLabel.length];
        double totalConsumption = 0;
        for (int i = 0; i < sqlCommand.data.length; i++) {
            Double sumtot = (Double)sqlCommand.data[i][1];
            System.out.println("fuel  " + sqlCommand.data[i][0] + " sum(tot) " + sqlCommand.data[i][1]);
            totalConsumption += sumtot.doubleValue();
        }
        System.out.println("total consumption " + totalConsumption);
        for (int i = 0; i < gasLabel.length; i++) {
            double result = totalConsumption * ratiosOfEmission[i];
            System.out.println("ratio " + ratiosOfEmission[i]);
            value[i] = "" + (long)(result/1000000);
        }

        Color[] colorOfBar = new Color[ gasLabel.length];
        colorOfBar[0] = Color.red;
        colorOfBar[1] = Color.green;
        colorOfBar[2] = Color.yellow;
        colorOfBar[3] = Color.blue;
        colorOfBar[4] = Color.gray;
        colorOfBar[5] = Color.cyan;
        String chartTitle = new String ("Emissions of Gas (ton) : "
                + iTitle  );
        createBarChart(chartTitle, 1, 0, colorOfBar, gasLabel, value);


        return true;
    }



    /**
     * The query left-joins energy to building on ref_ref and filters by getCondition() AND the
     * scopeContentSet entry for the selected scope. Grouping and ordering by fueltype yields one
     * (fueltype, sum(tot)) row per fuel in fueltype order, which sets the slice and column order
     * downstream. With database "db" the text starts "select  fueltype, sum(tot) from db.energy
     * LEFT JOIN db.building on db.energy.ref_ref=db.building.ref_ref where ".
     */
    public String makeQueryStatement () {
        String energyCondition = new String();
        String entityCondition = new String();
        int scope = selectSetPane.itemCombo.getSelectedIndex();
        energyCondition = getCondition();
        entityCondition = scopeContentSet[scope];
       return new StringBuffer(
               "select  fueltype, sum(tot) from ").
               append(database).append(".").append("energy ").append("LEFT JOIN ").
               append(database).append(".").append("building").append(" on ").
               append(database).append(".").append( "energy.ref_ref").append("=").
               append(database).append(".").append("building.ref_ref").append(
               " where ")
               .append(energyCondition).append(" and ").append(entityCondition).
               append(" group by fueltype ").append(" order by fueltype ").toString();

    }

}
