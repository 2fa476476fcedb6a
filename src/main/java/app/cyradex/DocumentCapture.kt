/*
 * A command with a photo Uri, a back-side flag, a title and a subtitle.
 */
package app.cyradex

import android.net.Uri

class DocumentCapture(
    docType: String,
    val isBack: Boolean,
    val photoUri: Uri,
    val title: String,
    val subtitle: String
) : Command()
