package app.socket

/**
 * A typed message from the app's event socket: the `data` of an event whose `type` a screen
 * listens to, decoded into that type's DTO (for example SelfEmployedProfileUpdatedSocketDto).
 */
abstract class SocketMessage
