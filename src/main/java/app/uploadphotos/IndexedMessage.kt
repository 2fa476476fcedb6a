/*
 * Holds a message text with a string index; the upload view model lists these as clarification
 * messages.
 */
package app.uploadphotos

class IndexedMessage(
    val index: String,
    val message: String
) {
}
