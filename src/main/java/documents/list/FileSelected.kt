/*
 * View action carrying a selected file's Uri and title, published for FileDownloadEvent.
 */
package documents.list

import android.net.Uri

internal class FileSelected(val fileUri: Uri, val title: String) : DocumentsListViewAction()
