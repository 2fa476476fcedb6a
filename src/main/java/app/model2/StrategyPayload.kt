/*
 * Wraps one ParcelableDomainModel and writes it with writeParcelable. Equality and hash come from
 * that strategy, so two payloads are equal exactly when their strategies are equal.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.model2.ProfilePayloadCreator as PayloadCreator

// Payload means any data that carries a ParcelableDomainModel object as the core object
class StrategyPayload(val strategy: ParcelableDomainModel): Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is StrategyPayload) return false

        if (strategy != other.strategy) return false

        return true
    }

    override fun hashCode(): Int = strategy.hashCode()

    /**
     * Uses the same "Payload(strategy=...)" text as StrategyOnlyPayload, so the two cannot be told
     * apart by toString alone.
     */
    override fun toString(): String = "Payload(strategy=$strategy)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(strategy, flags)
    }

    companion object {
        @JvmField val CREATOR = PayloadCreator(6)
    }
}
