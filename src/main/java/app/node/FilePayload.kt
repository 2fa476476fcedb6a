/*
 * Parcelable description of a file to open: its Uri and an optional title. Sharing is allowed by
 * default, and toString labels the data as Payload.
 */
package app.node

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilePayload(
    val fileUri: Uri,
    val title: String? = null,
    val shareEnabled: Boolean = true,
) : Parcelable {

    override fun toString(): String =
        "Payload(fileUri=$fileUri, title=$title, shareEnabled=$shareEnabled)"
}
