/*
 * News action carrying the downloaded document's Uri, built from DocumentLoaded.
 */
package app.signing2

import android.net.Uri

internal class FileSelectedAction(val fileUri: Uri) : Action() {
}
