/*
 * Server thread that listens on the given port and starts a ServerConnection thread with the
 * shared command arguments for each accepted socket, keeping started threads in a static list from
 * which it drops ones that have finished.
 */
package talvaro.util.chart;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

class ConnectionManager extends Thread {
	private static int m_port = 0;
	private static Vector m_Threads = new Vector(5, 2);
	private ServerSocket m_MainSocket = null;
	private String[] m_Args;
	public ConnectionManager(int iPort, String[] args)
	{
		m_port = iPort;
		m_Args = args;
	}
	public void run()
	{
		serveRequests();
	}
	private void serveRequests()
	{
		// Failing to bind the port exits the process with status 1.
		try {
			m_MainSocket = new ServerSocket(m_port);
		} catch (Exception err1) {
			System.err.println(err1);
			System.exit(1);
		}
		for (Socket socket = null; true;) {
			// Any error while accepting or starting a connection exits the process with status 2.
			try {
				socket = m_MainSocket.accept();
				ServerConnection TSC = new ServerConnection(socket, m_Args);
				TSC.start();
				m_Threads.addElement(TSC);
				int i = 0;
				while (i < m_Threads.size()) {
					if (!((ServerConnection) m_Threads.elementAt(i)).isAlive()) {
						m_Threads.removeElementAt(i);
						i++;
					} else {
						i++;
					}
				}
			} catch (Exception err2) {
				System.err.println(err2);
				System.exit(2);
			}
		}
	}
}
