/*
 * Holds an id and uuid alongside an optional message and position.
 */
package app.chat

class PendingMessage(
    val id: Long,
    val message: Message2?,
    val position: Int?,
    val uuid: String
)
