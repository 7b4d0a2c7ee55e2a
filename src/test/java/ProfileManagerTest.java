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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Works on rows whose ref_ref starts with T7. They are removed before and after each test, so
 * leftovers of a failed run do not add up.
 */
class ProfileManagerTest {
    Connection con;
    @TempDir
    Path home;
    MainControlPanel_Map window;

    @BeforeEach
    void setUp() throws Exception {
        con = TestSupport.connect();
        deleteTestRows();
        Statement s = con.createStatement();
        s.executeUpdate("insert into highland.building (ref_ref, ref) values ('T7A', 'T7'), ('T7B', 'T7')");
        // Fuel 1: T7A 100 (3/01), 50 (11/01), 30 (2/02); T7B 7 (3/01), 200 (12/02). Fuel 2: T7A
        // 1000 (2/02).
        s.executeUpdate("insert into highland.energy (ref_ref, fueltype, to_date, meter_id, tot) values"
            + " ('T7A', '1', '2001-03-31', 'M', 100), ('T7A', '1', '2001-11-30', 'M', 50),"
            + " ('T7A', '1', '2002-02-28', 'M', 30), ('T7A', '2', '2002-02-28', 'M', 1000),"
            + " ('T7B', '1', '2001-03-31', 'M', 7), ('T7B', '1', '2002-12-31', 'M', 200)");
        Files.createDirectories(home.resolve("config"));
        // The first line is the scope's name, the second the SQL condition that limits it to the
        // T7 buildings.
        Files.write(home.resolve("config/highland.scope"),
                    List.of("T7 buildings", " ( building.ref_ref like 'T7%' ) "));
        window = new MainControlPanel_Map(con, "highland");
        // Points the window at the temporary home that holds the scope file written above.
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
        Statement s = con.createStatement();
        s.executeUpdate("delete from highland.energy where ref_ref like 'T7%'");
        s.executeUpdate("delete from highland.building where ref_ref like 'T7%'");
        s.executeUpdate("delete from highland.deg_days where dd_code like 'T7%'");
        s.executeUpdate("delete from highland.code_list where code like 'T7%'");
    }

    static void period(ProfileManager pm, String fromMonth, String fromYear, String toMonth, String toYear) {
        // In each pane combo[0] is the month and combo[1] the year.
        pm.fromPane.combo[0].setSelectedItem(fromMonth);
        pm.fromPane.combo[1].setSelectedItem(fromYear);
        pm.toPane.combo[0].setSelectedItem(toMonth);
        pm.toPane.combo[1].setSelectedItem(toYear);
    }

    /** The content of the chart or table window that the last click opened; the window is closed. */
    static Component result() throws Exception {
        // Null when the click opened no other window. The content pane can still be read after
        // dispose.
        for (JFrame f : TestSupport.showing(JFrame.class))
            if (!(f instanceof ProfileManager || f instanceof MainControlPanel)) {
                TestSupport.onEdt(f::dispose);
                return f.getContentPane().getComponent(0);
            }
        return null;
    }

    /** The bar chart's labels and values (fields of the chart package). */
    static String[][] bars(Component chart) throws Exception {
        // Reflection, since the chart fields are not visible from this package; the labels are
        // declared one class up.
        Field labels = chart.getClass().getSuperclass().getDeclaredField("m_XLabels");
        Field values = chart.getClass().getDeclaredField("m_YValueStrings");
        labels.setAccessible(true);
        values.setAccessible(true);
        return new String[][] {(String[]) labels.get(chart), (String[]) values.get(chart)};
    }

    @Test
    void energyProfileDrawsYearlyAndMonthlyBarsLinesPerBuildingAndTheTable() throws Exception {
        TestSupport.click(TestSupport.button(window.getContentPane(), "Energy profile"));
        EnergyProfileManager epm = TestSupport.showing(EnergyProfileManager.class).get(0);
        TestSupport.onEdt(() -> period(epm, "Jan", "2001", "Dec", "2002"));

        TestSupport.click(epm.barChartButton);
        // All fuels by default: 2001 = 100 + 50 + 7 = 157, 2002 = 30 + 1000 + 200 = 1230.
        assertArrayEquals(new String[][] {{"2001", "2002"}, {"157", "1230"}}, bars(result()));
        assertEquals("OK Yearly", epm.message.getText());
        // a fuel without data draws nothing; the first choice then draws again
        TestSupport.onEdt(() -> epm.fuelTypePane.itemCombo.setSelectedIndex(3));
        TestSupport.click(epm.barChartButton);
        assertNull(result());
        TestSupport.onEdt(() -> epm.fuelTypePane.itemCombo.setSelectedIndex(0));
        TestSupport.click(epm.barChartButton);
        assertArrayEquals(new String[][] {{"2001", "2002"}, {"157", "1230"}}, bars(result()));

        TestSupport.click(epm.resultTypePane.itemRadio[1]);
        TestSupport.click(epm.barChartButton);
        String[][] monthly = bars(result());
        // One bar per month, Jan 2001 to Dec 2002. Index 2 is 3/01 with 100 + 7 = 107, index 13 is
        // 2/02 with 30 + 1000 = 1030, and 4/01 has no readings, so it shows 0.
        assertEquals(24, monthly[0].length);
        assertEquals("3/01 107 11/01 50 2/02 1030 12/02 200 4/01 0", monthly[0][2] + " " + monthly[1][2]
            + " " + monthly[0][10] + " " + monthly[1][10] + " " + monthly[0][13] + " " + monthly[1][13]
            + " " + monthly[0][23] + " " + monthly[1][23] + " " + monthly[0][3] + " " + monthly[1][3]);

        TestSupport.click(epm.tableButton);
        JTable table = (JTable) ((JScrollPane) result()).getViewport().getView();
        // Row 1 is T7B. The 25 columns are the entity plus 24 months, so column 3 is 3/01 and
        // column 24 is 12/02.
        assertEquals("T7B 25 3/01 7.0 12/02 200.0", table.getValueAt(1, 0) + " " + table.getColumnCount()
            + " " + table.getColumnName(3) + " " + table.getValueAt(1, 3) + " "
            + table.getColumnName(24) + " " + table.getValueAt(1, 24));
        assertEquals("OK ! Monthly", epm.message.getText());

        TestSupport.click(epm.resultTypePane.itemRadio[0]);
        TestSupport.click(epm.lineChartButton);
        LineGraph graph = (LineGraph) result();
        assertArrayEquals(new String[] {"T7A", "T7B"}, graph.legendNames);
        // Yearly totals per building: T7A 100 + 50 = 150 and 30 + 1000 = 1030; T7B 7 and 200.
        assertArrayEquals(new double[][] {{150, 1030}, {7, 200}}, graph.y_data);
        assertArrayEquals(new String[] {"2001", "2002"}, graph.custom_label_string);
        assertEquals(2, graph.data[1].dataPoints());
    }

    @Test
    void degreeDaysDrawsTheMonthsOfTheCode() throws Exception {
        Statement s = con.createStatement();
        s.executeUpdate("insert into highland.code_list values ('dd_code', 'T7D', 'T7 station')");
        s.executeUpdate("insert into highland.deg_days values ('T7D', '2001-01-01', '2001-01-31', 300, 'T7'),"
            + " ('T7D', '2001-02-01', '2001-02-28', 250, 'T7'), ('T7D', '2001-03-02', '2001-04-01', 100, 'T7')");
        TestSupport.click(TestSupport.button(window.getContentPane(), "Degree days"));
        DegreeDaysProfileManager ddpm = TestSupport.showing(DegreeDaysProfileManager.class).get(0);
        TestSupport.onEdt(() -> {
            ddpm.dd_codePane.itemCombo.setSelectedItem("T7 station");
            period(ddpm, "Jan", "2001", "Apr", "2001");
        });
        TestSupport.click(ddpm.drawButton);
        // The third record ends 2001-04-01, so its 100 falls in April and March shows 0.
        String[][] expected = {{"1/01", "2/01", "3/01", "4/01"}, {"300", "250", "0", "100"}};
        assertArrayEquals(expected, bars(result()));
    }

    @Test
    void periodFuelMonthColumnsAndYearlyTotals() throws Exception {
        EnergyProfileManager epm = new EnergyProfileManager(con, "highland",
            home.resolve("config/highland.scope").toString());
        TestSupport.onEdt(() -> {
            epm.setup();
            period(epm, "Nov", "2001", "Dec", "2001");
            epm.fuelTypePane.itemCombo.setSelectedIndex(2);
        });
        // The end bound is the first day after the last month, so Dec 2001 gives 2002-01-01.
        assertEquals("to_date >= '2001-11-01' and to_date < '2002-01-01'", epm.makeDurationForMonthlyProfile());
        assertEquals("energy.to_date >= '2001-11-01' and energy.to_date < '2002-01-01' and energy.fueltype = '2'",
                     epm.getCondition());
        Calendar[] months = epm.makeTimeColumn();
        assertEquals(2, months.length);
        // GregorianCalendar months count from 0, so 10 is November.
        assertEquals(new GregorianCalendar(2001, 10, 1).getTimeInMillis(), months[0].getTimeInMillis());
        assertEquals(new GregorianCalendar(2001, 11, 1).getTimeInMillis(), months[1].getTimeInMillis());

        // no gas in the period: nothing to draw, and the window says so
        TestSupport.onEdt(() -> assertNull(epm.query4Energy()));
        assertEquals(" NO data During SQL Query!!", epm.message.getText());
        assertTrue(TestSupport.lastDialog().contains("NO data"), TestSupport.lastDialog());

        TestSupport.onEdt(() -> {
            period(epm, "Nov", "2001", "Feb", "2002");
            epm.fuelTypePane.itemCombo.setSelectedIndex(1);
            assertTrue(epm.query4EnergyIndividual());
        });
        // Only T7A has fuel 1 readings from Nov 2001 to Feb 2002; months without one hold 0.0.
        assertEquals(1, epm.dataTable.getRowCount());
        assertEquals("Entity 11/01 12/01 1/02 2/02", String.join(" ", columns(epm.dataTable)));
        assertEquals("T7A 50.0 0.0 0.0 30.0", String.join(" ", row(epm.dataTable)));
        MyTableModel yearly = epm.makeYearlyTotalOfEntity();
        assertEquals("Entity 2001 2002", String.join(" ", columns(yearly)));
        // 2001 sums 11/01 and 12/01 to 50; 2002 sums 1/02 and 2/02 to 30.
        assertEquals("T7A 50.0 30.0", String.join(" ", row(yearly)));
    }

    static String[] columns(MyTableModel m) {
        String[] names = new String[m.getColumnCount()];
        for (int i = 0; i < names.length; i++) names[i] = m.getColumnName(i);
        return names;
    }

    static String[] row(MyTableModel m) {
        String[] cells = new String[m.getColumnCount()];
        // Reads only the first row.
        for (int i = 0; i < cells.length; i++) cells[i] = "" + m.getValueAt(0, i);
        return cells;
    }
}
