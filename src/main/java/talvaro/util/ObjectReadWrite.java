/*
 * Saves and loads one object with Java serialization, either to and from a local file or over
 * HTTP. The file writer replaces any existing file, creating parent directories first, and the
 * file reader returns whatever object the file holds. The URL reader accepts only a 200 response
 * and restricts which classes may be rebuilt. The URL writer checks the address with a first
 * request and sends the object on a second. Each method catches exceptions and prints them,
 * reporting through its return value instead of throwing.
 */
package talvaro.util;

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

public class ObjectReadWrite
{
	Object object;

	//---------------------------------------
	// Write object to a local file
	//---------------------------------------
	public static boolean write( File file, Object o )
	{
		boolean success = false;
		try
		{
			// The old file is deleted so createNewFile can succeed; if deletion fails,
			// createNewFile returns false and the method reports false.
			if( file.exists( ) )
			{
				file.delete( );
			}
			String parentString = file.getParent();
			if( parentString != null )
			{
				File parent = new File( parentString );
				// If the directories cannot be made, createNewFile throws an IOException, which
				// the catch below turns into a false result.
				if( parent != null && !parent.exists( ) )
					parent.mkdirs();
			}

			if( file.createNewFile() )
			{
				FileOutputStream f = new FileOutputStream(file);
				ObjectOutputStream    ooStream = new ObjectOutputStream( f );
				ooStream.writeObject( o );
				f.close( );
				ooStream.close();
				success = true;
			}
			else
				System.out.println("ObjectReadWrite.write(), failed to create file " + file.toString() );

		}
		catch (FileNotFoundException fnfe)
		{
			System.out.print("ObjectReadWrite.write()");
			System.out.println("File not found : " + fnfe );
		}
		catch (IOException ioe)
		{
			System.out.print("ObjectReadWrite.write()");
			System.out.println("IOException : " + ioe );
		}
		catch (Exception e)
		{
			System.out.print("ObjectReadWrite.write()");
			System.out.println("Exception : " + e.toString( ) );
			e.printStackTrace();
		}
		return( success );
	}

	//----------------------------------------
	//  Read object from a local file
	//----------------------------------------
	public static Object read(File aFile)
	{
	System.out.println( "ClassLoader test" );
	ClassLoader cl = Thread.currentThread().getContextClassLoader();
	System.out.println( "ObjectReadWrite.read(), ClassLoader : " + cl.toString() );
		Object o = null;
		try
		{
			// A missing file is reported on the console and null is returned.
			if( aFile.exists() )
			{
				FileInputStream f = new FileInputStream( aFile );
				ObjectInputStream oiStream = new ObjectInputStream( f );
				o = oiStream.readObject( );
				f.close( );
				oiStream.close();
			}
			else
			{
				System.out.println( "ObjectReadWrite.read(), input file " + aFile.toString( ) + " doesn't exist" );
			}
		}
		catch (FileNotFoundException fnfe)
		{
			// No return here, but o is still null, so the method returns null.
			System.out.print("ObjectReadWrite.read()");
			System.out.println("File not found : " + fnfe.toString( ) );
		}
		catch (IOException ioe)
		{
			System.out.print("ObjectReadWrite.read()");
			System.out.println("IOException : " + ioe );
			return( null );
		}
		catch (ClassNotFoundException cnfe)
		{
			System.out.print("ObjectReadWrite.read()");
			String s = cnfe.toString();
			System.out.println( "ClassNotFoundException s : " + s );
			// The text after the last colon and its following space is taken as the class name:
			// "java.lang.ClassNotFoundException: pkg.Item" yields "pkg.Item", which is only
			// printed.
			int i = s.lastIndexOf(':');
			System.out.println( "i : " + i );
			String s2 = s.substring(i+2);
			System.out.println( "ClassNotFoundException s2 : " + s2 );
			return( null );
		}
		catch (ClassCastException cce)
		{
			System.out.print("ObjectReadWrite.read()");
			System.out.println("ClassCastException : " + cce );
			return( null );
		}
		catch (Exception e)
		{
			System.out.print("ObjectReadWrite.read()");
			System.out.println("Exception : " + e.toString( ) );
			e.printStackTrace();
			return( null );
		}
	  	return( o );
	}

	//---------------------------------------------
	// Read an object from a URL
	//---------------------------------------------
	public static Object read( URL url )
	{
		Object o = null;
		try
		{
			// A URL whose connection is not HTTP fails this cast; the exception is caught and null
			// is returned.
			HttpURLConnection connection = (HttpURLConnection)url.openConnection( );
			// Any status but 200 returns null without a message.
			if( connection.getResponseCode( ) == HttpURLConnection.HTTP_OK )
			{
				InputStream input = connection.getInputStream( );
				ObjectInputStream oiStream = new ObjectInputStream( input );
				// Only what LineChartApplet reads: a JFrame holding a chart.
				oiStream.setObjectInputFilter( ObjectInputFilter.Config.createFilter(
					"java.lang.*;java.util.Locale;java.beans.PropertyChangeSupport;java.awt.**;javax.swing.**;"
					+ "sun.font.FontDesignMetrics;talvaro.util.chart.*;!*" ) );
				// The filter must be set before this first read. It allows the named classes,
				// classes directly in java.lang and talvaro.util.chart, and java.awt and
				// javax.swing with their subpackages. "!*" rejects any other class, which makes
				// readObject throw and the method return null.
				o = oiStream.readObject( );
				oiStream.close( );
				connection.disconnect( );
			}
		}
		catch( Exception ex )
		{
			System.out.println( "ObjectReadWrite.read(URL), " + ex.toString( ) );
		}
		return ( o );
	}

	//---------------------------------------------
	// Write an object to a URL
	//---------------------------------------------
	public static boolean write( URL url, Object o )
	{
		boolean success = false;
		try
		{
			HttpURLConnection connection = (HttpURLConnection)url.openConnection( );
			System.out.println(  " here 1" );
			// The first request only checks that the address answers 200; on any other code
			// nothing is sent and the result is false.
			if( connection.getResponseCode( ) == HttpURLConnection.HTTP_OK )
			{
				// The response code has connected connection, so the object goes out on a new one.
				connection = (HttpURLConnection)url.openConnection( );
				System.out.println(  " doOutput : " + connection.getDoOutput( ) );
				// Enabling output makes HttpURLConnection send a POST instead of a GET.
				connection.setDoOutput( true );
				System.out.println(  " here 2" );
				OutputStream output = connection.getOutputStream( );
				System.out.println(  " here 3" );
				ObjectOutputStream ooStream = new ObjectOutputStream( output );
				System.out.println(  " here 4" );
				ooStream.writeObject( o );
				System.out.println(  " here 5" );
				// Closing flushes the serialized bytes into the request body; only a 200 reply
				// below counts as success, so any other 2xx code returns false.
				ooStream.close( );
				// Asking the response code sends the object, which the connection holds until then.
				success = connection.getResponseCode( ) == HttpURLConnection.HTTP_OK;
				connection.disconnect( );
			}
		}
		catch( Exception ex )
		{
			System.out.println( "ObjectReadWrite.write(URL,Object), " + ex.toString( ) );
		}
		return ( success );
	}

}
