/*
 * Contract for a TLS socket helper: it reports support and whether a socket matches, sets
 * protocols, and reads the selected protocol.
 */
package ssl;

import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketPlatform {
    void configureProtocols(SSLSocket sslSocket, String hostName, List protocols);

    String getSelectedProtocol(SSLSocket sslSocket);

    boolean isSupported();

    boolean matchesSocket(SSLSocket sslSocket);
}
