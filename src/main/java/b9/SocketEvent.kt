package b9

/**
 * What the event socket reports about its connection: opened and closed change the connection
 * state; pings, pongs and messages leave it as it is.
 */
sealed class SocketEvent

/** The socket's handshake succeeded and the connection is open. */
object SocketOpened : SocketEvent()

/** The connection was closed. */
object SocketClosed : SocketEvent()

/** A ping frame arrived. */
object SocketPing : SocketEvent()

/** A pong frame arrived. */
object SocketPong : SocketEvent()

/** A message frame arrived. */
object SocketMessage : SocketEvent()
