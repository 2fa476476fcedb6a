/*
 * A photo taken with the camera, as a parcelable ImageSource holding its URI, selfie flag,
 * citizenship and passport-instead-of-ID flag.
 */
package app.photoupload

import android.net.Uri
import app.citizenship.Citizenship
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoFromCamera(
        override val isSelfie: Boolean,
        override val photoUri: Uri,
        override val citizenship: Citizenship,
        override val usePassportInsteadOfId: Boolean,
) : ImageSource()
