/*
 * Holds the photo location and texts that PhotoPreviewRib.accept draws.
 */
package photo.preview

import android.net.Uri

data class PhotoPreviewScreenViewModel(
    val photoUri: Uri,
    val title: String,
    val subtitle: String
)
