/*
 * A command with a title, a subtitle and a flag saying whether a retry is allowed.
 */
package app.cyradex

class DocumentInvalid(
    docType: String,
    val title: String,
    val subtitle: String,
    val isRetryable: Boolean
) : Command()
