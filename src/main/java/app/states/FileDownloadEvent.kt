/*
 * Event published for DownloadFileEffect with the same Uri and title.
 */
package app.states

import android.net.Uri

internal class FileDownloadEvent(val fileUri: Uri, val title: String) : Event()
