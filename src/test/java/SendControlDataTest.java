import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

import org.junit.jupiter.api.Test;

class SendControlDataTest {
    @Test
    void eachLineReachesTheControllerAndEndOfInputStops() throws Exception {
        // The port is bound before the sender runs, so its connections wait in the backlog until
        // they are accepted below.
        try (ServerSocket controller = new ServerSocket(3313)) {
            System.setProperty("relay.host", "localhost");
            InputStream stdin = System.in;
            System.setIn(new ByteArrayInputStream("on 1\noff 1\n".getBytes()));
            try {
                valritec.SendControlData.main(new String[0]);
            } finally {
                System.setIn(stdin);
            }
            // Each line arrives on its own connection, prefixed with the sender's name.
            assertEquals("operator@relay.example on 1", received(controller));
            assertEquals("operator@relay.example off 1", received(controller));
            // End of input opens one more connection that sends no line. After that, none comes
            // within a second.
            assertNull(received(controller));
            controller.setSoTimeout(1000);
            assertThrows(SocketTimeoutException.class, controller::accept);
        }
    }

    static String received(ServerSocket controller) throws Exception {
        try (Socket s = controller.accept()) {
            return new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
        }
    }
}
