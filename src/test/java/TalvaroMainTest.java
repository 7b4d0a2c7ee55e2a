import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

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
        login.usernameField.setText(TestSupport.USER);
    }

    @AfterEach
    void closeAll() throws Exception {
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
    void administrationOpensTheAdminWindow() throws Exception {
        login.passwordField.setText(TestSupport.PASSWORD);
        TestSupport.click(login.administrationButton);
        assertEquals(1, TestSupport.showing(MainControlPanel.class).size());
        assertTrue(TestSupport.showing(MainControlPanel_Map.class).isEmpty());
    }

    @Test
    void wrongPasswordShowsTheErrorAndOpensNothing() throws Exception {
        login.passwordField.setText("wrong");
        TestSupport.click(login.administrationButton);
        assertTrue(TestSupport.lastDialog().contains("Connection error"), TestSupport.lastDialog());
        assertTrue(TestSupport.showing(MainControlPanel.class).isEmpty());
    }
}
