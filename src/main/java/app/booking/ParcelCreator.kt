/*
 * Rebuilds many of the app's parcelable types from a Parcel, choosing the class by the integer
 * code given at construction. newArray and createFromParcel share the same numbering: code 0 gives
 * ServiceCheck arrays and instances, 17 gives TransferRequest, and so on. Any code outside 0 to 28
 * falls to DocsSectionError. Each branch reads fields in a fixed order that must match that type's
 * writer, since a Parcel has no field names and one misaligned read shifts every later value.
 */
package app.booking

import android.os.Parcel
import android.os.Parcelable
import app.amount.SavedState as AmountSavedState
import app.cancelcheck.SavedState as CancelCheckSavedState
import app.checks2.CancelCheckAction
import app.checks2.CheckActionEmpty
import app.checks2.CheckActionLoading
import app.checks2.CreateCheckAction
import app.checks2.ListChecksAction
import app.checks2.ProfileParcelable as ChecksProfileParcelable
import app.checks2.ViewCheckAction
import app.createcheck.CheckDraft
import app.createcheck.ServiceItem
import app.dashboard.checks.ProfileParcelable
import app.documents5.DocType
import app.model4.DocsSectionEmpty
import app.model4.DocsSectionError
import app.model4.DocsSectionLoading
import app.model4.DocsYearSelector
import app.model4.Payload
import app.outcome.SavedState
import app.transfer.TransferRequest
import app.melberex.EncryptedReceiptState
import checks.CurrentMonthPeriod
import checks.CustomPeriod
import checks.PeriodKind
import checks.PreviousMonthPeriod
import checks.SourceParcelableState
import dashboard.rib.ProfilePayload
import payment.copy.CopyCheckModel
import payment.copy.IncomeType
import zalralia.PersonalDocsSection
import zalralia.ServiceTermsSection
import zalralia.Payload as DocsListPayload
import java.math.BigDecimal
import java.util.Calendar

// One creator shared by many parcelable classes; [type] selects which class is read and allocated.
class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {

    /**
     * Returns an all-null array of the given size, typed to the class for this code, for Parcel's
     * typed-array reading; for example, type 2 with size 4 gives four null ServiceItem slots.
     */
    override fun newArray(size: Int): Array<out Any?> = when (type) {
        0 -> arrayOfNulls<ServiceCheck>(size)
        1 -> arrayOfNulls<CheckDraft>(size)
        2 -> arrayOfNulls<ServiceItem>(size)
        3 -> arrayOfNulls<ProfileParcelable>(size)
        4 -> arrayOfNulls<CurrentMonthPeriod>(size)
        5 -> arrayOfNulls<CustomPeriod>(size)
        6 -> arrayOfNulls<PreviousMonthPeriod>(size)
        7 -> arrayOfNulls<PeriodKind>(size)
        8 -> arrayOfNulls<SourceParcelableState>(size)
        9 -> arrayOfNulls<ChecksProfileParcelable>(size)
        10 -> arrayOfNulls<CancelCheckAction>(size)
        11 -> arrayOfNulls<CreateCheckAction>(size)
        12 -> arrayOfNulls<ListChecksAction>(size)
        13 -> arrayOfNulls<CheckActionEmpty>(size)
        14 -> arrayOfNulls<CheckActionLoading>(size)
        15 -> arrayOfNulls<ViewCheckAction>(size)
        16 -> arrayOfNulls<CancelCheckSavedState>(size)
        17 -> arrayOfNulls<TransferRequest>(size)
        18 -> arrayOfNulls<AmountSavedState>(size)
        19 -> arrayOfNulls<EncryptedReceiptState>(size)
        20 -> arrayOfNulls<SavedState>(size)
        21 -> arrayOfNulls<ProfilePayload>(size)
        22 -> arrayOfNulls<DocsListPayload>(size)
        23 -> arrayOfNulls<PersonalDocsSection>(size)
        24 -> arrayOfNulls<ServiceTermsSection>(size)
        25 -> arrayOfNulls<Payload>(size)
        26 -> arrayOfNulls<DocsSectionEmpty>(size)
        27 -> arrayOfNulls<DocsSectionLoading>(size)
        28 -> arrayOfNulls<DocsYearSelector>(size)
        else -> arrayOfNulls<DocsSectionError>(size)
    }

    override fun createFromParcel(parcel: Parcel): Any = when (type) {
        // Booleans are stored as ints, so any nonzero value reads as true. The name must not be
        // null, or the !! throws NullPointerException.
        0 -> ServiceCheck(
            edit = parcel.readInt() != 0,
            id = parcel.readInt(),
            name = parcel.readString()!!,
            amount = parcel.readSerializable() as BigDecimal
        )
        // The type string must be the name of an IncomeType constant, or valueOf throws
        // IllegalArgumentException. The item count is read before the items: a count of 3 makes
        // List call ServiceItem's creator three times, and each call reads one item's fields in a
        // row.
        1 -> CheckDraft(
            type = IncomeType.valueOf(parcel.readString()!!),
            edit = parcel.readInt() != 0,
            FIO = parcel.readString(),
            INN = parcel.readString(),
            canPost = parcel.readInt() != 0,
            date = parcel.readSerializable() as Calendar,
            items = List(parcel.readInt()) { ServiceItem.CREATOR.createFromParcel(parcel) }
        )
        2 -> ServiceItem(
            totalServices = parcel.readInt(),
            name = parcel.readString(),
            amount = parcel.readSerializable() as BigDecimal
        )
        // Wrapper types read one nested parcelable using the class's own class loader, so that
        // Parcel can resolve the nested class; a null written there comes back as null.
        3 -> ProfileParcelable(parcel.readParcelable(ProfileParcelable::class.java.classLoader))
        // For singleton values, one int is read and discarded so the read position moves past it,
        // and then the shared object is returned.
        4 -> { parcel.readInt(); CurrentMonthPeriod }
        5 -> CustomPeriod(parcel.readString(), parcel.readString())
        6 -> { parcel.readInt(); PreviousMonthPeriod }
        7 -> { parcel.readInt(); PeriodKind }
        8 -> SourceParcelableState(
            currentOpType = IncomeType.valueOf(parcel.readString()!!),
            current = parcel.readParcelable(SourceParcelableState::class.java.classLoader)
        )
        9 -> ChecksProfileParcelable(parcel.readParcelable(ChecksProfileParcelable::class.java.classLoader))
        10 -> CancelCheckAction(parcel.readParcelable(CancelCheckAction::class.java.classLoader))
        // A nonzero flag int means a CopyCheckModel follows inline and is read by its own creator;
        // zero means there is none and gives null.
        11 -> CreateCheckAction(if (parcel.readInt() != 0) CopyCheckModel.CREATOR.createFromParcel(parcel) else null)
        12 -> ListChecksAction(parcel.readParcelable(ListChecksAction::class.java.classLoader))
        13 -> { parcel.readInt(); CheckActionEmpty }
        14 -> { parcel.readInt(); CheckActionLoading }
        15 -> ViewCheckAction(parcel.readString())
        // With flag 1 and count 2, two parcelables are read into the list before checkId. With
        // flag 0, nothing more is read before checkId, and attachments is null.
        16 -> {
            // The optional list is stored before the id
            val attachments = if (parcel.readInt() != 0) {
                val count = parcel.readInt()
                ArrayList<Parcelable?>(count).apply {
                    repeat(count) { add(parcel.readParcelable(CancelCheckSavedState::class.java.classLoader)) }
                }
            } else null
            CancelCheckSavedState(
                checkId = parcel.readString(),
                attachments = attachments
            )
        }
        // Uses the same field order as the ServiceCheck branch, but here the name may be null.
        17 -> TransferRequest(
            edit = parcel.readInt() != 0,
            id = parcel.readInt(),
            name = parcel.readString(),
            amount = parcel.readSerializable() as BigDecimal
        )
        // Appends a repeat flag after the same four fields, so this branch reads one more int than
        // TransferRequest.
        18 -> AmountSavedState(
            edit = parcel.readInt() != 0,
            id = parcel.readInt(),
            name = parcel.readString(),
            amount = parcel.readSerializable() as BigDecimal,
            repeat = parcel.readInt() != 0
        )
        19 -> EncryptedReceiptState(parcel.readString())
        20 -> SavedState(
            checkId = parcel.readString(),
            selected = parcel.readParcelable(SavedState::class.java.classLoader)
        )
        21 -> ProfilePayload(parcel.readParcelable(ProfilePayload::class.java.classLoader))
        22 -> DocsListPayload(parcel.readParcelable(DocsListPayload::class.java.classLoader))
        23 -> { parcel.readInt(); PersonalDocsSection }
        24 -> { parcel.readInt(); ServiceTermsSection }
        25 -> Payload(parcel.readParcelable(Payload::class.java.classLoader))
        26 -> { parcel.readInt(); DocsSectionEmpty }
        27 -> { parcel.readInt(); DocsSectionLoading }
        // docType must name a DocType constant, otherwise valueOf throws.
        28 -> DocsYearSelector(
            docType = DocType.valueOf(parcel.readString()!!),
            months = parcel.readInt()
        )
        else -> { parcel.readInt(); DocsSectionError }
    }
}
