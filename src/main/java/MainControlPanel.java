import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;

import gpl.fredy.admin.DBTreeView;

/**
 * Administration window of a database: a button for each editor, Help and Close.
 */
public class MainControlPanel extends JFrame implements ActionListener {
    /**
     * urlHelp and userHomeDirectory must be set before setup and before any command runs. setup
     * builds the Help link from urlHelp, and scopeFile builds its path from userHomeDirectory.
     */
    public String userHomeDirectory, urlMap, urlHelp, DBGUI, urlTalvaroHome,
        hostOfDBMS, username, password;
    Connection con;
    String database;
    /**
     * GridLayout with zero rows and one column stacks any number of buttons in a single column, in
     * the order they are added.
     */
    JPanel buttonPane = new JPanel(new GridLayout(0, 1));

    public MainControlPanel(Connection con, String database) {
        super("Talvaro Administration : " + database);
        this.con = con;
        this.database = database;
    }

    /**
     * Button labels double as action commands, so each label must match a branch in
     * actionPerformed exactly.
     */
    public void setup() {
        addButton("Entities");
        addButton("Scope");
        addButton("Consumption");
        addButton("Degree days");
        addButton("Database tree");
        addHelpAndClose();
    }

    /**
     * The button pane is attached only after Help and Close, so every addButton call should come
     * before this one.
     */
    void addHelpAndClose() {
        MessageManager.help(addButton("Help"), urlHelp + "/help.html");
        addButton("Close");
        getContentPane().add(buttonPane, BorderLayout.NORTH);
    }

    JButton addButton(String name) {
        JButton button = new JButton(name);
        button.addActionListener(this);
        buttonPane.add(button);
        return button;
    }

    /**
     * Every editor window gets this same connection. Closing it here affects all windows opened
     * from this panel.
     */
    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("Close")) {
            // The window is disposed before the connection is closed. A close error is still
            // reported, with this panel as the parent.
            dispose();
            try {
                con.close();
            } catch (SQLException se) {
                MessageManager.error(this, se.getMessage());
            }
        } else if (command.equals("Entities") || command.equals("Scope")) {
            JFrame frame = new JFrame(command + " : " + database);
            // Entities and Scope use the same pane class, told apart only by the button names set
            // below. Delete starts disabled, and the window opens only if setup returns true.
            EditPaneEntity pane = new EditPaneEntity(con, frame, database, scopeFile());
            if (command.equals("Entities")) {
                pane.saveButtonName = "Save Entity";
                pane.updateButtonName = "Update Entity";
                pane.deleteButtonName = "Delete Entity";
            } else {
                pane.goTakeButtonName = "Preview";
                pane.saveButtonName = "Save Scope";
                pane.updateButtonName = "Update Scope";
                pane.deleteButtonName = "Delete Scope";
            }
            if (pane.setup()) {
                pane.deleteButton.setEnabled(false);
                open(frame, pane);
            }
        } else if (command.equals("Consumption")) {
            JFrame frame = new JFrame("Consumption : " + database);
            EditPaneConsumption pane = new EditPaneConsumption(con, frame, database);
            if (pane.setup())
                open(frame, pane);
        } else if (command.equals("Degree days")) {
            JFrame frame = new JFrame("Degree days : " + database);
            EditPaneDegreeDay pane = new EditPaneDegreeDay(con, frame, database);
            // Unlike the other editors, this window opens whatever setup returns.
            pane.setup();
            pane.deleteButton.setEnabled(false);
            open(frame, pane);
        } else if (command.equals("Database tree")) {
            final JFrame frame = new JFrame("Database tree : " + database);
            DBTreeView view = new DBTreeView(hostOfDBMS, username, password, database);
            view.cancel.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    frame.dispose();
                }
            });
            open(frame, view);
            // The fixed size is set after open, so it replaces the size from pack.
            frame.setSize(300, 400);
        } else if (command.equals("Energy profile")) {
            // setup adds no button for these commands. They run only when a button with the same
            // label is added through addButton.
            open(new EnergyProfileManager(con, database, scopeFile()));
        } else if (command.equals("Degree days profile")) {
            open(new DegreeDaysProfileManager(con, database, scopeFile()));
        } else if (command.equals("Emission gas")) {
            open(new EmissionGasProfileManager2(con, database, scopeFile()));
        } else if (command.equals("Classification")) {
            open(new ClassificationManager(con, database, scopeFile()));
        } else if (command.equals("Regression")) {
            open(new EnergyRegression(con, database, scopeFile()));
        }
    }

    String scopeFile() {
        // For example, a home directory of /home/u and a database named energy give
        // /home/u/config/energy.scope.
        return userHomeDirectory + "/config/" + database + ".scope";
    }

    /** Sets up an analysis window and shows it next to this one. */
    void open(ProfileManager manager) {
        manager.urlHelp = urlHelp + "/help.html";
        // Nothing is shown if setup returns false. Each new window is offset 40 pixels right of
        // and below this panel.
        if (manager.setup()) {
            manager.pack();
            manager.setLocation(getX() + 40, getY() + 40);
            manager.setVisible(true);
        }
    }

    /** Shows a window of this database next to this one. */
    void open(JFrame frame, Component pane) {
        frame.getContentPane().add(pane);
        // pack runs before setLocation so the window has its final size when it is placed and
        // shown.
        frame.pack();
        frame.setLocation(getX() + 40, getY() + 40);
        frame.setVisible(true);
    }
}
