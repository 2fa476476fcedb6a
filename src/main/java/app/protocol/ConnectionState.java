/*
 * Four distinct ConnectionState objects stand for idle, connecting, open and closed; each is
 * created once, so code can compare them by reference.
 */
package app.protocol;

public final class ConnectionState extends ChatEvent {

    public final static ConnectionState stateIdle;
    public final static ConnectionState stateConnecting;
    public final static ConnectionState stateOpen;
    public final static ConnectionState stateClosed;

    static {
        stateIdle = new ConnectionState();
        stateConnecting = new ConnectionState();
        stateOpen = new ConnectionState();
        stateClosed = new ConnectionState();
    }
}
