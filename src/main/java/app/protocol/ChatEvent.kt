package app.protocol

/**
 * An event of the chat's socket: a change of its [ConnectionState], a server message
 * ([ChatMessageItem]), or [EmptyState] when there is nothing to tell.
 */
abstract class ChatEvent
