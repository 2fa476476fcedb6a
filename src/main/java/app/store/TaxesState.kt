package app.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The taxes root's feature state, kept in the node's saved state. The tax info itself is not kept:
 * it goes to the taxes screen as news, and a restored root loads it again. [events]: whether the
 * bootstrapper ([PaymentSource]) loads the tax info once the root has bound the feature's news.
 */
@Parcelize
data class TaxesState(val events: Boolean = true) : Parcelable

/** The name [MviStore] and its reducer, post-processor and news publisher give [TaxesState]. */
typealias State2 = TaxesState
