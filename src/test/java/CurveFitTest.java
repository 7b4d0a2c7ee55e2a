import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CurveFitTest {

    /** Yearly degree days lie in the thousands, where the iterative solve stopped far off. */
    @Test
    void lineFitWithXInTheThousands() {
        // The points lie exactly on y = 3.151x - 1200, so each fit must return these coefficients
        // with r of 1.
        double[] x = {2900, 2950, 3000, 3050, 3100}, y = new double[5];
        for (int i = 0; i < 5; i++) y[i] = 3.151 * x[i] - 1200;
        numerical.CurveFit fit = new numerical.CurveFit();
        talvaro.util.numerical.CurveFit tuFit = new talvaro.util.numerical.CurveFit();
        // Both CurveFit classes get the same data; c[0] is the intercept and c[1] the slope.
        for (double[] c : new double[][] {fit.func_line(x, y), tuFit.func_line(x, y)}) {
            assertEquals(3.151, c[1], 1e-9);
            assertEquals(-1200, c[0], 1e-6);
        }
        assertEquals(1.0, fit.getR_value(), 1e-9);
        assertEquals(1.0, tuFit.getR_value(), 1e-9);
    }
}
