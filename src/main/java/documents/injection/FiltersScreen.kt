/*
 * Route that carries a filters model to the filters bottom sheet and writes it into a parcel.
 */
package documents.injection

import android.os.Parcel
import android.os.Parcelable
import app.parcel.FiltersModel
import documents.injection.RouteParcelCreator as SigningParcelCreator

data class FiltersScreen(
    val filtersModel: FiltersModel,
) : RalreZaConfiguration() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The model writes its own fields with no class name ahead of them, unlike
        // writeParcelable, so the reader must rebuild FiltersModel directly.
        filtersModel.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<FiltersScreen> =
            SigningParcelCreator(12) as Parcelable.Creator<FiltersScreen>
    }
}
