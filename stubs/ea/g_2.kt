// Stand-in for RxJava 2's internal Functions under the shrunk name ea.g_2 that the first commit uses: the empty
// callbacks and the always-true predicate. Hands on to Functions.
package ea

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions

object g_2 {

    /** The action that does nothing. */
    @JvmField
    val c: Action = Functions.EMPTY_ACTION

    /** The consumer that ignores its value. */
    @JvmField
    val d: Consumer<Any?> = Functions.emptyConsumer()

    /** The error consumer of a subscriber without one: hands the error to RxJava's error handler. */
    @JvmField
    val e: Consumer<Throwable> = Functions.ON_ERROR_MISSING

    /** The predicate that accepts every value. */
    @JvmField
    val g: Predicate<Any?> = Functions.alwaysTrue()
}
