// Stand-in for RxJava 2's internal Functions under the shrunk name ea.g_2 that the first commit uses: the empty
// callbacks and the always-true predicate, under the shrunk member names and the ones other callers give them
// (imported as RxFunctions, EmptyCallbacks, EmptyActions), and ObjectHelper's positive-count check. Hands on to
// Functions and ObjectHelper.
package ea

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.functions.ObjectHelper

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

    /** The same as [c]. */
    @JvmField
    val EMPTY_ACTION: Action = c

    /** The same as [c]. */
    @JvmField
    val ACTION: Action = c

    /** The same as [d]. */
    @JvmField
    val EMPTY_CONSUMER: Consumer<Any?> = d

    /** The same as [d]. */
    @JvmField
    val CONSUMER: Consumer<Any?> = d

    /** The same as [d]. */
    @JvmField
    val emptyConsumer: Consumer<Any?> = d

    /** The same as [g]. */
    @JvmField
    val ALWAYS_TRUE: Predicate<Any?> = g

    /** [value] itself when it is positive; otherwise throws IllegalArgumentException naming [name]. */
    @JvmStatic
    fun verifyPositive(value: Int, name: String): Int = ObjectHelper.verifyPositive(value, name)
}
