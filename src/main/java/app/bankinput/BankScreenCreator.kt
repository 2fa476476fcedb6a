package app.bankinput

import android.os.Parcel
import android.os.Parcelable
import app.view.Toggle

/**
 * One creator for the bank data step's screens; [kind] picks the screen and each branch reads the
 * fields in the order that screen's writeToParcel wrote them.
 */
class BankScreenCreator<T>(private val kind: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = when (kind) {
        3 -> MainBankDataInputScreen(source.readParcelable<Toggle>(Toggle::class.java.classLoader)!!)
        4 -> SearchBankScreen(source.readString()!!)
        else -> throw IllegalArgumentException("No bank data screen is parcelled under kind $kind")
    } as T

    /**
     * The kinds here are the same as in createFromParcel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (kind) {
        3 -> arrayOfNulls<MainBankDataInputScreen>(size)
        4 -> arrayOfNulls<SearchBankScreen>(size)
        else -> throw IllegalArgumentException("No bank data screen is parcelled under kind $kind")
    } as Array<T?>
}
