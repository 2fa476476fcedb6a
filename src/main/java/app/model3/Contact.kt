/*
 * Contact record whose fields are all nullable and default to null, so any subset of them can be
 * given.
 */
package app.model3

data class Contact(
    val name: String? = null,
    val phoneNumber: String? = null,
    val contactIdentifier: String? = null,
    val contactIdentifierHash: String? = null,
    val sourceId: String? = null,
)
