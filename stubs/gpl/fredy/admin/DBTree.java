// Stands in for gpl.fredy.admin.DBTree of the GPL "fredy" admin tool, which no package registry
// serves: only what DBTreeView calls. It opens its own connection from host, user, password and
// database and shows the database's tables with their columns as a tree.
package gpl.fredy.admin;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class DBTree extends JPanel {

    public DBTree(String host, String user, String password, String database) {
        setLayout(new BorderLayout());
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(database);
        try {
            Class.forName("org.gjt.mm.mysql.Driver");
            try (Connection con = DriverManager.getConnection("jdbc:mysql://" + host + "/", user, password)) {
                DatabaseMetaData meta = con.getMetaData();
                ResultSet tables = meta.getTables(database, null, "%", new String[] {"TABLE"});
                while (tables.next()) {
                    String table = tables.getString("TABLE_NAME");
                    DefaultMutableTreeNode tableNode = new DefaultMutableTreeNode(table);
                    ResultSet columns = meta.getColumns(database, null, table, "%");
                    while (columns.next())
                        tableNode.add(new DefaultMutableTreeNode(columns.getString("COLUMN_NAME")));
                    root.add(tableNode);
                }
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "Database tree", JOptionPane.ERROR_MESSAGE);
        }
        add(new JScrollPane(new JTree(root)), BorderLayout.CENTER);
    }
}
