import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;

import javax.swing.JSlider;

import org.junit.jupiter.api.Test;

class SimpleAnimationTest {

    @Test
    void theSliderSetsTheSpeedAndTheCloseBoxStopsTheTimerUntilShownAgain() throws Exception {
        SimpleAnimation animation = new SimpleAnimation("Animation", "images/doggy/T", 13);
        // The slider is the second component of the content pane.
        JSlider slider = (JSlider) animation.getContentPane().getComponent(1);
        TestSupport.onEdt(() -> { animation.pack(); animation.setVisible(true); animation.startAnimation(); });
        TestSupport.onEdt(() -> slider.setValue(5));
        // At 5 the delay is 200 ms. 0 stops the timer, and a non-zero value starts it again.
        assertEquals(200, animation.timer.getDelay());
        TestSupport.onEdt(() -> slider.setValue(0));
        assertFalse(animation.timer.isRunning());
        TestSupport.onEdt(() -> slider.setValue(10));
        assertTrue(animation.timer.isRunning());

        TestSupport.onEdt(() -> animation.dispatchEvent(new WindowEvent(animation, WindowEvent.WINDOW_CLOSING)));
        assertFalse(animation.isShowing());
        assertFalse(animation.timer.isRunning());
        TestSupport.onEdt(() -> animation.setVisible(true));
        // Lets the events posted by setVisible run before the timer is checked.
        TestSupport.onEdt(() -> { });
        assertTrue(animation.timer.isRunning());
        TestSupport.onEdt(() -> { animation.stopAnimation(); animation.dispose(); });
    }
}
