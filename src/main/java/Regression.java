/*
 * Fits each row pair of xGroup and yGroup with CurveFit.func_line and keeps the per-row results
 * and R values.
 */
import numerical.CurveFit;

class Regression {
    double [][] xValue;

    double [][] yValue;

    double [][] coefficients;

    double [] rValues;

    double[][] makeSimpleRegression(double [][] xGroup,double [][] yGroup) {
       double [] xSingle;
       double [] ySingle;

       double [] abSingle;

       double [][] ab = new double[xGroup.length][2];

       rValues = new double[xGroup.length];

       // yGroup needs at least as many rows as xGroup. Row i of the result is the array func_line
       // returned, not the two-slot row allocated above, and rValues is replaced on each call.
       for (int i=0; i< xGroup.length; i++) {

         xSingle = xGroup[i];

         ySingle = yGroup[i];

         CurveFit curveFit = new CurveFit();

         abSingle = curveFit.func_line( xSingle, ySingle  );

         rValues[i] = curveFit.getR_value();

         ab[i] = abSingle;

       }

       return ab;

    }

    double[] lineFit(double [] xx, double [] yy) {
       double [] fit = new double[2];

       return fit;

    }

}
