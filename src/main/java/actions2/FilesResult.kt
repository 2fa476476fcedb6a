/*
 * Command carrying picked file URIs; the actor re-emits them as FilesSelectedEvent.
 */
package actions2

import android.net.Uri as UriWrapper

class FilesResult(val files: List<UriWrapper>) : Command()
