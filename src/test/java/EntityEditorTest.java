import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JFrame;
import javax.swing.JList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityEditorTest {
    Connection con;
    @TempDir Path home;

    @BeforeEach
    void connect() throws Exception {
        con = TestSupport.connect();
        // Earlier runs may have left 'T4' rows behind.
        deleteTestRows();
        // The scope file is created under config, so that directory must exist first.
        new File(home.toFile(), "config").mkdir();
    }

    @AfterEach
    void closeAll() throws Exception {
        deleteTestRows();
        TestSupport.closeWindows();
        con.close();
    }

    void deleteTestRows() throws Exception {
        con.createStatement().executeUpdate("delete from highland.building where ref_ref like 'T4%'");
    }

    /**
     * Rows as "ref_ref=add_name/year_built", sorted by ref_ref and joined by spaces. A null column
     * reads "null".
     */
    String rows() throws Exception {
        ResultSet rs = con.createStatement().executeQuery(
            "select ref_ref, add_name, year_built from highland.building where ref_ref like 'T4%' order by ref_ref");
        StringBuilder text = new StringBuilder();
        while (rs.next()) text.append(rs.getString(1)).append('=').append(rs.getString(2)).append('/')
            .append(rs.getString(3)).append(' ');
        return text.toString().trim();
    }

    /** The admin window's button opens the editor; a missing scope file is created on "Yes". */
    EditPaneEntity open(String button) throws Exception {
        MainControlPanel admin = new MainControlPanel(con, "highland");
        admin.userHomeDirectory = home.toString();
        TestSupport.onEdt(admin::setup);
        // Queued before the click, so the question about the missing scope file gets "Yes". It is
        // cleared afterwards so no leftover answer reaches a later dialog.
        TestSupport.answers.add("Yes");
        TestSupport.click(TestSupport.button(admin.getContentPane(), button));
        TestSupport.answers.clear();
        // Taken to be the editor's frame, so tests dispose it before opening another.
        JFrame frame = TestSupport.showing(JFrame.class).get(0);
        return (EditPaneEntity) frame.getContentPane().getComponent(0);
    }

    /** Hands a key event to the field's listeners (dispatching would go to the focus owner). */
    void key(Component field, int id, int code) throws Exception {
        KeyEvent e = new KeyEvent(field, id, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED);
        TestSupport.onEdt(() -> {
            for (KeyListener l : field.getKeyListeners())
                if (id == KeyEvent.KEY_PRESSED) l.keyPressed(e); else l.keyReleased(e);
        });
    }

    @Test
    void entitiesAreSavedFoundFilledUpdatedAndDeleted() throws Exception {
        EditPaneEntity pane = open("Entities");
        assertEquals("Update Entity", pane.updateButton.getText());
        assertTrue(pane.updateButton.isShowing());

        pane.reference.itemField.setText("T4A");
        pane.build_no.itemField.setText("1");
        // The apostrophe checks that the text reaches the database as written.
        pane.add_name.itemField.setText("T4 O'Brien school");
        pane.year_built.textField[0].setText("1960");
        TestSupport.click(pane.saveButton);
        // The year field still holds 1960, so the second row gets it too.
        pane.build_no.itemField.setText("2");
        pane.add_name.itemField.setText("T4 hall");
        TestSupport.click(pane.saveButton);
        assertEquals("T4A1=T4 O'Brien school/1960 T4A2=T4 hall/1960", rows());
        // Answers the question the save of the existing T4A2 row asks, which turns it into an
        // update.
        TestSupport.answers.add("Yes");
        pane.year_built.textField[0].setText("1970");
        TestSupport.click(pane.saveButton);
        assertTrue(TestSupport.lastDialog().contains("One record Updated"), TestSupport.lastDialog());
        assertEquals("T4A1=T4 O'Brien school/1960 T4A2=T4 hall/1970", rows());

        pane.build_no.itemField.setText("");
        pane.add_name.itemField.setText("");
        // "%" matches any value in these fields.
        pane.year_built.textField[0].setText("%");
        pane.people.textField[0].setText("%");
        TestSupport.click(pane.goTakeButton);
        assertEquals(2, pane.table.getRowCount());
        assertEquals("T4A1", pane.table.getValueAt(0, 0));

        pane.year_built.textField[0].setText("");
        pane.people.textField[0].setText("");
        TestSupport.onEdt(() -> pane.table.changeSelection(1, 4, false, false));
        // A release carrying a click count of 2 fills the form from the selected row, here T4A2
        // with 1970.
        TestSupport.onEdt(() -> pane.table.dispatchEvent(new MouseEvent(pane.table, MouseEvent.MOUSE_RELEASED,
            System.currentTimeMillis(), 0, 5, 5, 2, false)));
        assertEquals("1970", pane.year_built.textField[0].getText());

        TestSupport.onEdt(() -> {
            pane.table.changeSelection(0, 2, false, false);
            // The edit goes into the table only; Update writes it to the database.
            pane.table.setValueAt("T4 St John's college", 0, 2);
        });
        TestSupport.answers.add("Yes");
        TestSupport.click(pane.updateButton);
        assertEquals("T4A1=T4 St John's college/1960 T4A2=T4 hall/1970", rows());

        TestSupport.onEdt(() -> pane.table.changeSelection(1, 0, false, false));
        TestSupport.answers.add("Yes");
        TestSupport.click(pane.deleteButton);
        assertEquals("T4A1=T4 St John's college/1960", rows());

        pane.people.textField[0].setText("12a");
        key(pane.people.textField[0], KeyEvent.KEY_RELEASED, KeyEvent.VK_A);
        assertTrue(TestSupport.lastDialog().contains("\"12a\" : wrong foramt"), TestSupport.lastDialog());
        // Both bad inputs are cut back by their last character: "12a" to "12" and "10001" to
        // "1000".
        assertEquals("12", pane.people.textField[0].getText());
        pane.volume.textField[1].setText("10001");
        key(pane.volume.textField[1], KeyEvent.KEY_RELEASED, KeyEvent.VK_1);
        assertTrue(TestSupport.lastDialog().contains("out of bound"), TestSupport.lastDialog());
        assertEquals("1000", pane.volume.textField[1].getText());

        // Page Down on the reference field moves to the next tab.
        key(pane.reference.itemField, KeyEvent.KEY_PRESSED, KeyEvent.VK_PAGE_DOWN);
        assertEquals(1, pane.tabbedPane.getSelectedIndex());

        TestSupport.click(pane.resetButton);
        pane.reference.itemField.setText("T4C'");
        pane.build_no.itemField.setText("1");
        TestSupport.onEdt(() -> pane.origin_data.itemCheck[1].setSelected(true));
        TestSupport.click(pane.saveButton);
        // The reference ends in a quote, so ref_ref is T4C'1; SQL doubles the quote.
        ResultSet rs = con.createStatement().executeQuery("select origin_data from highland.building where ref_ref = 'T4C''1'");
        assertTrue(rs.next());
        assertEquals("DV", rs.getString(1));
        // The form still holds T4C' and build 1, so the search finds only that row.
        TestSupport.click(pane.goTakeButton);
        TestSupport.onEdt(() -> pane.table.changeSelection(0, 0, false, false));
        TestSupport.answers.add("Yes");
        TestSupport.click(pane.deleteButton);
        assertEquals("T4A1=T4 St John's college/1960", rows());
    }

    /** Keys typed into a picker's list search it (arrows and Shift add nothing); two picks join with ", ". */
    @Test
    void pickerListsAreSearchedByKeysAndJoinTheirCodes() throws Exception {
        EditPaneEntity pane = open("Entities");
        JList types = pane.type_entity.itemList, builds = pane.build_no.itemList;
        // Backspace on an empty search and the Down arrow add nothing; '&' comes with VK_7.
        Object[][] keys = {{types, KeyEvent.VK_BACK_SPACE, '\b'}, {types, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED},
            {types, KeyEvent.VK_7, '&'}, {types, KeyEvent.VK_P, 'P'},
            {builds, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED}, {builds, KeyEvent.VK_1, '1'}};
        // off the event thread, so a search that never ends fails here and leaves the windows free
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            for (Object[] k : keys)
                for (KeyListener l : ((JList) k[0]).getKeyListeners())
                    l.keyPressed(new KeyEvent((JList) k[0], KeyEvent.KEY_PRESSED, 0, 0, (Integer) k[1], (Character) k[2]));
        });
        assertEquals("&P", pane.type_entity.searchString.toString());
        assertEquals("1", builds.getSelectedValue());

        TestSupport.onEdt(() -> {
            // Two picks give two codes joined by ", ".
            types.setSelectedIndices(new int[] {0, 1});
            MouseEvent click = new MouseEvent(types, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false);
            for (MouseListener l : types.getMouseListeners()) l.mouseClicked(click);
        });
        assertEquals(pane.type_entityCode[0] + ", " + pane.type_entityCode[1], pane.type_entity.itemField.getText());
    }

    @Test
    void scopesAreSavedOpenedAndDeleted() throws Exception {
        // Two buildings share origin 'DR', so only the reference sets the scope apart.
        con.createStatement().executeUpdate("insert into highland.building (ref_ref, ref, origin_data, add_name)"
            + " values ('T4B1', 'T4B', 'DR', 'T4 depot'), ('T4C1', 'T4C', 'DR', 'T4 store')");
        EditPaneEntity pane = open("Scope");
        pane.reference.itemField.setText("T4B");
        TestSupport.click(pane.goTakeButton);
        assertEquals("Preview", pane.goTakeButton.getText());
        assertEquals(1, pane.table.getRowCount());
        assertEquals("T4 depot", pane.table.getValueAt(0, 2));

        pane.scope.itemField.setText("T4 scope");
        TestSupport.click(pane.saveButton);
        Path file = home.resolve("config/highland.scope");
        List<String> lines = Files.readAllLines(file);
        // A scope's condition is the line right after its name.
        String content = lines.get(lines.indexOf("T4 scope") + 1);
        assertTrue(content.contains("building.ref='T4B'") && content.contains("origin_data='DR'"), content);

        // Disposed so that open finds the new editor's frame first.
        TestSupport.onEdt(() -> TestSupport.showing(JFrame.class).get(0).dispose());
        EditPaneEntity reopened = open("Scope");
        TestSupport.onEdt(() -> reopened.scope.itemCombo.setSelectedItem("T4 scope"));
        TestSupport.click(reopened.openButton);
        assertEquals(content, reopened.message.getText());
        assertEquals("T4B", reopened.reference.itemField.getText());
        assertEquals("DR", reopened.origin_data.itemField.getText());

        reopened.reference.itemField.setText("T4C");
        TestSupport.click(reopened.goTakeButton);
        // Update rewrites the saved condition with the new reference.
        TestSupport.click(reopened.updateButton);
        lines = Files.readAllLines(file);
        assertTrue(lines.get(lines.indexOf("T4 scope") + 1).contains("building.ref='T4C'"), lines.toString());
        TestSupport.onEdt(() -> TestSupport.showing(JFrame.class).get(0).dispose());
        EditPaneEntity entities = open("Entities");
        TestSupport.onEdt(() -> entities.scope.itemCombo.setSelectedItem("T4 scope"));
        TestSupport.click(entities.openButton);
        // The opened scope now limits the entity search to T4C.
        TestSupport.click(entities.goTakeButton);
        assertEquals(1, entities.table.getRowCount());
        assertEquals("T4 store", entities.table.getValueAt(0, 2));
        TestSupport.onEdt(() -> TestSupport.showing(JFrame.class).get(0).dispose());

        EditPaneEntity scopes = open("Scope");
        TestSupport.onEdt(() -> scopes.scope.itemCombo.setSelectedItem("T4 scope"));
        TestSupport.click(scopes.openButton);
        TestSupport.answers.add("Yes");
        TestSupport.click(scopes.deleteButton);
        assertFalse(Files.readAllLines(file).contains("T4 scope"));
        assertEquals(-1, ((DefaultComboBoxModel) scopes.scope.itemCombo.getModel()).getIndexOf("T4 scope"));
    }

    @Test
    void scopeFileIsCreatedOnAskingWrittenSortedAndReadUpToAShortLine() throws Exception {
        File file = home.resolve("t4.scope").toFile();
        ScopeFileManager refused = new ScopeFileManager(file.getPath());
        TestSupport.answers.add("No");
        // With "No" nothing is created and reading reports false.
        TestSupport.onEdt(() -> assertFalse(refused.readScopeFile()));
        assertFalse(file.exists());

        ScopeFileManager sfm = new ScopeFileManager(file.getPath());
        TestSupport.answers.add("Yes");
        TestSupport.onEdt(() -> assertTrue(sfm.readScopeFile()));
        // A new file starts with the single scope "Demand All ".
        assertEquals(Arrays.asList("Demand All "), sfm.scope_name_v);

        sfm.scope_name_v.add("T4 b");
        sfm.scope_content_v.add("(b)");
        sfm.scope_name_v.add("T4 a");
        sfm.scope_content_v.add("(a)");
        assertTrue(sfm.writeScopeFile());
        List<String> lines = Files.readAllLines(file.toPath());
        assertEquals(Arrays.asList("Demand All ", "T4 a", "(a)", "T4 b", "(b)"),
            Arrays.asList(lines.get(0), lines.get(2), lines.get(3), lines.get(4), lines.get(5)));

        // Reading stops at the empty line, so "T4 b" is never read.
        Files.write(file.toPath(), Arrays.asList("T4 a", "(a)", "", "T4 b", "(b)"));
        ScopeFileManager again = new ScopeFileManager(file.getPath());
        TestSupport.onEdt(() -> assertTrue(again.readScopeFile()));
        assertEquals(Arrays.asList("T4 a"), again.scope_name_v);
        assertEquals(Arrays.asList("(a)"), again.scope_content_v);

        // main reads and writes default.scope in the working directory.
        File main = new File("default.scope");
        TestSupport.answers.add("Yes");
        try {
            TestSupport.onEdt(() -> ScopeFileManager.main(new String[0]));
            assertTrue(Files.readAllLines(main.toPath()).contains("this is data added "));
        } finally {
            // Deleted even on failure, since main writes into the working directory.
            main.delete();
        }
    }
}
