/*
 * Fits a separate straight line to each row pair of xGroup and yGroup through CurveFit.func_line,
 * returning intercept and slope per row and storing each fit's R value in the public R array.
 */
package talvaro.util.numerical;

public class Regression {
    double[][] xValue;
    double[][] yValue;
    double[][] a;
    public double[] R ;

    public double[][] makeSimpleRegression(double[][] xGroup, double[][] yGroup) {


        double[][] ab = new double[xGroup.length][2];
        // R is replaced on every call and sized by xGroup, so yGroup needs at least as many rows.
        R = new double[xGroup.length];
        for(int i = 0; i < xGroup.length; i++) {
            double[] xSingle = xGroup[i];
            double[] ySingle = yGroup[i];
            CurveFit curveFit = new CurveFit();
            double[] abSingle = curveFit.func_line(xSingle, ySingle);
            R[i] = curveFit.getR_value();

            ab[i] = abSingle;

        }


        return ab;
    }

    public double[] lineFit(double[] xx, double[] yy) {
        double[] a = new double[2];
        return a;
    }
}
