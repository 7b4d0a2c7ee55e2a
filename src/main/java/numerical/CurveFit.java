/*
 * Fits the sample points to a straight line, a shifted hyperbola and an exponential curve by least
 * squares, and prints each fit's coefficients and squared error. Each fitting method sums the data
 * into a 2×3 augmented normal-equation matrix, with the two coefficient columns first and the
 * right-hand side last. The line is solved directly, while the hyperbola and exponential go
 * through gseidel. Only func_line sets R_value, so getR_value reflects the most recent func_line
 * call.
 */
package numerical;

public class CurveFit{

  int NUMBER=1000;
  /**
   * numberOfRepeat is the number of repeat 
for solving using Gauss-Seidel algorithm
   */
  int numberOfRepeat=200;
  /**
   * R_value is the value is a statistical 
measure of how well the regression line 
approximates the real data points
   */
  private double R_value;
  /**
   * returns R value
   */
  public double getR_value(){
    return R_value;
  }

  /**
   * Linear line
   */
  public double[] func_line(double x[],double y[]){
    double yy=0;
    double aa[][]={{0,0,0},{0,0,0}};
    double err=0;
    int i;
    int n=x.length;
    // Row 0 becomes n·c0 + Σx·c1 = Σy and row 1 becomes Σx·c0 + Σx²·c1 = Σxy.
    aa[0][0]=n;
    for(i=0;i<n;i++){
      aa[0][1]=aa[0][1]+x[i];
    }
    aa[1][0]=aa[0][1];
    for(i=0;i<n;i++){
      aa[1][1]=aa[1][1]+x[i]*x[i];
    }
    for(i=0;i<n;i++){
      aa[0][2]=aa[0][2]+y[i];
    }
    for(i=0;i<n;i++){
      aa[1][2]=aa[1][2]+x[i]*y[i];
   }
    // Solved directly: Gauss-Seidel does not converge in numberOfRepeat sweeps for x far from 0.
    double det=aa[0][0]*aa[1][1]-aa[0][1]*aa[1][0];
    // Cramer's rule: for main's data (Σx=34, Σx²=352, Σy=68, Σxy=704), det=5·352−34·34=604, so
    // c0=0 and c1=1208/604=2; if every x is equal, det is zero and the coefficients become NaN or
    // infinite.
    double c[]={(aa[0][2]*aa[1][1]-aa[0][1]*aa[1][2])/det,(aa[0][0]*aa[1][2]-aa[1][0]*aa[0][2])/det};
    for(i=0;i<n;i++){
      yy=yy+y[i]*y[i];
    }
    err=0;
    // For least-squares coefficients, Σ(y−fit)² equals Σy² minus the coefficients dotted with the
    // right-hand side, so no second pass is needed; main's data gives 1408−2·704=0.
    err=yy-(c[0]*aa[0][2]+c[1]*aa[1][2]);
    // calculate R value
    R_value=0;
    double mean_avg=0;
    double total=0;
    for(i=0;i<n;i++){
      total=total+y[i];
    }
    mean_avg=total/n;
    double d_equation=0;
    double d_real=0;
    for(i=0;i<n;i++){
      d_equation=d_equation+
        (c[0]+c[1]*x[i]-mean_avg)*
        (c[0]+c[1]*x[i]-mean_avg);
      d_real=d_real+(y[i]-mean_avg)*(y[i]-mean_avg);
    }
    // Explained variation over total variation about the mean of y, which is 1 for a perfect fit;
    // it becomes NaN or infinite when all y are equal.
    R_value=d_equation/d_real;
    //end calculate R value
    System.out.println("Straight Line function");
    System.out.println("L(x)="+c[0]+"+"+c[1]+"*X"+
     "\n Square error: "+err+" numberOf Repeat "+
     numberOfRepeat+
     "\n R value "+R_value);
    return c;
  }
  /**
   * hyperbolic function
   */
  double[] func_hyp(double x[],double y[]){
    double yy=0;
    double aa[][]={{0,0,0},{0,0,0}};
    double err=0;
    int i;
    int n=x.length;
    aa[0][0]=n;
    for(i=0;i<n;i++){
      // The same normal equations as the line with 1/x in place of x, fitting y=c0+c1/x; a zero x
      // makes these sums infinite.
      aa[0][1]=aa[0][1]+(1/x[i]);
    }
    aa[1][0]=aa[0][1];
    for(i=0;i<n;i++){
      aa[1][1]=aa[1][1]+(1/x[i])*(1/x[i]);
    }
    for(i=0;i<n;i++){
      aa[0][2]=aa[0][2]+y[i];
    }
    for(i=0;i<n;i++){
      aa[1][2]=aa[1][2]+(1/x[i])*y[i];
    }
    double c[]=gseidel(aa,2,3,numberOfRepeat,1.e-6);
    for(i=0;i<n;i++){
      yy=yy+y[i]*y[i];
    }
    err=0;
    err=yy-(c[0]*aa[0][2]+c[1]*aa[1][2]);
    System.out.println("\nShifted Hyperbola ");
    System.out.println(
      "h(x)="+c[0]+
      "+"+c[1]+"/X"+
      "\n Square error : "+err);
    return c;
  }
  /**
   * Exponential function
   */
  double[] func_exp(double x[],double y[]){
    double yy=0;
    double aa[][]={{0,0,0},{0,0,0}};
    double err=0;
    double c[]={0,0,0,0,0};
    int i;
    int n=x.length;
    double large_y[]=new double[n];
    for(i=0;i<n;i++){
      // Taking the log turns y=a·e^(bx) into the line ln y = ln a + b·x; a y that is zero or
      // negative gives negative infinity or NaN.
      large_y[i]=Math.log(y[i]);
    }
    aa[0][0]=n;
    for(i=0;i<n;i++){
      aa[0][1]=aa[0][1]+x[i];
    }
    aa[1][0]=aa[0][1];
    for(i=0;i<n;i++){
      aa[1][1]=aa[1][1]+x[i]*x[i];
    }
    for(i=0;i<n;i++){
      aa[0][2]=aa[0][2]+large_y[i];
    }
    for(i=0;i<n;i++){
      aa[1][2]=aa[1][2]+x[i]*large_y[i];
    }
    c=gseidel(aa,2,3,numberOfRepeat,1.e-6);
    // The solver returns ln a, so it is exponentiated back, and the error below is measured
    // against the original y rather than the logs.
    c[0]=Math.exp(c[0]);
    err=0;
    for(i=0;i<n;i++){
      err=err+(c[0]*Math.exp(c[1]*x[i])-
               y[i])*(c[0]*Math.exp(c[1]*x[i])-y[i]);
    }
    System.out.println("Exponential function");
    System.out.println(
      "\ng(x)="+c[0]+
      "*exp("+c[1]+"*X)"+
      "\n Square error : "+err);
    return c;
  }
  /**
   * guasseidel
   */
  double[]gseidel(double a[][],int row,int col,int nr,double eps){
    // Solves the row×row system whose right-hand side sits in column row of a, starting from zero
    // and overwriting each x[i] so later rows in the same sweep use the newest values.
    int k=0;
    double def=0,sum=0,w=0,y1=0;
    double[]x=new double[row];
    int j,i;
    // Returns null for fewer than two unknowns, a non-positive sweep limit or a non-positive
    // tolerance.
    if(row<2||nr<=0||eps<=0.){
      return null;
    }
    for(i=0;i<row;i++){
      x[i]=0;
    }
    k=1;
    while(true){
      def=0;
      for(i=0;i<row;i++){
        sum=0;
        w=a[i][i];
        for(j=0;j<row;j++){
          if(i!=j){
            sum=sum+a[i][j]*x[j];
          }
        }
        // A zero diagonal entry makes this division yield NaN or infinity.
        y1=(a[i][row]-sum)/w;
        double ay=Math.abs(y1-x[i]);
        if(ay>def){
          def=ay;
        }
        x[i]=y1;
      }

      // Stops once the largest change in a sweep is at most eps; after nr sweeps the last iterate
      // is returned without any sign that it did not converge.
      if(def<=eps){
        return x;
      }
      if(k<nr){
        k++;
      }else{
        return x;
      }
    }
  }
  /**
   * main function
   */
  public static void main(String args[]){
    CurveFit curveFit1=new CurveFit();
    double x[]={1,3,6,9,15};
    double y[]={2,6,12,18,30};
    // If given, args[0] replaces the sweep limit; a non-integer argument throws
    // NumberFormatException.
    if(args.length>0){
      curveFit1.numberOfRepeat=
          Integer.parseInt(args[0]);
    }
    System.out.println(
      " numberO repeat "+curveFit1.numberOfRepeat);
    curveFit1.func_line(x,y);
    curveFit1.func_hyp(x,y);
    curveFit1.func_exp(x,y);
  }
}
