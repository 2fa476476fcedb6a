/*
 * Immutable state of the file screen: the file Uri, an optional title and a sharing flag.
 */
package app.fileselect

import android.net.Uri

internal data class FileState(
    val fileUri: Uri,
    val title: String?,
    val shareEnabled: Boolean
) : ModelBase() {
    override fun toString() = "State(fileUri=$fileUri, title=$title, shareEnabled=$shareEnabled)"
}
