/*
 * Effect for a finished download, turned into FileSelectedAction with its Uri.
 */
package app.signing2

import android.net.Uri

internal class DocumentLoaded(val fileUri: Uri) : Effect() {
}
