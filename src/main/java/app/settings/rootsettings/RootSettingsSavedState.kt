/*
 * Parcelable snapshot of settings screen data: two flags written as 1 or 0 ints, followed by the
 * nullable reasons.
 */
package app.settings.rootsettings

import android.os.Parcel
import android.os.Parcelable
import app.settings.SettingsParcelCreator as RouteParcelCreator
import app.parcel4.CancelReasons

/**
 * Parcelable модель сохраняемых данных экрана настроек
 */
class RootSettingsSavedState(
    val loading: Boolean,
    val canRetry: Boolean,
    val reasons: CancelReasons?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (loading) 1 else 0)
        out.writeInt(if (canRetry) 1 else 0)
        // Fields must be read back in this same order by the creator behind CREATOR, because
        // parcels are read sequentially.
        out.writeParcelable(reasons, flags)
    }

    internal companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RootSettingsSavedState> = RouteParcelCreator(21)
    }
}
