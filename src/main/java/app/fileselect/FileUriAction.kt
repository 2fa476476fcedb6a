/*
 * Effect that carries a file Uri, produced by FileActionHandler from the current state.
 */
package app.fileselect

import android.net.Uri

internal class FileUriAction(
    val fileUri: Uri
) : DialogEffect()
