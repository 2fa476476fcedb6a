/*
 * Result of a finished download, mapped one-to-one to FileDownloadEvent.
 */
package app.states

import android.net.Uri

internal class DownloadFileEffect(val fileUri: Uri, val title: String) : Effect()
