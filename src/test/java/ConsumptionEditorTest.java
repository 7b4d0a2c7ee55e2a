import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConsumptionEditorTest {
    Connection con;

    @BeforeEach
    void connect() throws Exception {
        con = TestSupport.connect();
        // Deleting first keeps rows from an earlier failed run out of the counts below.
        deleteTestRows();
        // This is the building that reference T5R and build_no 1 point at in the test.
        con.createStatement().executeUpdate("insert into highland.building (ref_ref, ref, add_name, build_no)"
            + " values ('T5R1', 'T5R', 'T5 School', '1')");
    }

    @AfterEach
    void closeAll() throws Exception {
        deleteTestRows();
        TestSupport.closeWindows();
        con.close();
    }

    void deleteTestRows() throws Exception {
        // Every test row has a ref_ref starting with T5, so no other data is touched.
        con.createStatement().executeUpdate("delete from highland.energy where ref_ref like 'T5%'");
        con.createStatement().executeUpdate("delete from highland.building where ref_ref like 'T5%'");
    }

    /**
     * One line per reading with its nine columns joined by commas; a trailing ", " means an
     * m_number of one space.
     */
    String rows() throws Exception {
        ResultSet rs = con.createStatement().executeQuery("select date, to_date, cert, operator, dial_1,"
            + " advance1, tot, cost, m_number from highland.energy where ref_ref = 'T5R1' order by to_date");
        StringBuilder text = new StringBuilder();
        // A newline goes only before the first column of each row after the first.
        while (rs.next())
            for (int i = 1; i <= 9; i++) text.append(text.length() > 0 && i == 1 ? "\n" : "")
                .append(rs.getString(i)).append(i < 9 ? "," : "");
        return text.toString();
    }

    static void enter(JComponent field) throws Exception {
        // VK_ENTER with the character '\n' makes a Return press.
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n');
        // to the field's own key listeners: a dispatched key event would go to the focus owner
        TestSupport.onEdt(() -> {
            for (KeyListener listener : field.getKeyListeners()) listener.keyPressed(e);
        });
    }

    /**
     * Dates and dials are typed, Enter on the current dial works out the advance and total, then
     * the cost is typed and Save clicked.
     */
    static void reading(EditPaneConsumption pane, String from, String to, String previous, String current,
                        String cost) throws Exception {
        pane.date.textField[0].setText(from);
        pane.date.textField[1].setText(to);
        pane.dial_1.textField[0].setText(previous);
        pane.dial_1.textField[1].setText(current);
        enter(pane.dial_1.textField[1]);
        pane.cost.textField[0].setText(cost);
        TestSupport.click(pane.saveButton);
    }

    static void doubleClick(EditPaneConsumption pane, int row) throws Exception {
        // The press lands 2 pixels inside column 1 of the given row.
        Rectangle cell = pane.table.getCellRect(row, 1, true);
        TestSupport.onEdt(() -> {
            // Presses with click counts 1 and then 2 make the double click the table's listener
            // looks for.
            for (int count = 1; count <= 2; count++)
                pane.table.dispatchEvent(new MouseEvent(pane.table, MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, count,
                    false, MouseEvent.BUTTON1));
        });
    }

    EditPaneConsumption open() throws Exception {
        // The editor is opened through the admin panel's button, as a user would open it.
        MainControlPanel admin = new MainControlPanel(con, "highland");
        TestSupport.onEdt(admin::setup);
        TestSupport.click(TestSupport.button(admin.getContentPane(), "Consumption"));
        JFrame frame = TestSupport.showing(JFrame.class).get(0);
        return (EditPaneConsumption) frame.getContentPane().getComponent(0);
    }

    @Test
    void adminButtonOpensTheEditorThatSavesFindsUpdatesAndDeletes() throws Exception {
        EditPaneConsumption pane = open();
        pane.reference.itemField.setText("T5R");
        pane.build_no.itemField.setText("1");
        pane.fueltype.itemField.setText("1");
        pane.meter_id.itemField.setText("M'1");  // a quote in typed text: the key check, save, update, delete
        pane.cert.textField[0].setText("2008-12-01");
        pane.cal_val.textField[0].setText("39");
        TestSupport.onEdt(() -> {
            // Picks the third operator and sends a click, so the list's mouse listener takes the
            // pick.
            pane.operator.itemList.setSelectedIndex(2);
            pane.operator.itemList.dispatchEvent(new MouseEvent(pane.operator.itemList, MouseEvent.MOUSE_CLICKED,
                System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
        reading(pane, "2009-01-01", "2009-03-31", "1200", "1250", "12.5");
        reading(pane, "2009-04-01", "2009-06-30", "1250", "1330", "20");
        // Advances are 1250 - 1200 = 50 and 1330 - 1250 = 80, and with one dial each total equals
        // its advance.
        assertEquals("2009-01-01,2009-03-31,2008-12-01,HE,1250,50,50,12.5, \n"
            + "2009-04-01,2009-06-30,2008-12-01,HE,1330,80,80,20, ", rows());

        // Reset clears the fields, so the search that follows uses the reference alone and finds
        // both readings.
        TestSupport.click(pane.resetButton);
        pane.reference.itemField.setText("T5R");
        TestSupport.click(pane.goTakeButton);
        assertEquals(2, pane.table.getRowCount());
        // The table lists the later reading first, so row 1 is the reading ending 2009-03-31.
        doubleClick(pane, 1);
        // cal_val reads back as 39.0, the typed 39 returned as a number.
        assertEquals("2009-03-31 1250 12.5 2008-12-01 39.0", pane.date.textField[1].getText() + " "
            + pane.dial_1.textField[1].getText() + " " + pane.cost.textField[0].getText() + " "
            + pane.cert.textField[0].getText() + " " + pane.cal_val.textField[0].getText());

        pane.cost.textField[0].setText("15");
        // Saving a reading that already exists asks whether to update it, and the queued "Yes"
        // answers.
        TestSupport.answers.add("Yes");
        TestSupport.dialogTexts.clear();
        TestSupport.click(pane.saveButton);
        assertTrue(TestSupport.dialogTexts.get(0).contains("UPDATE it though?"), TestSupport.dialogTexts.toString());
        // Only the cost changes, from 12.5 to 15.
        assertTrue(rows().startsWith("2009-01-01,2009-03-31,2008-12-01,HE,1250,50,50,15, \n"), rows());
        doubleClick(pane, 0);
        assertEquals("2009-06-30 1330", pane.date.textField[1].getText() + " " + pane.dial_1.textField[1].getText());

        TestSupport.click(pane.resetButton);
        pane.reference.itemField.setText("T5R");
        TestSupport.click(pane.goTakeButton);
        TestSupport.onEdt(() -> {
            // Row 0 is the later reading; the quote in N'9 tests the update statement.
            pane.table.setRowSelectionInterval(0, 0);
            pane.table.setValueAt("N'9", 0, 8);
        });
        TestSupport.answers.add("Yes");
        TestSupport.click(pane.updateButton);
        assertEquals("2009-01-01,2009-03-31,2008-12-01,HE,1250,50,50,15, \n"
            + "2009-04-01,2009-06-30,2008-12-01,HE,1330,80,80,20,N'9", rows());

        TestSupport.answers.add("Yes");
        // Delete acts on row 0, which is still selected.
        TestSupport.click(pane.deleteButton);
        assertEquals("2009-01-01,2009-03-31,2008-12-01,HE,1250,50,50,15, ", rows());

        // A new reading with tot cleared must be refused and leave the table as it was.
        pane.build_no.itemField.setText("1");
        pane.fueltype.itemField.setText("1");
        pane.date.textField[0].setText("2009-07-01");
        pane.date.textField[1].setText("2009-09-30");
        pane.dial_1.textField[1].setText("1400");
        pane.dial_1.textField[2].setText("70");
        pane.tot.textField[0].setText("");
        TestSupport.dialogTexts.clear();
        TestSupport.click(pane.saveButton);
        // The message is matched exactly as the dialog shows it, with its double space.
        assertTrue(TestSupport.dialogTexts.get(0).contains("Tot  must be input !!"), TestSupport.dialogTexts.toString());
        assertEquals("2009-01-01,2009-03-31,2008-12-01,HE,1250,50,50,15, ", rows());
    }

    @Test
    void dialListenersWorkOutTheAdvancesAndTheTotal() throws Exception {
        EditPaneConsumption pane = open();
        pane.fueltype.itemField.setText("1");
        pane.dial_1.textField[0].setText("1200");
        pane.dial_1.textField[1].setText("1250");
        enter(pane.dial_1.textField[1]);
        // 1250 - 1200 = 50, and with one dial the total is that advance.
        assertEquals("50.0 50.0", pane.dial_1.textField[2].getText() + " " + pane.tot.textField[0].getText());
        pane.dial_2.textField[0].setText("300");
        pane.dial_2.textField[1].setText("340");
        enter(pane.dial_2.textField[1]);
        // The second dial adds 340 - 300 = 40, giving a total of 50 + 40 = 90.
        assertEquals("40.0 90.0", pane.dial_2.textField[2].getText() + " " + pane.tot.textField[0].getText());
        // The letter o makes the previous reading unparseable; "wrong foramt" is matched as the
        // dialog spells it.
        pane.dial_2.textField[0].setText("3o0");
        enter(pane.dial_2.textField[1]);
        assertTrue(TestSupport.lastDialog().contains("\"3o0\" : wrong foramt"), TestSupport.lastDialog());
        pane.dial_2.textField[0].setText("300");

        // gas: hundreds of cubic feet times correction factor and calorific value, in kWh
        pane.fueltype.itemField.setText("2");
        enter(pane.dial_2.textField[1]);
        // The total stays 0.0 until a correction factor and a calorific value are given.
        assertEquals("0.0", pane.tot.textField[0].getText());  // no factor typed yet
        pane.corr_fac.textField[0].setText("1");
        pane.cal_val.textField[0].setText("36");
        enter(pane.dial_1.textField[1]);
        // With factor 1 and calorific value 36, each hundred cubic feet counts as 28.316 kWh, so
        // 90 gives 2548.44.
        assertEquals(90 * 28.316, Double.parseDouble(pane.tot.textField[0].getText()), 1e-6);
        pane.dial_2.textField[1].setText("310");
        enter(pane.dial_2.textField[1]);
        assertEquals("10.0", pane.dial_2.textField[2].getText());
        // The second dial now advances 310 - 300 = 10, so the total is (50 + 10) x 28.316.
        assertEquals(60 * 28.316, Double.parseDouble(pane.tot.textField[0].getText()), 1e-6);
    }

    @Test
    void doubleClickOnAPaneNotShownTakesEachDialsOwnReading() throws Exception {
        EditPaneConsumption pane = new EditPaneConsumption(con, null, "highland");
        TestSupport.onEdt(pane::setup);  // in no window: the delete button is not displayable
        // Only the dial cells are filled; every other cell of the 29 stays null.
        Object[] row = new Object[29];
        row[13] = 1250; row[17] = " "; row[18] = 340; row[22] = " ";
        // The data is set straight on the query result, with no database read.
        pane.sqlQuery.data = new Object[][] {row};
        doubleClick(pane, 0);
        // Each dial takes the value from its own cell, not from the other dial's.
        assertEquals("1250 340", pane.dial_1.textField[0].getText() + " " + pane.dial_2.textField[1].getText());
    }
}
