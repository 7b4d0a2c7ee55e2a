import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Picks one of two loader labels from a loader's toString text.
 */
public class ClassLoaderName {
  public static String getName(String toString) {
    // use the standard output stream
    System.out.println("CLName.getCLName(), Caller's ClassLoaderName: " +
		       toString);

    // declare a String variable to contain the name of the class loader
    String name;

    // declare a string tokenizer
    StringTokenizer st = new StringTokenizer(toString, " \t\n\r\f.@");
    String elem;
    Vector elements = new Vector();
    while (st.hasMoreTokens()) {
      elem = st.nextToken();
      elements.add(elem);
      System.out.println(elem);
    }
    
    // Only an exact token matches; any other text, including empty input, gives "appClassLoader".
    if (elements.contains("ServletClassLoader"))
      name = "ServletClassLoader";
    else 
      name = "appClassLoader";
    
    return name;
  }
}
