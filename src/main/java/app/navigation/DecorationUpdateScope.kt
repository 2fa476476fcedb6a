package app.navigation

import android.os.Parcel
import android.os.Parcelable

/**
 * The bank requisites root's routes (its [NavigationRouter] builds one screen or sheet for each):
 * [Retry] the empty start, [Dismiss] the requisites sheet, [Refresh] the loading layout,
 * [EditBankRequisites] the bank data input, [VerifyByCodeword] the codeword check and [SyncEvent]
 * the connect-with-manager sheet. Its routes name it also Route.
 */
sealed class DecorationUpdateScope : Parcelable {
    override fun describeContents(): Int = 0
}

/**
 * The routes without data write only the int 1, which [RequisitesParcelCreator] reads past.
 */
sealed class PlainRoute : DecorationUpdateScope() {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}

/** The start of the requisites root's stack: no screen. */
object Retry : PlainRoute() {
    @JvmField
    val CREATOR: Parcelable.Creator<Retry> = RequisitesParcelCreator(21)
}

/** The requisites sheet (the main bank requisites screen). */
object Dismiss : PlainRoute() {
    @JvmField
    val CREATOR: Parcelable.Creator<Dismiss> = RequisitesParcelCreator(20)
}

/** The loading layout while the requisites or an edit are on their way. */
object Refresh : PlainRoute() {
    @JvmField
    val CREATOR: Parcelable.Creator<Refresh> = RequisitesParcelCreator(19)
}

/** The connect-with-manager sheet. */
object SyncEvent : PlainRoute() {
    @JvmField
    val CREATOR: Parcelable.Creator<SyncEvent> = RequisitesParcelCreator(17)
}
