/*
 * Immutable contact record for display, where several identifiers and custom attributes may be
 * null.
 */
package app.chat

data class ContactViewObject(
    val id: String,
    val idHash: String?,
    val name: String,
    val email: String,
    val phoneNumber: String,
    val avatarUrl:String?,
    val pubsToken: String?,
    val sourceId: String?,
    val customAttributes: ContactAttributes?
)
