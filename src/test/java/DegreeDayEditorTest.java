import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DegreeDayEditorTest {
    Connection con;

    @BeforeEach
    void connect() throws Exception {
        con = TestSupport.connect();
        deleteTestRows();
    }

    @AfterEach
    void closeAll() throws Exception {
        deleteTestRows();
        TestSupport.closeWindows();
        con.close();
    }

    void deleteTestRows() throws Exception {
        // Every test row has a dd_code starting with T3.
        con.createStatement().executeUpdate("delete from highland.deg_days where dd_code like 'T3%'");
    }

    String rows() throws Exception {
        ResultSet rs = con.createStatement().executeQuery(
            "select to_date, dd from highland.deg_days where dd_code = 'T3A' order by to_date");
        StringBuilder text = new StringBuilder();
        while (rs.next()) text.append(rs.getString(1)).append('=').append(rs.getInt(2)).append(' ');
        return text.toString().trim();
    }

    @Test
    void adminButtonOpensTheEditorThatSavesFindsUpdatesAndDeletes() throws Exception {
        MainControlPanel admin = new MainControlPanel(con, "highland");
        TestSupport.onEdt(admin::setup);
        TestSupport.click(TestSupport.button(admin.getContentPane(), "Degree days"));
        JFrame frame = TestSupport.showing(JFrame.class).get(0);
        EditPaneDegreeDay pane = (EditPaneDegreeDay) frame.getContentPane().getComponent(0);

        pane.dd_code.itemField.setText("T3A");
        pane.nameOfDD.itemField.setText("T3 station");
        // Only a year is picked; the saved to_date is that year's 31 December, so 2001 gives
        // 2001-12-31.
        pane.toPane.yearCombo.setSelectedItem("2001");
        pane.deg_day.textField[0].setText("300");
        TestSupport.click(pane.saveButton);
        // The same code with the next year makes a second row, not an update.
        pane.toPane.yearCombo.setSelectedItem("2002");
        pane.deg_day.textField[0].setText("250");
        TestSupport.click(pane.saveButton);
        assertEquals("2001-12-31=300 2002-12-31=250", rows());

        // An empty value leaves dd out of the search, so both rows are found.
        pane.deg_day.textField[0].setText("");
        TestSupport.click(pane.goTakeButton);
        assertEquals(2, pane.table.getRowCount());
        // Column 2 holds the date as text and column 3 the value as an Integer.
        assertEquals("2001-12-31", pane.table.getValueAt(0, 2));
        assertEquals(Integer.valueOf(250), pane.table.getValueAt(1, 3));

        TestSupport.onEdt(() -> {
            pane.table.setRowSelectionInterval(0, 0);
            // The update writes the value edited in row 0 of the table.
            pane.table.setValueAt("260", 0, 3);
        });
        TestSupport.click(pane.updateButton);
        assertEquals("2001-12-31=260 2002-12-31=250", rows());

        TestSupport.onEdt(() -> pane.table.setRowSelectionInterval(1, 1));
        // Deletes row 1, the 2002 row.
        TestSupport.click(pane.deleteButton);
        assertEquals("2001-12-31=260", rows());

        pane.dd_code.itemField.setText("T3'B");  // a quote in the code: saved, then found
        pane.deg_day.textField[0].setText("200");
        TestSupport.click(pane.saveButton);
        pane.deg_day.textField[0].setText("");
        TestSupport.click(pane.goTakeButton);
        // The quoted code is found again, and only its own row matches.
        assertEquals(1, pane.table.getRowCount());

        pane.deg_day.textField[0].setText("abc");
        TestSupport.click(pane.saveButton);
        // The field name shows as "dd ", and "wrong foramt" is matched as the dialog spells it.
        assertTrue(TestSupport.lastDialog().contains("\"abc\" in \"dd \" : wrong foramt"), TestSupport.lastDialog());
        assertEquals("Input error occured. try input again!", pane.message.getText());
        // Bad input saves nothing.
        assertEquals("2001-12-31=260", rows());

        TestSupport.click(pane.resetButton);
        // Reset empties both fields, and the pane stays showing.
        assertEquals("", pane.dd_code.itemField.getText() + pane.deg_day.textField[0].getText());
        assertTrue(pane.isShowing());
    }

    @Test
    void sqlStatementTypesAndErrors() throws Exception {
        // This SQLStatement takes a connection in its constructor and keeps query results in data.
        SQLStatement sql = new SQLStatement(con, null);
        // The date is read back as text, the float as a Float and the sum as a Double.
        assertTrue(sql.executeSql("select cast('2001-02-03' as date), cast(1.5 as float), sum(2)"));
        assertEquals("2001-02-03", sql.data[0][0]);
        assertEquals(Float.valueOf(1.5f), sql.data[0][1]);
        assertEquals(Double.valueOf(2), sql.data[0][2]);

        // These calls run on the event thread because each failure shows a dialog.
        TestSupport.onEdt(() -> {
            assertEquals(false, sql.executeSql("select * from highland.no_such_table"));
            // NUMBER_ROWS is -1 after a failed query.
            assertEquals(-1, sql.NUMBER_ROWS);
            assertNull(sql.executeSqlRs("select * from highland.no_such_table"));
            assertEquals(-1, sql.updateSql("delete", "delete from highland.no_such_table"));
        });
        assertTrue(TestSupport.lastDialog().contains("no_such_table"), TestSupport.lastDialog());
    }

    @Test
    void rangeChecksBuildConditionsOrRefuse() throws Exception {
        EditPane pane = new EditPane();
        TestSupport.onEdt(() -> {
            // Bounds inside 0 to 10000 build a condition on dd.
            assertEquals("dd >= 1 and dd <= 5", pane.checkValue("1", "5", 0, 10000, "dd"));
            // A lower bound above the upper bound is refused with an "Illogical" message.
            assertNull(pane.checkValue("5", "1", 0, 10000, "dd"));
            assertTrue(TestSupport.lastDialog().contains("Illogical"));
            // An empty lower bound with an upper bound past 10000 is refused and sets
            // isInputError.
            assertNull(pane.checkValue("", "20000", 0, 10000, "dd"));
            assertTrue(pane.isInputError);
            assertEquals("to_date >= '1995-01-01' and to_date <= '2010-12-31'",
                pane.checkDate("1995-01-01", "2010-12-31", "1985-01-01", "2010-12-31", "to_date"));
            // 2011-01-01 lies past the 2010-12-31 limit, so it is refused as out of bound.
            assertNull(pane.checkDate("1995-01-01", "2011-01-01", "1985-01-01", "2010-12-31", "to_date"));
            assertTrue(TestSupport.lastDialog().contains("out of bound"));
        });
    }
}
