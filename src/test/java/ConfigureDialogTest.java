import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigureDialogTest {
    /**
     * A relative path, so it resolves against the directory the tests run in.
     */
    File file = new File("config/server.cfg");
    /**
     * Recorded so the teardown removes the config directory only when it did not exist before the
     * test.
     */
    boolean hadDirectory = file.getParentFile().exists();
    byte[] saved;

    @BeforeEach
    void moveTheFileAside() throws Exception {
        // An existing file is kept in memory and deleted, so the dialog starts with no server.cfg.
        if (file.exists()) {
            saved = Files.readAllBytes(file.toPath());
            file.delete();
        }
    }

    @AfterEach
    void restoreTheFile() throws Exception {
        file.delete();
        if (saved != null) Files.write(file.toPath(), saved);
        else if (!hadDirectory) file.getParentFile().delete();
    }

    @Test
    void enterWritesServerCfgAndTheNextDialogReadsItBack() throws Exception {
        JFrame frame = new JFrame();
        ConfigureDialog[] dialog = new ConfigureDialog[2];
        // The "Yes" answers the "No server.cfg file" dialog asserted next.
        TestSupport.answers.add("Yes");
        TestSupport.onEdt(() -> dialog[0] = new ConfigureDialog(frame));
        assertTrue(TestSupport.lastDialog().startsWith("No server.cfg file"), TestSupport.lastDialog());
        dialog[0].urlField.setText("jdbc:mysql://localhost/highland");
        dialog[0].driverField.setText("com.mysql.jdbc.Driver");
        // Enter on the shown dialog writes server.cfg, which the second dialog then reads back.
        TestSupport.answers.add("Enter");
        TestSupport.onEdt(() -> {
            dialog[0].pack();
            dialog[0].setVisible(true);
        });
        TestSupport.onEdt(() -> dialog[1] = new ConfigureDialog(frame));
        assertEquals("jdbc:mysql://localhost/highland", dialog[1].getUrl());
        assertEquals("com.mysql.jdbc.Driver", dialog[1].getDriver());

        // The dialog given a URL and driver takes both fields on Enter.
        TestSupport.onEdt(() -> dialog[0] = new ConfigureDialog(frame, "jdbc:mysql://localhost/", "org.gjt.mm.mysql.Driver"));
        // Only the driver is changed; the URL given to the constructor stays.
        dialog[0].driverField.setText("com.mysql.jdbc.Driver");
        TestSupport.answers.add("Enter");
        TestSupport.onEdt(() -> {
            dialog[0].pack();
            dialog[0].setVisible(true);
        });
        assertEquals("com.mysql.jdbc.Driver", dialog[0].getDriver());
        frame.dispose();
    }
}
