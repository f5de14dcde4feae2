/*
 * Probes a TCP port on a host through KtorInternetAvailability wrapped in an Rx repository. A
 * listening port must map to Available, and a port with nothing listening to Unavailable. Each
 * test opens its own server socket on a free port, so no fixed port is needed.
 */
package com.bravenix.ping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bravenix.ping.result.Available;
import com.bravenix.ping.result.InternetResult;
import com.bravenix.ping.result.Unavailable;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs in Robolectric's sandbox: kotlinx.coroutines looks for android.os.Build, which only the sandbox can load. */
@RunWith(RobolectricTestRunner.class)
public class InternetAvailabilityTest {
  /**
   * The ping.host system property overrides the host; by default it is the IPv4 loopback address,
   * where both the probe and the server socket bind.
   */
  private static final String HOST = System.getProperty("ping.host", "127.0.0.1");

  /**
   * Blocks until the repository emits, and returns its first result.
   */
  private static InternetResult probe(int port) {
    return new RxInternetAvailabilityRepository(new KtorInternetAvailability(HOST, port))
        .available().blockingFirst();
  }

  @Test
  public void listeningPortIsAvailable() throws Exception {
    // Port 0 asks the system for a free port; the socket listens, with a backlog of one, for the
    // whole probe.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
      assertSame(Available.INSTANCE, probe(server.getLocalPort()));
    }
  }

  @Test
  public void closedPortIsUnavailable() throws Exception {
    int port;
    // The socket is closed before probing, leaving a port that was free a moment ago with nothing
    // listening on it.
    try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
      port = server.getLocalPort();
    }
    InternetResult result = probe(port);
    assertTrue(result instanceof Unavailable);
    // The failure carries the shared NetworkUnavailableException instance, not a raw socket error.
    assertEquals(NetworkUnavailableException.INSTANCE, ((Unavailable) result).getCause());
  }
}
