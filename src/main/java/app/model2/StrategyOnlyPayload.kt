/*
 * Wraps one DecorationContent, which must be Parcelable because it is written with
 * writeParcelable. Equality, hash and parcel form depend only on that strategy.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator

// Carries a parcelable DecorationContent strategy
class StrategyOnlyPayload(val strategy: DecorationContent): Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StrategyOnlyPayload) return false

        if (strategy != other.strategy) return false

        return true
    }

    override fun hashCode(): Int = strategy.hashCode()

    override fun toString(): String = "Payload(strategy=$strategy)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(strategy, flags)
    }

    companion object {
        /**
         * Tag 2 is the number PayloadCreator uses for StrategyOnlyPayload.
         */
        @JvmField val CREATOR = PayloadCreator(2)
    }
}
