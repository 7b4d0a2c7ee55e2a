package talvaro.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AnimationShowTest {

    @Test
    void framesChangeUntilCancelStopsAndCloses() throws Exception {
        JFrame parent = new JFrame();
        parent.setSize(400, 400);
        AnimationShow show = new AnimationShow(parent, "Busy", "Please wait ...");
        show.start();
        // A frame is told apart by its icon's description.
        String first = shownFrame(show);
        // 300 ms is enough for at least one frame change.
        Thread.sleep(300);
        assertNotEquals(first, shownFrame(show));

        // The third component is the Cancel button.
        JButton cancel = (JButton) show.getContentPane().getComponent(2);
        SwingUtilities.invokeAndWait(cancel::doClick);
        assertTrue(show.canceled);
        assertFalse(show.isShowing());
        // Lets the animation notice the cancel; after that the frame must stay the same for 300
        // ms.
        Thread.sleep(200);
        String stopped = shownFrame(show);
        Thread.sleep(300);
        assertEquals(stopped, shownFrame(show));
        show.dispose();
        parent.dispose();
    }

    static String shownFrame(AnimationShow show) {
        return ((ImageIcon) show.picture.getIcon()).getDescription();
    }
}
