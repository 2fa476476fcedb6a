/*
 * PhotoPreviewAction holding an edited bitmap together with a cache directory.
 */
package photo.preview

import android.graphics.Bitmap
import java.io.File

class SaveEditedPhoto(val cacheDir: File, val editedPhotoBitmap: Bitmap) : PhotoPreviewAction()
