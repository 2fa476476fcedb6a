/*
 * Main-screen backstack entry carrying a Toggle payload. Equality and hash depend only on payload,
 * so entries with equal payloads compare equal, and parceling writes payload as the only field.
 */
package app.bankinput

import android.os.Parcel
import android.os.Parcelable
import app.view.Toggle
import app.bankinput.BankScreenCreator as CreatorImpl

class MainBankDataInputScreen(val payload: Toggle) : BankDataScreen() {

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is MainBankDataInputScreen) return false

		val that = other

		if (payload != that.payload) return false

		return true
	}

	override fun hashCode(): Int = payload.hashCode()

	override fun toString(): String = "MainBankDataInputScreen(payload=$payload)"

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(payload, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<MainBankDataInputScreen> = CreatorImpl(3)
	}
}
