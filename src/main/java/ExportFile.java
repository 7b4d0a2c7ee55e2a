import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Export panel: the comment over the data table, and Save, which writes the comment, the column
 * names and the rows (tab-separated, as the table shows them) into a file chosen with
 * FileNameDialog.
 */
public class ExportFile extends JPanel implements ActionListener {
    JLabel comment = new JLabel();
    JTable dataTable;
    JScrollPane tablePane = new JScrollPane();
    JButton saveButton = new JButton("Save");

    public ExportFile() {
        super(new BorderLayout());
        add(comment, BorderLayout.NORTH);
        add(tablePane, BorderLayout.CENTER);
        add(saveButton, BorderLayout.SOUTH);
        saveButton.addActionListener(this);
    }

    public void setComment(String text) {
        comment.setText(text);
    }

    public void setDataTable(JTable table) {
        dataTable = table;
        tablePane.setViewportView(table);
    }

    /**
     * The file holds the comment line, then a tab-separated header line, then one line per table
     * row. Writing starts from the first column of each line.
     */
    public void actionPerformed(ActionEvent e) {
        // Without a file, nothing is written and no message is shown.
        File file = FileNameDialog.getOutputFileName("Save", null, null);
        if (file == null)
            return;
        PrintWriter out = null;
        try {
            // PrintWriter(File) creates the file or truncates an existing one. If it cannot be
            // opened, a FileNotFoundException, which is an IOException, goes to the catch.
            out = new PrintWriter(file);
            out.println(comment.getText());
            // A tab is printed only before columns after the first, so lines carry no leading or
            // trailing tab.
            for (int j = 0; j < dataTable.getColumnCount(); j++)
                out.print((j > 0 ? "\t" : "") + dataTable.getColumnName(j));
            out.println();
            for (int i = 0; i < dataTable.getRowCount(); i++) {
                for (int j = 0; j < dataTable.getColumnCount(); j++) {
                    Object cell = dataTable.getValueAt(i, j);
                    // Null cells are written as empty text, so a row of A, null, 3 becomes "A",
                    // tab, tab, "3".
                    out.print((j > 0 ? "\t" : "") + (cell == null ? "" : cell));
                }
                out.println();
            }
        } catch (IOException ex) {
            MessageManager.error(this, "Export failed: " + ex.getMessage());
        } finally {
            // Closing in finally flushes the buffered output, even when an error stops the export
            // part way.
            if (out != null)
                out.close();
        }
    }
}
