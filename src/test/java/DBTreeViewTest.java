import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import gpl.fredy.admin.DBTreeView;

class DBTreeViewTest {

    @AfterEach
    void closeAll() throws Exception {
        TestSupport.closeWindows();
    }

    @Test
    void databaseTreeShowsTheTablesWithTheirColumnsAndCancelCloses() throws Exception {
        // The test database must hold the admin, sensorlist and log tables checked below.
        MainControlPanel admin = new MainControlPanel(TestSupport.connect(), "test");
        // Host and login are set before setup and before the click that opens the tree.
        admin.hostOfDBMS = "localhost";
        admin.username = TestSupport.USER;
        admin.password = TestSupport.PASSWORD;
        TestSupport.onEdt(() -> {
            admin.setup();
            admin.setVisible(true);
        });
        TestSupport.click(TestSupport.button(admin.getContentPane(), "Database tree"));

        JFrame frame = null;
        // Other frames may be showing, so the tree frame is found by its title.
        for (JFrame f : TestSupport.showing(JFrame.class))
            if (f.getTitle().equals("Database tree : test")) frame = f;
        DBTreeView view = (DBTreeView) find(frame.getContentPane(), DBTreeView.class);
        TreeModel model = ((JTree) find(view, JTree.class)).getModel();
        Map<String, List<String>> tables = new LinkedHashMap<>();
        Object root = model.getRoot();
        assertEquals("test", root.toString());
        for (int i = 0; i < model.getChildCount(root); i++) {
            Object table = model.getChild(root, i);
            List<String> columns = new ArrayList<>();
            for (int j = 0; j < model.getChildCount(table); j++) columns.add(model.getChild(table, j).toString());
            tables.put(table.toString(), columns);
        }
        // Columns must come in the table's own order, which the LinkedHashMap and lists keep.
        assertEquals(List.of("m_id", "checkitv", "email", "checkflag"), tables.get("admin"));
        assertEquals(List.of("m_id", "m_item", "max_data", "min_data"), tables.get("sensorlist"));
        assertEquals(List.of("m_id", "m_item", "status", "since_time", "check_time"), tables.get("log"));

        TestSupport.click(view.cancel);
        // Cancel disposes the frame; merely hiding it would leave it displayable.
        assertFalse(frame.isDisplayable());
        TestSupport.click(TestSupport.button(admin.getContentPane(), "Close"));
    }

    /**
     * A depth-first search that returns the first component of the type, or null when none is
     * found.
     */
    static Component find(Container c, Class<?> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return child;
            if (child instanceof Container) {
                Component found = find((Container) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
