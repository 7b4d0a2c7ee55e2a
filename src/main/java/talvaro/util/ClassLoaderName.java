/*
 * Reduces a class loader's description to one of two labels. The text is split on whitespace, dots
 * and '@', and each token is printed. "ServletClassLoader" is returned only when one token equals
 * it exactly; otherwise the result is "appClassLoader".
 */
package talvaro.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class ClassLoaderName
{
  public static String getName( String classLoaderName )
  {
    System.out.println("CLName.getCLName(), Caller's ClassLoaderName: " + classLoaderName );
    StringTokenizer st = new StringTokenizer( classLoaderName, " \t\n\r\f.@");
    Vector tokens = new Vector( );
    while( st.hasMoreTokens() )
    {
      String s = st.nextToken();
      tokens.add( s );
      System.out.println( s );
    }

    // For example "x.ServletClassLoader@1a" yields tokens x, ServletClassLoader and 1a and
    // matches; "MyServletClassLoader" does not.
    if( tokens.contains( "ServletClassLoader" ) )
    {
      classLoaderName = "ServletClassLoader";
    }
    else
      classLoaderName = "appClassLoader";

    return( classLoaderName );    
    
  }
}
