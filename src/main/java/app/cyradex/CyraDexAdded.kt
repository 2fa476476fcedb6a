/*
 * An event with a document's type, review flag, photo Uri and display texts.
 */
package app.cyradex

import android.net.Uri

class CyraDexAdded(
    val docType: String,
    val isReviewed: Boolean,
    val photoUri: Uri,
    val title: String,
    val subtitle: String
) : DocumentEvent()
