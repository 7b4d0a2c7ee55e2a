/**
 * Stand-in for the relay controller, the device SendControlData commands: listens on port 3313
 * and prints each line it receives.
 */
package valritec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class RelayController {
  public static void main(String[] args) throws IOException {
    ServerSocket server = new ServerSocket(3313);
    System.out.println("Relay controller listening on port 3313");
    while (true) {
      Socket client = server.accept();
      BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
      String line;
      while ((line = in.readLine()) != null) System.out.println(line);
      client.close();
    }
  }
}
