/*
 * Saves and loads single serialized objects, either in a local file or over HTTP. Every method
 * catches its exceptions and prints them to stdout. Failure is reported as false or null rather
 * than thrown, so callers must check the result.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ObjectReadWrite {

   Object object;

   /**
    * Replaces file with a serialization of object, creating missing parent directories first.
    * Returns true only when the new file was created and written without an exception. If
    * createNewFile returns false, for example because the old file could not be deleted, it prints
    * a message and returns false.
    */
   public static boolean write(File file, Object object) {
     boolean written=false;
      try {
        if (file.exists()) {
            file.delete();
        }

        String dir =  file.getParent();

        // getParent is null for a bare name such as "data.ser", which goes to the working
        // directory with no directory creation.
        if (dir != null) {
            File df = new  File(dir);
            if (df != null && !df.exists()) {
                df.mkdirs();
            }
        }

        if (file.createNewFile()) {
           FileOutputStream   fileStream = new FileOutputStream(file);

           ObjectOutputStream objectStream = new ObjectOutputStream(fileStream);

           objectStream.writeObject(object);

           fileStream.close();

           objectStream.close();

           written = true;
        }
        else {
            System.out.println("ObjectReadWrite.write(), failed to create file " + file.toString());

        }

      }
      catch(FileNotFoundException e) {
               System.out.print("ObjectReadWrite.write()");
               System.out.println("File not found : " +  e );



      }
      catch(IOException e) {
               System.out.print("ObjectReadWrite.write()");
               System.out.println("IOException : " +  e );



      }
      catch (Exception e) {
               System.out.print("ObjectReadWrite.write()");
               System.out.println("Exception : " +  e.toString());
               e.printStackTrace();

      }

      return written;


  }

  /**
   * Deserializes one object from file, or returns null when the file is absent or reading fails;
   * the caller must cast the result.
   */
  public static Object read (File file) {
     System.out.println("ClassLoader test");
     ClassLoader cl = Thread.currentThread().getContextClassLoader();
     System.out.println("ObjectReadWrite.read(), ClassLoader : " + cl.toString() );
     Object object = null;

     try {
      if (file.exists()) {
                FileInputStream fileStream =  new FileInputStream(file);

                ObjectInputStream objectStream = new ObjectInputStream(fileStream);

                object = objectStream.readObject();

                fileStream.close();

                objectStream.close();
        }
        else {
            System.out.println("ObjectReadWrite.read(), input file " + file.toString() + " doesn't exist");
        }
     }
      catch(FileNotFoundException e) {
               // A file that disappears between the exists check and opening lands here and leaves
               // the result null.
               System.out.print("ObjectReadWrite.read()");
               System.out.println("File not found : " +  e.toString() );


      }
      catch (IOException e) {
               System.out.print("ObjectReadWrite.read()");
               System.out.println("IOException : " +  e );

               return null;
      }

      catch (ClassNotFoundException e) {
               System.out.print("ObjectReadWrite.read()");
               String s1 = e.toString();
               System.out.println("ClassNotFoundException s : " + s1);
               // toString gives the exception class, a colon, a space and the missing class name,
               // so skipping two characters past the last colon leaves the name:
               // "java.lang.ClassNotFoundException: Foo" yields "Foo".
               int i = s1.lastIndexOf(':');
               System.out.println("i : " + i);
               String s2 = s1.substring(i+2);
               System.out.println("ClassNotFoundException s2 : " + s2);

               return null;
      }

      catch (ClassCastException e) {
               System.out.print("ObjectReadWrite.read()");
               System.out.println("ClassCastException : " +  e );

	       return null;
      }

      catch (Exception e) {
               System.out.print("ObjectReadWrite.read()");
               System.out.println("Exception : " +  e.toString() );
               e.printStackTrace();
               return null;
      }

      return object;
 }

    /**
     * Fetches one serialized object from an HTTP URL. A non-200 response, a non-HTTP URL (the cast
     * fails) or a rejected class gives null.
     */
    public static Object read (URL linkURL) {
        Object object = null;
        try {
            HttpURLConnection conn = (HttpURLConnection)linkURL.openConnection();
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream istream = conn.getInputStream();

                ObjectInputStream objectStream = new ObjectInputStream(istream);

                // Only what the applets read: a JFrame holding a chart, or a MyTableModel.
                objectStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
                    "java.lang.*;java.util.Locale;java.beans.PropertyChangeSupport;java.awt.**;javax.swing.**;"
                    + "sun.font.FontDesignMetrics;talvaro.util.chart.*;MyTableModel;!*"));

                // The filter must be set before the first readObject. A class outside it makes
                // readObject throw InvalidClassException, which the catch turns into null.
                object = objectStream.readObject();

                objectStream.close();

                conn.disconnect();
            }
        }
        catch (Exception e) {
            System.out.println("ObjectReadWrite.read(URL), " + e.toString());
        }
        return object;
    }

   /**
    * Sends a serialized object to linkURL once a first request shows the URL answers 200. Returns
    * true only if the response after writing is 200 as well; the "here" lines trace progress on
    * stdout.
    */
   public static boolean write (URL linkURL, Object object) {
       boolean written = false;
       try {
           HttpURLConnection conn = (HttpURLConnection)linkURL.openConnection();

        System.out.println(" here 1");
           if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {



	    // The response code has connected conn, so the object goes out on a new connection.
	    conn = (HttpURLConnection)linkURL.openConnection();
	    System.out.println(" doOutput : " + conn.getDoOutput());

	    // Output must be enabled before getOutputStream, which throws otherwise.
	    conn.setDoOutput(true);

	    System.out.println(" here 2");
            OutputStream ostream = conn.getOutputStream();
	    System.out.println(" here 3");

            ObjectOutputStream objectStream = new ObjectOutputStream(ostream);

	    System.out.println(" here 4");
            objectStream.writeObject(object);
	    System.out.println(" here 5");

            // Closing the object stream also closes the connection's output stream, which ends the
            // request body.
            objectStream.close();

            // Asking the response code sends the object, which the connection holds until then.
            written = conn.getResponseCode() == HttpURLConnection.HTTP_OK;

            conn.disconnect();
           }
       }
       catch (Exception e) {
           System.out.println("ObjectReadWrite.write(URL,Object), " + e.toString());
       }
       return written;
   }

}
