package app.documents6

import android.net.Uri

/**
 * A photo of [type] is being uploaded.
 */
internal class PhotoLoaded(val type: String, val uri: Uri) : Effect()
