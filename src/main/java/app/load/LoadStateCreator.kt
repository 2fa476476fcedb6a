package app.load

import android.os.Parcel
import android.os.Parcelable
import app.photoupload.StrategyPayload
import kotlinx.parcelize.parcelableCreator
import photopreview.PhotoPreviewPayload

/**
 * One creator for the document upload step's screens; [kind] picks the screen and each branch
 * reads the fields in the order that screen's writeToParcel wrote them.
 */
class LoadStateCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        // The payload was written inline, without its class name.
        17 -> ConfirmUploadingPhoto(parcelableCreator<StrategyPayload>().createFromParcel(source))
        // The flag is read first, as it was written first.
        18 -> {
            val isSelfie = source.readInt() != 0
            OpenCamera(isSelfie, source.readString()!!, source.readString()!!)
        }
        // The payload was written inline, without its class name.
        19 -> PhotoPreview(PhotoPreviewPayload.CREATOR.createFromParcel(source))
        20 -> SelectFile(source.readParcelable(SelectFile::class.java.classLoader)!!)
        21 -> UploadPhotoOfDocsScreen(source.readParcelable(UploadPhotoOfDocsScreen::class.java.classLoader)!!)
        else -> throw IllegalArgumentException("No upload screen is parcelled under kind $kind")
    } as T

    /**
     * The kinds here are the same as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        17 -> arrayOfNulls<ConfirmUploadingPhoto>(size)
        18 -> arrayOfNulls<OpenCamera>(size)
        19 -> arrayOfNulls<PhotoPreview>(size)
        20 -> arrayOfNulls<SelectFile>(size)
        21 -> arrayOfNulls<UploadPhotoOfDocsScreen>(size)
        else -> throw IllegalArgumentException("No upload screen is parcelled under kind $kind")
    } as Array<T?>
}
