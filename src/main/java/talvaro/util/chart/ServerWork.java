/*
 * Thread that answers one chart request. It reads and discards one line from the client, waits 500
 * ms, runs m_Command as a subprocess and copies each line of the subprocess's output to the
 * client. Failures and timeouts are reported to the client as an error line followed by "0".
 */
package talvaro.util.chart;

import java.io.DataInputStream;
import java.io.InputStream;
import java.io.PrintStream;

class ServerWork extends Thread
{

    private PrintStream m_output;
    private InputStream m_input;
    private String      m_Command;
    /**
     * Stays null until doServerWork starts the process, which is why stopServerWork checks it
     * before calling destroy.
     */
    private Process     m_SubProcess;


    public ServerWork(String Command, InputStream pInput, PrintStream pOutput) {
        m_input     = pInput;
        m_output    = pOutput;
        m_Command   = Command;
        m_SubProcess    = null;
    }


    public void run() {
        try {
            DataInputStream dataInput = new DataInputStream( m_input );

            // The request line is consumed and ignored; only its arrival starts the work.
            dataInput.readLine();

            Thread.sleep(500);

            doServerWork();

            stop();

        }
        catch (Exception e) {
            System.out.println(e);
        }
    }


    private void doServerWork() {
         try {
            m_SubProcess = Runtime.getRuntime().exec( m_Command );

            DataInputStream stream = new DataInputStream( m_SubProcess.getInputStream() );

            // Lines are forwarded one by one until the subprocess closes its output stream.
            for (String line; (line = stream.readLine()) != null; ) {
                m_output.println( line );
            }
        }
        catch (Exception e) {
           m_output.println( "Chart Creation Error:" + e );
           m_output.println( "0" );
         }
    }


    /**
     * The error and "0" lines are written even when no subprocess was ever started.
     */
    public void stopServerWork() {
        if (m_SubProcess != null)
            m_SubProcess.destroy();

        m_output.println( "Chart Creation Error: Timeout." );
        m_output.println( "0" );
    }
}
