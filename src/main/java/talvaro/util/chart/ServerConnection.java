/*
 * Thread that serves one client socket. It runs the chart command given in args[0] through a
 * ServerWork thread, waits up to args[1] milliseconds (5000 if absent), stops the work if it is
 * still running, and then closes the socket.
 */
package talvaro.util.chart;

import java.io.InputStream;
import java.io.PrintStream;
import java.net.Socket;

class ServerConnection extends Thread
{

    private Socket m_connSocket;
    private String m_Args[];


    public ServerConnection(Socket connSocket, String args[])
    {
        m_connSocket    = connSocket;
        m_Args = args;
    }



    public void run()
    {
        System.out.println("Request: "+ m_connSocket.getInetAddress()+":"+ m_connSocket.getPort());
        try
        {
            // With no command argument, the thrown exception skips straight to the catch, so the
            // socket is not closed here.
            if (m_Args.length < 1)
               throw new Exception("Chart creation command not found.");

            // A timeout that is not numeric throws NumberFormatException, which lands in the same
            // catch.
            long                lTimeOut = m_Args.length >= 2 ? Long.parseLong(m_Args[1]) : 5000;

            PrintStream         pOutput = new PrintStream(m_connSocket.getOutputStream());
            InputStream         pInput  = m_connSocket.getInputStream();

            ServerWork serverWork = new ServerWork(m_Args[0], pInput, pOutput);
            serverWork.start();

            // join returns either when the work finishes or when the timeout expires, whichever
            // comes first.
            serverWork.join(lTimeOut);

            // If the work is still running, stopServerWork writes the timeout reply before the
            // socket is closed below.
            if (serverWork.isAlive())
                serverWork.stopServerWork();

            m_connSocket.close();
        } catch(Exception e) {
            System.err.println(e);
        }

        System.out.println("Disconnect: "+ m_connSocket.getInetAddress()+":"+ m_connSocket.getPort());

        stop();
    }

}
