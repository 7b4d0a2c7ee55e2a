/*
 * Command-line entry for the chart data server: the first argument is the port, and the remaining
 * ones are handed to a ConnectionManager thread started on that port.
 */
package talvaro.util.chart;

class ChartServer {
	private ConnectionManager m_CM = null;
	public ChartServer(int port, String[] args) {
		System.out.println("Server is initializing to port " + port);
		m_CM = new ConnectionManager(port, args);
		m_CM.start();
	}
	public static void main(String[] args) {
		int port;
		String[] commandArgs;
		try {
			if (args.length < 2) {
				System.out.println("Usage: ChartServer port command <maxwait>");
				return;
			}
			port = Integer.parseInt(args[0], 10);
			commandArgs = new String[args.length - 1];
			System.arraycopy(args, 1, commandArgs, 0, args.length - 1);
		} catch (Exception e) {
			System.out.println("main() error.");
			return;
		}
		new ChartServer(port, commandArgs);
	}
}
