import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TalvaroMainTest {
    TalvaroMain login = new TalvaroMain();
    JFrame frame = new JFrame();

    @BeforeEach
    void openLogin() throws Exception {
        login.database = "highland";
        TestSupport.onEdt(() -> {
            login.setup();
            frame.getContentPane().add(login);
            frame.setSize(280, 170);
            frame.setVisible(true);
        });
        // Each test sets its own password; the user is always the test account.
        login.usernameField.setText(TestSupport.USER);
    }

    @AfterEach
    void closeAll() throws Exception {
        // This also disposes the login frame, along with every other showing frame.
        TestSupport.closeWindows();
    }

    @Test
    void startOpensTheUserWindow() throws Exception {
        login.passwordField.setText(TestSupport.PASSWORD);
        TestSupport.click(login.startTalvaroButton);
        assertEquals(1, TestSupport.showing(MainControlPanel_Map.class).size());
        MainControlPanel_Map window = TestSupport.showing(MainControlPanel_Map.class).get(0);
        assertEquals("highland", window.database);
        assertTrue(TestSupport.button(window.getContentPane(), "Map") != null);
    }

    @Test
    void startWithTheUserAndPasswordOptionsOpensTheUserWindow() throws Exception {
        // The options fill in the login, but the Connect Server frame still needs its Start
        // button.
        TestSupport.onEdt(() -> TalvaroMain.main(new String[] {"-d", "highland", "-u", TestSupport.USER, "-p", TestSupport.PASSWORD}));
        JFrame start = null;
        for (JFrame f : TestSupport.showing(JFrame.class)) if (f.getTitle().equals("Talvaro : Connect Server")) start = f;
        TestSupport.click(TestSupport.button(start.getContentPane(), "Start"));
        assertEquals(1, TestSupport.showing(MainControlPanel_Map.class).size());
    }

    @Test
    void administrationOpensTheAdminWindow(@TempDir Path work) throws Exception {
        // admin.props is expected under this directory. The property is cleared in finally so
        // later tests do not see it.
        System.setProperty("admin.work", work.toString());
        try {
            login.passwordField.setText(TestSupport.PASSWORD);
            TestSupport.click(login.administrationButton);
            assertEquals(1, TestSupport.showing(MainControlPanel.class).size());
            // Administration opens the admin window only, not the user window.
            assertTrue(TestSupport.showing(MainControlPanel_Map.class).isEmpty());
            // A new admin.props names the mysqladmin of this (not a Windows) system.
            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(work.resolve("admin.props"))) {
                props.load(in);
            }
            assertEquals("/usr/esru/talvaro/mysql/bin/mysqladmin", props.getProperty("mysqladmin"));
        } finally {
            System.clearProperty("admin.work");
        }
    }

    @Test
    void helpShowsTheHelpPageAndOkClosesIt() throws Exception {
        login.passwordField.setText(TestSupport.PASSWORD);
        TestSupport.click(login.administrationButton);
        MainControlPanel admin = TestSupport.showing(MainControlPanel.class).get(0);
        TestSupport.click(TestSupport.button(admin.getContentPane(), "Help"));
        JFrame help = null;
        for (JFrame f : TestSupport.showing(JFrame.class)) if (f.getTitle().startsWith("HELP")) help = f;
        // Gives the help page time to fill in before its text is read.
        Thread.sleep(500);
        StringBuilder text = new StringBuilder();
        TestSupport.collectText(help.getContentPane(), text);
        assertTrue(text.toString().contains("Talvaro keeps a building energy database"), text.toString());
        TestSupport.click(TestSupport.button(help.getContentPane(), "OK"));
        assertFalse(help.isShowing());
    }

    @Test
    void wrongPasswordShowsTheErrorAndOpensNothing() throws Exception {
        login.passwordField.setText("wrong");
        TestSupport.click(login.administrationButton);
        // The watcher answers the error dialog and keeps its text, so the click does not stay
        // blocked.
        assertTrue(TestSupport.lastDialog().contains("Connection error"), TestSupport.lastDialog());
        assertTrue(TestSupport.showing(MainControlPanel.class).isEmpty());
    }
}
