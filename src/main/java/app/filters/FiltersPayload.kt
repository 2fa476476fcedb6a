/*
 * Parcelable holder for a FiltersModel whose equality, hash and parcel output all come from the
 * model alone; reading back is left to the SigningParcelCreator held in CREATOR.
 */
package app.filters

import android.os.Parcel
import android.os.Parcelable
import app.signing3.SigningParcelCreator
import app.parcel.FiltersModel

class FiltersPayload(val filtersModel: FiltersModel) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FiltersPayload) return false

        if (filtersModel != other.filtersModel) return false

        return true
    }

    override fun hashCode(): Int {
        return filtersModel.hashCode()
    }

    override fun toString(): String {
        return "Payload(filtersModel=$filtersModel)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Adds nothing of its own, so the parcel layout is exactly what FiltersModel writes, and
        // CREATOR must read that same layout.
        filtersModel.writeToParcel(out, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = SigningParcelCreator<FiltersPayload>(8)
    }
}
