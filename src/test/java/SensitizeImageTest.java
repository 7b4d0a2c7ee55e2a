import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class SensitizeImageTest {
    SensitizeImage map = new SensitizeImage();

    void mouse(int id, int x, int y) throws Exception {
        TestSupport.onEdt(() -> map.dispatchEvent(new MouseEvent(map, id, 0, 0, x, y, 1, false)));
    }

    @Test
    void theAreaUnderTheMouseNamesItsDatabaseAndAClickSelectsIt() throws Exception {
        map.nameOfArea = new String[] {"highland", "smarthomes"};
        // Two rectangles, x 10..200 and 220..410, both y 10..190, with a gap at x 201..219.
        map.xp = new int[][] {{10, 200, 200, 10}, {220, 410, 410, 220}};
        map.yp = new int[][] {{10, 10, 190, 190}, {10, 10, 190, 190}};
        map.setupPolygons();
        mouse(MouseEvent.MOUSE_MOVED, 300, 50);
        assertEquals("x: 300  y: 50  Database of smarthomes", map.label.getText());
        mouse(MouseEvent.MOUSE_MOVED, 210, 50);
        // x 210 lies in the gap, so only the coordinates show.
        assertEquals("x: 210  y: 50", map.label.getText());
        mouse(MouseEvent.MOUSE_CLICKED, 100, 100);
        assertEquals("highland", map.getSelected());
        mouse(MouseEvent.MOUSE_CLICKED, 210, 100);
        // A click in the gap clears the selection to "".
        assertEquals("", map.getSelected());
    }

    @Test
    void backBeforeForwardKeepsTheImage() throws Exception {
        Image shown = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        map.setImage(shown);
        TestSupport.onEdt(map::setup);
        // With no earlier image, back leaves the shown image as it is.
        TestSupport.click(map.backButton);
        assertSame(shown, map.image);
        TestSupport.closeWindows();
    }
}
