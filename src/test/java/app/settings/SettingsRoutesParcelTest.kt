/*
 * Checks that the settings routings and the settings root's saved state come back unchanged after
 * being written to a Parcel and read again. The private roundTrip overload joins each value's
 * writeToParcel, with flags 0, to the createFromParcel of the creator the test passes. That
 * creator is either a declared CREATOR or one from parcelize's parcelableCreator. The result comes
 * back as Any?, so each test casts it to the type it expects.
 */
package app.settings

import actions.ActionItem
import android.app.Application
import android.os.Parcelable
import app.parcel4.CancelReasonItem
import app.parcel4.CancelReasons
import app.settings.rootsettings.RootSettingsSavedState
import java.util.UUID
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import parcels.roundTrip

/**
 * The settings root keeps its routings and state in the back stack's parcel: the unregistration
 * reasons' routing (its action items list is one model, equal by id alone), PIN confirmation and
 * the settings root's saved state read back as written.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsRoutesParcelTest {

    /**
     * The creator is typed Parcelable.Creator<*>, so both declared and parcelize creators fit. If
     * a creator builds a different type than the caller expects, the caller's cast throws
     * ClassCastException.
     */
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<*>): Any? =
        roundTrip({ value.writeToParcel(it, 0) }, { creator.createFromParcel(it) })

    @Test
    fun actionItemsReadBackInOrderAndCompareByIdAlone() {
        val id = UUID.randomUUID()
        // Two items with different titles, so a read that reorders or drops one fails the list
        // comparison on the next lines.
        val items = arrayListOf(ActionItem(title = "Переход на другой режим"), ActionItem(title = "Прекращение деятельности"))
        val model = ActionItemsListModel(items, id)

        val back = roundTrip(model, ActionItemsListModel.CREATOR) as ActionItemsListModel

        // The list is compared on its own because the model's equality does not look at it, as the
        // next two asserts show.
        assertEquals(items, back.actionItemList)
        assertEquals(id, back.id)
        // A model with an empty list but the same id is equal: equality is decided by id alone.
        assertEquals(model, ActionItemsListModel(arrayListOf(), id))
        // The same items under a new random id make the models differ.
        assertNotEquals(model, ActionItemsListModel(items, UUID.randomUUID()))
    }

    @Test
    fun unregistrationReasonsAndPinConfirmationRoutingsReadBack() {
        val reasons = UnRegistrationReasons(
            ActionItemsListModel(arrayListOf(ActionItem(title = "Переход на другой режим")), UUID.randomUUID())
        )
        val confirm = ConfirmByPin(title = 7, subtitle = 9)

        // The routing's creator comes from parcelableCreator, so no CREATOR field is needed on
        // UnRegistrationReasons.
        val reasonsBack = roundTrip(reasons, parcelableCreator<UnRegistrationReasons>()) as UnRegistrationReasons
        assertEquals(reasons, reasonsBack)
        // The nested model compares by id only, so the items are checked separately to prove they
        // were written too.
        assertEquals(reasons.unRegistrationActionItems.actionItemList, reasonsBack.unRegistrationActionItems.actionItemList)
        // roundTrip returns Any?, and assertEquals compares it without a cast.
        assertEquals(confirm, roundTrip(confirm, parcelableCreator<ConfirmByPin>()))
    }

    @Test
    fun rootSavedStateKeepsBothFlagsAndItsOptionalReasons() {
        val reasons = CancelReasons(arrayListOf(CancelReasonItem("2", "Переход на другой режим")))

        // The two states use opposite flag pairs, so a read that swaps loading and canRetry fails
        // one of them.
        val full = roundTrip(RootSettingsSavedState(true, false, reasons), RootSettingsSavedState.CREATOR) as RootSettingsSavedState
        val empty = roundTrip(RootSettingsSavedState(false, true, null), RootSettingsSavedState.CREATOR) as RootSettingsSavedState

        assertEquals(listOf(true, false), listOf(full.loading, full.canRetry))
        // Only the reasons' codes are compared here. The descriptions that were written are not
        // checked.
        assertEquals(reasons.cancelReasons.map { it.code }, full.reasons!!.cancelReasons.map { it.code })
        assertEquals(listOf(false, true), listOf(empty.loading, empty.canRetry))
        // Reasons written as null read back as null.
        assertNull(empty.reasons)
    }
}
