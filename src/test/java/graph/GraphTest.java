package graph;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/** The stand-in plotting package: function parsing and contour levels. */
class GraphTest {

    static double eval(String f, double x) throws Exception {
        ParseFunction p = new ParseFunction(f);
        assertTrue(p.parse(), f);
        return p.getResult(x);
    }

    @Test
    void parseFunctionParsesAndEvaluates() throws Exception {
        assertEquals(77.0, eval("100.0+-2.3*x", 10), 1e-9);   // a generated a+b*x with b < 0
        assertEquals(2.0e-5, eval("1.0E-5*x", 2), 1e-15);
        assertEquals(18.0, eval("2*(x+1)^2", 2), 1e-9);
        assertEquals(-4.0, eval("-2^2", 0), 1e-9);
        assertEquals(512.0, eval("2^3^2", 0), 1e-9);
        assertEquals(1.5, eval("6/ 2/2", 0), 1e-9);
        assertFalse(new ParseFunction("2*(x+1").parse());
        assertFalse(new ParseFunction("2x").parse());
        assertFalse(new ParseFunction("3/").parse());
    }

    @Test
    void contourLevelsAndLinesOfKnownGrid() {
        Contour c = new Contour();
        double[] z = new double[9];                          // z = i + j on a 3x3 grid
        for (int j = 0; j < 3; j++)
            for (int i = 0; i < 3; i++) z[j * 3 + i] = i + j;
        c.setGrid(z, 3, 3);
        c.setRange(0, 2, 0, 2);
        c.setNLevels(4);
        assertArrayEquals(new double[] {0.8, 1.6, 2.4, 3.2}, c.levels(), 1e-9);
        Vector<double[]> s = c.segments(1.6);
        assertEquals(3, s.size());
        for (double[] e : s) {
            assertEquals(1.6, e[0] + e[1], 1e-9);
            assertEquals(1.6, e[2] + e[3], 1e-9);
        }
    }
}
