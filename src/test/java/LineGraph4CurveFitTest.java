import static org.junit.jupiter.api.Assertions.*;

import graph.DataSet;

import org.junit.jupiter.api.Test;

class LineGraph4CurveFitTest {

    @Test
    void dataSetsAreTheGivenPointsAndTheFunctionOverTheirXRange() throws Exception {
        LineGraph4CurveFit g = new LineGraph4CurveFit("Fit", new double[][] {{3, 1, 4, 2}},
                new double[][] {{5, 2, 9, 4}}, new String[] {"100.0+-2.3*x"}, "0.9");
        g.data = new DataSet[] {new DataSet(), new DataSet()};
        g.urlMarker = "file:graph/marker.txt";
        TestSupport.onEdt(g::setup);

        assertEquals(4, g.data[0].dataPoints());
        // The points keep their given order, so the third point is (4, 9).
        assertArrayEquals(new double[] {4, 9}, g.data[0].getPoint(2));
        assertEquals(4, g.data[1].dataPoints());
        for (int i = 0; i < 4; i++)   // even steps over x = 1..4
            assertArrayEquals(new double[] {1 + i, 100 - 2.3 * (1 + i)}, g.data[1].getPoint(i), 1e-9);
        // The y axis spans only the given y values 2..9, not the function's 90.8..97.7.
        assertEquals(2, g.yaxis.minimum);
        assertEquals(9, g.yaxis.maximum);
    }
}
