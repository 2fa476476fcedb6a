package app.upload

import android.os.Parcel
import android.os.Parcelable
import app.citizenship.Citizenship

/**
 * Reads back what the document photos screen is opened for, by [kind] (6 [ReUploadDocuments], 7
 * [UploadDocuments]), in the order its writeToParcel wrote it.
 */
class UploadConfigurationCreator(private val kind: Int) : Parcelable.Creator<WaitingConfiguration> {

    override fun createFromParcel(source: Parcel): WaitingConfiguration = when (kind) {
        6 -> ReUploadDocuments(Citizenship.valueOf(source.readString()!!), source.readInt() != 0, source.readInt() != 0)
        7 -> UploadDocuments(
            source.readInt(),
            source.readInt(),
            Citizenship.valueOf(source.readString()!!),
            source.readInt() != 0,
            source.readInt() != 0
        )
        else -> throw IllegalArgumentException("No upload configuration is parcelled under kind $kind")
    }

    override fun newArray(size: Int): Array<WaitingConfiguration?> = arrayOfNulls(size)
}
