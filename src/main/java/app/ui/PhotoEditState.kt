/*
 * Holds the photo edit screen's four values and converts them to and from PhotoEditSavedState so
 * they survive parceling. Equality and hashing cover exactly these four fields.
 */
package app.ui

import android.net.Uri
import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge

class PhotoEditState(
    val isSelfie: Boolean, val photoUri: Uri, val title: String,
    val subtitle: String
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable {
        return PhotoEditSavedState(isSelfie, photoUri, title, subtitle)
    }

    /**
     * Only a PhotoEditSavedState is restored, into a new state with enabled set to true; any other
     * Parcelable returns this instance as is.
     */
    override fun fromParcelable(parcelableState: Parcelable): ModelBase {
        if (parcelableState is PhotoEditSavedState) {
            return PhotoEditState(
                parcelableState.isSelfie,
                parcelableState.photoUri,
                parcelableState.title,
                parcelableState.subtitle
            )
                .apply {
                    enabled = true
                }
        }
        return this
    }

    /**
     * The inherited enabled flag is not compared, so two states that differ only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PhotoEditState) return false

        if (isSelfie != other.isSelfie) return false
        if (photoUri != other.photoUri) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false

        return true
    }

    /**
     * The hash mixes the same four fields with multiplier 31, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        var result = isSelfie.hashCode()
        result = 31 * result + photoUri.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "State(isSelfie=$isSelfie, photoUri=$photoUri, title=$title, subtitle=$subtitle)"
    }


}
