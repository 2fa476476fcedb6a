/*
 * Rebuilds saved route and settings objects from a Parcel, where the constructor's type number
 * picks both the class and the sequence of reads. Each createFromParcel branch reads its values in
 * a fixed order that the writing side has to match, and newArray maps the same numbers to arrays
 * of the same classes. Explicit imports such as ProfileRoute and PermissionsUpdating refer to
 * classes in other packages and take precedence over this package's classes of the same name.
 */
package app.bankaccount.routing

import android.os.Parcel
import android.os.Parcelable
import app.dashboard2.ChecksRoute
import app.dashboard2.DashboardRoute
import app.dashboard2.DocumentsSigningRoute
import app.dashboard2.HomeRoute
import app.dashboard2.PermissionsUpdatingRoute
import app.dashboard2.ProfileListRoute
import app.dashboard2.ProfileRoute
import app.dashboard2.ProfileSettingsRoute
import app.dashboard2.SetupRoute
import app.settings.ActionItemsModel
import app.settings.ChangePassword
import app.settings.ConfirmByPin
import app.settings.ConfirmDialogParams
import app.settings.EncryptPinHashByBiometry
import app.settings.PermissionsUpdating
import app.settings.SettingsScreenParams
import app.settings.Settings2
import app.settings.SetupNewPin
import app.settings.UnRegistrationReasons
import app.settings.rootsettings.RootSettingsSavedState
import app.settings2.ProfileHolder
import app.ui.events.UiEventsRoute
import app.ui5.TaxStateSavedState
import java.util.UUID
import taxes.PermissionsUpdatingState
import taxes.TaxesHomeRoute
import taxes.TaxesRoute
import taxes.TaxesSummaryRoute
import brarolin.BraroLinRoute

class RouteParcelCreator(private val type: Int) : Parcelable.Creator<Any> {

    /**
     * Types outside 0 to 28, negative ones included, fall to the last branch, which reads a string
     * that may come back null and then seven doubles for TaxStateSavedState.
     */
    override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        // In branches like this one, one int is read and discarded only to move the read position
        // past it; the returned object does not depend on its value.
        0 -> parcel.readInt().let { DefaultRoute }
        // Reads the profile parcelable and then an int flag, the order SettingsRoute.writeToParcel
        // uses; any nonzero int becomes true, so 1 gives true and 0 false, and a null parcelable
        // makes !! throw NullPointerException.
        1 -> SettingsRoute(parcel.readParcelable(SettingsRoute::class.java.getClassLoader())!!, (parcel.readInt() != 0))
        2 -> ChecksRoute(parcel.readParcelable(ChecksRoute::class.java.getClassLoader())!!)
        3 -> DashboardRoute(parcel.readParcelable(DashboardRoute::class.java.getClassLoader())!!)
        4 -> DocumentsSigningRoute(parcel.readParcelable(DocumentsSigningRoute::class.java.getClassLoader())!!, parcel.readParcelable(DocumentsSigningRoute::class.java.getClassLoader())!!)
        5 -> parcel.readInt().let { ProfileSettingsRoute.instance }
        6 -> parcel.readInt().let { ProfileListRoute }
        7 -> parcel.readInt().let { SetupRoute }
        // Kotlin evaluates arguments left to right, so the first int read becomes the first
        // constructor argument and the third becomes the boolean.
        8 -> PermissionsUpdatingRoute(parcel.readInt(), parcel.readInt(), (parcel.readInt() != 0))
        9 -> ProfileRoute(parcel.readParcelable(ProfileRoute::class.java.getClassLoader())!!, (parcel.readInt() != 0))
        10 -> parcel.readInt().let { HomeRoute }
        // The first int is the list length: for 2, two parcelables are read and then a
        // serializable that must be a UUID or the cast throws; a negative length makes MutableList
        // throw IllegalArgumentException.
        11 -> parcel.readInt().run { ActionItemsModel(MutableList(this) { parcel.readParcelable(ActionItemsModel::class.java.getClassLoader())!! }, parcel.readSerializable() as UUID) }
        12 -> ChangePassword(parcel.readParcelable(ChangePassword::class.java.getClassLoader())!!)
        13 -> ConfirmByPin(parcel.readInt(), parcel.readInt())
        14 -> EncryptPinHashByBiometry(parcel.readParcelable(EncryptPinHashByBiometry::class.java.getClassLoader())!!)
        15 -> parcel.readInt().let { SettingsScreenParams }
        16 -> PermissionsUpdating(parcel.readParcelable(PermissionsUpdating::class.java.getClassLoader())!!)
        17 -> Settings2(parcel.readParcelable(Settings2::class.java.classLoader)!!)
        18 -> SetupNewPin(parcel.readParcelable(SetupNewPin::class.java.getClassLoader())!!)
        19 -> parcel.readInt().let { ConfirmDialogParams }
        // Reading is handed entirely to ActionItemsModel.CREATOR, so this layout follows whatever
        // that creator reads.
        20 -> UnRegistrationReasons(ActionItemsModel.CREATOR.createFromParcel(parcel))
        // Two int flags come before the parcelable, so the writer must put both booleans first.
        21 -> RootSettingsSavedState(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readParcelable(RootSettingsSavedState::class.java.getClassLoader())!!)
        22 -> ProfileHolder(parcel.readParcelable(ProfileHolder::class.java.classLoader)!!)
        23 -> parcel.readInt().let { UiEventsRoute() }
        24 -> parcel.readInt().let { TaxesRoute }
        25 -> parcel.readInt().let { TaxesSummaryRoute }
        26 -> PermissionsUpdatingState(parcel.readParcelable(PermissionsUpdatingState::class.java.classLoader)!!)
        27 -> parcel.readInt().let { TaxesHomeRoute }
        28 -> parcel.readInt().let { BraroLinRoute }
        else -> TaxStateSavedState(parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble(), parcel.readDouble())
    }

    /**
     * Kept in step with createFromParcel: each type number gives an array of the class that branch
     * creates, with every slot null.
     */
    override fun newArray(size: Int) = when (type) {
        0 -> arrayOfNulls<DefaultRoute>(size)
        1 -> arrayOfNulls<SettingsRoute>(size)
        2 -> arrayOfNulls<ChecksRoute>(size)
        3 -> arrayOfNulls<DashboardRoute>(size)
        4 -> arrayOfNulls<DocumentsSigningRoute>(size)
        5 -> arrayOfNulls<ProfileSettingsRoute>(size)
        6 -> arrayOfNulls<ProfileListRoute>(size)
        7 -> arrayOfNulls<SetupRoute>(size)
        8 -> arrayOfNulls<PermissionsUpdatingRoute>(size)
        9 -> arrayOfNulls<ProfileRoute>(size)
        10 -> arrayOfNulls<HomeRoute>(size)
        11 -> arrayOfNulls<ActionItemsModel>(size)
        12 -> arrayOfNulls<ChangePassword>(size)
        13 -> arrayOfNulls<ConfirmByPin>(size)
        14 -> arrayOfNulls<EncryptPinHashByBiometry>(size)
        15 -> arrayOfNulls<SettingsScreenParams>(size)
        16 -> arrayOfNulls<PermissionsUpdating>(size)
        17 -> arrayOfNulls<Settings2>(size)
        18 -> arrayOfNulls<SetupNewPin>(size)
        19 -> arrayOfNulls<ConfirmDialogParams>(size)
        20 -> arrayOfNulls<UnRegistrationReasons>(size)
        21 -> arrayOfNulls<RootSettingsSavedState>(size)
        22 -> arrayOfNulls<ProfileHolder>(size)
        23 -> arrayOfNulls<UiEventsRoute>(size)
        24 -> arrayOfNulls<TaxesRoute>(size)
        25 -> arrayOfNulls<TaxesSummaryRoute>(size)
        26 -> arrayOfNulls<PermissionsUpdatingState>(size)
        27 -> arrayOfNulls<TaxesHomeRoute>(size)
        28 -> arrayOfNulls<BraroLinRoute>(size)
        else -> arrayOfNulls<TaxStateSavedState>(size)
    }
}
