package photo.preview

import android.graphics.Bitmap
import java.io.File

/**
 * What the person taps on the photo preview: close it, go back to the photo guidelines (retake), or
 * continue with the photo.
 */
sealed class PhotoPreviewEvent {
    /** The close button. */
    object Close : PhotoPreviewEvent()

    /** Back to the guidelines, to take the photo again. */
    object BackToGuidelines : PhotoPreviewEvent()

    /**
     * Continue with this photo, as framed in the crop view ([photo]); it is saved under
     * [cacheDir].
     */
    class ContinuePhoto(val cacheDir: File, val photo: Bitmap) : PhotoPreviewEvent()
}
