/*
 * Rebuilds a fixed set of parcelable models and events from a Parcel and allocates typed arrays
 * for them. createFromParcel dispatches on kind and pulls each field in sequence, so one call
 * moves the shared Parcel position forward by exactly one record. Nested lists and optional
 * children are read inline through other creators. newArray uses the same kind numbering to pick
 * the element type: kind values 0 through 28 each map to one type in both methods, and any other
 * value maps to EmptyValue.
 */
package app.root

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import app.booking.CompanySearch
import app.booking.EmptyValue
import app.booking.Payload
import account.BusinessActivityType
import app.bytes.BytesParcel
import app.flags2.FullCheckModel
import app.flags2.Notification
import app.flags2.ServiceItem
import app.navigation.Dismiss
import app.navigation.EditBankRequisites
import app.navigation.ProfileParcelable
import app.navigation.Refresh
import app.navigation.Retry
import app.navigation.SyncEvent
import app.navigation.VerifyByCodeword
import app.payload.CancelEvent
import app.payload.DocumentIdPayload
import app.payload.IdPayload
import app.payload.ProfileConsentPayload
import app.payload.ProfilePayload
import app.payload.RegistrationStatusPayload
import app.payload.ResetEvent
import app.payload.RetryEvent
import app.payload.StartEvent
import app.payload.StopEvent
import app.requisites.ParcelableMarker
import app.state5.BankAccountSavedState
import app.user.UserProfile
import companysearch.SearchPayload
import payment.copy.CopyCheckModel
import payment.copy.CopyServiceModel
import java.math.BigDecimal
import java.util.Calendar

// Shared creator for many parcelable types; [kind] selects the type that is read or allocated.
internal class ParcelCreator(
    private val kind: Int
) : Parcelable.Creator<Any> {

    /**
     * Fields must be read in exactly the order and encoding they were written, because a read out
     * of step shifts every later field. Booleans are stored as ints, and any nonzero value means
     * true.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // The session result is read with SessionState's class loader, then the stop time and
            // two boolean flags, in the same order SessionState.writeToParcel writes them.
            0 -> SessionState(
                parcel.readParcelable(SessionState::class.java.classLoader),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            1 -> BytesParcel(parcel.createByteArray())
            // Event objects carry no data. One int is read and discarded so the position moves
            // past it, and the same object is returned each time.
            2 -> {
                parcel.readInt()
                StartEvent
            }
            3 -> IdPayload(parcel.readString())
            4 -> {
                parcel.readInt()
                StopEvent
            }
            5 -> DocumentIdPayload(parcel.readString())
            6 -> {
                parcel.readInt()
                ResetEvent
            }
            7 -> {
                parcel.readInt()
                RetryEvent
            }
            // A null profile in the parcel makes the !! throw NullPointerException.
            8 -> ProfilePayload(parcel.readParcelable(ProfilePayload::class.java.classLoader)!!)
            9 -> {
                parcel.readInt()
                CancelEvent
            }
            // The string must equal the name of a BusinessActivityType constant, otherwise valueOf
            // throws IllegalArgumentException.
            10 -> RegistrationStatusPayload(BusinessActivityType.valueOf(parcel.readString()))
            11 -> ProfileConsentPayload(
                parcel.readParcelable(ProfileConsentPayload::class.java.classLoader)!!,
                parcel.readInt() != 0
            )
            // Twenty fields are read and passed to the constructor in the same order, and each
            // readSerializable cast fails if the stored value is missing or of another type.
            12 -> {
                val id = parcel.readString()
                val amount = parcel.readSerializable() as BigDecimal
                val date2 = parcel.readSerializable() as Calendar
                val clientName = parcel.readString()
                val clientInn = parcel.readString()
                val accountName = parcel.readString()
                val accountNumber = parcel.readString()
                val bankLogo = parcel.readParcelable<Bitmap>(
                    FullCheckModel::class.java.classLoader
                )
                val bik = parcel.readString()
                val bank = parcel.readString()
                val bankTaxCode = parcel.readString()
                // The list is stored as a count followed by that many ServiceItem records, with no
                // per-item null marker. A count of 2 means two back-to-back records, and a
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                val serviceSize = parcel.readInt()
                val items = ArrayList<ServiceItem>(serviceSize)
                var i = 0
                while (i < serviceSize) {
                    items.add(ServiceItem.CREATOR.createFromParcel(parcel))
                    i++
                }
                val status = parcel.readInt() != 0
                val date = parcel.readSerializable() as Calendar
                // An optional Boolean starts with a presence int. A 0 gives null and reads nothing
                // more, while 1 followed by 1 gives true and 1 followed by 0 gives false.
                val matched = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
                val perfomance = parcel.readString()
                val perfomanceTaxCode = parcel.readString()
                val payerTaxCode = parcel.readString()
                val taxCode = parcel.readString()
                val kbk = parcel.readString()
                FullCheckModel(
                    id, amount, date2, clientName, clientInn, accountName, accountNumber,
                    bankLogo, bik, bank, bankTaxCode, items, status, date, matched,
                    perfomance, perfomanceTaxCode, payerTaxCode, taxCode, kbk
                )
            }
            // Two strings, a serialized Calendar, a string and an int-encoded boolean, in that
            // order.
            13 -> Notification(
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Calendar,
                parcel.readString(),
                parcel.readInt() != 0
            )
            14 -> ServiceItem(parcel.readString(), parcel.readSerializable() as BigDecimal)
            // Unlike the shared event objects, a new ParcelableMarker is created for each read,
            // after the unused int is skipped.
            15 -> {
                parcel.readInt()
                ParcelableMarker()
            }
            16 -> ProfileParcelable(parcel.readParcelable(ProfileParcelable::class.java.classLoader)!!)
            17 -> {
                parcel.readInt()
                SyncEvent
            }
            18 -> EditBankRequisites(parcel.readString(), parcel.readString(), parcel.readString())
            19 -> {
                parcel.readInt()
                Refresh
            }
            20 -> {
                parcel.readInt()
                Dismiss
            }
            21 -> {
                parcel.readInt()
                Retry
            }
            // The UserProfile is required, and a null entry throws NullPointerException.
            22 -> VerifyByCodeword(parcel.readParcelable<UserProfile>(VerifyByCodeword::class.java.classLoader)!!)
            23 -> BankAccountSavedState(parcel.readString(), parcel.readString())
            // Reads a long receipt id and three strings, then a count-prefixed run of
            // CopyServiceModel records laid out like the kind 12 service list.
            24 -> {
                val receiptId = parcel.readLong()
                val clientInn = parcel.readString()
                val clientName = parcel.readString()
                val paymentType = parcel.readString()
                val serviceSize = parcel.readInt()
                val services = ArrayList<CopyServiceModel>(serviceSize)
                var i = 0
                while (i < serviceSize) {
                    services.add(CopyServiceModel.CREATOR.createFromParcel(parcel))
                    i++
                }
                CopyCheckModel(receiptId, clientInn, clientName, paymentType, services)
            }
            25 -> CopyServiceModel(parcel.readString(), parcel.readDouble())
            26 -> SearchPayload(parcel.readString())
            // The check model is optional. A zero flag yields null, and any nonzero flag is
            // followed by a nested CopyCheckModel record read through its CREATOR.
            27 -> Payload(
                if (parcel.readInt() != 0) CopyCheckModel.CREATOR.createFromParcel(parcel) else null
            )
            28 -> CompanySearch(parcel.readString())
            else -> {
                // Any kind outside 0 to 28 skips one int and returns EmptyValue.
                parcel.readInt()
                EmptyValue
            }
        }
    }

    /**
     * Returns an all-null array of the given size whose element type matches the kind, so Parcel
     * array reads get the right component type. Unknown kinds yield an EmptyValue array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<SessionState>(size)
            1 -> arrayOfNulls<BytesParcel>(size)
            2 -> arrayOfNulls<StartEvent>(size)
            3 -> arrayOfNulls<IdPayload>(size)
            4 -> arrayOfNulls<StopEvent>(size)
            5 -> arrayOfNulls<DocumentIdPayload>(size)
            6 -> arrayOfNulls<ResetEvent>(size)
            7 -> arrayOfNulls<RetryEvent>(size)
            8 -> arrayOfNulls<ProfilePayload>(size)
            9 -> arrayOfNulls<CancelEvent>(size)
            10 -> arrayOfNulls<RegistrationStatusPayload>(size)
            11 -> arrayOfNulls<ProfileConsentPayload>(size)
            12 -> arrayOfNulls<FullCheckModel>(size)
            13 -> arrayOfNulls<Notification>(size)
            14 -> arrayOfNulls<ServiceItem>(size)
            15 -> arrayOfNulls<ParcelableMarker>(size)
            16 -> arrayOfNulls<ProfileParcelable>(size)
            17 -> arrayOfNulls<SyncEvent>(size)
            18 -> arrayOfNulls<EditBankRequisites>(size)
            19 -> arrayOfNulls<Refresh>(size)
            20 -> arrayOfNulls<Dismiss>(size)
            21 -> arrayOfNulls<Retry>(size)
            22 -> arrayOfNulls<VerifyByCodeword>(size)
            23 -> arrayOfNulls<BankAccountSavedState>(size)
            24 -> arrayOfNulls<CopyCheckModel>(size)
            25 -> arrayOfNulls<CopyServiceModel>(size)
            26 -> arrayOfNulls<SearchPayload>(size)
            27 -> arrayOfNulls<Payload>(size)
            28 -> arrayOfNulls<CompanySearch>(size)
            else -> arrayOfNulls<EmptyValue>(size)
        }
    }
}
