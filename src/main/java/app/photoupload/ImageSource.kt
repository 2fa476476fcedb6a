package app.photoupload

import android.net.Uri
import android.os.Parcelable
import app.citizenship.Citizenship

/**
 * Where the photo to confirm came from: taken with the camera ([PhotoFromCamera]) or picked from
 * the gallery ([PhotoFromGallery]). It carries what the confirm screen shows: whether the photo is
 * a selfie, the photo itself, and the citizenship and document kind that pick the sample image.
 */
sealed class ImageSource : Parcelable {
    abstract val isSelfie: Boolean
    abstract val photoUri: Uri
    abstract val citizenship: Citizenship
    abstract val usePassportInsteadOfId: Boolean

    /**
     * A camera photo is checked against four rules (the fourth: no glare or shadows from a flash);
     * a gallery photo against three.
     */
    fun hasFourthRule(): Boolean = this is PhotoFromCamera
}
