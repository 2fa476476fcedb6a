/*
 * Action carrying the selected file URIs, built from a FilesResult command.
 */
package actions2

import android.net.Uri as UriWrapper

class FilesSelectedEvent(val files: List<UriWrapper>) : Action()
