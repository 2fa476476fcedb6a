/*
 * Backstack entry for the bank search, holding the entered nameOrBic. Equality, hash and parceling
 * all use only that string, and CREATOR delegates to BankScreenCreator.
 */
package app.bankinput

import android.os.Parcel
import android.os.Parcelable
import app.bankinput.BankScreenCreator as CreatorImpl

internal class SearchBankScreen(val nameOrBic: String) : BankDataScreen() {

	override fun describeContents(): Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is SearchBankScreen) return false

		val that = other

		if (nameOrBic != that.nameOrBic) return false

		return true
	}

	override fun hashCode(): Int = nameOrBic.hashCode()

	override fun toString(): String = "SearchBankScreen(nameOrBic=$nameOrBic)"

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(nameOrBic)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<SearchBankScreen> = CreatorImpl(4)
	}
}
