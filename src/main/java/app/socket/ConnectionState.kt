package app.socket

/**
 * The event socket's connection state: NONE until a connection is started (and again after it
 * closes or fails), CONNECTING while it opens, CONNECTED once it is open.
 */
enum class ConnectionState(val label: String) {
    NONE("none"),
    CONNECTING("connecting"),
    CONNECTED("connected"),
}
