/*
 * Fits three least-squares curves to paired x and y arrays: a straight line c0+c1*x, a shifted
 * hyperbola c0+c1/x and an exponential c0*exp(c1*x). Each fit builds a 2x3 augmented
 * normal-equation matrix from sums over the data. The line is solved directly by determinants,
 * while the other two fits pass the matrix to gseidel, whose sweep count is capped by
 * numberOfRepeat. Only func_line stores R_value, so getR_value is meaningful only after calling
 * it. Every fit prints its result and returns the coefficients.
 */
package talvaro.util.numerical;

//Curve fitting the three most common degrees (linear, hyperbola, exponential)

public class CurveFit
{
    int NUMBER = 1000;
    /**
     * Sweep limit handed to gseidel; main replaces it with the first command-line argument when
     * one is given.
     */
    int numberOfRepeat=200;
    private double R_value;

    public double getR_value()
    {
        return R_value;
    }

    public double[] func_line(double[] x1,double[] y)
    {//1st
        double yy =0.0 ;
        // Row 0 holds [n, Σx | Σy] and row 1 holds [Σx, Σx² | Σxy], the normal equations for
        // intercept and slope.
        double a[][] ={{0,0,0} , {0,0,0} };
        double err = 0.0;

        int n=x1.length;

        a[0][0]= n;
        for(int i=0; i<n; i++) a[0][1] += x1[i];

        a[1][0]= a[0][1];
        for(int i=0; i<n; i++) a[1][1] += x1[i]*x1[i];

        for(int i = 0; i< n; i++) a[0][2] += y[i];

        for(int i=0; i<n; i++) a[1][2] += x1[i] * y[i];

        // Solved directly: Gauss-Seidel does not converge in numberOfRepeat sweeps for x far from 0.
        double det = a[0][0]*a[1][1] - a[0][1]*a[1][0];
        // With main's data (x={1,3,6,9,15}, y=2x), n=5, Σx=34, Σx²=352, Σy=68 and Σxy=704, so
        // det=604, c0=(23936-23936)/604=0 and c1=1208/604=2. If all x are equal, det is 0 and the
        // coefficients become infinite or NaN.
        double[] c = {(a[0][2]*a[1][1] - a[0][1]*a[1][2])/det, (a[0][0]*a[1][2] - a[1][0]*a[0][2])/det};

        for(int i=0; i<n; i++) yy += y[i]*y[i];
        err =0.0;
        // Residual sum of squares via Σy²−(c0Σy+c1Σxy), an identity that holds for least-squares
        // coefficients; for main's data it is 1408−1408=0.
        err = yy - (c[0]*a[0][2]+c[1]*a[1][2]);
        R_value = 0.0;
        double mean_avg = 0.0,total = 0;
        for(int i = 0; i<n; i++)
           total += y[i];
        mean_avg = total / n;

        double d_equation = 0,d_real = 0;
        for(int i=0; i < n; i++)
        {
            d_equation += (c[0]+c[1]*x1[i] - mean_avg) * (c[0]+c[1]*x1[i] - mean_avg);
            d_real += (y[i]-mean_avg)*(y[i]-mean_avg);
        }
        // Ratio of fitted to observed variation about the mean of y; for main's exact line it is
        // 1, and if every y is equal d_real is 0, giving NaN or infinity.
        R_value = d_equation / d_real;
        System.out.println("Straight Line function");
        System.out.println("L(x)=" +c[0]   + "+" + c[1] +"*X"
               + "\n Square error: "+ err
               +" numberOf Repeat "+numberOfRepeat+ "\n R value "+R_value);

        return c;
    }

    /**
     * Same normal equations as func_line with 1/x in place of x, so any zero x makes the sums
     * infinite.
     */
    double[] func_hyp(double[] x1,double[] y)
    {//2nd

        double yy =0.0 ;
        double a[][] ={{0,0,0} , {0,0,0} };
        double err = 0.0;

        int n = x1.length;

        a[0][0]= n;
        for(int i=0; i<n; i++) a[0][1] += ( 1/x1[i] );

        a[1][0]= a[0][1];
        for(int i=0; i<n; i++) a[1][1] += (1/x1[i])*(1/x1[i]);

        for(int i = 0; i< n; i++) a[0][2] += y[i];

        for(int i=0; i<n; i++) a[1][2] += (1/x1[i]) * y[i];

        // gseidel returns null when numberOfRepeat is zero or negative, and indexing c then throws
        // a NullPointerException.
        double[] c = gseidel(a, 2, 3, numberOfRepeat,1.0e-6);

        for(int i=0; i<n; i++) yy += y[i]*y[i];
        err = 0.0;
        err = yy - (c[0]*a[0][2]+c[1]*a[1][2]);
        System.out.println("\nShifted Hyperbola ");
        System.out.println( "h(x)=" + c[0] + "+" + c[1] +"/X" + "\n Square error : " + err);
        return c;
    }//hyperbola


    /**
     * Linearises y=A*exp(b*x) by fitting ln y against x, so every y must be positive: zero gives
     * -Infinity and a negative y gives NaN.
     */
    double[] func_exp(double[] x1,double[] y)
    {//3rd
        double yy =0.0 ;
        double a[][] ={{0,0,0} , {0,0,0} };
        double err = 0.0;

        double c[] = {0, 0, 0, 0, 0};


        int n=x1.length;

        double large_y[] = new double[n];


        for(int i=0; i < n;i++)
        {
            large_y[i] = Math.log(y[i]);

        }
        a[0][0]= n;
        for(int i=0; i<n; i++) a[0][1] += x1[i];

        a[1][0]= a[0][1];
        for(int i=0; i<n; i++) a[1][1] += x1[i]*x1[i];

        for(int i = 0; i< n; i++) a[0][2] += large_y[i];

        for(int i=0; i<n; i++) a[1][2] += x1[i] * large_y[i];

        c = gseidel(a, 2, 3,numberOfRepeat,1.0e-6);

        c[0] = Math.exp(c[0]);//A= exp(a)

        // Unlike the other two fits, the error is summed directly from residuals in original y
        // units, after c[0] has been turned back from ln A into A.
        err = 0.0;
        for(int i=0; i<n; i++) err += (c[0]*(Math.exp(c[1]*(x1[i])))-y[i])*(c[0]*(Math.exp(c[1]*(x1[i])))-y[i]);
        System.out.println("Exponential function");
        System.out.println("\ng(x)="  + c[0] +"*exp(" + c[1] +"*X)" + "\n Square error : " + err );
        return c;
    }//exp

    /**
     * Solves a row x (row+1) augmented system starting from zeros, updating each unknown in place
     * so that later rows use the newest values. It stops when a sweep's largest change is at most
     * eps or after nr sweeps, returning the current estimate in both cases; a zero diagonal entry
     * gives infinite or NaN values.
     */
    double [] gseidel(double a[][] , int row, int col, int nr, double eps)
    {
        int k = 0;
        double def=0, sum=0, w =0, y1 = 0;
        double[] x = new double[row]; // answer array
        if (row < 2 || nr <= 0 || eps <= 0)
            return(null);
        for (int i = 0; i < row; i++)
            x[i] = 0.0;
        k = 1;
        while (true) {
            def = 0.0;
            for (int i = 0; i < row; i++) {

                sum = 0.0;
                w = a[i][i];
                for (int j = 0; j < row; j++)
                    if (i != j) sum += a[i][j] * x[j];
                // Column index row holds the right-hand side of the augmented matrix.
                y1 = (a[i][row] - sum) / w;
                double ay = Math.abs(y1-x[i]);
                if ((ay) > def ) def = ay;
                x[i] = y1;
            } // end for i
            if (def <= eps) return(x);
            if (k >= nr) return(x);
            k++;
        } // end while (true)
    }  // end gseidel



    /**
     * Demo on points that lie exactly on y=2x; a non-integer first argument makes parseInt throw
     * before any fit runs.
     */
    public static void main(String args[])
    {

        CurveFit curveFit1 = new CurveFit();

        double[] x1 = {1, 3, 6, 9, 15};
        double[] y = {2, 6, 12, 18, 30};

        if(args.length > 0){
            curveFit1.numberOfRepeat=Integer.parseInt(args[0]);
        }


        System.out.println(" numberO repeat " + curveFit1.numberOfRepeat);
        curveFit1.func_line(x1,y);
        curveFit1.func_hyp(x1,y);
        curveFit1.func_exp(x1,y);
    }
}
