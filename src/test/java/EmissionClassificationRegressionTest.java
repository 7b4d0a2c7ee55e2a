import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test inserts its own 'T8' rows and deletes them before and after, so sums and counts see
 * only these rows.
 */
class EmissionClassificationRegressionTest {
    Connection con;
    Statement s;
    @TempDir
    Path home;
    MainControlPanel_Map window;

    @BeforeEach
    void setUp() throws Exception {
        con = TestSupport.connect();
        s = con.createStatement();
        // Clears rows a run that stopped early may have left, so the totals below start from the
        // inserted rows alone.
        deleteTestRows();
        // floor areas 10, 1, 5, 10, 1
        s.executeUpdate("insert into highland.building (ref_ref, ref, add_name, build_no, flr_area) values"
            + " ('T8A', 'T8', 'House ', 'A', 10), ('T8B', 'T8', 'House ', 'B', 1), ('T8C', 'T8', 'House ', 'C', 5),"
            + " ('T8D', 'T8', 'House ', 'D', 10), ('T8E', 'T8', 'House ', 'E', 1)");
        Files.createDirectories(home.resolve("config"));
        // The scope file holds a name line followed by its condition line. "T8 none" matches no
        // building and drives the no-data paths.
        Files.write(home.resolve("config/highland.scope"), List.of("T8 buildings",
            " ( building.ref_ref like 'T8%' ) ", "T8 none", " ( building.ref_ref like 'T8none%' ) "));
        window = new MainControlPanel_Map(con, "highland");
        // Set before setup, so the window works from the temporary home that holds the scope file.
        window.userHomeDirectory = home.toString();
        TestSupport.onEdt(window::setup);
    }

    @AfterEach
    void closeAll() throws Exception {
        deleteTestRows();
        TestSupport.closeWindows();
        con.close();
    }

    void deleteTestRows() throws Exception {
        // Energy rows go first, ahead of the buildings they name.
        s.executeUpdate("delete from highland.energy where ref_ref like 'T8%'");
        s.executeUpdate("delete from highland.building where ref_ref like 'T8%'");
        s.executeUpdate("delete from highland.deg_days where dd_code like 'T8%'");
        s.executeUpdate("delete from highland.code_list where code like 'T8%'");
    }

    /** The window that the user window's button opens, with the period Jan 2001 to Dec 2001. */
    <T extends ProfileManager> T open(String button, Class<T> type) throws Exception {
        TestSupport.click(TestSupport.button(window.getContentPane(), button));
        T pm = TestSupport.showing(type).get(0);
        // Jan to Dec 2001 leaves out the 2002 energy row, so its 999 kWh must never show in a
        // total.
        TestSupport.onEdt(() -> ProfileManagerTest.period(pm, "Jan", "2001", "Dec", "2001"));
        return pm;
    }

    static Object[] pie(Component chart) throws Exception {
        // The label and value fields are declared on the chart's superclass, and getDeclaredField
        // does not search superclasses.
        Field labels = chart.getClass().getSuperclass().getDeclaredField("m_XLabels");
        Field values = chart.getClass().getSuperclass().getDeclaredField("m_YValues");
        labels.setAccessible(true);
        values.setAccessible(true);
        return new Object[] {labels.get(chart), values.get(chart)};
    }

    static JTable table(Component c) {
        // Results arrive wrapped in a scroll pane; the table is its viewport's view.
        return (JTable) ((JScrollPane) c).getViewport().getView();
    }

    @Test
    void emissionGasDrawsTheGasesTheBreakdownAndTheTable() throws Exception {
        // Fuel '1' totals 60000 + 40000 = 100000 kWh and fuel '2' 300000, so 400000 in all. The
        // 2002 row lies outside the period.
        s.executeUpdate("insert into highland.energy (ref_ref, fueltype, to_date, meter_id, tot) values"
            + " ('T8A', '1', '2001-01-31', 'M', 60000), ('T8B', '1', '2001-02-28', 'M', 40000),"
            + " ('T8C', '2', '2001-03-31', 'M', 300000), ('T8A', '1', '2002-01-31', 'M', 999)");
        EmissionGasProfileManager2 egpm = open("Emission gas", EmissionGasProfileManager2.class);

        // 400000 kWh times the factors per million, in whole tons
        TestSupport.click(egpm.barChartButton);
        String[][] bars = ProfileManagerTest.bars(ProfileManagerTest.result());
        assertArrayEquals(new String[] {"CO2", "CH4", "N2O", "NOX", "CO", "SOX"},
                          List.of(bars[0]).stream().map(String::trim).toArray());
        // The same gases apply to every fuel in these figures, so gas alone yields three quarters
        // of each total, e.g. 1641340 * 0.75 = 1231005.
        assertArrayEquals(new String[] {"1641340", "17", "13", "3484", "3484", "33715"}, bars[1]);

        TestSupport.click(egpm.breakdownButton);
        Object[] pie = pie(ProfileManagerTest.result());
        assertArrayEquals(new String[] {"Electricity", "Gas"}, (String[]) pie[0]);
        // Each product is computed in float, so the exact array comparison meets the same
        // rounding.
        assertArrayEquals(new float[] {100000 * 413352f, 300000 * 413352f}, (float[]) pie[1]);

        TestSupport.click(egpm.tableButton);
        JTable table = table(ProfileManagerTest.result());
        assertEquals("Gas", table.getColumnName(2));
        // Row 0 holds each fuel's kWh and row 1 its first gas: 100000 and 300000 kWh give 410335
        // and 1231005.
        assertEquals("100000.0 300000.0 410335 1231005", table.getValueAt(0, 1) + " " + table.getValueAt(0, 2)
            + " " + table.getValueAt(1, 1) + " " + table.getValueAt(1, 2));

        // one fuel: the gases of its kWh only, and no breakdown
        TestSupport.onEdt(() -> egpm.fuelTypePane.itemCombo.setSelectedItem("Gas"));
        TestSupport.click(egpm.barChartButton);
        // Three quarters of the totals in whole tons, e.g. 3484 * 0.75 = 2613 and 17 * 0.75 =
        // 12.75, which gives 13.
        assertEquals("1231005 13 10 2613 2613 25286",
                     String.join(" ", ProfileManagerTest.bars(ProfileManagerTest.result())[1]));
        TestSupport.click(egpm.breakdownButton);
        assertTrue(TestSupport.lastDialog().contains("only for total"), TestSupport.lastDialog());

        TestSupport.onEdt(() -> egpm.selectSetPane.itemCombo.setSelectedItem("T8 none"));
        TestSupport.click(egpm.barChartButton);
        assertTrue(TestSupport.lastDialog().contains("NO data"), TestSupport.lastDialog());
        // A query with no rows draws nothing at all.
        assertNull(ProfileManagerTest.result());
    }

    @Test
    void classificationDrawsTheClassesAsBarsPieAndTable() throws Exception {
        // Per building: T8A 10, T8B 15 + 5 = 20 (both fuels add up), T8C 50, T8D 90, T8E 110.
        s.executeUpdate("insert into highland.energy (ref_ref, fueltype, to_date, meter_id, tot) values"
            + " ('T8A', '1', '2001-01-31', 'M', 10), ('T8B', '1', '2001-02-28', 'M', 15), ('T8B', '2', '2001-03-31', 'M', 5),"
            + " ('T8C', '1', '2001-04-30', 'M', 50), ('T8D', '1', '2001-05-31', 'M', 90), ('T8E', '1', '2001-06-30', 'M', 110)");
        ClassificationManager cm = open("Classification", ClassificationManager.class);

        // 5 classes of 20 from 10 to 110: 10 and 20 in the first, 50 in the third, 90 and the max in the fifth
        TestSupport.click(cm.drawButton);
        String[][] bars = ProfileManagerTest.bars(ProfileManagerTest.result());
        assertArrayEquals(new String[] {"<min (10.0)", "Class 1(>=10)", "Class 2(>=30)", "Class 3(>=50)",
            "Class 4(>=70)", "Class 5(>=90)", ">max(110)"}, bars[0]);
        // Bar 0 is below min and bar 6 above max. The maximum 110 counts in Class 5, not above
        // max.
        assertArrayEquals(new String[] {"0", "2", "0", "1", "0", "2", "0"}, bars[1]);
        // ProfileManagerTest.result() yields one result per call, in the order bars, pie, table.
        Object[] pie = pie(ProfileManagerTest.result());
        assertArrayEquals(new float[] {2, 0, 1, 0, 2}, (float[]) pie[1]);
        JTable table = table(ProfileManagerTest.result());
        int b = 0;
        while (!"T8B".equals(cm.sqlCommand.data[b][0])) b++;
        // "House " plus build_no "B" gives "House B"; its 20.0 falls in Class 1, which starts at
        // 10.
        assertEquals("House B 20.0 1", table.getValueAt(b, 0) + " " + table.getValueAt(b, 1) + " " + table.getValueAt(b, 2));
        // Columns 4 to 6 list each class with its lower bound and count. Class 5 starts at 90.0
        // and holds 90 and 110.
        assertEquals("Class 5 90.0 2", table.getValueAt(5, 4) + " " + table.getValueAt(5, 5) + " " + table.getValueAt(5, 6));

        TestSupport.onEdt(() -> cm.selectSetPane.itemCombo.setSelectedItem("T8 none"));
        TestSupport.click(cm.drawButton);
        // The message is compared exactly, including its leading space.
        assertEquals(" NO data During SQL Query!!", cm.message.getText());
        assertNull(ProfileManagerTest.result());
    }

    @Test
    void classRangesPerAreaAndCustom() throws Exception {
        s.executeUpdate("insert into highland.energy (ref_ref, fueltype, to_date, meter_id, tot) values"
            + " ('T8A', '1', '2001-01-31', 'M', 10), ('T8B', '1', '2001-02-28', 'M', 20), ('T8C', '1', '2001-04-30', 'M', 50),"
            + " ('T8D', '1', '2001-05-31', 'M', 90), ('T8E', '1', '2001-06-30', 'M', 110)");
        ClassificationManager cm = open("Classification", ClassificationManager.class);

        // per floor area 1, 20, 10, 9, 110 in 2 classes: [1, 55.5) and [55.5, 110]
        TestSupport.click(cm.resultTypePane.itemRadio[1]);
        TestSupport.onEdt(() -> cm.numberOfClassPane.itemField.setText("2"));
        TestSupport.click(cm.drawButton);
        // The bar chart frame is the one showing frame that is neither a manager nor the control
        // panel.
        JFrame barFrame = TestSupport.showing(JFrame.class).stream()
            .filter(f -> !(f instanceof ProfileManager || f instanceof MainControlPanel)).findFirst().get();
        assertTrue(barFrame.getTitle().contains("Classification Consumption per area (kWh/m2)"), barFrame.getTitle());
        // Below min 0, then 4 (1, 20, 10 and 9), then 1 (110), then above max 0.
        assertEquals("0 4 1 0", String.join(" ", ProfileManagerTest.bars(ProfileManagerTest.result())[1]));
        // The pie and the table of this draw are taken off, so the next result is the next draw's
        // bars.
        ProfileManagerTest.result();
        ProfileManagerTest.result();

        // totals in 4 custom classes from 20 to 100: 10 below, 20, 50, 90, 110 above
        TestSupport.click(cm.resultTypePane.itemRadio[0]);
        // Only after this are the range fields the bounds of the classes.
        TestSupport.click(cm.customButton);
        TestSupport.onEdt(() -> {
            cm.numberOfClassPane.itemField.setText("4");
            cm.inputRangePane.textField[0].setText("20");
            cm.inputRangePane.textField[1].setText("100");
        });
        TestSupport.click(cm.drawButton);
        String[][] bars = ProfileManagerTest.bars(ProfileManagerTest.result());
        assertEquals("<min (20.0) >max(100)", bars[0][0] + " " + bars[0][5]);
        // A width of (100 - 20) / 4 = 20: 10 below, 20 in [20,40), 50 in [40,60), none in [60,80),
        // 90 in [80,100), 110 above.
        assertEquals("1 1 1 0 1 1", String.join(" ", bars[1]));
        ProfileManagerTest.result();
        ProfileManagerTest.result();

        // a range that is not a number: said, and nothing drawn
        TestSupport.onEdt(() -> cm.inputRangePane.textField[0].setText("2o"));
        TestSupport.click(cm.drawButton);
        assertEquals(" Input Range: min and max must be numbers ! ", cm.message.getText());
        assertNull(ProfileManagerTest.result());
    }

    @Test
    void regressionFitsMonthlyKWhToTheDegreeDaysOfTheSameMonths() throws Exception {
        s.executeUpdate("insert into highland.code_list values ('dd_code', 'T8DD', 'T8 station'), ('dd_code', 'T8NO', 'T8 empty')");
        // no February row; the March row ends on the 1st of March, which is March's
        s.executeUpdate("insert into highland.deg_days values ('T8DD', '2001-01-01', '2001-01-31', 300, 'T8'),"
            + " ('T8DD', '2001-02-02', '2001-03-01', 200, 'T8'), ('T8DD', '2001-04-01', '2001-04-30', 100, 'T8')");
        // kWh = 2 * degree days + 100
        s.executeUpdate("insert into highland.energy (ref_ref, fueltype, to_date, meter_id, tot) values"
            + " ('T8A', '1', '2001-01-31', 'M', 500), ('T8B', '1', '2001-01-31', 'M', 200), ('T8A', '1', '2001-02-28', 'M', 100),"
            + " ('T8A', '1', '2001-03-31', 'M', 500), ('T8C', '1', '2001-04-30', 'M', 300)");
        EnergyRegression er = open("Regression", EnergyRegression.class);
        TestSupport.onEdt(() -> {
            er.dd_codePane.itemCombo.setSelectedItem("T8 station");
            // Four months, so four points, replacing the Jan to Dec period set by open.
            ProfileManagerTest.period(er, "Jan", "2001", "Apr", "2001");
        });

        TestSupport.click(er.drawButton);
        LineGraph4CurveFit graph = (LineGraph4CurveFit) ProfileManagerTest.result();
        // Jan 300, Feb 0 (no row), Mar 200, Apr 100. kWh: Jan 500 + 200 = 700, Feb 100, Mar 500,
        // Apr 300.
        assertArrayEquals(new double[][] {{300, 0, 200, 100}}, graph.x_data);
        assertArrayEquals(new double[][] {{700, 100, 500, 300}}, graph.y_data);
        // The curve reads "a*x+b", so splitting at "*x+" gives slope and intercept.
        String[] fit = graph.functionOfCurve[0].split("\\*x\\+");
        assertEquals(2, Double.parseDouble(fit[0]), 1e-9);
        // The intercept gets a looser tolerance than the slope.
        assertEquals(100, Double.parseDouble(fit[1]), 1e-6);
        // Every point lies on 2x + 100, so r is exactly 1 within rounding.
        assertEquals(1, Double.parseDouble(graph.r_valueField.getText()), 1e-9);
        assertEquals("OK ", er.message.getText());

        TestSupport.onEdt(() -> er.selectSetPane.itemCombo.setSelectedItem("T8 none"));
        TestSupport.click(er.drawButton);
        assertEquals(" NO data During SQL Query!!", er.message.getText());
        assertNull(ProfileManagerTest.result());

        // a code without rows: reported, and the degree days stay zero
        TestSupport.onEdt(() -> {
            er.selectSetPane.itemCombo.setSelectedItem("T8 buildings");
            er.dd_codePane.itemCombo.setSelectedItem("T8 empty");
        });
        TestSupport.click(er.drawButton);
        // Other dialogs may follow the warning, so every dialog text is searched, not only the
        // last.
        assertTrue(TestSupport.dialogTexts.stream().anyMatch(t -> t.contains("No degree days in the period")));
        assertArrayEquals(new double[][] {{0, 0, 0, 0}}, ((LineGraph4CurveFit) ProfileManagerTest.result()).x_data);
    }
}
