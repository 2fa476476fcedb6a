package app.settings.rootsettings

import android.os.Parcelable
import app.model.ModelBase
import app.model.ParcelBridge
import app.parcel4.CancelReasons

/**
 * Restored copies have enabled (the model's inited flag) set to true; a parcelable that is not a
 * RootSettingsSavedState leaves this instance unchanged.
 */
data class UnregistrationState(
    val changingPin: Boolean,
    val enablingBiometry: Boolean,
    val unRegistrationReasonsListModel: CancelReasons?
) : ModelBase(), ParcelBridge {
    override fun toParcelable(): Parcelable =
        RootSettingsSavedState(changingPin, enablingBiometry, unRegistrationReasonsListModel)

    /**
     * Fields map by position: loading to changingPin, canRetry to enablingBiometry, reasons to the
     * list model.
     */
    override fun fromParcelable(parcelableState: Parcelable): Any {
        return (parcelableState as? RootSettingsSavedState)?.let {
            UnregistrationState(
                it.loading, it.canRetry, it.reasons
            ).apply { enabled = true }
        } ?: this
    }

    override fun toString(): String =
        "State(changingPin=$changingPin, enablingBiometry=$enablingBiometry, unRegistrationReasonsListModel=$unRegistrationReasonsListModel)"
}
