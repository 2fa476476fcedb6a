/*
 * Wraps the ImageSource the confirmation screen starts from, as a parcelable build payload.
 * Equality and hash code depend only on the strategy, and toString prints Payload(strategy=...).
 */
package app.photoupload

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class StrategyPayload(val strategy: ImageSource) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrategyPayload) return false
        if (strategy != other.strategy) return false
        return true
    }

    override fun hashCode(): Int {
        return strategy.hashCode()
    }

    override fun toString(): String {
        return "Payload(strategy=$strategy)"
    }
}
