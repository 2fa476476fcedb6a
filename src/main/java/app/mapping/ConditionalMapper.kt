/*
 * Maps a c_2 value to a progress result or a tap result, choosing the result type by index and
 * passing the enabled flag along.
 */
package app.mapping

import app.event2.SubscriptionEffect
import app.event2.TapEvent
import app.search.InProgressResult
import ba.c_2

class ConditionalMapper(
        private val enabled: Boolean,
        private val index: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (index) {
            0 -> {
                val disposable = value as c_2
                return LoadingInProgress(disposable, enabled)
            }
            1 -> {
                val disposable = value as c_2
                return InProgressResult(disposable, enabled)
            }
            else -> {
                val disposable = value as c_2
                // With enabled true, the c_2 value is cast but not used, and the shared
                // TapEvent.INSTANCE is returned.
                return if (enabled) TapEvent.INSTANCE else SubscriptionEffect(disposable)
            }
        }
    }
}
